package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Locale;

import app.config.AppConfig;

/** Steps that the tests of the map screens repeat: the late map, a place, a server's reply. */
public final class MapScreens {

    private MapScreens() {}

    /** The user stands at 51.5, -0.12 ("London"), Mapbox has a token, and lookups run at once. */
    public static void userInLondon() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppConfig.mapBoxConstantKey = "pk.test";
        AppConfig.earthMapLatitude = 51.5;
        AppConfig.earthMapLongitude = -0.12;
        AppConfig.earthAddress = "London";
    }

    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Screens.idle();
    }

    /** Lets the screen's delayed map request run and hands back the map it was given. */
    public static MapboxMap map(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) screen.findViewById(R.id.mapView)).getMapAsync(ready -> map[0] = ready);
        Screens.idle();
        return map[0];
    }

    /** What Android's Geocoder answers for a place. */
    public static Address address(String line, double lat, double lng) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    /** The result the place search hands back when the user picks a place. */
    public static Intent picked(String name, double lat, double lng) {
        return new Intent().putExtra("com.mapbox.mapboxsdk.plugins.places.carmenfeat",
                "{\"type\":\"Feature\",\"id\":\"poi.1\",\"geometry\":{\"type\":\"Point\",\"coordinates\":["
                        + lng + "," + lat + "]},\"place_name\":\"" + name + "\",\"properties\":{}}");
    }

    public static void assertAt(double lat, double lng, LatLng point) {
        assertEquals(lat, point.getLatitude(), 1e-9);
        assertEquals(lng, point.getLongitude(), 1e-9);
    }
}
