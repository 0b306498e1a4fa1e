/*
 * Lists the countries from the bundled all_fms.json asset in a one-column RecyclerView and filters
 * them by a search box. onCreate reads and parses the asset into allCountryFMList, then copies it
 * into allCountryFMListFilter, which is the list shown by CountryAdapter. Typing rebuilds the
 * filtered list by case-insensitive name match, and the clear icon restores the full list. Tapping
 * a country opens OneCountryFMActivity with the name as an extra. Back goes to MainActivity or
 * LiveEarthMapActivity, with both routes passing through the interstitial helper. A banner ad
 * loads unless either purchase flag is set.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.fm

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.config.AppConfig
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.LiveEarthMapActivity
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.MainActivity
import app.station.Country
import app.list.adapter.CountryAdapter
import app.places.listeners.CountryNameClickListener

import kotlinx.android.synthetic.main.activity_all_fm_countries.*

import org.json.JSONArray
import org.json.JSONObject

class AllFmCountriesActivity : AppCompatActivity(), CountryNameClickListener {

    lateinit var countryAdapter:CountryAdapter
       /**
        * allCountryFMList is filled once from the asset and only read afterwards.
        * allCountryFMListFilter is the list handed to the adapter and is cleared and refilled on
        * each search.
        */
       val allCountryFMList = ArrayList<Country>()
    val allCountryFMListFilter= ArrayList<Country>()




    /**
     * countryAdapter is assigned only when the list has entries. It is lateinit, so reading
     * it before that throws UninitializedPropertyAccessException.
     */
    private fun addDataToRecyclerView(allCountryFMList: ArrayList<Country>) {
        try {
            if (allCountryFMList.size > 0) {
                // With a span count of 1, view types 0, 1 and 2 all take the whole row.
                val gridLayoutManager =
                    GridLayoutManager(this, 1)
                fmAllCountriesRecyclerView.layoutManager =
                    gridLayoutManager
                countryAdapter =
                    CountryAdapter(
                        allCountryFMList,
                        this,
                        this
                    )
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (countryAdapter.getItemViewType(position)) {
                            0 -> gridLayoutManager.spanCount
                            1 -> 1
                            2 -> gridLayoutManager.spanCount
                            else -> -1
                        }
                    }
                }
                fmAllCountriesRecyclerView.adapter = countryAdapter
            }
        } catch (e: Exception) {
        }

    }



    /**
     * The order matters: the full list must be parsed before it is copied into the filtered list
     * that the adapter receives.
     */
    private fun getAllFMFromJson() {

        val jsonString =getDataFromJson()
        parseJsonStringToCountryList(jsonString)
        allCountryFMListFilter.clear()
        allCountryFMListFilter.addAll(allCountryFMList)
        addDataToRecyclerView(allCountryFMListFilter)

    }

    /**
     * On any read failure the activity is finished and an empty string is returned to the caller.
     */
    private fun getDataFromJson(): String {
        var jsonDataString: String = ""

        try {
            val br = assets.open("all_fms.json").bufferedReader()

            // use closes the reader after readText, even if reading throws.
            jsonDataString= br.use { it.readText() }
            Log.d("openViewData", jsonDataString)
            return  jsonDataString

        } catch (ex: Exception) {
            Log.d("openViewData", ex.toString())
            finish()

        }

        return jsonDataString

    }

    private fun liveEarthMapBannerAdsSmall() {
        val purchasedUtills = BillingPrefs(this)

        val layout = findViewById<LinearLayout>(R.id.adContainer)

        val adView = AdView(this)
        adView.adUnitId = AdManager.banner_admob_inApp
        adView.setAdSize(AdSize.BANNER)
        // The banner loads only when neither purchase flag is set. Otherwise the ad container
        // stays empty and only a log line is written.
        if (!purchasedUtills.ifAdsPurchased()) {
            if (!purchasedUtills.ifAdsAndARPurchased()) {
                AdManager.loadStreetViewBannerForMainMediation(
                    layout,
                    adView,
                    this
                )
            } else {
                Log.i("Purchased", "Purchased")
            }
        } else {
            Log.i("Purchased", "Purchased")
        }


    }

    /**
     * Each array element must carry "name", "stationcount" and "iso". getString and getInt throw
     * JSONException for a missing key, and that exception escapes this method, since only the add
     * is wrapped. The Country arguments are given in the order name, code, count.
     */
    private fun parseJsonStringToCountryList(jsonString: String) {

        val listJsondata=JSONArray(jsonString)

        Log.i("fms", "SIZE : "+listJsondata.length())
        if (listJsondata.length() > 0) {

            for (i in 0 until  listJsondata.length()) {

                val item = listJsondata.get(i)

                val onejsondata = JSONObject(item.toString())

                val countryName: String  = onejsondata.getString("name")
                val stationCount: Int    = onejsondata.getInt("stationcount")
                val countryCode: String  = onejsondata.getString("iso")
                try {
                    allCountryFMList.add(Country( countryName,countryCode,stationCount))

                } catch (e: Exception) {

                }

            }


        }


    }

    /**
     * Non-empty text rebuilds the filtered list by case-insensitive substring match; for example,
     * "an" keeps "Canada" and "Japan". Empty text leaves the list as it was, so only the clear
     * icon restores everything.
     */
    fun getFilteredListForText(text: String) {

        if (text.length>0){

            allCountryFMListFilter.clear()

            for (i in 0 until allCountryFMList.size) {
                val country = allCountryFMList.get(i)

                if (country.name.toLowerCase().contains(text.toLowerCase())){
                    allCountryFMListFilter.add(country)
                }
            }//end of for

            countryAdapter.setFilterCountryList(allCountryFMListFilter)
        }


        // The clear-icon listener is attached only here, so it takes effect once this method has
        // run. Each later call replaces it with an identical listener.
        ivLoc.setOnClickListener {
            try {
                if (allCountryFMList.size > 0) {

                    // Clearing the text fires the text watcher again before the full list is
                    // copied back.
                    etTwo.setText("")
                    allCountryFMListFilter.clear()
                    allCountryFMListFilter.addAll(allCountryFMList)
                    countryAdapter.setFilterCountryList(
                        allCountryFMListFilter)
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Tracks whether the secondBar search row is shown; icShowSearch toggles it and swaps its icon
     * between search and close.
     */
    private var isSearchLayout  = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_fm_countries)



        getAllFMFromJson()

        icShowSearch.setOnClickListener {
            if (isSearchLayout) {
                isSearchLayout = false
                secondBar.visibility = View.GONE
                Glide.with(this).load(R.drawable.search).into(icShowSearch)

            } else {
                isSearchLayout = true
                secondBar.visibility = View.VISIBLE
                Glide.with(this).load(R.drawable.ic_baseline_close_24).into(icShowSearch)
            }
        }
        etTwo.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s != "") {
                    getFilteredListForText(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
            }


        })

        btnBack.setOnClickListener {
            onBackPressed()
        }
        liveEarthMapBannerAdsSmall()


    }

    override fun onBackPressed() {
        val intent :Intent
        // AppConfig.activityFrom equal to 1 sends back to MainActivity, and any other value sends
        // back to LiveEarthMapActivity. super.onBackPressed is never called, so this navigation
        // replaces the default back behaviour.
        if(AppConfig.activityFrom == 1) {
            intent = Intent(this, MainActivity::class.java)
        }
        else{
            intent = Intent(this, LiveEarthMapActivity::class.java)
        }

        InterstitialMediation.interstitialMediationControlCTR(
            this,
            AdManager.admobInterstitialAdLiveEarthMap,
            intent
        )
    }

    override fun onCountryNameClick(countryName: String ) {


        val intent = Intent(this, OneCountryFMActivity::class.java)
        // The receiving activity gets the tapped name under the key "countryName".
        intent.putExtra("countryName", countryName)

        InterstitialMediation.interstitialMediationControlCTR(
            this,
            AdManager.admobInterstitialAdLiveEarthMap,
            intent
        )
    }

    override fun onResume() {
        super.onResume()
    }



}
