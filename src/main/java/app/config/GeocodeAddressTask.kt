/*
 * Turns a free-text address into coordinates off the main thread. doInBackground asks the platform
 * Geocoder for up to five matches and keeps only the first. onPostExecute then runs on the main
 * thread and calls exactly one callback method: onLocationFetched for a LatLng, or
 * onFetchingFailed for null.
 */
package app.config

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.AsyncTask
import android.util.Log
import com.mapbox.mapboxsdk.geometry.LatLng

class GeocodeAddressTask(private val mContext: Context, private val mAddress: String, private val callBack: GeocodeCallback) : AsyncTask<Void, Void, LatLng>() {
    private var TAG = "TaskLogger:"
    @SuppressLint("LogNotTimber")
    override fun doInBackground(vararg params: Void?): LatLng? {
        val geocoder = Geocoder(mContext)
        var addressList: List<Address?>
        var latLongLocation: LatLng? = null
        if (Geocoder.isPresent()) {
            addressList = arrayListOf()

            try {
                // An empty address skips the lookup and yields no result.
                if (mAddress != "") {
                    try {
                        // A lookup error is swallowed here and leaves the list empty, so the
                        // result stays null. A null return also fails at !! and lands in the same
                        // catch.
                        addressList = geocoder.getFromLocationName(mAddress, 5)!!

                    } catch (ignored: Exception) {
                    }

                    if (addressList.isNotEmpty()) {
                        // Address found using the Geocoder.
                        val address: Address = addressList[0]!!
                        val lat: Double = address.latitude
                        val lng: Double = address.longitude
                        latLongLocation = LatLng(lat, lng)

                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
        // With no match, an empty address, an error or no geocoder, the result is null, which
        // onPostExecute reports through onFetchingFailed.
        return latLongLocation

    }

    override fun onPostExecute(result: LatLng?) {
        super.onPostExecute(result)

        if (result != null) {
            Log.d(TAG, " onLocationFetched " + result)
            callBack.onLocationFetched(result)
        } else {
            Log.d(TAG, " onFetchingFailed ")
            callBack.onFetchingFailed()
        }
    }

    /**
     * Implemented by the caller and passed in at construction; after each run, one of these two
     * methods is called on the main thread.
     */
    interface GeocodeCallback {
        fun onLocationFetched(location: LatLng)
        fun onFetchingFailed()
    }
}
