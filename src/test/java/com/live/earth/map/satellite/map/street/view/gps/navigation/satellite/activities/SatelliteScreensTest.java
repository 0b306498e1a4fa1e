/*
 * Drives the satellite list and the satellite finder on a device given a fake accelerometer and
 * compass, with ApiServer answering for the satellite service. The first test follows a row tap
 * into the finder, its request, its map and the dial turned by compass events, then back out
 * through both screens. The others cover a finder started without a location, the pin's turn as
 * bearing less heading, and a reply that lands after the finder is destroyed.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.satellite.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.LiveEarthMapActivity;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import testsupport.ApiServer;
import testsupport.Await;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class SatelliteScreensTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aCategoryOpensTheFinderWhichShowsTheSatelliteAndPointsAtIt() {
        AppConfig.mapBoxConstantKey = "pk.test";
        // AppConfig fields are static and outlive one test, so the click count is reset before the
        // list is tapped.
        AppConfig.satelliteItemClickCount = 0;
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The sensors are added before either screen starts, so they are present from the moment
        // the finder comes up.
        ShadowSensorManager sensors = withCompass(sensorManager);

        Point here = Point.fromLngLat(40.0, 30.0);
        SatelliteListActivity list = Screens.start(SatelliteListActivity.class, new Intent().putExtra("Location", here));
        RecyclerView rows = list.findViewById(R.id.rvSaellites);
        assertEquals(52, rows.getAdapter().getItemCount());
        assertEquals("Satellites List", ((TextView) list.findViewById(R.id.tvTop)).getText().toString());
        // Runs main-thread work posted with delays of up to one second before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tapRow(rows, 2);
        assertEquals("Brightest", Screens.texts(rows).get(2));
        Intent finder = Screens.next(list);
        assertEquals(SatelliteChoseActivity.class.getName(), finder.getComponent().getClassName());
        assertEquals("Brightest", finder.getStringExtra("sat_name"));
        // The third row, labelled Brightest, opens the finder with sat_id 1.
        assertEquals(1, finder.getIntExtra("sat_id", 0));

        // Straight south of the point, so the bearing to it is 180 degrees.
        ApiServer.reply(Map.of("/satellite/above/", "{\"info\":{\"category\":\"Brightest\",\"satcount\":1},\"above\":["
                + "{\"satid\":25544,\"satname\":\"SPACE STATION\",\"launchDate\":\"1998-11-20\",\"satlat\":10.0,\"satlng\":40.0,\"satalt\":420.5}]}"));
        SatelliteChoseActivity screen = Screens.start(SatelliteChoseActivity.class, finder);
        // Await polls every 20 ms and runs the main looper, failing after ten seconds if the
        // progress bar never hides.
        Await.until("the satellite", () -> screen.findViewById(R.id.pb).getVisibility() == View.GONE);
        // The path takes latitude 30.0 then longitude 40.0 from the Point built as lng 40, lat 30,
        // and ends with the sat_id 1 the list sent.
        assertEquals("/satellite/above/30.0/40.0/0/90/1", ApiServer.requests.get(0).getRequestUrl().encodedPath());
        // The window's first text is skipped; the next six are the category and the satellite's
        // fields from the reply.
        assertEquals(List.of("Brightest", "Name: SPACE STATION", "Launch Date 1998-11-20", "Lattitude: 10.0",
                "Longitude: 40.0", "Altitude: 420.5"), Screens.texts(screen.getWindow().getDecorView()).subList(1, 7));
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) screen.findViewById(R.id.mapViewSat)).getMapAsync(m -> map[0] = m);
        Screens.idle();
        // The camera centres on the user's point, not on the satellite's latitude of 10.0.
        assertEquals("LatLng [latitude=30.0, longitude=40.0]", map[0].getCameraPosition().target.toString());
        assertEquals("mapbox://styles/mapbox/satellite-v9", map[0].getStyle().getUri());
        assertEquals(1, map[0].getMarkers().size());

        // Lying flat with magnetic north to the device's left: it faces east, azimuth 90.
        for (int i = 0; i < 300; i++) {
            // Each round sends gravity then the magnetic field, since a heading needs both
            // readings; the test checks only what the screen shows after all 300 rounds.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {0f, 0f, 9.81f}).build());
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), new float[] {-22f, 0f, -40f}).build());
        }
        assertEquals("90 ° ", ((TextView) screen.findViewById(R.id.txtDegree)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_pin).getVisibility());
        assertNotNull(screen.findViewById(R.id.imgDial).getAnimation());

        screen.findViewById(R.id.btnBack).performClick();
        Screens.idle();
        assertTrue(screen.isFinishing());
        list.onBackPressed();
        // Back on the list starts the main map screen.
        assertEquals(LiveEarthMapActivity.class.getName(), Screens.next(list).getComponent().getClassName());
    }

    @Test
    public void withoutALocationTheFinderSaysSoAndItsMapStillLoads() {
        AppConfig.mapBoxConstantKey = "pk.test";
        SatelliteChoseActivity screen = Screens.start(SatelliteChoseActivity.class, new Intent().putExtra("sat_name", "Brightest"));
        assertEquals("Can't fetch your location", ShadowToast.getTextOfLatestToast());
        assertEquals("mapbox://styles/mapbox/satellite-v9", screen.getMapboxMap().getStyle().getUri());
    }

    @Test
    public void thePinPointsAtTheSatelliteBearingLessTheHeading() {
        AppConfig.mapBoxConstantKey = "pk.test";
        // An empty map makes every request get a 404 with an empty JSON body, so no satellite data
        // arrives and only the direct calls below move the pin.
        ApiServer.reply(Map.of());
        SatelliteChoseActivity screen = Screens.start(SatelliteChoseActivity.class, new Intent().putExtra("Location", Point.fromLngLat(40.0, 30.0)));
        // As each compass change does, with the satellite due south and the device facing east.
        screen.storeFloatValuePref("satellite_float_pref", 180f);
        // With the stored bearing 180 and heading 90, the pin should turn by 180 - 90 = 90
        // degrees.
        screen.setMainCircleDial(90f);
        screen.adjustArrowSatellite(90f);
        Animation pin = screen.findViewById(R.id.cl_pin).getAnimation();
        // Sizes the animated view and its parent, which a rotation about a relative pivot needs
        // before it can build its matrix.
        pin.initialize(100, 100, 100, 100);
        Transformation shown = new Transformation();
        // The first sample at time 0 starts the animation's clock; the second reads the rotation
        // 499 ms later.
        pin.getTransformation(0, shown);
        pin.getTransformation(499, shown);
        float[] m = new float[9];
        shown.getMatrix().getValues(m);
        // For a rotation by angle a the matrix holds cos a at MSCALE_X and sin a at MSKEW_Y, so
        // atan2 recovers a; one degree of slack is allowed.
        assertEquals(90.0, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 1.0);
    }

    @Test
    public void aReplyAfterTheFinderClosedLeavesTheCompassOff() {
        AppConfig.mapBoxConstantKey = "pk.test";
        ShadowSensorManager sensors = withCompass((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        ApiServer.reply(Map.of("/satellite/above/", "{\"above\":[{\"satname\":\"SPACE STATION\",\"satlat\":10.0,\"satlng\":40.0}]}"));

        // No looper idles between these steps, so the reply comes after the screen is gone.
        ActivityController<SatelliteChoseActivity> finder = Robolectric.buildActivity(SatelliteChoseActivity.class,
                new Intent().putExtra("Location", Point.fromLngLat(40.0, 30.0))).create().start().resume();
        // Destroyed before the looper is idled, so the queued reply is handled by a screen that is
        // already gone.
        finder.pause().stop().destroy();
        SatelliteChoseActivity screen = finder.get();
        // The compass listener field becomes non-null once the reply has been handled, which marks
        // when the check can run.
        Await.until("the reply", () -> screen.getSensorCompassSatellite() != null);
        // That listener must not be registered with the sensor manager after destruction.
        assertFalse(sensors.hasListener(screen.getSensorCompassSatellite()));
    }

    /** A device with an accelerometer and a compass. */
    private ShadowSensorManager withCompass(SensorManager sensorManager) {
        ShadowSensorManager sensors = shadowOf(sensorManager);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // Both system features are declared too, so a check through the package manager agrees
        // with the added sensors.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        return sensors;
    }
}
