package testsupport;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The geocoding backend for tests. Robolectric's own ShadowGeocoder keeps its answers per Geocoder
 * instance, and the app makes a new Geocoder for each lookup; this one answers every instance
 * from the list a test sets, trimmed to the count asked for as a sub-list (as Robolectric's does).
 */
@Implements(Geocoder.class)
public class GeocoderShadow {

    public static List<Address> addresses = new ArrayList<>();

    @Resetter
    public static void reset() {
        addresses = new ArrayList<>();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses.subList(0, Math.min(maxResults, addresses.size()));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return addresses.subList(0, Math.min(maxResults, addresses.size()));
    }
}
