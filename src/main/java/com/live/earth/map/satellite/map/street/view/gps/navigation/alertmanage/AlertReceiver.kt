/*
 * Receives a broadcast and, whatever its contents, posts a notification that opens the splash
 * screen as a launcher start; NotificationHelper builds the notification from the PendingIntent
 * and supplies the manager.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.alertmanage

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification.NotificationHelper
import com.live.earth.map.satellite.map.street.view.gps.navigation.splash.SplashLiveEarthMapActivity

class AlertReceiver : BroadcastReceiver() {
    // Posts a notification that opens the splash screen when tapped
    override fun onReceive(context: Context, intent: Intent) {
        val splashIntent = Intent(context, SplashLiveEarthMapActivity::class.java)
        splashIntent.action = Intent.ACTION_MAIN
        splashIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // NEW_TASK is needed because a receiver's context is not an activity.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            context, 0, splashIntent,
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        val notificationHelper = NotificationHelper(context, pendingIntent)
        val notification = notificationHelper.getChannelNotification()
        val manager = notificationHelper.manager
        // The fixed id 1 means each new alert replaces the previous notification rather than
        // adding another.
        manager!!.notify(1, notification.build())
    }
}
