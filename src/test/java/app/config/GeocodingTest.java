/*
 * Robolectric tests for ReverseGeocodeTask and GeocodeAddressTask, with Geocoder replaced by
 * GeocoderShadow, whose static address list each test sets first. Tasks run on the calling thread,
 * and the main looper is then idled. Callbacks therefore arrive in the order the tasks were
 * started and are appended to one shared results list, which the assertions compare in order.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.os.Looper;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testsupport.GeocoderShadow;
import testsupport.MapScreens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Both lookups run through Android's Geocoder and hand their result to the callback. */
@RunWith(RobolectricTestRunner.class)
public class GeocodingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();

    @Before
    public void runTasksInline() {
        // execute runs the background work at once; idling the main looper then delivers the
        // posted results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void answer(List<Address> addresses) {
        // The answer is static, so every lookup in the test gets it until it is changed.
        GeocoderShadow.addresses = addresses;
    }

    private final ReverseGeocodeTask.ReverseGeocodeCallback reverse = new ReverseGeocodeTask.ReverseGeocodeCallback() {
        @Override public void onLocationFetched(String location) { results.add(location); }
        @Override public void onFetchingFailed() { results.add("failed"); }
    };

    private final GeocodeAddressTask.GeocodeCallback forward = new GeocodeAddressTask.GeocodeCallback() {
        @Override public void onLocationFetched(LatLng location) { results.add(location.getLatitude() + "," + location.getLongitude()); }
        @Override public void onFetchingFailed() { results.add("failed"); }
    };

    @Test
    public void pointToAddressAndPlaceToPoint() {
        // One address answers both lookups: its text for the reverse lookup and its coordinates
        // for the forward one.
        answer(Collections.singletonList(MapScreens.address("10 Downing St, London", 51.5034, -0.1276)));

        new ReverseGeocodeTask(context, new LatLng(51.5034, -0.1276), reverse).execute();
        new GeocodeAddressTask(context, "Downing Street", forward).execute();
        shadowOf(Looper.getMainLooper()).idle();

        // The forward callback joins latitude and longitude as "lat,lon".
        assertEquals(List.of("10 Downing St, London", "51.5034,-0.1276"), results);
    }

    @Test
    public void noMatchGivesTheAddressFallbackButAPlaceFailure() {
        answer(Collections.emptyList());

        new ReverseGeocodeTask(context, new LatLng(1, 2), reverse).execute();
        new GeocodeAddressTask(context, "Nowhere", forward).execute();
        new GeocodeAddressTask(context, "", forward).execute();
        shadowOf(Looper.getMainLooper()).idle();

        // With no match, the reverse lookup still reports "Location", while both forward lookups
        // fail; an empty query fails the same way as an unknown one.
        assertEquals(List.of("Location", "failed", "failed"), results);
    }
}
