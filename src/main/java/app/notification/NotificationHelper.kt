/*
 * Wraps a context to build a notification whose tap fires the given PendingIntent. On Android O
 * and above, construction creates a high-importance channel using the id in channelID.
 * getChannelNotification returns a builder on that same channel with a fixed title, text and icon.
 * The builder is returned to the caller, not posted.
 */
package app.notification

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

import androidx.core.app.NotificationCompat

import com.live.earth.map.satellite.map.street.view.gps.navigation.R

@Suppress("NAME_SHADOWING", "DEPRECATION")
internal class NotificationHelper(context: Context?, val pi: PendingIntent) :
    ContextWrapper(context){
    /**
     * This must stay declared above init. Properties and init blocks run in text order, so if it
     * came after, its null initializer would wipe the manager that createChannel had just fetched
     * and force a second lookup.
     */
    private var mManager: NotificationManager? = null
    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        val notificationChannel =
            NotificationChannel(
                channelID,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
        // Calling this again with the same channel id does not create a duplicate channel.
        manager!!.createNotificationChannel(notificationChannel)
    }

    fun getChannelNotification(): NotificationCompat.Builder {
        val builder =
            NotificationCompat.Builder(applicationContext,
                channelID
            )
        builder.setContentTitle("Live Music & Map")
        builder.setContentText("Tap to enjoy live mp3 music and satellite view.")
        builder.setContentIntent(pi)
        builder.setSmallIcon(R.drawable.live_earth_globe)
        return builder
    }

    val manager: NotificationManager?
        get() {
            // The lookup happens once and is then cached.
            if (mManager == null) {
                mManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            return mManager
        }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
    }
    companion object {
        const val channelID = "channelID"
        const val channelName = "Channel Name"
    }
}
