/*
 * Turns a coordinate into a one-line address off the main thread. doInBackground asks the platform
 * Geocoder for a single match and returns that match's first address line. onPostExecute then
 * hands the string to onLocationFetched on the main thread.
 */
package app.config

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.AsyncTask
import android.util.Log
import com.mapbox.mapboxsdk.geometry.LatLng

class ReverseGeocodeTask(private val mContext: Context, private val latLng: LatLng, private val callBack: ReverseGeocodeCallback) : AsyncTask<Void, Void, String>() {
    private var TAG = "TaskLogger:"
    @SuppressLint("LogNotTimber")
    override fun doInBackground(vararg params: Void?): String? {
        val geocoder = Geocoder(mContext)
        var addressList: MutableList<Address>
        // This is the fallback text, kept when there is no geocoder, no match or an error. Because
        // it is non-null, a failed lookup still reaches onLocationFetched with this text.
        var addressLine = "Location"
        if (Geocoder.isPresent()) {
            addressList = mutableListOf()
            try {
                try {
                    // Only one result is requested. If the call throws, the list stays empty and
                    // the fallback text is returned.
                    addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)!!

                } catch (ignored: Exception) {
                }

                if (addressList.isNotEmpty()) {
                    // Address found using the Geocoder.
                    val address: Address = addressList[0]
                    addressLine = address.getAddressLine(0)

                    return addressLine
                }


            } catch (ignored: Exception) {
            }
        }
        return addressLine
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        if (result != null) {
            Log.d(TAG, " onLocationFetched " + result)
            callBack.onLocationFetched(result)
        } else {
            Log.d(TAG, " onFetchingFailed ")
            callBack.onFetchingFailed()
        }
    }

    interface ReverseGeocodeCallback {
        fun onLocationFetched(location: String)
        fun onFetchingFailed()
    }
}
