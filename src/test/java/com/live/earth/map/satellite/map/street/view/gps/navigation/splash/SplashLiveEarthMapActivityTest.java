/*
 * Starts the splash screen on a host that reports a Play Store install and checks what it does
 * while it waits: interstitial requests, a repeating reminder alarm, then the privacy screen once
 * the wait ends, unless back is pressed first. The @Before resets AdManager's static ad fields so
 * each test sees only its own splash's requests.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.PrivacyPolicyLiveEarthMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.Duration;

import app.ads.AdManager;
import app.dialog.InstallAppDialog;
import testsupport.Screens;
import testsupport.ShownDialog;

/** What the splash does behind its store-install check: the test's host reports a store install. */
@RunWith(RobolectricTestRunner.class)
public class SplashLiveEarthMapActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installedFromTheStore() {
        // The installer name is the Play Store's package, so no install dialog is expected.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        AdManager.admobInterstitialAdLiveEarthMap = null;
        AdManager.moPubInterstitial = null;
        AdManager.canReLoadedAdMob = false;
    }

    @Test
    public void preloadsInterstitialsArmsTheHalfDayReminderAndOpensThePrivacyScreenAfterTheWait() throws Exception {
        // Taken before the splash starts, so the alarm's trigger can be checked as now plus half a
        // day, within one second.
        long now = System.currentTimeMillis();
        SplashLiveEarthMapActivity splash = Screens.start(SplashLiveEarthMapActivity.class, new Intent());

        assertNull(ShownDialog.of(InstallAppDialog.class));
        assertNotNull("MoPub interstitial requested", AdManager.moPubInterstitial);
        assertTrue("AdMob interstitial request ended", AdManager.canReLoadedAdMob);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, reminder.getType());
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, reminder.getIntervalMs());
        assertEquals(now + AlarmManager.INTERVAL_HALF_DAY, reminder.getTriggerAtMs(), 1000);
        // Fires the alarm's PendingIntent by hand; after idling, notification id 1 should be
        // posted.
        reminder.operation.send();
        Screens.idle();
        assertNotNull("the reminder", shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));

        // At 6000 ms nothing has opened yet and by 6500 ms the privacy screen has, so the wait
        // ends between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertNull(Screens.next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(PrivacyPolicyLiveEarthMapActivity.class.getName(), Screens.next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheWaitLeavesWithoutOpeningThePrivacyScreenLater() {
        SplashLiveEarthMapActivity splash = Screens.start(SplashLiveEarthMapActivity.class, new Intent());
        // Back is pressed well inside the wait, and seven seconds of idling later still nothing
        // has been opened.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertTrue(splash.isFinishing());
        assertNull(Screens.next(splash));
    }
}
