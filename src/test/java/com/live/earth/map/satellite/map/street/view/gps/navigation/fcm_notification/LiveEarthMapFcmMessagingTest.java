/*
 * Checks that the messaging service turns a data-only push into a notification. A test web server
 * serves the same picture twice, for the icon and the feature image, and the message carries a
 * title, a short description, an app link and those two image URLs. The test then reads
 * notification 1 back from the shadowed notification manager, inflates its big view, and checks
 * the texts, both pictures and the intent a tap sends. A second case leaves the link out and
 * expects a tap to open the splash screen instead. Both cases rely on the service posting under id
 * 1.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.fcm_notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.live.earth.map.satellite.map.street.view.gps.navigation.R;
import com.live.earth.map.satellite.map.street.view.gps.navigation.splash.SplashLiveEarthMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class LiveEarthMapFcmMessagingTest {

    /**
     * Reads the bitmap shown by one ImageView of the inflated notification. A drawable that is not
     * a BitmapDrawable throws ClassCastException, so a missing picture fails the test rather than
     * passing unnoticed.
     */
    private static Bitmap picture(View shown, int id) {
        return ((BitmapDrawable) ((ImageView) shown.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void pushShowsTitleTextAndImagesAndOpensTheAppUrl() throws Exception {
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/live_earth_globe.png"));
        try (MockWebServer images = new MockWebServer()) {
            // One queued response for each expected download. The request count checked below
            // confirms that each image URL was fetched.
            for (int i = 0; i < 2; i++) images.enqueue(new MockResponse().setBody(new Buffer().write(png)));
            RemoteMessage message = new RemoteMessage.Builder("app")
                    .addData("title", "New places").addData("short_desc", "Ten new webcams")
                    .addData("app_url", "https://play.example/app")
                    .addData("icon", images.url("/icon.png").toString())
                    .addData("feature", images.url("/feature.png").toString()).build();

            // setupService creates the service and runs onCreate, and the message is then handed
            // straight to onMessageReceived without any push channel.
            Robolectric.setupService(LiveEarthMapFcmMessaging.class).onMessageReceived(message);
            // Passes only if both downloads finished before onMessageReceived returned; the server
            // is shut when the try block ends.
            assertEquals(2, images.getRequestCount());
        }

        Application app = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // apply inflates the RemoteViews against the application, so the layout ids can be looked
        // up as they would be in a shown notification.
        View shown = notification.bigContentView.apply(app, null);
        assertEquals("New places", ((TextView) shown.findViewById(R.id.titlePlaceName)).getText().toString());
        assertEquals("Ten new webcams", ((TextView) shown.findViewById(R.id.text)).getText().toString());
        assertEquals(48, picture(shown, R.id.image_app).getWidth());
        assertEquals(48, picture(shown, R.id.image_pic).getWidth());
        // getSavedIntent recovers the intent wrapped by the PendingIntent. With "app_url" present
        // it is a VIEW intent on that link.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.example/app", open.getDataString());
    }

    @Test
    public void pushWithoutAnAppUrlStillShowsAndOpensTheApp() {
        // The data carries no "app_url", "icon" or "feature" keys, yet a notification is still
        // expected under id 1.
        RemoteMessage message = new RemoteMessage.Builder("app")
                .addData("title", "New places").addData("short_desc", "Ten new webcams").build();
        Robolectric.setupService(LiveEarthMapFcmMessaging.class).onMessageReceived(message);

        Application app = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // Without a link, a tap falls back to an explicit intent for the splash activity.
        assertEquals(SplashLiveEarthMapActivity.class.getName(), open.getComponent().getClassName());
    }
}
