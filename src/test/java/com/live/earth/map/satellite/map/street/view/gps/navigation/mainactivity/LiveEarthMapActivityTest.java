/*
 * Covers the main satellite map screen on a stubbed Mapbox map. It checks the start marker at the
 * stored point, the locate button, the zoom and 3D camera steps, and map taps reverse-geocoded
 * through GeocoderShadow. It also covers the place-autocomplete round trip, the five style
 * buttons, and the screens this one opens. The screen writes the address it shows into
 * AppConfig.weatherEarthMapAddress, so several tests check that static as well as the marker. Each
 * test opens a fresh screen with the user placed in London.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MapScreens.assertAt;
import static testsupport.MapScreens.tap;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.live.earth.map.satellite.map.street.view.gps.navigation.fm.AllFmCountriesActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.satellite.activities.SatelliteListActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.weather.WeatherForecastActivity;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.places.autocomplete.ui.PlaceAutocompleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config.AppConfig;
import testsupport.GeocoderShadow;
import testsupport.MapScreens;
import testsupport.Screens;

/** The satellite map: its point, camera, taps, place search, styles and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class LiveEarthMapActivityTest {

    private LiveEarthMapActivity screen;
    private MapboxMap map;

    @Before
    public void open() {
        MapScreens.userInLondon();
        screen = Screens.start(LiveEarthMapActivity.class, new Intent());
        map = MapScreens.map(screen);
    }

    /**
     * Asserts that exactly one marker exists every time it is called, so a second, stray marker
     * fails the test.
     */
    private Marker marker() {
        assertEquals(1, map.getMarkers().size());
        return map.getMarkers().get(0);
    }

    private String searchText() {
        return ((EditText) screen.findViewById(R.id.etTwo)).getText().toString();
    }

    @Test
    public void opensAtTheStoredPointWithItsMarkerAndAddressAndRecentersOnTheUser() {
        // The screen opens at its stored point, not at the user's fix; the London fix is used only
        // after the locate tap.
        assertAt(37.7996751, -122.4622662, marker().getPosition());
        assertEquals("San Francisco, CA 94129", marker().getTitle());
        assertEquals("San Francisco, CA 94129", AppConfig.weatherEarthMapAddress);
        assertEquals("mapbox://styles/mapbox/satellite-v9", map.getStyle().getUri());
        // Rotate gestures are turned off on this map.
        assertFalse(map.getUiSettings().isRotateGesturesEnabled());

        // Locate moves the marker to the user and fills the search field with the geocoded name.
        tap(screen, R.id.ivLoc);
        assertAt(51.5, -0.12, marker().getPosition());
        assertEquals("London", searchText());
        assertEquals("London", AppConfig.weatherEarthMapAddress);
    }

    @Test
    public void zoomStepsWithinItsLimitsAnd3dTiltsTheCamera() {
        // Each tap changes the zoom by one from a start of 14: 15 after one tap in, then 13 after
        // two taps out.
        tap(screen, R.id.zoomin);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        tap(screen, R.id.zoomout);
        tap(screen, R.id.zoomout);
        assertEquals(13, map.getCameraPosition().zoom, 0);
        // Twelve taps in from 13 would reach 25, so reading 22 shows the zoom is capped there.
        for (int i = 0; i < 12; i++) tap(screen, R.id.zoomin);
        assertEquals(22, map.getCameraPosition().zoom, 0);

        // The first 3D tap sets tilt 60 and bearing 350 and keeps the zoom; the second sets tilt
        // 15 and bearing 1.
        tap(screen, R.id.d2);
        CameraPosition camera = map.getCameraPosition();
        assertEquals(60, camera.tilt, 0);
        assertEquals(350, camera.bearing, 0);
        assertEquals(22, camera.zoom, 0);
        tap(screen, R.id.d2);
        assertEquals(15, map.getCameraPosition().tilt, 0);
        assertEquals(1, map.getCameraPosition().bearing, 0);
    }

    @Test
    public void tappingTheMapMovesTheMarkerThereAndShowsThatPlacesAddress() {
        GeocoderShadow.addresses = List.of(MapScreens.address("Eiffel Tower, Paris", 48.8584, 2.2945));
        // performMapClick calls the click listener directly. The reverse-geocoded address arrives
        // only after idle.
        map.performMapClick(new LatLng(48.8584, 2.2945));
        Screens.idle();

        assertAt(48.8584, 2.2945, marker().getPosition());
        assertEquals("Eiffel Tower, Paris", marker().getTitle());
        assertEquals("Eiffel Tower, Paris", searchText());
        // A tap also centres the camera on the tapped point.
        assertAt(48.8584, 2.2945, map.getCameraPosition().target);
    }

    @Test
    public void placeSearchMovesTheMarkerToThePick() {
        tap(screen, R.id.icSearch);
        Intent search = Screens.next(screen);
        assertEquals(PlaceAutocompleteActivity.class.getName(), search.getComponent().getClassName());
        // The autocomplete intent carries the access token from the test configuration under the
        // plugin's extra key.
        assertEquals("pk.test", search.getStringExtra("com.mapbox.mapboxsdk.plugins.places.accessToken"));

        // Feeds a picked place back as if the autocomplete screen had returned it.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, MapScreens.picked("Colosseum, Rome", 41.8902, 12.4922));
        Screens.idle();
        assertAt(41.8902, 12.4922, marker().getPosition());
        assertEquals("Colosseum, Rome", marker().getTitle());
        assertEquals("Colosseum, Rome", searchText());
        assertEquals("Colosseum, Rome", AppConfig.weatherEarthMapAddress);
    }

    @Test
    public void theFiveStyleButtonsSetTheirStyles() {
        int[] buttons = {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5};
        String[] styles = {"satellite-v9", "dark-v10", "traffic-day-v2", "satellite-streets-v11", "streets-v11"};
        for (int i = 0; i < buttons.length; i++) {
            tap(screen, buttons[i]);
            // Each button i should set the style URI built from styles[i].
            assertEquals("mapbox://styles/mapbox/" + styles[i], map.getStyle().getUri());
        }
    }

    @Test
    public void aStyleTapBeforeTheMapArrivesIsSafe() {
        // Tapped before its map is ready, the screen must keep the satellite style and not throw.
        LiveEarthMapActivity early = Screens.start(LiveEarthMapActivity.class, new Intent());
        tap(early, R.id.t2);
        assertEquals("mapbox://styles/mapbox/satellite-v9", MapScreens.map(early).getStyle().getUri());
    }

    @Test
    public void weatherSatellitesAndFmOpenTheirScreensWithThePoint() {
        GeocoderShadow.addresses = List.of(MapScreens.address("Eiffel Tower, Paris", 48.8584, 2.2945));
        map.performMapClick(new LatLng(48.8584, 2.2945));
        Screens.idle();

        tap(screen, R.id.imgWeather);
        Intent weather = Screens.next(screen);
        assertEquals(WeatherForecastActivity.class.getName(), weather.getComponent().getClassName());
        // The weather screen receives the tapped point as a Point, which takes longitude first.
        assertEquals(Point.fromLngLat(2.2945, 48.8584), weather.getSerializableExtra("weather"));
        assertEquals("Eiffel Tower, Paris", AppConfig.weatherEarthMapAddress);
        // Opening weather leaves the map screen running.
        assertFalse(screen.isFinishing());

        tap(screen, R.id.imgSatellite);
        Intent satellites = Screens.next(screen);
        assertEquals(SatelliteListActivity.class.getName(), satellites.getComponent().getClassName());
        // The satellite list receives the user's London fix, not the tapped point, and the map
        // screen finishes.
        assertEquals(Point.fromLngLat(-0.12, 51.5), satellites.getSerializableExtra("Location"));
        assertEquals(2, AppConfig.activityFrom);
        assertTrue(screen.isFinishing());

        // Set to 1 first, so the check that follows shows that the FM button itself writes 2.
        AppConfig.activityFrom = 1;
        tap(screen, R.id.fm);
        assertEquals(AllFmCountriesActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
        assertEquals(2, AppConfig.activityFrom);
    }
}
