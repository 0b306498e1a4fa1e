package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.widget.EditText
import android.widget.Toast
import app.config.AppConfig
import app.config.ReverseGeocodeTask
import app.ui.ids.ViewIds

class AddressFetchListener(val activity: LiveEarthMapActivity) :
    ReverseGeocodeTask.ReverseGeocodeCallback {

    /**
     * Expects a non-null address. A null address throws a NullPointerException.
     */
    override fun onLocationFetched(address: String) {
        activity.earthMapAddress = address
        // Writes the address back to the activity, its search field, the weather address and the
        // marker's title.
        activity.findViewById<EditText>(ViewIds.etTwo).setText(activity.earthMapAddress)
        AppConfig.weatherEarthMapAddress = address
        activity.addMarkerToMap()
    }

    override fun onFetchingFailed() {
        Toast.makeText(activity, "Address Not Find", Toast.LENGTH_SHORT).show()
    }
}
