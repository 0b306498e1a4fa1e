/*
 * Shows one category of videos from StreetViewCatalog in a single-column RecyclerView and opens
 * the player for a tapped item. onCreate must call setContentView first, then reads the
 * "streetview" extra, lets addStreetViews pick the list and title, and only then lets
 * recycleVideos attach the layout manager and adapter. Taps come back through onVideoClick, and
 * both the back key and the back button go through onBackPressed, which hands the destination to
 * InterstitialMediation.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.allvideoactivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.adapter.StreetViewVideoAdapter
import app.ads.AdManager
import app.ads.InterstitialMediation
import app.listeners.VideoClickListener
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.MainActivity
import listmodel.VideoItem
import app.streetview.catalog.StreetViewCatalog
import androidx.appcompat.app.AppCompatActivity

class OneStreetViewLiveEarthMapActivity() : AppCompatActivity(), VideoClickListener {
    /**
     * Replaced as a whole by addStreetViews; the adapter built in recycleVideos receives this
     * list.
     */
    var listStreetViewVideo: ArrayList<VideoItem> = ArrayList()
    /**
     * Holds the raw extra value, which onBackPressed uses to choose where to return.
     */
    private var streetview = 1
    /**
     * Any value outside 1 to 11, including 0 or negatives, falls back to famous cities like 1;
     * only 10 and 11 change the title, and the rest keep the layout's text.
     */
    private fun addStreetViews(category: Int) {
        when (category) {
            1 -> listStreetViewVideo =
                StreetViewCatalog.fillFamousCitiesViews()
            2 -> listStreetViewVideo =
                StreetViewCatalog.fillTouristStreetViewVideos()
            3 -> listStreetViewVideo =
                StreetViewCatalog.fillHotelsStreetViewVideos()
            4 -> listStreetViewVideo =
                StreetViewCatalog.fillBuildingsStreetViewVideos()
            5 -> listStreetViewVideo =
                StreetViewCatalog.fillParksStreetViewVideos()
            6 -> listStreetViewVideo =
                StreetViewCatalog.fillBeachesStreetViewVideos()
            7 -> listStreetViewVideo =
                StreetViewCatalog.fillWorldWondersStreetViewVideos()
            8 -> listStreetViewVideo =
                StreetViewCatalog.fillAirportsStreetViewVideos()
            9 -> listStreetViewVideo =
                StreetViewCatalog.fillShoppingMallsStreetViewVideos()
            10 -> {
                // findViewById needs setContentView to have run, so this must follow it in
                // onCreate.
                findViewById<TextView>(R.id.tvTop).text = "Live WebCams"
                listStreetViewVideo = StreetViewCatalog.fillStreetViewVideos()
            }
            11 -> {
                findViewById<TextView>(R.id.tvTop).text = "Nasa Videos"
                listStreetViewVideo = StreetViewCatalog.fillNasaVideos()
            }
            else -> listStreetViewVideo = StreetViewCatalog.fillFamousCitiesViews()
        }
    }

    // View types 0 and 2 span the full row, type 1 takes a single cell
    internal class VideoSpanSizeLookup(adapter: StreetViewVideoAdapter, gridLayoutManager: GridLayoutManager) :
        GridLayoutManager.SpanSizeLookup() {
        private val adapter: StreetViewVideoAdapter
        private val gridLayoutManager: GridLayoutManager

        init {
            this.adapter = adapter
            this.gridLayoutManager = gridLayoutManager
        }

        /**
         * With the span count of 1 set in recycleVideos, types 0, 1 and 2 all resolve to one
         * cell; any other type returns -1.
         */
        override fun getSpanSize(position: Int): Int {
            // The adapter decides the view type for each position; this lookup only maps that type
            // to a span.
            val viewType = adapter.getItemViewType(position)
            return when (viewType) {
                0 -> gridLayoutManager.spanCount
                1 -> 1
                2 -> gridLayoutManager.spanCount
                else -> -1
            }
        }

    }

    private fun recycleVideos() {
        // An empty list leaves the RecyclerView with no layout manager or adapter.
        if (listStreetViewVideo.size > 0) {
            try {
                val gridLayoutManager = GridLayoutManager(this, 1)
                findViewById<RecyclerView>(R.id.oneStreetViewRecyclerView).layoutManager =
                    gridLayoutManager
                val adapter =
                    StreetViewVideoAdapter(listStreetViewVideo, this, this)
                // The lookup is set before the adapter is attached, so the first layout already
                // uses it.
                gridLayoutManager.spanSizeLookup = VideoSpanSizeLookup(adapter, gridLayoutManager)
                findViewById<RecyclerView>(R.id.oneStreetViewRecyclerView).adapter =
                    adapter
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onBackPressed() {
        var intent: Intent
        // Example: streetview 11 returns to MainActivity and 4 to the category screen; 12 also
        // goes to MainActivity even though it showed famous cities.
        intent =
            if (streetview >= 10) Intent(this, MainActivity::class.java) else Intent(
                this,
                StreetViewCatagoryLiveEarthMapActivity::class.java
            )
        // The activity does not finish itself here; the chosen intent is handed to
        // InterstitialMediation instead of calling super.onBackPressed.
        InterstitialMediation.interstitialMediationControlCTR(
            this,
            AdManager.admobInterstitialAdLiveEarthMap,
            intent
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

             setContentView(R.layout.activity_one_street_view)

        // A missing extra gives 1, the famous cities list.
        streetview = intent.getIntExtra("streetview", 1)
        addStreetViews(streetview)
        recycleVideos()


        findViewById<ImageView>(R.id.btnBack).setOnClickListener(View.OnClickListener { onBackPressed() })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The player receives the tapped item's address under the "url" extra.
     */
    override fun onVideoClick(url: String) {
        val intent = Intent(this, PlayVideosLiveEarthMapActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
