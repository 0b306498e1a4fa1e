/*
 * Shows a temperature weather map centred on the last position stored in AppConfig, inside a
 * WebView with JavaScript enabled. A progress bar stays visible while a page loads, and back
 * returns to the previous screen.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.config.AppConfig
import com.live.earth.map.satellite.map.street.view.gps.navigation.R

class HeatMapLiveEarthMapActivity : AppCompatActivity() {
    /**
     * Both values are copied once, when the activity instance is constructed. Fixes that arrive
     * later do not move the map until the screen is reopened.
     */
    val earthMapLongitude = AppConfig.earthMapLongitude
    val earthMapLatitude = AppConfig.earthMapLatitude

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_heat_map)
        try {
            findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
            findViewById<WebView>(R.id.webView).webViewClient = PageLoadProgressClient()
            // The base URL comes from the "heatmap.base.url" system property, falling back to the
            // fixed site. Example: lat 51.5 and lon -0.12 produce
            // "...&lat=51.5&lon=-0.12&zoom=20".
            findViewById<WebView>(R.id.webView).loadUrl(
                System.getProperty("heatmap.base.url", "https://openweathermap.org/") + "weathermap?basemap=map&cities=true&layer=temperature&lat=" + earthMapLatitude + "&lon=" + earthMapLongitude + "&zoom=20"
            )
        } catch (e: Exception) {
        }

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }
    }

    /**
     * Inner class so that it can reach the activity's progress bar. The bar is shown on each page
     * start, including redirects, and hidden on each finish.
     */
    inner class PageLoadProgressClient : WebViewClient() {
        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
        }

        override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(webView, url, bitmap)
            findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
        }
    }
}
