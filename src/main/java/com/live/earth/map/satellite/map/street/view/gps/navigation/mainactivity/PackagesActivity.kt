/*
 * Offers three purchase cards, each tied to one BillingManager call: the AR package, the ads
 * package, or both. onCreate creates the helper before wiring the click listeners that use it.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.live.earth.map.satellite.map.street.view.gps.navigation.R

import app.ui.ids.ViewIds
import app.ads.BillingManager

class PackagesActivity : AppCompatActivity() {

    private lateinit var helper: BillingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_packages)

        helper = BillingManager(this)

        findViewById<CardView>(ViewIds.buyP1)
            .setOnClickListener { helper.purchaseARPackage() }

        findViewById<CardView>(ViewIds.buyP2)
            .setOnClickListener { helper.purchaseAdsPackage() }

        findViewById<CardView>(ViewIds.buyP3)
            .setOnClickListener { helper.purchaseBothPackage() }

        findViewById<ImageView>(ViewIds.btnBack)
            .setOnClickListener { onBackPressed() }
    }

    /**
     * Both system Back and the on-screen back button just close this screen.
     */
    override fun onBackPressed() {
        finish()
    }
}
