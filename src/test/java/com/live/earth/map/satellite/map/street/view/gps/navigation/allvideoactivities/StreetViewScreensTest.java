/*
 * Walks the video screens: the category grid opens a category's list, a row opens the player with
 * that video's URL, back returns to the grid, and the extras 10 and 11 open the webcam and NASA
 * lists. Thumbnails load from the local ApiServer, which records the image requests they make.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.allvideoactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import testsupport.ApiServer;
import testsupport.Await;
import testsupport.Screens;

/** A tall screen, so that the whole category grid shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StreetViewScreensTest {

    @Test
    public void categoriesOpenTheirVideoListsAndAVideoOpensThePlayer() {
        // An empty reply map: thumbnail requests are only recorded, which is what the wait below
        // looks for.
        ApiServer.reply(Map.of());
        // Points thumbnail loading at the local server instead of the real image host.
        System.setProperty("thumbnails.base.url", ApiServer.url());
        StreetViewCatagoryLiveEarthMapActivity categories = Screens.start(StreetViewCatagoryLiveEarthMapActivity.class, new Intent());
        RecyclerView grid = categories.findViewById(R.id.oneStreetViewRecyclerView);
        // Row 3 is the fourth category, "Buildings " with its trailing space.
        Screens.tapRow(grid, 3);
        assertEquals(List.of("Famous Cities", "Tourist Attractions", "Hotels", "Buildings ", "Parks", "Beaches",
                "World Wonders", "Airports", "Shopping Malls"), Screens.texts(grid));
        Intent opened = Screens.next(categories);
        assertEquals(OneStreetViewLiveEarthMapActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is the tapped position plus one: 3 + 1 = 4.
        assertEquals(4, opened.getIntExtra("streetview", 0));
        // The grid finishes itself when it opens a list.
        assertTrue(categories.isFinishing());

        OneStreetViewLiveEarthMapActivity buildings = Screens.start(OneStreetViewLiveEarthMapActivity.class, opened);
        RecyclerView videos = buildings.findViewById(R.id.oneStreetViewRecyclerView);
        Screens.tapRow(videos, 1);
        // The first row's title keeps its trailing tab.
        assertEquals("Burj Khalifa amazing and Top Floor View\t", Screens.texts(videos).get(0));
        // Thumbnails load off the main thread, so this polls until the image for the row's video
        // id is requested.
        Await.until("the thumbnail", () -> ApiServer.requests.stream().anyMatch(r -> r.getPath().equals("/vi/Ft3BGlBcH0c/0.jpg")));
        Intent player = Screens.next(buildings);
        assertEquals(PlayVideosLiveEarthMapActivity.class.getName(), player.getComponent().getClassName());
        // The tapped row's id is built into a full watch URL for the player.
        assertEquals("https://www.youtube.com/watch?v=Ft3BGlBcH0c", player.getStringExtra("url"));
        buildings.onBackPressed();
        // Back from a list starts the category grid again.
        assertEquals(StreetViewCatagoryLiveEarthMapActivity.class.getName(), Screens.next(buildings).getComponent().getClassName());

        String[] titles = {"Live WebCams", "Nasa Videos"};
        String[] firstVideos = {"WATCH NASA: Astronaut Spacewalk", "A Journey Around Earth in Real Time"};
        for (int i = 0; i < 2; i++) {
            // A list opened straight from an extra, with no grid before it.
            OneStreetViewLiveEarthMapActivity list = Screens.start(OneStreetViewLiveEarthMapActivity.class,
                    new Intent().putExtra("streetview", 10 + i));
            // The top bar shows the list's title.
            assertEquals(titles[i], ((TextView) list.findViewById(R.id.tvTop)).getText().toString());
            RecyclerView rows = list.findViewById(R.id.oneStreetViewRecyclerView);
            // Row 6 is tapped just to check it opens the player.
            Screens.tapRow(rows, 6);
            assertEquals(firstVideos[i], Screens.texts(rows).get(0));
            assertEquals(PlayVideosLiveEarthMapActivity.class.getName(), Screens.next(list).getComponent().getClassName());
        }
    }
}
