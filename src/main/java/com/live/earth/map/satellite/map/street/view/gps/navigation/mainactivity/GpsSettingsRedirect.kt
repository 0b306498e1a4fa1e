/*
 * Answers a turn-on command by starting the system location-source settings screen from the
 * context given at construction, so location can be switched on.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.listeners.TurnOnCommandListener

class GpsSettingsRedirect(private val mContext: Context) : TurnOnCommandListener {
    override fun onTurnOnCommandGiven() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        mContext.startActivity(intent)
    }
}
