/*
 * Shows the FM stations of one country, fetched by country name through a Retrofit API, in a list
 * and plays the chosen one in a JcPlayerView. onCreate reads the country from the launching
 * intent, starts the asynchronous fetch and the banner ad, and wires up the search toggle and the
 * text filter. When a response arrives, the station list feeds both the adapter and a playlist of
 * JcAudio built in the same order, and onStationSelected treats the reported position as an index
 * into that playlist. Filtering rebuilds the playlist from the matching stations and gives the
 * same list to the adapter, so both stay in the same order.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.fm

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.jean.jcplayer.general.Origin
import com.example.jean.jcplayer.model.JcAudio
import com.example.jean.jcplayer.view.JcPlayerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.ui.ids.ViewIds
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.list.adapter.StationAdapter
import app.station.api.StationApi
import app.station.api.StationClient
import app.station.model.StationDetails
import app.places.listeners.StationSelectedListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class OneCountryFMActivity : AppCompatActivity(), StationSelectedListener {
    /**
     * Used as the default when the launching intent carries no "countryName" extra, because
     * onCreate swallows the exception thrown by the !! and leaves this value unchanged.
     */
    private var countryName = "USA"
    /**
     * Records whether the search bar is shown, and decides which icon the toggle shows next.
     */
    private var isSearchLayout = false
    /**
     * Holds the same stations, in the same order, as the list last passed to settingListofStation;
     * onStationSelected reads entries from it by position.
     */
    var playlist: ArrayList<JcAudio> = ArrayList()
    /**
     * Holds the full, unfiltered API result, which is the source for filtering and for the reset
     * done by the ivLoc button.
     */
    var oneCountriesFMModel: ArrayList<StationDetails> = ArrayList()
    /**
     * A reused buffer that is cleared on each filter or reset and then handed to both the adapter
     * and settingListofStation.
     */
    var allCountryFMListFilter: ArrayList<StationDetails> = ArrayList()
    /**
     * Stays null until the first non-empty response; later uses go through !! inside try blocks,
     * so if it is still null the exception is caught and nothing happens.
     */
    var stationAdapter: StationAdapter? = null

    /**
     * An empty list leaves the RecyclerView untouched. Any exception while building the list is
     * swallowed.
     */
    private fun addDataToRecyclerView(stations: ArrayList<StationDetails>) {
        if (stations.size > 0) {
            try {
                val gridLayoutManager = GridLayoutManager(this, 1)
                findViewById<RecyclerView>(ViewIds.fmOneCountryRecyclerView).setLayoutManager(gridLayoutManager)
                stationAdapter = StationAdapter(stations, this, this)
                // With a span count of 1, view types 0, 1 and 2 all resolve to one span, so each
                // row takes the full width.
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        when (stationAdapter!!.getItemViewType(position)) {
                            0 -> return gridLayoutManager.spanCount
                            1 -> return 1
                            2 -> return gridLayoutManager.spanCount
                        }
                        return -1
                    }
                }
                findViewById<RecyclerView>(ViewIds.fmOneCountryRecyclerView).setAdapter(stationAdapter)
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Hands the playlist to the player as its queue; the two log lines only report its size and
     * contents.
     */
    private fun addList(playlist: ArrayList<JcAudio>) {
        findViewById<JcPlayerView>(ViewIds.jcplayer).initPlaylist(playlist)
        Log.i("playlistzzz", " size" + playlist.size)
        Log.i("playlistzzz", "" + playlist)
    }

    /**
     * Retrofit on Android delivers enqueue callbacks on the main thread, so the callbacks below
     * can update views directly.
     */
    private fun getOneCountryFM() {
        val retrofit = StationClient.getRetrofitFM(this)
        val oneCountryFM: StationApi = retrofit.create(StationApi::class.java)

        val call = oneCountryFM.getOneCountryFM(countryName)
        call.enqueue(object : Callback<List<StationDetails>> {
            override fun onResponse(
                call: Call<List<StationDetails>>,
                response: Response<List<StationDetails>>
            ) {
                if (response.isSuccessful) {
                    // The body is cast to ArrayList and replaces the full list; both the adapter
                    // and the playlist are then built from this same list.
                    oneCountriesFMModel = response.body() as ArrayList<StationDetails>
                    if (oneCountriesFMModel != null) {
                        Log.d("OneCountryFMzzz:", "allCountriesFMModel " + oneCountriesFMModel.size)
                        addDataToRecyclerView(oneCountriesFMModel)
                        settingListofStation(oneCountriesFMModel)
                    }
                } else {
                    // On a non-2xx response, only a log line and a toast appear, and any list
                    // already shown stays as it was.
                    Log.d("OneCountryFMzzz:", "errorBody " + response.errorBody())
                    Toast.makeText(
                        this@OneCountryFMActivity,
                        "Cannot get  now.\nPlease Try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Network or parsing failures end here with a toast, and the current list is left
            // unchanged.
            override fun onFailure(call: Call<List<StationDetails>>, t: Throwable) {
                Log.d("OneCountryFMzzz:", "error " + t)
                Toast.makeText(
                    this@OneCountryFMActivity,
                    "Cannot get now.\nPlease Try again later.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * The AdView is created every time, but it is only handed to AdManager for loading when
     * neither purchase flag is set.
     */
    private fun liveEarthMapBannerAdsSmall() {
        val billingPrefs =
            BillingPrefs(this)
        val layout = findViewById<LinearLayout>(R.id.adContainer)
        val airpushAdView = AdView(this)
        airpushAdView.adUnitId = AdManager.banner_admob_inApp
        airpushAdView.setAdSize(AdSize.BANNER)

        if (billingPrefs.ifAdsPurchased() || billingPrefs.ifAdsAndARPurchased()) {
            Log.i("Purchased", "Purchased")
        } else {
            AdManager.loadStreetViewBannerForMainMediation(
                layout,
                airpushAdView,
                this
            )
        }
    }

    /**
     * Entry i of the playlist is built from station i, using the station's name and resolved URL.
     * For example, stations [A, B] give the playlist [A, B]. An empty list clears the playlist and
     * passes the empty queue to the player.
     */
    private fun settingListofStation(oneCountriesRadioModel: ArrayList<StationDetails>) {
        playlist.clear()
        if (oneCountriesRadioModel.size > 0) {
            for (i in 0 until oneCountriesRadioModel.size) {
                playlist.add(
                    JcAudio(
                        oneCountriesRadioModel[i].name,
                        -1,
                        oneCountriesRadioModel[i].urlResolved,
                        Origin.URL
                    )
                )
            }
        }
        addList(playlist)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_country_f_m)

        try {
            // A missing extra makes !! throw; the catch keeps the "USA" default.
            countryName = intent.getStringExtra("countryName")!!
        } catch (e: Exception) {

        }

        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            onBackPressed()
        }
        // For example, the country "France" shows the title "France FMs".
        findViewById<TextView>(ViewIds.tvTop).setText(countryName + " FMs")

        // The fetch is asynchronous, so the list fills in after onCreate has returned.
        getOneCountryFM()
        liveEarthMapBannerAdsSmall()
        // Each tap flips the search bar between visible and gone and swaps the icon between the
        // search and close drawables with Glide.
        findViewById<ImageView>(ViewIds.icShowSearch).setOnClickListener {
            if (isSearchLayout) {
                isSearchLayout = false
                findViewById<ConstraintLayout>(ViewIds.secondBar).setVisibility(View.GONE)
                Glide.with(this)
                    .load(R.drawable.search).into(findViewById<ImageView>(ViewIds.icShowSearch))
            } else {
                isSearchLayout = true
                findViewById<ConstraintLayout>(ViewIds.secondBar).setVisibility(View.VISIBLE)
                Glide.with(this)
                    .load(R.drawable.ic_baseline_close_24).into(findViewById<ImageView>(ViewIds.icShowSearch))
            }
        }
        findViewById<EditText>(ViewIds.etTwo).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // This runs on every edit. getFilteredListForText does no filtering for empty text, so
            // clearing the field does not by itself bring back the full list.
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s != "") {
                    getFilteredListForText(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Matching is a case-insensitive substring test in the default locale; for example, "rock"
     * matches "Classic ROCK FM". The playlist is rebuilt after each match, so once the loop ends
     * it holds all the matches in list order. With no match, neither the adapter nor the playlist
     * changes.
     */
    fun getFilteredListForText(text: String) {
        if (text.length > 0) {
            allCountryFMListFilter.clear()
            for (i in 0 until oneCountriesFMModel.size) {
                val station = oneCountriesFMModel[i]
                val name = station.name
                if (name.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                    allCountryFMListFilter.add(station)
                    if (allCountryFMListFilter != null) {
                        settingListofStation(allCountryFMListFilter)
                    }
                }
            }
            if (allCountryFMListFilter.size > 0) {
                try {
                    stationAdapter!!.setFilterStationList(allCountryFMListFilter)
                } catch (e: java.lang.Exception) {
                }
            }
        }
        // The reset listener is registered, again, on every call, including calls with empty text.
        // A tap clears the field and copies the full list back into the filter buffer, then
        // updates the adapter and rebuilds the playlist.
        findViewById<ImageView>(ViewIds.ivLoc).setOnClickListener {
            if (oneCountriesFMModel.size > 0) {
                try {
                    findViewById<EditText>(ViewIds.etTwo).setText("")
                    allCountryFMListFilter.clear()
                    allCountryFMListFilter.addAll(oneCountriesFMModel)
                    stationAdapter!!.setFilterStationList(allCountryFMListFilter)
                    if (allCountryFMListFilter != null) {
                        settingListofStation(allCountryFMListFilter)
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Does not call super; it hands an intent for AllFmCountriesActivity to the interstitial
     * helper.
     */
    override fun onBackPressed() {
        val intent = Intent(this, AllFmCountriesActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(
            this,
            AdManager.admobInterstitialAdLiveEarthMap,
            intent
        )
    }

    /**
     * Pauses any current playback before starting the selected entry. The position is read from
     * the playlist outside the try block, so it must lie within the playlist's range.
     */
    override fun onStationSelected(url: String, titleSong: String, position: Int) {
        findViewById<JcPlayerView>(ViewIds.jcplayer).setVisibility(View.VISIBLE)
        if (findViewById<JcPlayerView>(ViewIds.jcplayer).isPlaying) {
            findViewById<JcPlayerView>(ViewIds.jcplayer).pause()
            Log.i("playlistzzz", "isPlaying")
        }
        Log.i("playlistzzz", "url  " + url)
        Log.i("playlistzzz", "pos  " + position)
        val p = playlist[position]
        Log.i("playlistzzz", "postion " + p)
        try {
            // Any exception from starting playback or from posting the notification is swallowed.
            findViewById<JcPlayerView>(ViewIds.jcplayer).playAudio(playlist[position])
            findViewById<JcPlayerView>(ViewIds.jcplayer).createNotification(R.drawable.radio_new2)
        } catch (e: java.lang.Exception) {
        }
    }
}
