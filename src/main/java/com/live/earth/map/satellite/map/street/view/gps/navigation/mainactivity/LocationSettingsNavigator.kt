/*
 * Opens the system location-source settings screen when a dialog issues its turn-on command, using
 * the context it was built with.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Context
import android.content.Intent
import app.listeners.TurnOnCommandListener

class LocationSettingsNavigator(private val mContext: Context) : TurnOnCommandListener {
    override fun onTurnOnCommandGiven() {
        mContext.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
    }
}
