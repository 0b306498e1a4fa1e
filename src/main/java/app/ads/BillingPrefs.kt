package app.ads

import android.content.Context

/**
 * Reads the purchase flags that BillingManager stores in "PurchasePrefs", one per product id.
 * Nothing is bought until BillingManager has stored a flag.
 */
class BillingPrefs(context: Context) {

    private val prefs = context.getSharedPreferences("PurchasePrefs", Context.MODE_PRIVATE)

    fun ifAdsPurchased(): Boolean = prefs.getBoolean("remove_ads", false)

    fun ifARPurchased(): Boolean = prefs.getBoolean("purchas_ar", false)

    fun ifAdsAndARPurchased(): Boolean = prefs.getBoolean("purchas_ads_and_ar", false)
}
