/*
 * Tests the GPS tools grid and its tools through Robolectric shadows. Sensor events go through
 * ShadowSensorManager, and location fixes and the device address come from the Fixes helpers on
 * ShadowLocationManager. The compass, speedometer, digital speedometer and altimeter screens are
 * checked by reading their TextViews after readings arrive. Several tests set the static fields in
 * AppConfig directly, and the screens read those values or write into them.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.config.AppConfig;
import app.dialog.GpsAlertDialog;
import app.dialog.PermissionDialog;
import testsupport.Fixes;
import testsupport.Screens;
import testsupport.ShownDialog;

/** The GPS tools grid and its tools: compass, both speedometers and the altimeter. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /**
     * The order matches the rows of recyclerView5, so TOOLS[row] is the screen expected from
     * tapping that row.
     */
    private static final Class<?>[] TOOLS = {AreaCalculatorLiveEarthMapActivity.class, SpeedometerLiveEarthMapActivity.class,
            DigitalSpeedometerLiveEarthMapActivity.class, AltitudeMeterLiveEarthMapActivity.class,
            CompassLiveEarthMapActivity.class, HeatMapLiveEarthMapActivity.class};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void toolsGridOpensEachToolWhoseBackReturnsToTheTools() {
        // An orientation sensor is registered before the loop, so the compass screen at index 4
        // has one to listen to when it opens.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        for (int row = 0; row < TOOLS.length; row++) {
            ToolsMainLandingActivity tools = Screens.start(ToolsMainLandingActivity.class, new Intent());
            Screens.tapRow(tools.findViewById(R.id.recyclerView5), row);
            Intent opened = Screens.next(tools);
            // The heat map is the one tool that leaves the tools screen open. Its back button only
            // finishes it and starts nothing, which is why back is null for it.
            boolean heatMap = TOOLS[row] == HeatMapLiveEarthMapActivity.class;
            assertEquals(TOOLS[row].getName(), opened.getComponent().getClassName());
            assertEquals("the heat map opens over the tools", !heatMap, tools.isFinishing());

            Activity tool = Screens.start(TOOLS[row].asSubclass(Activity.class), opened);
            // The on-screen btnBack is clicked, not the system Back, because that button is what
            // is under test.
            tool.findViewById(R.id.btnBack).performClick();
            Intent back = Screens.next(tool);
            assertTrue(tool.isFinishing());
            if (heatMap) assertNull(back);
            else assertEquals(TOOLS[row].getSimpleName(), ToolsMainLandingActivity.class.getName(), back.getComponent().getClassName());
        }
        // Back from the tools screen itself goes to MainActivity.
        ToolsMainLandingActivity tools = Screens.start(ToolsMainLandingActivity.class, new Intent());
        tools.findViewById(R.id.btnBack).performClick();
        assertEquals(MainActivity.class.getName(), Screens.next(tools).getComponent().getClassName());
    }

    @Test
    public void compassTurnsTheDialAndShowsTheHeading() {
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        // The compass shows the stored AppConfig coordinates as they are.
        AppConfig.earthMapLatitude = 48.85;
        AppConfig.earthMapLongitude = 2.35;
        CompassLiveEarthMapActivity compass = Screens.start(CompassLiveEarthMapActivity.class, new Intent());
        assertEquals("48.85", text(compass, R.id.tvLatitudeValue));
        assertEquals("2.35", text(compass, R.id.tvLongitudeValue));

        Sensor orientation = ((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // A heading of 100.4 shows as "E" with "100.0°", so the fraction is dropped before the
        // text is formatted. The next event, 170, shows as "S".
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] {100.4f, 0f, 0f}).build());
        assertEquals("E", text(compass, R.id.directionTv));
        assertEquals("100.0°", text(compass, R.id.valueTv));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] {170f, 0f, 0f}).build());
        assertEquals("S", text(compass, R.id.directionTv));
        // The dial's animation turns from the negated previous heading to the negated new one: it
        // starts at -100.4 and ends at -170 when the duration has passed.
        Animation turn = compass.findViewById(R.id.compassImage).getAnimation();
        assertEquals("turns from the last heading", -100.4f, angle(turn, 0), 0.01f);
        assertEquals(-170f, angle(turn, turn.getDuration()), 0.01f);
    }

    @Test
    public void speedometerNeedleSpeedMaxCoordinatesAndAddressFollowTheFixes() {
        // Permissions are denied and GPS is turned off, so the screen shows PermissionDialog and
        // then GpsAlertDialog. Allow on the first requests permissions with code 1, and Allow on
        // the second opens the location-source settings.
        ShadowLocationManager gps = Fixes.locatingDevice("A4 Bath Road");
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<SpeedometerLiveEarthMapActivity> controller =
                Robolectric.buildActivity(SpeedometerLiveEarthMapActivity.class, new Intent()).setup();
        SpeedometerLiveEarthMapActivity speedometer = controller.get();
        ShownDialog.of(PermissionDialog.class).findViewById(R.id.cvAllowPermissions).performClick();
        assertEquals(1, shadowOf(speedometer).getLastRequestedPermission().requestCode);
        ShownDialog.of(GpsAlertDialog.class).findViewById(R.id.cvAllow).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Screens.next(speedometer).getAction());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // After the grant and the enabled provider, a pause and resume makes the screen check
        // again and start receiving fixes.
        controller.pause().resume();
        Screens.idle();

        // The readings fit the last argument being metres per second converted to miles per hour.
        // 10 × 2.23694 ≈ 22.37 gives the kept maximum "max 22", and 5 gives ≈ 11.18, shown as
        // "11".
        Fixes.report(gps, 51.38, -2.36, 20.0, 10f);
        Fixes.report(gps, 51.39, -2.35, 21.0, 5f);

        assertEquals("11", text(speedometer, R.id.speedMeter));
        assertEquals("11 MP/H", text(speedometer, R.id.valueTv));
        assertEquals("max 22 MP/H", text(speedometer, R.id.max));
        assertEquals("51.39", text(speedometer, R.id.tvLatitudeValue));
        assertEquals("-2.35", text(speedometer, R.id.tvLongitudeValue));
        assertEquals("A4 Bath Road", text(speedometer, R.id.navCompassTV));
        // The altitude of the last fix, 21.0, is written back to AppConfig.earthAltitude.
        assertEquals(21.0, AppConfig.earthAltitude, 1e-9);
    }

    @Test
    public void digitalSpeedometerShowsTheReadingsAndItsHudButtonMirrorsThem() {
        ShadowLocationManager gps = Fixes.locatingDevice("M5 Junction 18");
        // Only the GPS dialog is shown here; its Allow opens the location settings.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        DigitalSpeedometerLiveEarthMapActivity digital = Screens.start(DigitalSpeedometerLiveEarthMapActivity.class, new Intent());
        ShownDialog.of(GpsAlertDialog.class).findViewById(R.id.cvAllow).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Screens.next(digital).getAction());
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Fixes.report(gps, 51.50, -2.55, 12.5, 10f);
        Fixes.report(gps, 51.51, -2.54, 12.5, 5f);
        // The same conversion as the speedometer applies: 5 shows as "11" and the earlier 10 as
        // max 22.
        assertEquals("11", text(digital, R.id.speedz));
        assertEquals("max speed 22 MP/H", text(digital, R.id.max));
        assertEquals("Height: 12.5 m", text(digital, R.id.height_text));
        assertEquals("M5 Junction 18", text(digital, R.id.addressz));
        // The digital screen stores the latest latitude in AppConfig.
        assertEquals(51.51, AppConfig.earthMapLatitude, 1e-9);

        // The hud button sets scaleX to -1 on all five readings, mirroring them for a windscreen;
        // a second tap sets it back to 1.
        int[] mirrored = {R.id.speedz, R.id.speedztype, R.id.max, R.id.height_text, R.id.addressz};
        digital.findViewById(R.id.hud).performClick();
        for (int id : mirrored) assertEquals(-1f, digital.findViewById(id).getScaleX(), 0f);
        digital.findViewById(R.id.hud).performClick();
        for (int id : mirrored) assertEquals(1f, digital.findViewById(id).getScaleX(), 0f);
    }

    @Test
    public void bothSpeedometersListenOnlyWhileInFront() {
        ShadowLocationManager gps = Fixes.locatingDevice("A4 Bath Road");
        // Each screen is taken through Fixes.leftAndReturnedTo, and one later fix must still reach
        // both. A speed of 10 shows as "22" on the digital screen.
        Activity speedometer = Fixes.leftAndReturnedTo(SpeedometerLiveEarthMapActivity.class, gps);
        Activity digital = Fixes.leftAndReturnedTo(DigitalSpeedometerLiveEarthMapActivity.class, gps);
        Fixes.report(gps, 51.38, -2.36, 20.0, 10f);
        assertEquals("51.38", text(speedometer, R.id.tvLatitudeValue));
        assertEquals("22", text(digital, R.id.speedz));
    }

    @Test
    public void altimeterShowsTheStoredAltitudeCoordinatesAndAddress() {
        AppConfig.earthMapLatitude = 27.99;
        AppConfig.earthMapLongitude = 86.93;
        // 5364.456 shows as "5364.46 m", two decimals, while the dial value keeps only the whole
        // metres, "5364".
        AppConfig.earthAltitude = 5364.456;
        AppConfig.earthAddress = "Everest Base Camp";
        AltitudeMeterLiveEarthMapActivity altimeter = Screens.start(AltitudeMeterLiveEarthMapActivity.class, new Intent());

        assertEquals("5364.46 m", text(altimeter, R.id.valueTv));
        assertEquals("5364", text(altimeter, R.id.altitudeMeter));
        assertEquals("27.99", text(altimeter, R.id.tvLatitudeValue));
        assertEquals("86.93", text(altimeter, R.id.tvLongitudeValue));
        assertEquals("Everest Base Camp", text(altimeter, R.id.navCompassTV));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The dial's rotation, in degrees, the animation gives at that many milliseconds after its start. */
    private static float angle(Animation turn, long at) {
        // The animation is initialised with a 100×100 size and a start time of 0, so `at` is
        // counted in milliseconds from the start of the turn.
        turn.initialize(100, 100, 100, 100);
        turn.setStartTime(0);
        Transformation state = new Transformation();
        turn.getTransformation(at, state);
        float[] m = new float[9];
        state.getMatrix().getValues(m);
        // For a rotation, MSKEW_Y holds the sine and MSCALE_X the cosine, and the pivot shift
        // affects only the translation entries. atan2 therefore gives the angle in (-180, 180], so
        // a turn to -170 reads back as -170.
        return (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }
}
