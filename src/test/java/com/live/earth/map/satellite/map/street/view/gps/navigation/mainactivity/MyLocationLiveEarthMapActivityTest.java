/*
 * Checks the "where am I" screen with the user placed in London by MapScreens.userInLondon. The
 * tests cover the shown coordinates, address and single marker, the map style and tilt controls,
 * copying to the clipboard, sharing through a chooser, saving to LocationDatabase, and the "not
 * found" path when the stored coordinates are zero. Each test gets a freshly started screen and
 * its MapboxMap from open().
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.MapScreens.assertAt;
import static testsupport.MapScreens.tap;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.dialog.SaveLocationDialog;
import app.location.db.LocationDatabase;
import testsupport.MapScreens;
import testsupport.Screens;

/** "Where am I": the current point on the map, copied, shared and saved. */
@RunWith(RobolectricTestRunner.class)
public class MyLocationLiveEarthMapActivityTest {

    private MyLocationLiveEarthMapActivity screen;
    private MapboxMap map;

    /**
     * Runs before each test. The user is placed first so that the screen reads the London fix when
     * it starts; the later asserts expect 51.5, -0.12 and "London".
     */
    @Before
    public void open() {
        MapScreens.userInLondon();
        screen = Screens.start(MyLocationLiveEarthMapActivity.class, new Intent());
        map = MapScreens.map(screen);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCurrentCoordinatesAndAddressWithAMarker() {
        assertEquals("51.5", text(R.id.tvLatitudeValue));
        assertEquals("-0.12", text(R.id.tvLongitudeValue));
        assertEquals("London", text(R.id.tvLocation));
        assertEquals(1, map.getMarkers().size());
        assertAt(51.5, -0.12, map.getMarkers().get(0).getPosition());
        assertEquals("London", map.getMarkers().get(0).getTitle());
        // The camera starts at zoom 16 with the satellite style.
        assertEquals(16, map.getCameraPosition().zoom, 0);
        assertEquals("mapbox://styles/mapbox/satellite-v9", map.getStyle().getUri());

        View panel = screen.findViewById(R.id.bottomLayout);
        // cvType toggles the map-type panel: the first tap shows it and the second hides it.
        tap(screen, R.id.cvType);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // t2 switches the style from satellite to dark-v10.
        tap(screen, R.id.t2);
        assertEquals("mapbox://styles/mapbox/dark-v10", map.getStyle().getUri());
        tap(screen, R.id.cvType);
        assertEquals(View.GONE, panel.getVisibility());
        // d2 tilts the camera to 60. cvlocation recentres with a tilt of 15 and still leaves
        // exactly one marker, so recentring must not add a duplicate.
        tap(screen, R.id.d2);
        assertEquals(60, map.getCameraPosition().tilt, 0);
        tap(screen, R.id.cvlocation);
        assertEquals(15, map.getCameraPosition().tilt, 0);
        assertEquals(1, map.getMarkers().size());
    }

    @Test
    public void aMapTypeTapBeforeTheMapArrivesIsSafe() {
        // This screen is tapped straight after starting. The test expects the tap not to throw and
        // the style to stay satellite.
        MyLocationLiveEarthMapActivity early = Screens.start(MyLocationLiveEarthMapActivity.class, new Intent());
        tap(early, R.id.t2);
        assertEquals("mapbox://styles/mapbox/satellite-v9", MapScreens.map(early).getStyle().getUri());
    }

    @Test
    public void copyPutsThePlaceOnTheClipboardAndShareSendsTheAddressAndMapLink() {
        tap(screen, R.id.cvCopy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text is three labelled lines: latitude, longitude and address, in that
        // order.
        assertEquals("Latitude: 51.5\nLongitude: -0.12\nAddress: London",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Address copied to clipboard!", ShadowToast.getTextOfLatestToast());

        tap(screen, R.id.cvShare);
        // Share sends an ACTION_CHOOSER whose EXTRA_INTENT holds the actual ACTION_SEND.
        Intent chooser = Screens.next(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the address, a newline, then a maps link with "@lat,lon".
        assertEquals("London\nhttps://maps.google.com/maps?q=@51.5,-0.12",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("This is my Current Location!", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void saveStoresATitledPlaceAndTheSavedButtonOpensTheList() {
        tap(screen, R.id.cvSaveLocation);
        SaveLocationDialog dialog = (SaveLocationDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addressTitle)).setText("Work");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Address Saved", ShadowToast.getTextOfLatestToast());
        // try-with-resources closes the cursor and then the database. Columns 1 to 4 hold
        // latitude, longitude, address and title; column 0 is not checked.
        try (LocationDatabase db = new LocationDatabase(screen); Cursor rows = db.getAllData()) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("51.5", rows.getString(1));
            assertEquals("-0.12", rows.getString(2));
            assertEquals("London", rows.getString(3));
            assertEquals("Work", rows.getString(4));
        }

        // cvSaved opens the history list and finishes this screen.
        tap(screen, R.id.cvSaved);
        assertEquals(LocationHistoryLiveEarthMapActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNoLocationYetSaveSaysItIsNotFound() {
        // Zero latitude and longitude are read as "no location". In that case no marker is placed,
        // and Save shows a toast instead of SaveLocationDialog.
        AppConfig.earthMapLatitude = 0.0;
        AppConfig.earthMapLongitude = 0.0;
        screen = Screens.start(MyLocationLiveEarthMapActivity.class, new Intent());
        assertTrue(MapScreens.map(screen).getMarkers().isEmpty());
        tap(screen, R.id.cvSaveLocation);
        assertEquals("Location Not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SaveLocationDialog);
    }
}
