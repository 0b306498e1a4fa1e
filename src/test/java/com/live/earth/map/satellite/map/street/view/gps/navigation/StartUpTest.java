/*
 * Covers app start-up: the Application class and AdManager's settings after start-up work runs,
 * the splash screen on an install not from the store, the privacy screen's one-time consent, and
 * the reminder notification AlertReceiver posts. Tests share the Robolectric application and read
 * its SharedPreferences and NotificationManager directly.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.live.earth.map.satellite.map.street.view.gps.navigation.ads_live_erath_map.MyApplication;
import com.live.earth.map.satellite.map.street.view.gps.navigation.alertmanage.AlertReceiver;
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.MainActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.PrivacyPolicyLiveEarthMapActivity;
import com.live.earth.map.satellite.map.street.view.gps.navigation.splash.SplashLiveEarthMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.AdManager;
import app.dialog.InstallAppDialog;
import app.ui.ids.ViewIds;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void applicationStartsAndTheRemoteConfigReachesAdManager() {
        // The manifest's Application must be MyApplication for the start-up path being tested.
        assertTrue(app instanceof MyApplication);
        // AdManager is read only after Screens.idle(), so work queued at start-up has run before
        // its static fields are checked.
        Screens.idle();

        assertTrue(AdManager.haveGotSnapshot);
        assertFalse(AdManager.shouldShowAdmob);
        assertEquals("remote-banner", AdManager.banner_admob_inApp);
        assertEquals("remote-app-open", AdManager.admob_app_open_ad_admob_inapp);
        assertEquals("pk.remote3", AdManager.map_box_id_GPS_3);
        assertEquals("A new version is out.", AdManager.new_app_text);
        // interstitialtime is a double and percentage a float, so each is compared with its own
        // delta.
        assertEquals(1500.0, AdManager.interstitialtime, 0);
        assertEquals(4.0f, AdManager.percentage, 0.001f);
    }

    @Test
    public void splashOnAnInstallNotFromTheStoreShowsTheInstallDialogAndStays() {
        SplashLiveEarthMapActivity splash = Screens.start(SplashLiveEarthMapActivity.class, new Intent());
        // Advancing the main looper by ten seconds lets the splash's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Under Robolectric the app is not installed from the store, so the install dialog must be
        // up.
        assertTrue(dialog instanceof InstallAppDialog && dialog.isShowing());
        // The splash neither starts another activity nor finishes while the dialog shows.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void privacyScreenAsksOnceThenGoesStraightToMain() {
        // Idling first lets start-up work finish; the saved map key checked below equals
        // AdManager.map_box_id_GPS_3 from the first test.
        Screens.idle();
        // The preferences file is named after the package.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        PrivacyPolicyLiveEarthMapActivity first = Screens.start(PrivacyPolicyLiveEarthMapActivity.class, new Intent());
        // On first run the screen waits for the user and starts nothing.
        assertNull(Screens.next(first));

        // The consent button is found by ViewIds.next, not R.id.
        first.findViewById(ViewIds.next).performClick();

        assertEquals(MainActivity.class.getName(), Screens.next(first).getComponent().getClassName());
        // Accepting sets "first" to false, so later visits skip the question.
        assertFalse(prefs.getBoolean("first", true));
        assertEquals("pk.remote3", prefs.getString("mapbox_key_using", null));
        // With "first" already false, the screen forwards to MainActivity at once and finishes
        // itself.
        PrivacyPolicyLiveEarthMapActivity later = Screens.start(PrivacyPolicyLiveEarthMapActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), Screens.next(later).getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void reminderAlarmPostsTheNotificationThatOpensTheSplash() {
        // Calls onReceive directly, as the alarm would, with an empty intent.
        new AlertReceiver().onReceive(app, new Intent());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is posted under notification id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Live Music & Map", shadowOf(notification).getContentTitle());
        assertEquals("Tap to enjoy live mp3 music and satellite view.", shadowOf(notification).getContentText());
        // The notification's PendingIntent keeps the intent it wraps; it must open the splash.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashLiveEarthMapActivity.class.getName(), opens.getComponent().getClassName());
    }
}
