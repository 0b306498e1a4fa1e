/*
 * Opens the system location-source settings screen whenever a turn-on command arrives, starting it
 * from the context given at construction.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Context
import android.content.Intent
import android.provider.Settings

import app.listeners.TurnOnCommandListener

class LocationSettingsLauncher(private val context: Context) : TurnOnCommandListener {
    override fun onTurnOnCommandGiven() {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
