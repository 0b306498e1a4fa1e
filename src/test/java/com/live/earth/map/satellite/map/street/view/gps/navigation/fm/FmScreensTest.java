/*
 * Drives the two radio screens end to end. The first is the country list, built from the bundled
 * station list, with flag images fetched from the test API server. The second lists one country's
 * stations, fetched as JSON from the same server and played through the audio player view over
 * shadowed MediaPlayer sources. Each test sets AppConfig statics, system properties or server
 * replies before it starts a screen, so they are in place when the screen loads. Screens,
 * ApiServer and Await are test helpers: they start activities, lay out and read lists, serve
 * canned replies and poll until a condition holds.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.LiveEarthMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import testsupport.ApiServer;
import testsupport.Await;
import testsupport.Screens;

/** A tall screen, so that whole lists show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FmScreensTest {

    @Test
    public void countriesShowAndSearchFiltersThem_clearRestores_aTapOpensTheStations() {
        // AppConfig statics live for the whole JVM, so each test sets the ones it needs. The back
        // navigation checked at the end of this test runs with this value in place.
        AppConfig.activityFrom = 2;
        // An empty reply map still records every request in ApiServer.requests, which the flag
        // wait below depends on.
        ApiServer.reply(Map.of());
        // Points the flag downloads at the test server.
        System.setProperty("flags.base.url", ApiServer.url());
        AllFmCountriesActivity screen = Screens.start(AllFmCountriesActivity.class, new Intent());
        RecyclerView rows = screen.findViewById(R.id.fmAllCountriesRecyclerView);
        // tapRow lays out the list so that row views exist, and taps row 1, Argentina. Row 0 is
        // the empty leading row, which adds no text.
        Screens.tapRow(rows, 1);
        // Each country row shows its name followed by "0"; the first four countries are read here.
        assertEquals(List.of("Argentina", "0", "Australia", "0", "Brazil", "0", "Canada", "0"), Screens.texts(rows).subList(0, 8));
        // Flags load asynchronously, so the test waits for the request for Argentina's flag
        // instead of checking at once.
        Await.until("the flags", () -> ApiServer.requests.stream().anyMatch(r -> r.getPath().equals("/data/flags/normal/ar.png")));
        // The 24 countries of all_fms.json, a leading empty row and an ad row after every four.
        assertEquals(31, rows.getAdapter().getItemCount());
        Intent stations = Screens.next(screen);
        assertEquals(OneCountryFMActivity.class.getName(), stations.getComponent().getClassName());
        assertEquals("Argentina", stations.getStringExtra("countryName"));

        screen.findViewById(R.id.icShowSearch).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.secondBar).getVisibility());
        ((EditText) screen.findViewById(R.id.etTwo)).setText("IND");
        // The empty leading row stays at position 0, so position 2 is Indonesia. With fewer than
        // four matches, no ad row appears.
        Screens.tapRow(rows, 2);
        assertEquals(List.of("India", "0", "Indonesia", "0"), Screens.texts(rows));
        assertEquals("Indonesia", Screens.next(screen).getStringExtra("countryName"));
        // This button clears the query and restores all 31 rows.
        screen.findViewById(R.id.ivLoc).performClick();
        assertEquals(31, rows.getAdapter().getItemCount());
        assertEquals("", ((EditText) screen.findViewById(R.id.etTwo)).getText().toString());

        screen.onBackPressed();
        assertEquals(LiveEarthMapActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
    }

    @Test
    public void stationsOfTheCountryShowFilterAndPlay() {
        // Every station has the same country, state, bitrate and language, so the three texts of
        // each row can be predicted.
        ApiServer.reply(Map.of("/json/stations/bycountry/India", "["
                + station("Radio City", "http://localhost/city.mp3") + ","
                + station("Rock FM", "http://localhost/rock.mp3") + ","
                + station("Radio Mirchi", "http://localhost/mirchi.mp3") + "]"));
        // The shadow player needs media info registered for each URL: a duration of 60000 ms and
        // no preparation delay. Without it, there is no media behind the stations.
        for (String url : new String[] {"http://localhost/city.mp3", "http://localhost/rock.mp3", "http://localhost/mirchi.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        OneCountryFMActivity screen = Screens.start(OneCountryFMActivity.class, new Intent().putExtra("countryName", "India"));
        assertEquals("India FMs", ((TextView) screen.findViewById(R.id.tvTop)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.fmOneCountryRecyclerView);
        // The adapter is set only once the stations reply arrives, so the test polls for it.
        Await.until("the stations", () -> rows.getAdapter() != null);
        JcPlayerView player = screen.findViewById(R.id.jcplayer);

        // A row shows the name, then "country,state", then the bitrate and language joined by
        // "kbps" and two spaces. Tapping row 1 starts the first station.
        Screens.tapRow(rows, 1);
        assertEquals(List.of("Radio City", "India,Delhi", "128 kbps  hindi", "Rock FM", "India,Delhi", "128 kbps  hindi",
                "Radio Mirchi", "India,Delhi", "128 kbps  hindi"), Screens.texts(rows));
        // Runs the work the player posted, so that visibility and playing state are settled before
        // they are checked.
        Screens.idle();
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.isPlaying());
        assertEquals("Radio City", player.getText().toString());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Playback posts a notification whose small icon is the radio drawable.
        assertEquals(R.drawable.radio_new2, shadowOf(notifications).getAllNotifications().get(0).getSmallIcon().getResId());

        screen.findViewById(R.id.icShowSearch).performClick();
        ((EditText) screen.findViewById(R.id.etTwo)).setText("rock");
        // The same tap position as above now plays the only match, Rock FM.
        Screens.tapRow(rows, 1);
        assertEquals(List.of("Rock FM", "India,Delhi", "128 kbps  hindi"), Screens.texts(rows));
        Screens.idle();
        assertTrue(player.isPlaying());
        assertEquals("Rock FM", player.getText().toString());

        // A click on the player view stops playback.
        player.performClick();
        assertFalse(player.isPlaying());
        screen.onBackPressed();
        assertEquals(AllFmCountriesActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
    }

    /**
     * Builds one station JSON object. Name and URL are spliced in unescaped, so they must not
     * contain quotes. The empty favicon leaves each row without a downloaded icon.
     */
    private static String station(String name, String url) {
        return "{\"name\":\"" + name + "\",\"url_resolved\":\"" + url + "\",\"country\":\"India\",\"state\":\"Delhi\","
                + "\"bitrate\":128,\"language\":\"hindi\",\"favicon\":\"\"}";
    }
}
