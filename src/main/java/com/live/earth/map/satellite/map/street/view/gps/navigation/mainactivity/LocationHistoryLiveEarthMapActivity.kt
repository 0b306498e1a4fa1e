/*
 * Shows the locations kept in LocationDatabase as a one-column list, lets the user delete rows,
 * shows a banner ad, and sends Back through an interstitial to MyLocationLiveEarthMapActivity.
 * onCreate must create myDbEarthMap before calling fetchSavedLocations, because that method
 * dereferences it with !!. fetchSavedLocations only appends to saveModelList, so deleteItem clears
 * the list before it reloads from the database.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R

import androidx.appcompat.app.AppCompatActivity

import app.ui.ids.ViewIds
import app.adapter.SavedLocationAdapter
import app.ads.AdManager
import app.ads.BillingPrefs
import app.ads.InterstitialMediation
import app.location.db.LocationDatabase
import app.listeners.ItemDeleteListener
import listmodel.SavedLocation

class LocationHistoryLiveEarthMapActivity : AppCompatActivity(), ItemDeleteListener {
    /**
     * Cursor from the last fetch. It is replaced on each load and closed before
     * fetchSavedLocations returns.
     */
    lateinit var res: Cursor
    /**
     * Set only by showSavedLocations, and only when at least one row was loaded. deleteItem uses
     * it, so an earlier non-empty load must have set it.
     */
    lateinit var savedLiveEarthMapAdapter: SavedLocationAdapter
    /**
     * Rows read from the cursor. Each load adds to this list and never clears it.
     */
    val saveModelList = ArrayList<SavedLocation>()
    private var myDbEarthMap: LocationDatabase? = null
    private fun fetchSavedLocations() {
        res = myDbEarthMap!!.allData
        // With no rows it shows a toast and returns before showSavedLocations, so no adapter is
        // built on this call. The cursor is closed once read, on both ways out.
        if (res.count == 0) {
            res.close()
            Toast.makeText(this, "You have not saved any location yet.", Toast.LENGTH_SHORT)
                    .show()
            return
        }
        while (res.moveToNext()) {
            // Columns are read by position: 0 id, 1 lat, 2 lng, 3 address, 4 title. If the
            // table's column order changes, this must change with it.
            saveModelList.add(
                    SavedLocation(
                            res.getInt(0),
                            res.getString(1),
                            res.getString(2),
                            res.getString(3),
                            res.getString(4)
                    )
            )
        }
        res.close()
        showSavedLocations()
    }

    /**
     * The AdView is always built, but it is only loaded into adContainer when neither purchase
     * flag is set. If either flag is set, the method only writes a log line.
     */
    private fun liveEarthMapBannerAdsSmall() {
        val billingPrefs = BillingPrefs(this)
        val adContainer: LinearLayout = findViewById(R.id.adContainer)
        val adView1 = AdView(this)
        adView1.adUnitId = AdManager.banner_admob_inApp
        adView1.setAdSize(AdSize.BANNER)
        if (billingPrefs.ifAdsPurchased() || billingPrefs.ifAdsAndARPurchased()) {
            Log.i("Purchased", "Purchased")
        } else {


            AdManager.loadStreetViewBannerForMainMediation(adContainer, adView1, this)
        }
    }

    /**
     * Builds a new adapter on each call, and only when the list has rows. Any exception while
     * binding the RecyclerView is swallowed.
     */
    private fun showSavedLocations() {
        // A span count of 1 makes the grid a single vertical column.
        val layoutManager: GridLayoutManager = GridLayoutManager(this, 1)
        if (saveModelList.size > 0) {
            try {
                savedLiveEarthMapAdapter = SavedLocationAdapter(saveModelList, this, this)
                findViewById<RecyclerView>(ViewIds.savedRecyclerView).adapter =
                        savedLiveEarthMapAdapter
                findViewById<RecyclerView>(ViewIds.savedRecyclerView).layoutManager =
                        layoutManager
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Deletes by id, passed as a string. A count above 0 shows "DELETED" and 0 shows "Error". For
     * example, a count of 1 gives "DELETED". The list is reloaded from the database either way.
     */
    override fun deleteItem(id: Int) {
        val del = myDbEarthMap!!.deleteData(id.toString())
        if (del > 0) {
            Toast.makeText(this, "DELETED", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, "Error", Toast.LENGTH_LONG).show()
        }
        // Without this clear, the reload would add every remaining row a second time.
        saveModelList.clear()
        fetchSavedLocations()
        savedLiveEarthMapAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_history)
        myDbEarthMap = LocationDatabase(this)
        fetchSavedLocations()
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener {
            onBackPressed()
        }

        liveEarthMapBannerAdsSmall()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Back does not use the default behaviour. It hands an intent for
     * MyLocationLiveEarthMapActivity to the interstitial helper.
     */
    override fun onBackPressed() {
        val intent =
                Intent(this, MyLocationLiveEarthMapActivity::class.java)
        InterstitialMediation.interstitialMediationControlCTR(
                this,
                AdManager.admobInterstitialAdLiveEarthMap,
                intent,
        )
    }
}
