/*
 * Robolectric tests for the route planner, reached the way a user reaches it. Before each test the
 * user is placed in London, the geocoder answers "Eiffel Tower" with one address, and the driving
 * directions path answers with a single route: LINE as its geometry, 12345 m and 5400 s. Each test
 * then fills the route finder's destination, taps its route card and starts the planner with the
 * intent that screen sent. The tests check the route drawn on the map, the distance, duration and
 * address text, the Start and Back buttons, and the request path.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.navigations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.live.earth.map.satellite.map.street.view.gps.navigation.models.LocationForwardModule;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import testsupport.ApiServer;
import testsupport.Await;
import testsupport.GeocoderShadow;
import testsupport.MapScreens;
import testsupport.Screens;

/** The route planner, opened from the route finder's fields with the user's place and a destination. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanerLiveEarthMapActivityTest {

    /**
     * A two-point line from London to the Eiffel Tower, encoded as a precision-6 polyline like the
     * route geometry.
     */
    private static final String LINE =
            LineString.fromLngLats(List.of(Point.fromLngLat(-0.12, 51.5), Point.fromLngLat(2.2945, 48.8584))).toPolyline(6);

    /**
     * A fresh planner per test, built in the setup method.
     */
    private RoutePlanerLiveEarthMapActivity screen;

    @Before
    public void openFromTheRouteFinder() {
        MapScreens.userInLondon();
        GeocoderShadow.addresses = List.of(MapScreens.address("Eiffel Tower, Paris", 48.8584, 2.2945));
        // Polyline text can contain backslashes, so each one is doubled to keep the JSON string
        // valid.
        ApiServer.reply(Map.of("/directions/v5/mapbox/driving/", "{\"code\":\"Ok\",\"uuid\":\"r1\",\"routes\":[{\"distance\":12345.0,"
                + "\"duration\":5400.0,\"geometry\":\"" + LINE.replace("\\", "\\\\") + "\",\"legs\":[]}],\"waypoints\":[]}"));

        Activity finder = Screens.start(RouteFinderFieldsLiveEarthMapActivity.class, new Intent());
        ((EditText) finder.findViewById(R.id.txtView_destinaton)).setText("Eiffel Tower");
        // The route card starts the planner and finishes the finder.
        finder.findViewById(R.id.route_card_view).performClick();
        Intent planner = Screens.next(finder);
        assertTrue(finder.isFinishing());
        screen = Screens.start(RoutePlanerLiveEarthMapActivity.class, planner);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void drawsTheDrivingRouteWithItsDistanceDurationAndTowardsAddress() throws Exception {
        // The map is fetched before waiting, and the distance text fills in once the reply is
        // handled.
        MapboxMap map = MapScreens.map(screen);
        Await.until("the route", () -> text(R.id.tvDistanceValue).length() > 0);

        // 12345 m shows as "12.35 km", and 5400 s is exactly 1 h 30 m.
        assertEquals("12.35 km", text(R.id.tvDistanceValue));
        assertEquals("1 h 30 m ", text(R.id.tvDurationValue));
        assertEquals("Towards : Eiffel Tower, Paris", text(R.id.tvLocation));
        // The path is URL-decoded before comparison, so encoded separators in the coordinate list
        // still match the plain text.
        String asked = URLDecoder.decode(ApiServer.requests.get(0).getPath(), StandardCharsets.UTF_8);
        assertTrue(asked, asked.startsWith("/directions/v5/mapbox/driving/-0.12,51.5;2.2945,48.8584"));
        // The route source's first feature must decode to the same line the reply carried.
        GeoJsonSource route = map.getStyle().getSourceAs("ROUTE_SOURCE_ID");
        assertEquals(LineString.fromPolyline(LINE, 6), route.getFeatures().features().get(0).geometry());
    }

    @Test
    public void startOpensSimpleNavigationWithThePointsAndBackReturnsToTheFields() {
        // Start hands both points to simple navigation and leaves the planner open.
        screen.findViewById(R.id.navigationStart).performClick();
        Intent navigation = Screens.next(screen);
        assertEquals(SimpleNavigationLiveEarthMapActivity.class.getName(), navigation.getComponent().getClassName());
        LocationForwardModule points = navigation.getParcelableExtra("LocationForwardNavigation");
        assertEquals(51.5, points.getStartNavLatitude(), 0);
        assertEquals(-0.12, points.getStartNavLongitude(), 0);
        assertEquals(48.8584, points.getEndNavLatitude(), 0);
        assertEquals(2.2945, points.getEndNavLongitude(), 0);
        assertFalse(screen.isFinishing());

        // Back opens the route finder's fields again.
        screen.findViewById(R.id.btnBack).performClick();
        assertEquals(RouteFinderFieldsLiveEarthMapActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
    }
}
