/*
 * Shows a quit-confirmation screen with an optional rating bar. "Yes" closes the app's task, while
 * "No", the back button and the system back key all return to MainActivity. A rating above 3 stars
 * opens the app's store listing, and a rating of 3 or less opens a feedback email. Once a rating
 * is given, AppConfig.rateVisibility is set so that later visits hide the rating prompt.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.config.AppConfig
import com.live.earth.map.satellite.map.street.view.gps.navigation.R

class ExitActivity : AppCompatActivity() {
    /**
     * Starts MainActivity and finishes this screen rather than popping back to whatever screen
     * opened it.
     */
    override fun onBackPressed() {
        val intent = Intent(this@ExitActivity, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_exit)
        // The rating prompt is hidden, not removed, so it still keeps its layout space.
        if (AppConfig.rateVisibility) {
            findViewById<RatingBar>(R.id.ratebarLiveEarthMap).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.rateLiveEarthMap).visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.yesLiveEarthMap).setOnClickListener {
            // finishAffinity closes this activity and every activity below it in the task that
            // shares its affinity.
            finishAffinity()
            finish()
        }
        findViewById<TextView>(R.id.noLiveEarthMap).setOnClickListener { onBackPressed() }

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }

        // The handler reads the bar's current rating, which matches the rating argument. Example:
        // 4 stars goes to the store, while 3 stars goes to the feedback email.
        findViewById<RatingBar>(R.id.ratebarLiveEarthMap).setOnRatingBarChangeListener{ ratingBar: RatingBar, rating: Float, fromUser: Boolean ->
            if (findViewById<RatingBar>(R.id.ratebarLiveEarthMap).rating > 3.0f) {
                try {
                    val rateIntent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.live.earth.map.satellite.map.street.view.gps.navigation")
                    )
                    startActivity(rateIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    // The mail intent is pinned to one package by setPackage. If that app is
                    // absent, startActivity throws, and the catch drops the attempt silently.
                    val feedbackIntent = Intent("android.intent.action.SEND")
                    feedbackIntent.type = "message/rfc822"
                    feedbackIntent.setPackage("com.google.android.gm")
                    feedbackIntent.putExtra(
                        "android.intent.extra.EMAIL",
                        arrayOf("feedback@mail.example")
                    )
                    feedbackIntent.putExtra(
                        "android.intent.extra.SUBJECT",
                        "Application Feedback of Live Earth Map"
                    )
                    startActivity(feedbackIntent)
                } catch (e: Exception) {
                }
            }
            // Set after either branch, even if the intent failed, so the prompt is hidden now and
            // on every later visit in this process.
            AppConfig.rateVisibility = true
            if (AppConfig.rateVisibility) {
                findViewById<RatingBar>(R.id.ratebarLiveEarthMap).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.rateLiveEarthMap).visibility = View.INVISIBLE
            }
        }
    }
}
