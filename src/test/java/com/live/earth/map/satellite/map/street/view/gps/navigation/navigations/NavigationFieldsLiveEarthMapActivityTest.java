/*
 * Robolectric tests for the destination form, whose "Navigation" extra picks simple or AR
 * navigation. Before each test the user is placed at 51.5, -0.12 and the geocoder shadow is reset.
 * Each test sets the destination by typed text resolved through GeocoderShadow, or by a place
 * picked in PlaceAutocompleteActivity. start then taps Start and returns the next started intent,
 * and assertPoints checks that it carries the user's place and the destination. The tests also
 * cover a missing destination, a destination that cannot be found, an edited destination and a
 * lookup that has not finished yet.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.navigations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.MainActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.models.LocationForwardModule;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.GeocoderShadow;
import testsupport.MapScreens;
import testsupport.Screens;

/** The destination form: Start opens the simple or AR navigation with both points. */
@RunWith(RobolectricTestRunner.class)
public class NavigationFieldsLiveEarthMapActivityTest {

    @Before
    public void atTheUsersPlace() {
        // Every navigation intent must start from this place, as assertPoints checks.
        MapScreens.userInLondon();
        GeocoderShadow.reset();
    }

    /** Taps Start and lets a second pass. */
    private static Intent start(Activity screen) {
        // Returns null when the tap started nothing, which is how the tests see that a toast was
        // shown instead.
        screen.findViewById(R.id.navigation_card_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return Screens.next(screen);
    }

    /**
     * The start point is always the user's London place, and only the end point varies between
     * cases.
     */
    private static void assertPoints(double endLat, double endLng, Intent navigation) {
        LocationForwardModule points = navigation.getParcelableExtra("LocationForwardNavigation");
        assertEquals(51.5, points.getStartNavLatitude(), 0);
        assertEquals(-0.12, points.getStartNavLongitude(), 0);
        assertEquals(endLat, points.getEndNavLatitude(), 0);
        assertEquals(endLng, points.getEndNavLongitude(), 0);
    }

    @Test
    public void startOpensTheNavigationTheExtraNamesWithBothPointsOrSaysWhatIsMissing() {
        // With an empty destination, Start opens nothing and asks for a destination.
        Activity simple = Screens.start(NavigationFieldsLiveEarthMapActivity.class, new Intent().putExtra("Navigation", "simple"));
        assertNull(start(simple));
        assertEquals("Please Enter Destinaton Location!", ShadowToast.getTextOfLatestToast());

        // A typed name is geocoded, and the first address's coordinates become the end point.
        GeocoderShadow.addresses = List.of(MapScreens.address("Eiffel Tower, Paris", 48.8584, 2.2945));
        ((EditText) simple.findViewById(R.id.txtView_destinaton)).setText("Eiffel Tower");
        Intent navigation = start(simple);
        assertEquals(SimpleNavigationLiveEarthMapActivity.class.getName(), navigation.getComponent().getClassName());
        assertPoints(48.8584, 2.2945, navigation);
        // The form stays open underneath the navigation screen.
        assertFalse(simple.isFinishing());

        Activity ar = Screens.start(NavigationFieldsLiveEarthMapActivity.class, new Intent().putExtra("Navigation", "ar"));
        // Tapping the field opens the place search instead of editing text.
        ar.findViewById(R.id.txtView_destinaton).performClick();
        Intent search = Screens.next(ar);
        assertEquals(PlaceAutocompleteActivity.class.getName(), search.getComponent().getClassName());
        // The geocoder is emptied first, so the end point must come from the picked place itself
        // and not from a lookup.
        GeocoderShadow.addresses = List.of();
        shadowOf(ar).receiveResult(search, Activity.RESULT_OK, MapScreens.picked("Colosseum, Rome", 41.8902, 12.4922));
        assertEquals("Colosseum, Rome", ((EditText) ar.findViewById(R.id.txtView_destinaton)).getText().toString());
        navigation = start(ar);
        assertEquals(ArNavigationsLiveEarthMapActivity.class.getName(), navigation.getComponent().getClassName());
        assertPoints(41.8902, 12.4922, navigation);

        // Back from the form opens MainActivity.
        ar.onBackPressed();
        assertEquals(MainActivity.class.getName(), Screens.next(ar).getComponent().getClassName());
    }

    @Test
    public void aChangedDestinationIsLookedUpAgain() {
        Activity simple = Screens.start(NavigationFieldsLiveEarthMapActivity.class, new Intent().putExtra("Navigation", "simple"));
        EditText destination = simple.findViewById(R.id.txtView_destinaton);
        // A misspelt name finds no address, so no navigation starts and a toast says so.
        destination.setText("Eifel Towr");
        assertNull(start(simple));
        assertEquals("Location Not Find", ShadowToast.getTextOfLatestToast());

        GeocoderShadow.addresses = List.of(MapScreens.address("Eiffel Tower, Paris", 48.8584, 2.2945));
        // Each edited name is looked up again, so the end point follows the newest answer and
        // never the first one found.
        destination.setText("Eiffel Tower");
        assertPoints(48.8584, 2.2945, start(simple));

        GeocoderShadow.addresses = List.of(MapScreens.address("Colosseum, Rome", 41.8902, 12.4922));
        destination.setText("Colosseum");
        assertPoints(41.8902, 12.4922, start(simple));
    }

    @Test
    public void navigationWaitsForASlowLookup() {
        List<Runnable> lookups = new ArrayList<>();
        // Lookups are queued here and run only when the test calls them, which makes the geocoding
        // slow.
        ShadowPausedAsyncTask.overrideExecutor(lookups::add);
        Activity simple = Screens.start(NavigationFieldsLiveEarthMapActivity.class, new Intent().putExtra("Navigation", "simple"));
        GeocoderShadow.addresses = List.of(MapScreens.address("Eiffel Tower, Paris", 48.8584, 2.2945));
        ((EditText) simple.findViewById(R.id.txtView_destinaton)).setText("Eiffel Tower");
        // With the lookup still pending, Start neither opens navigation nor shows a toast.
        assertNull(start(simple));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Finishing the queued lookup starts navigation on its own, with no second tap.
        lookups.get(0).run();
        assertPoints(48.8584, 2.2945, Screens.next(simple));
    }
}
