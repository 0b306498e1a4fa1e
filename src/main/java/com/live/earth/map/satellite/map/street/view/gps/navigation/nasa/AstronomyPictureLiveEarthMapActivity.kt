/*
 * Loads one dated astronomy picture and shows its explanation text and image, with copy, share,
 * back and a banner ad around it. onCreate works out today's date in US Eastern time, then starts
 * an asynchronous Retrofit request. A successful response with a body stores the image URL and
 * explanation in fields, puts the text into the description view and has Glide load the image into
 * a zoomable PhotoView. Copy and share read those two fields, so they do nothing until that
 * response has arrived. Back does not go through the framework; it hands an intent for
 * MainActivity to the interstitial helper.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.nasa

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.ui.ids.ViewIds
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.astronomy.AstronomyApi
import app.astronomy.AstronomyClient
import app.astronomy.AstronomyModel
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.MainActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AstronomyPictureLiveEarthMapActivity : AppCompatActivity() {

    /**
     * Nullable because the system service can only be fetched once the activity exists; onCreate
     * assigns it before any button listener is set.
     */
    private var clipboard: ClipboardManager? = null
    /**
     * Sent as the first argument of every picture request.
     */
    private val api_key: String = "YOUR_NASA_API_KEY"
    /**
     * onCreate overwrites this before the only call to getAstronomyPicture, so the request never
     * uses this initial value.
     */
    private var currentDate: String = "2020-07-09"
    /**
     * urlImage and explanation are filled only by a successful response with a body. Until then
     * copy and share do nothing.
     */
    private var urlImage: String? = null
    private var explanation: String? = null

    /**
     * Builds the API from the client on each call and enqueues the request, so it returns at once
     * and the outcome arrives later in one of the two callbacks below.
     */
    private fun getAstronomyPicture() {
        AstronomyClient.getRetrofitAstronomy(this)
            .create(AstronomyApi::class.java)
            .getAstronomy(api_key, currentDate)
            .enqueue(object : Callback<AstronomyModel> {
                // Reached when no HTTP response was received at all. Only a toast is shown: the
                // progress bar is not hidden and the fields stay null.
                override fun onFailure(call: Call<AstronomyModel>, t: Throwable) {
                    Log.d("Astronomyzzz:", "error $t")
                    Toast.makeText(this@AstronomyPictureLiveEarthMapActivity,
                        "Cannot get now.\nPlease Try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onResponse(
                    call: Call<AstronomyModel>,
                    response: Response<AstronomyModel>
                ) {
                    // isSuccessful means a 2xx status. A 2xx response with no body skips the let
                    // block, so nothing is shown and copy and share stay inert.
                    if (response.isSuccessful) {

                        response.body()?.let {
                            // An exception inside this block is caught and ignored, so the screen
                            // keeps whatever state it had reached when the exception was thrown.
                            try {
                                Log.d("Astronomyzzz:", "InternationalModel ${it.url}")

                                // The fields are set before any view work, so copy and share can
                                // still use them if a later view step throws.
                                explanation = it.explanation
                                urlImage = it.url
                                findViewById<TextView>(ViewIds.description)
                                    .setText(explanation)

                                Glide.with(this@AstronomyPictureLiveEarthMapActivity)
                                    .load(urlImage)
                                    .listener(object : RequestListener<Drawable> {
                                        // Returning false lets Glide go on to put the drawable
                                        // into the PhotoView.
                                        override fun onResourceReady(
                                            resource: Drawable?,
                                            model: Any?,
                                            target: Target<Drawable>?,
                                            dataSource: DataSource?,
                                            isFirstResource: Boolean
                                        ): Boolean {

                                            findViewById<ProgressBar>(ViewIds.pb)
                                                .visibility = View.INVISIBLE
                                            return false
                                        }

                                        // The bar is hidden on failure as well, so it stops once
                                        // the image load ends either way. false lets the target
                                        // handle the failure as it normally would.
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable>?,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            findViewById<ProgressBar>(ViewIds.pb)
                                                .visibility = View.INVISIBLE

                                            return false
                                        }
                                    })
                                    .into(findViewById<PhotoView>(ViewIds.imageAstronomy))
                            } catch (e: Exception) {
                            }

                        }
                    } else {
                        // On a non-2xx status the error body is only logged and the fields stay
                        // null, so copy and share stay inert.
                        Log.d("Astronomyzzz:", "errorBody ${response.errorBody()}")
                        Toast.makeText(
                            this@AstronomyPictureLiveEarthMapActivity,
                            "Cannot get  now.\nPlease Try again.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }
    /**
     * A new BANNER-size AdView is built on every call, but it is only handed to AdManager when
     * neither purchase flag is set. Otherwise it is dropped.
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

    private fun onCopyClick() {
        // clipboard is set in onCreate. The text fields stay null until the picture response arrives, so
        // a tap before then does nothing.
        if (clipboard != null && urlImage != null && explanation != null) {

            clipboard!!.text = "Image: \n" + urlImage + "\n" + "Explanation:\n" + explanation
            Toast.makeText(this, "copied to clipboard!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onShareClick() {

        // As with copy, a tap before the picture response arrives does nothing.
        if (urlImage != null && explanation != null) {
            val text = "Image: \n" + urlImage + "\n" + "Explanation:\n" + explanation
            shareImage(text)
        }

    }

    /**
     * Sends plain text through a chooser. Any exception from starting it, such as no app being
     * able to receive the text, is only printed, and the user sees nothing.
     */
    private fun shareImage(text: String) {

        try {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"

            share.putExtra(Intent.EXTRA_SUBJECT, "This is AstronomyPicture!")
            share.putExtra(Intent.EXTRA_TEXT, text)

            startActivity(Intent.createChooser(share, "Share AstronomyPicture..."))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Serves both the system back key and the on-screen back button. super is not called, so
     * leaving the screen depends on what the interstitial helper does with the MainActivity
     * intent.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(
            this,
            AdManager.admobInterstitialAdLiveEarthMap, intent
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_astronomy_picture)

        clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The date has a four-digit year and a two-digit month and day, in ASCII digits. "Today" is
        // the service's day in US Eastern time, so a device in a zone ahead of it never asks for a
        // day that has not begun there.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        format.timeZone = TimeZone.getTimeZone("America/New_York")
        // Calendar.getInstance().time is the current instant, and the zone set above decides which
        // day it falls on. For example, at 02:00 UTC New York is four or five hours behind, so the
        // previous day's date is sent.
        currentDate = format.format(Calendar.getInstance().time)
        Log.i("currentDatezzz", " : $currentDate")

        // This call must follow setContentView, because the response handler looks up the
        // description, progress bar and image views by id.
        getAstronomyPicture()

        findViewById<CardView>(ViewIds.cvCopy).setOnClickListener { onCopyClick() }
        findViewById<CardView>(ViewIds.cvShare).setOnClickListener { onShareClick() }
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackPressed() }
        liveEarthMapBannerAdsSmall()

    }

    /**
     * Only calls super. The picture is fetched once per onCreate, not on resume.
     */
    override fun onResume() {
        super.onResume()
    }

}
