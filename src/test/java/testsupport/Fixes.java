package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

/**
 * A device that may locate itself: location permissions granted, GPS on, the geocoder answering
 * with one address and AsyncTasks run at once; then GPS fixes as the receiver reports them, and a
 * screen that is left and returned to.
 */
public final class Fixes {

    private Fixes() {}

    public static ShadowLocationManager locatingDevice(String address) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        Address answer = new Address(Locale.US);
        answer.setAddressLine(0, address);
        GeocoderShadow.addresses = List.of(answer);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return gps;
    }

    /** Two seconds on, a GPS fix with its altitude in metres and its speed in metres a second. */
    public static void report(ShadowLocationManager gps, double latitude, double longitude, double altitude, float speed) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(altitude);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);
        Screens.idle();
    }

    /**
     * Opens the screen, then leaves it and comes back twice: no location listener of its own stays
     * while it is away.
     */
    public static <T extends Activity> T leftAndReturnedTo(Class<T> type, ShadowLocationManager gps) {
        int others = gps.getLocationUpdateListeners().size();
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent()).setup();
        for (int i = 0; i < 2; i++) {
            Screens.idle();
            controller.pause().stop();
            Screens.idle();
            assertEquals("listening while away", others, gps.getLocationUpdateListeners().size());
            controller.restart().resume();
        }
        Screens.idle();
        return controller.get();
    }
}
