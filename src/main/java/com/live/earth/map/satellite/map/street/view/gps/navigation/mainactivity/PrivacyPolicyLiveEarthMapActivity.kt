/*
 * Runs the privacy-policy gate. While the "first" preference is unset or true, it shows the policy
 * link and a Next button. Tapping Next clears the flag, stores a Mapbox key from getKey under
 * "mapbox_key_using", calls AdManager.updateCounter, and opens MainActivity. Once the flag is
 * false, the screen goes straight to MainActivity. fillList must run before getKey, because the
 * random fallback indexes listOfKeys.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView

import com.live.earth.map.satellite.map.street.view.gps.navigation.R

import androidx.appcompat.app.AppCompatActivity

import app.ui.ids.ViewIds
import app.ads.AdManager

import kotlin.random.Random

class PrivacyPolicyLiveEarthMapActivity : AppCompatActivity() {

    /**
     * Filled by fillList in onCreate with the seven map_box_id_GPS values. Only getKey's random
     * fallback reads it.
     */
    private val listOfKeys = ArrayList<String>()

    private fun fillList() {
        listOfKeys.add(AdManager.map_box_id_GPS_1)
        listOfKeys.add(AdManager.map_box_id_GPS_2)
        listOfKeys.add(AdManager.map_box_id_GPS_3)
        listOfKeys.add(AdManager.map_box_id_GPS_4)
        listOfKeys.add(AdManager.map_box_id_GPS_5)
        listOfKeys.add(AdManager.map_box_id_GPS_6)
        listOfKeys.add(AdManager.map_box_id_GPS_7)
    }

    // Picks the Mapbox key for the current counter, or a random one if the counter is out of range.
    private fun getKey(): String {
        // The counter is compared as a Double against 1.0 through 7.0, so only those exact values
        // pick a fixed key. For example, 3.0 gives key 3, while 2.5 or 8.0 fall through to a
        // random key.
        val currentCounter = AdManager.current_counter
        val key: String
        key = when {
            currentCounter == 1.0 -> {
                AdManager.map_box_id_GPS_1
            }
            currentCounter == 2.0 -> {
                AdManager.map_box_id_GPS_2
            }
            currentCounter == 3.0 -> {
                AdManager.map_box_id_GPS_3
            }
            currentCounter == 4.0 -> {
                AdManager.map_box_id_GPS_4
            }
            currentCounter == 5.0 -> {
                AdManager.map_box_id_GPS_5
            }
            currentCounter == 6.0 -> {
                AdManager.map_box_id_GPS_6
            }
            currentCounter == 7.0 -> {
                AdManager.map_box_id_GPS_7
            }
            else -> {
                // nextInt(size) returns a value from 0 to size-1, so with seven keys the index is
                // 0..6. An empty list would make this throw.
                val randomKey = listOfKeys[Random.nextInt(listOfKeys.size)]
                Log.d("LiveEarthMapAdsConstants: ", " Key Random " + randomKey)
                randomKey
            }
        }
        Log.d("LiveEarthMapAdsConstants: ", " Key Given $key")
        return key
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        fillList()
        val clickableText: TextView = findViewById(ViewIds.policylink)
        clickableText.setOnClickListener {
            try {
                val i = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://policy.example/privacy.html")
                )
                startActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The preferences file is named after the package and is private to the app.
        val sharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // "first" defaults to true, so a first launch shows this screen and waits for Next.
        if (sharedPreferences.getBoolean("first", true)) {

            val next: Button = findViewById(ViewIds.next)
            next.setOnClickListener {
                val editor = sharedPreferences.edit()
                editor.putBoolean("first", false)
                editor.apply()
                // getKey runs before AdManager.updateCounter, so the stored key reflects the
                // counter as it stood when Next was tapped.
                sharedPreferences.edit().putString("mapbox_key_using", getKey()).apply();
                AdManager.updateCounter()
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                // finish removes this screen, so Back from MainActivity does not return here.
                finish()
            }
        } else {
            // On later launches the policy screen is skipped entirely and this activity closes at
            // once.
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
