/*
 * Starts the app under Robolectric and prints one line per step: the Application class, the
 * launcher activity, then the screen's texts and those of each dialog still showing. If the
 * launcher class cannot be loaded, the list ends after a note saying so.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.Screens;

/**
 * Starts the app with Robolectric as its host, as Android does: the Application named by the
 * manifest, then the manifest's MAIN/LAUNCHER activity; prints the screen and any dialog on it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        List<String> screen = launch();
        screen.forEach(System.out::println);
        // launch() always adds the Application line first and the Launcher line second.
        assertTrue(screen.get(1).startsWith("Launcher: "));
    }

    static List<String> launch() {
        List<String> lines = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        lines.add("Application: " + app.getClass().getName());
        // The package manager resolves the manifest's MAIN/LAUNCHER activity into an intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launcher.getComponent().getClassName();
        lines.add("Launcher: " + name);
        Class<? extends Activity> type;
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            lines.add("(not in the build yet)");
            return lines;
        }
        // setup() takes the activity through create, start and resume, with the launch intent
        // attached.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Runs the work posted to the main looper, so the printed screen and dialogs reflect it.
        shadowOf(Looper.getMainLooper()).idle();
        lines.add("Screen: " + activity.getClass().getSimpleName());
        for (String text : Screens.texts(activity.getWindow().getDecorView())) lines.add("  " + text);
        // The shown-dialogs list can include dialogs already dismissed, so only those still
        // showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                lines.add("Dialog: " + dialog.getClass().getSimpleName());
                for (String text : Screens.texts(dialog.getWindow().getDecorView())) lines.add("  " + text);
            }
        }
        return lines;
    }
}
