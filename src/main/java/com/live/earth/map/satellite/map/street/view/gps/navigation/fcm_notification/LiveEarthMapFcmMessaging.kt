/*
 * Turns each Firebase Cloud Messaging data message into a custom notification. onMessageReceived
 * reads the "title", "app_url", "short_desc", "icon" and "feature" keys into fields and downloads
 * the icon and feature images synchronously. On Android O and later it then registers the
 * "id_channel" channel, and finally calls fcmNotificationLiveEarthMap, which reads those fields
 * back. The fields must therefore be set before the notification is built. Every message is posted
 * under the same notification id, so it replaces the one shown before.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.fcm_notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.splash.SplashLiveEarthMapActivity

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class LiveEarthMapFcmMessaging : FirebaseMessagingService() {

    /**
     * These fields keep values between messages on this service instance. Each message sets them
     * all, to null where it lacks the key.
     */
    private var titleLiveEarthMap : String? = null
    private var appUrlLiveEarthMap : String? = null
    private var descriptionLiveEarthMap : String? = null
    private var bitmapLiveEarthMap : Bitmap? = null
    private var bitIconLiveEarthMap : Bitmap? = null
    private var iconLiveEarthMap: String? = null
     /**
      * The channel ID is used both when the channel is created and when the builder is made, so
      * the two stay matched by sharing this one value.
      */
     private val CHANNEL_ID_MY_FCM_LiveEarthMap = "id_channel"
     private val CHANNEL_NAME_MY_FCM_LiveEarthMap = "name_channel"
     private val CHANNEL_DESCRIPTION_MY_FCM_LiveEarthMap = "description_channel"

    private fun fcmNotificationLiveEarthMap() {
        val remoteViewsFcm =
            RemoteViews(packageName, R.layout.liveearthmap_fcm_notification_large)
        val remoteViewsFcmSmall =
            RemoteViews(packageName, R.layout.liveearthmap_fcm_notification_small)
        remoteViewsFcm.setTextViewText(R.id.text, descriptionLiveEarthMap)
        remoteViewsFcmSmall.setTextViewText(R.id.text, descriptionLiveEarthMap)
        remoteViewsFcm.setTextViewText(R.id.titlePlaceName, titleLiveEarthMap)
        remoteViewsFcmSmall.setTextViewText(R.id.titlePlaceName, titleLiveEarthMap)
        // The app icon goes into both views, but the feature picture goes only into the expanded
        // view, because the small layout is given no image_pic bitmap.
        remoteViewsFcmSmall.setImageViewBitmap(R.id.image_app, bitIconLiveEarthMap)
        remoteViewsFcm.setImageViewBitmap(R.id.image_app, bitIconLiveEarthMap)
        remoteViewsFcm.setImageViewBitmap(R.id.image_pic, bitmapLiveEarthMap)

         // On Android O and later the notification shows only if a channel with this ID exists,
         // which onMessageReceived creates before calling here.
         val builder = NotificationCompat.Builder(this, CHANNEL_ID_MY_FCM_LiveEarthMap)
         builder.setSmallIcon(R.drawable.ic_baseline_speaker_notes_24)
        builder.setCustomBigContentView(remoteViewsFcm)
        builder.setCustomContentView(remoteViewsFcmSmall)

        // appUrlLiveEarthMap holds the "app_url" value, which becomes the URI opened when the
        // notification is tapped. Without one, a tap opens the app at its start screen.
        val resultIntent = if (appUrlLiveEarthMap == null)
            Intent(this, SplashLiveEarthMapActivity::class.java)
        else Intent(Intent.ACTION_VIEW, Uri.parse(appUrlLiveEarthMap))
        // setFlags replaces any flags the intent had, and addFlags then adds SINGLE_TOP. Together
        // they bring an existing target activity to the front and clear the activities above it,
        // instead of stacking a new copy.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Request code 0 is used for every message, and FLAG_UPDATE_CURRENT lets a matching
        // existing PendingIntent take this intent's extras.
        val resultPendingIntent =
            PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
         builder.setContentIntent(resultPendingIntent)
        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 1 makes each new message overwrite the previous notification instead of
        // adding another.
        mNotificationManager.notify(1, builder.build())
    }

    /**
     * Downloads and decodes an image, blocking the calling thread until done. If reading the
     * stream fails, inputStream stays null and decodeStream returns null. Any other exception,
     * such as a malformed URL, a failed connect, or a non-HTTP scheme failing the cast, returns
     * null.
     */
    private fun getBitmapImageFromRemoteUrlLiveEarthMap(url: String): Bitmap? {
        try {
            val mUrl = URL(url)
            val conn = mUrl.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connect()
            var inputStream: InputStream? = null
            try {
                inputStream = conn.inputStream
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()
            conn.disconnect()
            return bitmap

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }


    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            // Keys absent from the data map give null, so a message without "app_url" falls back
            // to opening the start screen.
            titleLiveEarthMap = remoteMessage.data["title"]
            appUrlLiveEarthMap = remoteMessage.data["app_url"]
            descriptionLiveEarthMap = remoteMessage.data["short_desc"]
            iconLiveEarthMap = remoteMessage.data["icon"]
            // A missing icon or feature URL leaves that image out
            bitIconLiveEarthMap = iconLiveEarthMap?.let { getBitmapImageFromRemoteUrlLiveEarthMap(it) }
            val feature: String? = remoteMessage.data["feature"]
            bitmapLiveEarthMap = feature?.let { getBitmapImageFromRemoteUrlLiveEarthMap(it) }

        } catch (e: Exception) { }
        // Notification channels exist only from API 26. Recreating an existing channel ID updates
        // its name and description but not its importance, lights or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val notificationChannel =
                NotificationChannel(
                    CHANNEL_ID_MY_FCM_LiveEarthMap,
                    CHANNEL_NAME_MY_FCM_LiveEarthMap,
                    NotificationManager.IMPORTANCE_HIGH
                )

            notificationChannel.description = CHANNEL_DESCRIPTION_MY_FCM_LiveEarthMap
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.enableVibration(true)
            // The first value is the delay before vibrating, and the rest alternate on and off
            // durations in milliseconds: wait 100, vibrate 200, pause 300, vibrate 400, and so on.
            notificationChannel.vibrationPattern = longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )
            try {
                notificationManager.createNotificationChannel(notificationChannel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This runs on every API level and after a failed download too, in which case the views
        // simply get null bitmaps.
        fcmNotificationLiveEarthMap()

    }
}
