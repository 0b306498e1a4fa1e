/*
 * Checks the saved-places screen over LocationDatabase. Two places are inserted before the screen
 * starts. Each row must show its own title, latitude, longitude and address. Share wraps a message
 * with a map link in a chooser, and delete removes one row at a time until an empty-list toast
 * appears. The database is closed before the screen starts, and the screen reads the rows when it
 * opens.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.location.db.LocationDatabase;
import testsupport.Screens;

/** The saved places: each row its own place; delete and share on a row. */
@RunWith(RobolectricTestRunner.class)
public class LocationHistoryLiveEarthMapActivityTest {

    private LocationHistoryLiveEarthMapActivity screen;
    private RecyclerView list;

    @Before
    public void open() {
        // Arguments go in as latitude, longitude, address, title, which the row texts below
        // confirm.
        LocationDatabase db = new LocationDatabase(RuntimeEnvironment.getApplication());
        db.insertData("51.5", "-0.12", "10 Downing St, London", "Home");
        db.insertData("48.8584", "2.2945", "Eiffel Tower, Paris", "Trip");
        db.close();
        screen = Screens.start(LocationHistoryLiveEarthMapActivity.class, new Intent());
        list = screen.findViewById(R.id.savedRecyclerView);
    }

    /** Lays the list out and taps a row's button. */
    private void tapInRow(int row, int button) {
        // The view holder exists only once tapRow has laid out the list; idle then lets the
        // click's posted work finish.
        Screens.tapRow(list, row);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        Screens.idle();
    }

    private List<String> row(int position) {
        Screens.tapRow(list, position);
        // Only the first four texts of a row are compared.
        return Screens.texts(list.findViewHolderForAdapterPosition(position).itemView).subList(0, 4);
    }

    @Test
    public void listShowsEachPlacesOwnTitleCoordinatesAndAddress() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(List.of("Home", "51.5", "-0.12", "10 Downing St, London"), row(0));
        assertEquals(List.of("Trip", "48.8584", "2.2945", "Eiffel Tower, Paris"), row(1));
    }

    @Test
    public void deleteRemovesOnePlaceAndShareSendsAPlacesAddress() {
        tapInRow(1, R.id.shareEarthMap);
        // Share opens a chooser, and EXTRA_INTENT yields the inner intent that carries the subject
        // and text.
        Intent share = Screens.next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Title: Trip\n Address: Eiffel Tower, Paris", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is a map link built from the saved latitude and longitude.
        assertEquals("https://maps.google.com/maps?q=@48.8584,2.2945", share.getStringExtra(Intent.EXTRA_TEXT));

        tapInRow(0, R.id.deleteEarthMap);
        assertEquals("DELETED", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        // After row 0 is deleted, the Paris place moves up to position 0.
        assertEquals(List.of("Trip", "48.8584", "2.2945", "Eiffel Tower, Paris"), row(0));

        tapInRow(0, R.id.deleteEarthMap);
        // Deleting the last place shows the empty message instead of "DELETED", and the list is
        // left empty.
        assertEquals("You have not saved any location yet.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        screen.findViewById(R.id.btnBack).performClick();
        assertEquals(MyLocationLiveEarthMapActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
    }
}
