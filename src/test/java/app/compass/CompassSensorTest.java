/*
 * Robolectric tests of CompassSensor against the application's shadow SensorManager. One test
 * registers an accelerometer and a magnetometer, feeds matching readings, and checks the reported
 * azimuth, that no alert appears, and that stopSensor unregisters everything. The other starts the
 * compass with no sensors added and expects no registered listener and the missing-sensors alert.
 */
package app.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompassSensorTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the shadow of the real system service, so sensors added through it are the ones
     * CompassSensor finds.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

    @Test
    public void sensorEventsGiveTheAzimuth() {
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // The system features are declared as well as the sensors; the second test declares
        // neither.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        List<Float> azimuths = new ArrayList<>();
        CompassSensor compass = new CompassSensor(app);
        compass.setCompassSensorListener(azimuths::add);
        // The expected reading below is 280, which is the described pose's 270 plus this 10.
        compass.setAzimuthValuefix(10f);
        compass.startSatelliteCompass(app);

        // Lying flat with magnetic north to the device's right: it points west, 270 degrees.
        for (int i = 0; i < 300; i++) {
            // Gravity of 9.81 on z alone means the device lies flat, face up.
            sensors.sendSensorEventToListeners(event(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f));
            // A positive x and a negative z put the horizontal part of the field along the
            // device's x axis.
            sensors.sendSensorEventToListeners(event(Sensor.TYPE_MAGNETIC_FIELD, 22f, 0f, -40f));
        }

        // At least 101 callbacks must arrive for the 300 reading pairs sent.
        assertTrue(azimuths.size() > 100);
        // The last azimuth must be within half a degree of 280.
        assertEquals(280f, azimuths.get(azimuths.size() - 1), 0.5f);
        // No alert means the compass found both sensors.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        compass.stopSensor();
        // stopSensor must remove every listener it registered.
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void missingSensorsUnregisterAndSaySo() {
        CompassSensor compass = new CompassSensor(app);
        compass.startSatelliteCompass(app);

        // With no sensors available, nothing is left registered after the start.
        assertTrue(sensors.getListeners().isEmpty());
        assertEquals("Your device doesn't have the required sensors",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private SensorEvent event(int type, float x, float y, float z) {
        // Events carry the default sensor of the requested type from the same manager the test
        // added it to.
        Sensor sensor = ((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(type);
        return SensorEventBuilder.newBuilder(sensor, new float[] {x, y, z}).build();
    }
}
