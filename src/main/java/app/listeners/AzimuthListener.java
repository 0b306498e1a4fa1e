/*
 * Single-method callback through which an implementer is handed each azimuth value as a float.
 */
package app.listeners;

public interface AzimuthListener {
    void onAzimuthChange(float azimuthInDegrees);
}
