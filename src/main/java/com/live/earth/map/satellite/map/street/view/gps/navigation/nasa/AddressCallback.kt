/*
 * Receives reverse-geocoding results for the space station screen: a found address goes into its
 * position text and triggers a marker redraw, while a failure only shows a toast.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.nasa

import android.widget.TextView
import android.widget.Toast

import app.ui.ids.ViewIds
import app.config.ReverseGeocodeTask

class AddressCallback(val activity: InternationalSpaceStationLiveEarthMapActivity): ReverseGeocodeTask.ReverseGeocodeCallback{
    override fun onLocationFetched(address: String) {
        activity.findViewById<TextView>(ViewIds.tvPostion).text = "Position: "+ address
        activity.addMarkerToMap()
    }

    override fun onFetchingFailed() {
        Toast.makeText(activity,"Address Not Find",Toast.LENGTH_SHORT).show()
    }


}
