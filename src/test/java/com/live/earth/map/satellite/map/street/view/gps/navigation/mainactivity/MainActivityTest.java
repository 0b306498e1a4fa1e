/*
 * Covers the home screen's own jobs, apart from its grids. These are the no-connection alert, the
 * permission dialog and its request, and the GPS-off dialog. They also include storing the first
 * location fix in AppConfig and restarting location after a pause. The rest are the drawer links,
 * the once-a-day packages offer, the remote update prompt, and the exit screen with its rating.
 * Connectivity, location, permissions and AppConfig are set through shadows and statics before the
 * activity starts. Fixes, Screens and ShownDialog are test helpers that report location fixes,
 * start activities and find the dialog now showing.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.live.earth.map.satellite.map.street.view.gps.navigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.config.AppConfig;
import app.dialog.CreditsDialog;
import app.dialog.GpsAlertDialog;
import app.dialog.PackagesDialog;
import app.dialog.PermissionDialog;
import app.dialog.UpdateAppDialog;
import testsupport.Fixes;
import testsupport.Screens;
import testsupport.ShownDialog;

/** The home screen's own jobs; its grids are in MainGridsTest. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store page that share, rate and the high-rating exit path all lead to.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.live.earth.map.satellite.map.street.view.gps.navigation";
    /**
     * Shadows set on this application's services apply to every activity a test starts afterwards.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void offlineTheNoConnectionDialogShows() {
        // A null active network reads as offline, so the alert shows on start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screens.start(MainActivity.class, new Intent());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void missingPermissionsShowTheDialogWhoseButtonAsksForThem() {
        // Nothing has been granted beforehand, so starting the screen shows the permission dialog.
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        PermissionDialog dialog = ShownDialog.of(PermissionDialog.class);
        dialog.findViewById(R.id.cvAllowPermissions).performClick();

        assertFalse(dialog.isShowing());
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The request uses code 1, and the results are fed back under that same code.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, request.requestedPermissions);
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // With fine location denied, no toast is shown. The toast appears only once all three
        // permissions come back granted.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {granted, denied, granted});
        assertNull("fine location refused", ShadowToast.getLatestToast());
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {granted, granted, granted});
        assertEquals("Permissions are granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gpsOffShowsTheDialogWhoseAllowOpensLocationSettings() {
        // The GPS provider is switched off before the screen starts, which leads to the GPS
        // dialog.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        GpsAlertDialog dialog = ShownDialog.of(GpsAlertDialog.class);
        dialog.findViewById(R.id.cvAllow).performClick();

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Screens.next(main).getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theFirstFixStoresTheCoordinatesAndTheAddress() {
        ShadowLocationManager gps = Fixes.locatingDevice("1 Harbour Road, Bristol");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Cleared, so the address checked below must come from this run.
        AppConfig.earthAddress = "";
        Screens.start(MainActivity.class, new Intent());

        // The fix is reported as latitude, longitude and then altitude. The later fix at 10, 10
        // must not overwrite the first one, which is the one stored.
        Fixes.report(gps, 51.45, -2.58, 40.0, 0f);
        Fixes.report(gps, 10.0, 10.0, 1.0, 0f);

        assertEquals(51.45, AppConfig.earthMapLatitude, 1e-9);
        assertEquals(-2.58, AppConfig.earthMapLongitude, 1e-9);
        assertEquals(40.0, AppConfig.earthAltitude, 1e-9);
        assertEquals("1 Harbour Road, Bristol", AppConfig.earthAddress);
    }

    @Test
    public void locationStopsWhileAwayAndStartsAgainOnReturn() {
        ShadowLocationManager gps = Fixes.locatingDevice("2 Quay Street, Bristol");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The screen is left and then returned to. A fix reported afterwards is still stored,
        // which shows that location updates restarted on return.
        Fixes.leftAndReturnedTo(MainActivity.class, gps);
        Fixes.report(gps, 51.452, -2.597, 12.0, 0f);
        assertEquals(51.452, AppConfig.earthMapLatitude, 1e-9);
    }

    @Test
    public void aRefusedCameraAsksNoMoreAndLocationStillStarts() {
        ShadowLocationManager gps = Fixes.locatingDevice("3 Park Row, Bristol");
        // A controller is used so the test can pause and resume the activity around the permission
        // result.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        ShownDialog.of(PermissionDialog.class).findViewById(R.id.cvAllowPermissions).performClick();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Paused before the result arrives, as when the system permission prompt covers the
        // screen.
        controller.pause();
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // Both location permissions are granted and the camera is denied.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {granted, granted, denied});
        controller.resume();
        Screens.idle();

        // After resume, the permission dialog does not come back for the refused camera.
        assertNull(ShownDialog.of(PermissionDialog.class));
        Fixes.report(gps, 51.456, -2.6, 30.0, 0f);
        assertEquals(51.456, AppConfig.earthMapLatitude, 1e-9);
    }

    @Test
    public void drawerOffersCreditsShareRateMoreAppsAndPolicy() {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        DrawerLayout drawer = main.findViewById(R.id.liveearthmapdrawerLayout);
        NavigationView menu = main.findViewById(R.id.liveearthmap_draw);
        main.findViewById(R.id.drawer).performClick();
        // The drawer slides in, so it must settle before its visibility can be read.
        assertTrue(settled(drawer).isDrawerVisible(menu));

        Menu items = menu.getMenu();
        items.performIdentifierAction(R.id.credits, 0);
        assertTrue(ShownDialog.of(CreditsDialog.class).isShowing());
        // Picking a menu item also closes the drawer.
        assertFalse(settled(drawer).isDrawerVisible(menu));

        items.performIdentifierAction(R.id.share, 0);
        Intent chooser = Screens.next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        items.performIdentifierAction(R.id.rate, 0);
        assertEquals(STORE_PAGE, Screens.next(main).getDataString());
        items.performIdentifierAction(R.id.moreapp, 0);
        // More apps opens the publisher's page in the store.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Publisher", Screens.next(main).getDataString());
        items.performIdentifierAction(R.id.policy, 0);
        assertEquals("https://privacy-policy.example/app-policy.html", Screens.next(main).getDataString());
    }

    @Test
    public void packagesOfferOnceADayAfterAGridTapAndUpdatePromptWhenTheRemoteConfigAsks() {
        // With this cleared, the first start shows no offer. A grid tap then arms the offer for
        // the next start.
        AppConfig.showPackagesDialogs = false;
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        assertNull(ShownDialog.of(PackagesDialog.class));
        // Tapping the first row of the first grid is what arms the offer.
        Screens.tapRow(main.findViewById(R.id.recyclerView1), 0);

        Screens.start(MainActivity.class, new Intent());
        PackagesDialog offer = ShownDialog.of(PackagesDialog.class);
        // Showing the offer stores today's date as yyyyMMdd under "currentDateLastDate" in the
        // prefs named after the package. A later start on the same day then skips the offer.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()),
                app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("currentDateLastDate", null));
        offer.findViewById(R.id.btn1).performClick();
        Screens.start(MainActivity.class, new Intent());
        assertNull("shown once a day", ShownDialog.of(PackagesDialog.class));

        // A remote flag in the Firebase database. The finally block sets it back, so later tests
        // see no update prompt.
        DatabaseReference update = FirebaseDatabase.getInstance().getReference("LiveEarthMapNavigationADsID/RelesAds/new_app_update");
        try {
            update.setValue(true);
            Screens.idle();
            MainActivity later = Screens.start(MainActivity.class, new Intent());
            UpdateAppDialog prompt = ShownDialog.of(UpdateAppDialog.class);
            assertEquals("A new version is out.", ((TextView) prompt.findViewById(R.id.text)).getText().toString());
            prompt.findViewById(R.id.cvUpdate).performClick();
            // The update button opens the store link taken from configuration.
            assertEquals("https://example.org/store", Screens.next(later).getDataString());
        } finally {
            update.setValue(false);
            Screens.idle();
        }
    }

    @Test
    public void backOpensTheExitScreenWhoseYesLeavesNoReturnsAndRatingGoesToMailOrStore() {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        // Back from home opens the exit screen and finishes the home screen.
        main.onBackPressed();
        Intent exit = Screens.next(main);
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(main.isFinishing());

        ExitActivity no = Screens.start(ExitActivity.class, exit);
        no.findViewById(R.id.noLiveEarthMap).performClick();
        // "No" restarts the home screen and finishes the exit screen.
        assertEquals(MainActivity.class.getName(), Screens.next(no).getComponent().getClassName());
        assertTrue(no.isFinishing());
        ExitActivity yes = Screens.start(ExitActivity.class, exit);
        yes.findViewById(R.id.yesLiveEarthMap).performClick();
        assertTrue(yes.isFinishing());
        // "Yes" finishes the exit screen without opening anything.
        assertNull(Screens.next(yes));

        // Reset before each rating, because the low rating below changes state that hides the
        // rating view on the next exit screen.
        AppConfig.rateVisibility = false;
        ExitActivity low = Screens.start(ExitActivity.class, exit);
        ((RatingBar) low.findViewById(R.id.ratebarLiveEarthMap)).setRating(3f);
        // A rating of 3 opens a feedback mail and hides the rating bar.
        Intent mail = Screens.next(low);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(View.INVISIBLE, low.findViewById(R.id.ratebarLiveEarthMap).getVisibility());
        assertEquals(View.INVISIBLE, Screens.start(ExitActivity.class, exit).findViewById(R.id.rateLiveEarthMap).getVisibility());

        AppConfig.rateVisibility = false;
        ExitActivity high = Screens.start(ExitActivity.class, exit);
        ((RatingBar) high.findViewById(R.id.ratebarLiveEarthMap)).setRating(4f);
        Intent store = Screens.next(high);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
    }

    /** Robolectric draws no frames: one second on, a frame lets the drawer's slide end. */
    private static DrawerLayout settled(DrawerLayout drawer) {
        // Moves the main looper's clock on by one second, so queued animation callbacks run.
        // computeScroll then lets the drawer finish its slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        return drawer;
    }
}
