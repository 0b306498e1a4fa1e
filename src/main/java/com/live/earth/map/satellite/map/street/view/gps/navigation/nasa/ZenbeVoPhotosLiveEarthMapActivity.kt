/*
 * Fetches rover photos for the date three days before the device's current time and lists them in
 * a RecyclerView. onCreate computes the date and enqueues the Retrofit request. A successful
 * response with a non-null photo list is handed to marsRecyclerView, which builds the grid and a
 * MarsRoverAdapter with this activity as its click listener. A tap reaches onMarsRoverItemClicked,
 * which puts the photo URL into an intent for the single-photo screen and passes it to the
 * interstitial helper. Back passes an intent for MainActivity to the same helper, and a banner ad
 * is added unless either purchase flag is set.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.nasa

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.ui.ids.ViewIds
import app.adapter.MarsRoverAdapter
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.listeners.MarsRoverItemClickListener
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.MainActivity
import zenbevo.MarsPhoto
import zenbevo.MarsPhotosResponse
import zenbevo.MarsRetrofitClient
import zenbevo.MarsRoverApi

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZenbeVoPhotosLiveEarthMapActivity : AppCompatActivity(), MarsRoverItemClickListener {

    /**
     * Sent as the first argument of every rover photo request.
     */
    private val api_key: String = "YOUR_NASA_API_KEY"
    /**
     * Replaced in onCreate before the only call to getMarsPicture, so this initial value is never
     * sent.
     */
    private var currentDate: String = "2020-07-09"

    /**
     * enqueue returns at once. The list is filled later from onResponse, and the screen shows no
     * items until then.
     */
    private fun getMarsPicture() {
        MarsRetrofitClient.getRetrofitMarsRoverPhotos(this)
            .create(MarsRoverApi::class.java)
            .getMarsRoverPhotos(api_key, currentDate)
            .enqueue(object : Callback<MarsPhotosResponse> {
                // Reached when no HTTP response was received at all. Only a toast is shown, and
                // the RecyclerView gets no adapter.
                override fun onFailure(call: Call<MarsPhotosResponse>, t: Throwable) {
                    Log.d("marsModelzzz:", "error $t")
                    Toast.makeText(this@ZenbeVoPhotosLiveEarthMapActivity,
                        "Cannot get now.\nPlease Try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onResponse(
                    call: Call<MarsPhotosResponse>,
                    response: Response<MarsPhotosResponse>
                ) {
                    Log.d("marsModelzzz:", "response.code ${response.code()}")

                    if (response.isSuccessful) {
                        val marsModel = response.body()!!

                        // A null photo list leaves the RecyclerView without an adapter. An empty
                        // list is still passed on and gives an empty grid.
                        marsModel.photos?.let { photosList ->
                            Log.d("marsModelzzz:", "marsModel ${photosList.size}")

                            marsRecyclerView(photosList)
                        }
                    } else {
                        // On a non-2xx status the error body is only logged and a toast is shown.
                        Log.d("marsModelzzz:", "errorBody ${response.errorBody()}")
                        Toast.makeText(
                            this@ZenbeVoPhotosLiveEarthMapActivity,
                            "Cannot get  now.\nPlease Try again.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * As on the other screens, the AdView is only passed to AdManager when neither purchase flag
     * is set.
     */
    private fun liveEarthMapBannerAdsSmall() {

        val billingPrefs = BillingPrefs(this)

        val mAdContainer = findViewById<LinearLayout>(R.id.adContainer)

        val mAdView = AdView(this)
        mAdView.adUnitId = AdManager.banner_admob_inApp
        mAdView.adSize = AdSize.BANNER

        if (!billingPrefs.ifAdsPurchased() && !billingPrefs.ifAdsAndARPurchased()) {
            AdManager.loadStreetViewBannerForMainMediation(mAdContainer, mAdView, this)
        } else {

            Log.i("Purchased", "Purchased")
        }

    }

    private fun marsRecyclerView(photosList: List<MarsPhoto>) {
        // With a span count of 1, each row holds one item. The lookup below therefore gives span 1
        // to types 0, 1 and 2 alike.
        val layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(ViewIds.marsPhotosRecyclerView)
            .layoutManager = layoutManager


        // This activity is passed as the click listener, so item taps arrive in
        // onMarsRoverItemClicked.
        val adapter = MarsRoverAdapter(photosList, this, this)

        // View types 0 and 2 take the whole row, type 1 a single cell
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Called by the layout manager for each position. It asks the adapter for that item's
            // view type and maps the type to a span.
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    0 -> layoutManager.spanCount
                    1 -> 1
                    2 -> layoutManager.spanCount
                    else -> -1
                }
            }
        }

        // The adapter is set after the span lookup is installed, so the first layout already uses
        // that lookup.
        findViewById<RecyclerView>(ViewIds.marsPhotosRecyclerView)
            .adapter = adapter

    }

    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(
            this,
            AdManager.admobInterstitialAdLiveEarthMap, intent
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mars_rover_photos)
        // Calendar.add carries across month and year boundaries. For example, day 2 minus 3 days
        // gives the second-to-last day of the previous month. Locale.US keeps the digits ASCII
        // whatever the device locale.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Calendar.getInstance uses the device's default time zone, whereas the astronomy screen
        // fixes US Eastern time.
        val currentTime = Calendar.getInstance()
        // Photos are requested for the date three days back
        currentTime.add(Calendar.DAY_OF_MONTH, -3);
        currentDate = format.format(currentTime.time)
        Log.i("currentDatezzz", " : $currentDate")

        // This call runs after setContentView, because marsRecyclerView looks up the RecyclerView
        // by id.
        getMarsPicture()

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackPressed() }
        liveEarthMapBannerAdsSmall()

    }

    /**
     * The single-photo screen is not started here directly; the intent is handed to the
     * interstitial helper.
     */
    override fun onMarsRoverItemClicked(photoUrl: String) {
        val intent = Intent(
            this,
            ZenbeVoOnePhotoLiveEarthMapActivity::class.java
        )
        // The key must match what ZenbeVoOnePhotoLiveEarthMapActivity reads.
        intent.putExtra("photoUrl", photoUrl)
        InterstitialMediation.interstitialMediationControlCTR(
            this, AdManager.admobInterstitialAdLiveEarthMap, intent
        )
    }

    override fun onResume() {
        super.onResume()
    }
}
