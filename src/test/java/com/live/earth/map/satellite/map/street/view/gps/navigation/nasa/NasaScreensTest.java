/*
 * Robolectric tests for the astronomy-picture, space-station and Mars-photo screens, each fed
 * canned replies through ApiServer and checked on what it shows and on the request paths it logs.
 * setUp runs before each test so that AsyncTask work runs inline and the map key is set before any
 * screen starts. The asked helper pulls the first logged path under a prefix, and the tests
 * compare its date parameter with day or serviceDay. day formats in the default zone and locale,
 * while serviceDay pins US Eastern time and US digits. Tests that change the default locale or
 * zone restore them in a finally block before awaiting anything.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.nasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.config.AppConfig;
import iss.IssRetrofitClient;
import okhttp3.OkHttpClient;
import testsupport.ApiServer;
import testsupport.Await;
import testsupport.GeocoderShadow;
import testsupport.Screens;

/** A tall screen, so that whole lists show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NasaScreensTest {

    /**
     * The application context supplies the cache directory for fake images, the clipboard service
     * and resource colours.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // With Runnable::run as the executor, each AsyncTask a screen starts does its background
        // work at once on the submitting thread, so results do not wait on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Set before each test so every screen starts with a non-empty map key.
        AppConfig.mapBoxConstantKey = "pk.test";
    }

    @Test
    public void todaysPictureShowsAndItsTextIsCopiedAndShared_aFailedRequestSaysSo() throws IOException {
        // The reply's url is a local PNG path, so loading the picture needs no network.
        String image = picture("apod.png");
        // Only the picture path gets a reply; its url and explanation are what the screen must
        // show, copy and share.
        ApiServer.reply(Map.of("/planetary/apod/", "{\"url\":\"" + image + "\",\"explanation\":\"A comet.\"}"));
        AstronomyPictureLiveEarthMapActivity screen = Screens.start(AstronomyPictureLiveEarthMapActivity.class, new Intent());

        // The drawable appears only after the reply is handled, so wait for it before checking the
        // progress bar and description.
        Await.until("the picture", () -> ((ImageView) screen.findViewById(R.id.imageAstronomy)).getDrawable() != null);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.pb).getVisibility());
        assertEquals("A comet.", ((TextView) screen.findViewById(R.id.description)).getText().toString());
        // The date must be today in New York, not the device's day, which may differ near
        // midnight.
        assertTrue(asked("/planetary/apod/").endsWith("&date=" + serviceDay()));

        // Copy and share must both produce the same text: the url and the explanation, each under
        // its own label.
        String text = "Image: \n" + image + "\nExplanation:\nA comet.";
        screen.findViewById(R.id.cvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copied to clipboard!", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.cvShare).performClick();
        // The share intent arrives wrapped in a chooser, so the ACTION_SEND intent is read from
        // its EXTRA_INTENT.
        Intent share = Screens.next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

        // An empty reply map leaves the picture path unanswered, so a fresh screen must report the
        // failure in a toast.
        ApiServer.reply(Map.of());
        Screens.start(AstronomyPictureLiveEarthMapActivity.class, new Intent());
        Await.until("the failure", () -> "Cannot get  now.\nPlease Try again.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePictureIsAskedForTheServicesDayInAsciiDigits() {
        // The current defaults are saved so the finally block can restore them for later tests.
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        // Arabic formatting can use non-ASCII digits, and Kiritimati is UTC+14, so its local day
        // is often ahead of New York's: at 13:00 in New York in winter it is 18:00 UTC and already
        // 08:00 the next day there.
        Locale.setDefault(new Locale("ar", "EG"));
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        // Only the screen's start runs under the odd defaults; they are restored before waiting,
        // so serviceDay and Await run normally.
        try {
            ApiServer.reply(Map.of());
            Screens.start(AstronomyPictureLiveEarthMapActivity.class, new Intent());
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
        // The request may be sent after start returns, so wait until it is logged before checking
        // its date.
        Await.until("the request", () -> !asked("/planetary/apod/").isEmpty());
        assertTrue(asked("/planetary/apod/").endsWith("&date=" + serviceDay()));
    }

    @Test
    public void issPositionPutsTheStationOnTheMapWithItsPlace_zoomAndStylesChangeTheMap() {
        // The geocoder shadow answers with this single address, which the screen must show as the
        // station's place.
        Address place = new Address(Locale.ENGLISH);
        place.setAddressLine(0, "North Pacific Ocean");
        GeocoderShadow.addresses = List.of(place);
        // The station is reported at 12.5, -140.25, given as strings as in issAt.
        ApiServer.reply(Map.of("/iss-now.json", issAt("12.5", "-140.25")));
        InternationalSpaceStationLiveEarthMapActivity screen =
                Screens.start(InternationalSpaceStationLiveEarthMapActivity.class, new Intent());
        // Advancing the main looper by 500 ms lets work the screen posted with a delay run before
        // the map is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A one-slot array lets the callback store the map, since a lambda can only capture
        // effectively final locals.
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) screen.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);

        // Each shown position asks for the next one; stop letting replies in once the first shows.
        TextView position = screen.findViewById(R.id.tvPostion);
        // The position text stays empty until the first reply and its geocoding are done.
        Await.until("the position", () -> position.getText().length() > 0);
        assertEquals("Position: North Pacific Ocean", position.getText().toString());
        // Exactly one marker, at the reply's coordinates, with the camera centred on it at zoom 3.
        Marker station = map[0].getMarkers().get(0);
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(12.5, station.getPosition().getLatitude(), 1e-9);
        assertEquals(-140.25, station.getPosition().getLongitude(), 1e-9);
        assertEquals(station.getPosition().toString(), map[0].getCameraPosition().target.toString());
        assertEquals(3.0, map[0].getCameraPosition().zoom, 0);

        // Each zoom button moves the zoom by one: 3 goes to 4, then two zoom-outs bring it to 2.
        screen.findViewById(R.id.zoomin).performClick();
        assertEquals(4.0, map[0].getCameraPosition().zoom, 0);
        screen.findViewById(R.id.zoomout).performClick();
        screen.findViewById(R.id.zoomout).performClick();
        assertEquals(2.0, map[0].getCameraPosition().zoom, 0);

        // cvType toggles the style panel: the first tap shows it and the second hides it as GONE.
        View panel = screen.findViewById(R.id.bottomLayout);
        screen.findViewById(R.id.cvType).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Choosing t2 switches to the dark style and recolours the labels: t2 turns white and t1
        // takes the primary colour.
        screen.findViewById(R.id.t2).performClick();
        assertEquals("mapbox://styles/mapbox/dark-v10", map[0].getStyle().getUri());
        int primary = ContextCompat.getColor(app, R.color.colorPrimary);
        assertEquals(primary, ((TextView) screen.findViewById(R.id.t1TextView)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.colorWhite), ((TextView) screen.findViewById(R.id.t2TextView)).getCurrentTextColor());
        screen.findViewById(R.id.cvType).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // A position of 0, 0 ends every polling chain; wait until none is left running.
        ApiServer.reply(Map.of("/iss-now.json", issAt("0", "0")));
        // The dispatcher of the OkHttp client behind the station's Retrofit instance counts calls
        // still in flight; this covers the screen's calls only if the screen uses this same
        // instance.
        OkHttpClient client = (OkHttpClient) IssRetrofitClient.getRetrofitInstanceInternationalSpace(app).callFactory();
        // Both conditions are needed: no call running and no pending main-thread work, so no reply
        // handler or follow-up request outlives the test.
        Await.until("the polling to end", () -> client.dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void aStyleTappedBeforeTheMapArrivesIsShownWithoutACrash() {
        // t2 is tapped before the map callback can have run, and the label must still turn white.
        InternationalSpaceStationLiveEarthMapActivity screen =
                Screens.start(InternationalSpaceStationLiveEarthMapActivity.class, new Intent());
        screen.findViewById(R.id.t2).performClick();
        assertEquals(ContextCompat.getColor(app, R.color.colorWhite), ((TextView) screen.findViewById(R.id.t2TextView)).getCurrentTextColor());
    }

    @Test
    public void marsPhotosOfThreeDaysAgoShowWithTheirDates_aTapOpensThePhoto() throws IOException {
        // All five photos share one local image, and each earth_date ends in " #i", so for i = 2
        // the row text is day(-3) + " #2" and the rows can be told apart.
        String photo = picture("mars.png");
        StringBuilder photos = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            photos.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"img_src\":\"").append(photo)
                    .append("\",\"earth_date\":\"").append(day(-3)).append(" #").append(i).append("\"}");
        }
        // The photo list path answers with these five entries inside a photos array.
        ApiServer.reply(Map.of("/mars-photos/api/v1/rovers/curiosity/photos", "{\"photos\":[" + photos + "]}"));
        ZenbeVoPhotosLiveEarthMapActivity list = Screens.start(ZenbeVoPhotosLiveEarthMapActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.marsPhotosRecyclerView);
        // The adapter is set only once the reply is handled.
        Await.until("the photos", () -> rows.getAdapter() != null);
        // The request asks for the date three days before today in the device's zone and locale.
        assertTrue(asked("/mars-photos/").endsWith("&earth_date=" + day(-3)));

        Screens.tapRow(rows, 6);
        // Rows show the earth dates in reply order.
        assertEquals(List.of(day(-3) + " #1", day(-3) + " #2", day(-3) + " #3", day(-3) + " #4", day(-3) + " #5"),
                Screens.texts(rows));
        // The tap started the one-photo screen with the tapped photo's url under "photoUrl" and
        // finished the list.
        Intent opened = Screens.next(list);
        assertEquals(ZenbeVoOnePhotoLiveEarthMapActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(photo, opened.getStringExtra("photoUrl"));
        assertTrue(list.isFinishing());

        // The one-photo screen is started with the very intent the list sent.
        ZenbeVoOnePhotoLiveEarthMapActivity one = Screens.start(ZenbeVoOnePhotoLiveEarthMapActivity.class, opened);
        Await.until("the photo", () -> ((ImageView) one.findViewById(R.id.imageMars)).getDrawable() != null);
        assertEquals(View.INVISIBLE, one.findViewById(R.id.pb).getVisibility());
        // Back opens the list screen again rather than only closing.
        one.findViewById(R.id.btnBack).performClick();
        assertEquals(ZenbeVoPhotosLiveEarthMapActivity.class.getName(), Screens.next(one).getComponent().getClassName());
    }

    @Test
    public void marsPhotosAreAskedInAsciiDigitsUnderAnArabicLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            ApiServer.reply(Map.of());
            Screens.start(ZenbeVoPhotosLiveEarthMapActivity.class, new Intent());
        } finally {
            Locale.setDefault(locale);
        }
        // Wait for the request to be logged, since it may be sent after start returns.
        Await.until("the request", () -> !asked("/mars-photos/").isEmpty());
        assertTrue(asked("/mars-photos/").endsWith("&earth_date=" + day(-3)));
    }

    /**
     * Writes a 4×4 ARGB bitmap as PNG into the cache directory, overwriting any earlier file of
     * that name, and returns its absolute path.
     */
    private String picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns the first logged path starting with the prefix, or "" when none does, so isEmpty can
     * tell whether the request went out and endsWith fails cleanly.
     */
    private static String asked(String prefix) {
        return ApiServer.requests.stream().map(r -> r.getPath()).filter(p -> p.startsWith(prefix)).findFirst().orElse("");
    }

    /**
     * Calendar.add rolls back across month and year ends, and the format uses the default zone and
     * locale, as the screen under test does.
     */
    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Today in US Eastern time, the picture service's day. */
    private static String serviceDay() {
        // Locale.US keeps ASCII digits, and the New York zone fixes the day whatever the device's
        // defaults are.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        return format.format(new Date());
    }

    /**
     * Builds a successful position reply with latitude and longitude as strings; "0" and "0" is
     * the position that ends polling in the ISS test.
     */
    private static String issAt(String latitude, String longitude) {
        return "{\"message\":\"success\",\"timestamp\":1,\"iss_position\":{\"latitude\":\"" + latitude
                + "\",\"longitude\":\"" + longitude + "\"}}";
    }
}
