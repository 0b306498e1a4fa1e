/*
 * Runs the simple navigation screen through the same guided start and panel checks as the AR
 * screen's test, checks that its first directions request asks for a driving-traffic route between
 * the two points, and checks that back finishes it.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.navigations;

import static com.live.earth.map.satellite.map.street.view.gps.navigation.navigations.ArNavigationsLiveEarthMapActivityTest.guided;
import static com.live.earth.map.satellite.map.street.view.gps.navigation.navigations.ArNavigationsLiveEarthMapActivityTest.panelFollowsTheRoute;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ApiServer;

/** The same route and panel as the AR screen's, over the full map without the camera. */
@RunWith(RobolectricTestRunner.class)
public class SimpleNavigationLiveEarthMapActivityTest {

    @Test
    public void followsTheRouteWithTheArScreensPanelAndBackLeaves() throws Exception {
        SimpleNavigationLiveEarthMapActivity screen = guided(SimpleNavigationLiveEarthMapActivity.class);
        // ApiServer clears its request list on each reply call, so index 0 is the first request
        // since the latest one.
        assertTrue(ApiServer.requests.get(0).getPath().startsWith("/directions/v5/mapbox/driving-traffic/-0.12,51.5;0.12,52.2?"));
        panelFollowsTheRoute(screen);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
