/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees and passes it to
 * one registered listener. startSatelliteCompass registers this object for both sensors. If the
 * device lacks either feature, it undoes both registrations and shows an error dialog. stopSensor
 * unregisters it. On each event the reading of the sensor that fired is low-pass filtered, and the
 * rotation matrix is rebuilt from both filtered vectors. When that succeeds, the azimuth plus a
 * settable offset is reported, normalized to the 0–360 range.
 */
package app.compass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.listeners.AzimuthListener;

public class CompassSensor implements SensorEventListener {
    public SensorManager smManager;
    /**
     * Filtered accelerometer vector, updated in place. It starts at zero, so early headings lag
     * until the filter settles.
     */
    private final float[] accelerometerData = new float[3];
    private final float[] magneticData = new float[3];
    private AzimuthListener compassSensorValueListener;
    public Sensor accelerometerSensor;
    public Sensor magneticSensor;
    /**
     * Rotation and inclination matrices reused across events; getRotationMatrix fills them in
     * place.
     */
    private final float[] valR = new float[9];
    private final float[] valI = new float[9];
    /**
     * Offset in degrees added to every heading before normalizing. It stays 0 until
     * setAzimuthValuefix is called.
     */
    private float azimuthFixVal;

    public CompassSensor(Context con) {
        smManager = (SensorManager) con.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no sensor of that type.
        accelerometerSensor = smManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = smManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

    }

    private void dialogSensorError(Context con) {

        try {

            AlertDialog alertdialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(con);

            // The dialog is not cancelable, so back presses and outside touches leave it open.
            // Only the OK button dismisses it.
            builder.setTitle("Error").setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).setMessage("Your device doesn't have the required sensors").setNegativeButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            alertdialog = builder.create();
            alertdialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onSensorChanged(SensorEvent sensorevent) {
        // Holds this object's lock for the whole update, so filtering and the shared matrices are
        // not interleaved with other code that locks this object.
        synchronized (this) {
            // Low-pass filter the raw readings to smooth the heading
            if (sensorevent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Each axis keeps 97% of its old value and takes 3% of the new one. Starting from
                // 0 with a steady reading of 9.8, the first event gives 0.294, and after 100
                // events the value is about 95% of the reading.
                accelerometerData[0] = (accelerometerData[0] * 0.97f) + (sensorevent.values[0] * (1 - 0.97f));
                accelerometerData[1] = (accelerometerData[1] * 0.97f) + (sensorevent.values[1] * (1 - 0.97f));
                accelerometerData[2] = (accelerometerData[2] * 0.97f) + (sensorevent.values[2] * (1 - 0.97f));

            }

            if (sensorevent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magneticData[0] = (magneticData[0] * 0.97f) + (sensorevent.values[0] * (1 - 0.97f));
                magneticData[1] = (magneticData[1] * 0.97f) + (sensorevent.values[1] * (1 - 0.97f));
                magneticData[2] = (magneticData[2] * 0.97f) + (sensorevent.values[2] * (1 - 0.97f));

            }

            // Runs on every event from either sensor, using the other sensor's latest filtered
            // vector. It returns false when no matrix can be formed, such as when the filtered
            // acceleration is still near zero.
            boolean result = SensorManager.getRotationMatrix(valR, valI, accelerometerData, magneticData);

            if (result) {
                // getOrientation puts the azimuth in radians at index 0, in the range -π to π.
                float[] mOrientation = new float[3];
                SensorManager.getOrientation(valR, mOrientation);
                float azimuth = (float) Math.toDegrees(mOrientation[0]) + azimuthFixVal;
                // Adding 360 before % keeps the result non-negative, because Java's % takes the
                // sign of the dividend. A raw -90 gives 270, and a raw 170 with a 20° offset gives
                // 190. This holds while heading plus offset is at least -360.
                azimuth = (azimuth + 360) % 360;

                // Headings are dropped, not queued, while no listener is set.
                if (compassSensorValueListener != null) {
                    compassSensorValueListener.onAzimuthChange(azimuth);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public void setAzimuthValuefix(float f) {
        azimuthFixVal = f;

    }

    public void setCompassSensorListener(AzimuthListener azimuthListener) {
        this.compassSensorValueListener = azimuthListener;

    }

    public void startSatelliteCompass(Context con) {
        // SENSOR_DELAY_GAME asks for a fast event rate, so onSensorChanged runs often.
        smManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
        smManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);

        boolean accelAvailable;
        boolean compassAvailable;

        // Registration happens before the feature check. If either feature is missing, both
        // registrations are undone before the dialog is shown.
        PackageManager pm = con.getPackageManager();
        accelAvailable = pm.hasSystemFeature(
                PackageManager.FEATURE_SENSOR_ACCELEROMETER);
        compassAvailable = pm.hasSystemFeature(
                PackageManager.FEATURE_SENSOR_COMPASS);

        if (!accelAvailable || !compassAvailable) {

            smManager.unregisterListener(this, accelerometerSensor);
            smManager.unregisterListener(this, magneticSensor);

            try {
                dialogSensorError(con);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopSensor() {
        // Removes this listener from all sensors it was registered for in one call.
        smManager.unregisterListener(this);

    }
}
