/*
 * Connects to Google Play Billing when it is built, then loads details for three in-app product
 * IDs and saves the user's existing purchases as booleans in a private SharedPreferences file,
 * keyed by product ID. Only the connection callback starts these two queries, so
 * listAvailPurchases stays empty until the details query answers, and the purchase methods only
 * log while it is empty. Purchase results arrive in onPurchasesUpdated, which passes each purchase
 * to handlePurchase for acknowledgement. The acknowledgement listener then reads purchases again,
 * so the stored flags follow the new state.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * activityContext builds both the billing client and the preferences, and it is cast to Activity
 * when a purchase flow is launched, so purchases need an instance built from an Activity.
 */
class BillingManager(
    private val activityContext: Context,
) : PurchasesUpdatedListener {

    private lateinit var googleBillingClient: BillingClient
    private val TAG = "BillingLogger:"
    private lateinit var billingPreferences: SharedPreferences
    /**
     * Filled only by the callback of fetchAllInAppsFromConsole and only ever added to; the
     * purchase methods look up entries here by SKU string.
     */
    private val listAvailPurchases = arrayListOf<SkuDetails>()
    /**
     * One listener serves every acknowledgement: whatever response code comes back, it logs it and
     * then refreshes the stored purchase flags with a new purchase query.
     */
    private val purchaseAcknowledgedListener =
        AcknowledgePurchaseResponseListener { billingResult ->
            Log.d(
                TAG,
                "Success Acknowledged : " + billingResult.responseCode + "  :" + billingResult.debugMessage
            )
            fetchPurchasedInAppsFromConsole()
        }


    init {
        // Runs in the constructor, so the billing connection starts as soon as the manager is
        // created.
        initMyBillingClient()
    }


    //to get all product details from google console will be called after getting google billing connection
    private fun fetchAllInAppsFromConsole() {
        // These IDs must match the products set up in the Play Console, and the three purchase
        // methods look up these same strings.
        val items = arrayListOf(
            "remove_ads",
            "purchas_ar",
            "purchas_ads_and_ar"
        )
        var params = SkuDetailsParams.newBuilder()
        params.setSkusList(items).setType(BillingClient.SkuType.INAPP)
        // The callback checks only whether the list is null, not billingResult, and adds every
        // returned product to listAvailPurchases.
        val skuDetailsListener = SkuDetailsResponseListener { billingResult, skuDetailsList ->
            if (skuDetailsList != null) {
                for (skuDetails in skuDetailsList) {
                    listAvailPurchases.add(skuDetails)
                    Log.i(TAG, skuDetails.toString())

                }
            } else {
                Log.i(TAG, "No skus for this application")

            }
        }
        // The query is asynchronous and returns before the list is filled, so a purchase requested
        // right after connecting can still find listAvailPurchases empty.
        googleBillingClient.querySkuDetailsAsync(params.build(), skuDetailsListener)
    }

    /**
     * Only a purchase that is PURCHASED and not yet acknowledged is acknowledged here. For
     * example, a PENDING purchase leaves isPurchased false and skips the call, and an already
     * acknowledged one needs no further step.
     */
    private fun handlePurchase(purchase: Purchase) {
        var isPurchased = false
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            isPurchased = true
        }
        if (isPurchased && !purchase.isAcknowledged) {
            Log.d(TAG, "Process acknowledging: " + purchase.skus[0])
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            googleBillingClient.acknowledgePurchase(
                acknowledgePurchaseParams,
                purchaseAcknowledgedListener
            )
        }
    }

    //to initiate google billing service
    private fun initMyBillingClient() {
        // Holds one boolean per product ID; for example, the key remove_ads becomes true once a
        // PURCHASED entry for it is seen.
        billingPreferences = activityContext.getSharedPreferences("PurchasePrefs", Context.MODE_PRIVATE)
        // enablePendingPurchases allows purchases that finish later, and setListener(this) sends
        // purchase results to onPurchasesUpdated.
        googleBillingClient = BillingClient.newBuilder(activityContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        googleBillingClient.startConnection(object : BillingClientStateListener {

            // Only logs; nothing in this class calls startConnection again.
            override fun onBillingServiceDisconnected() {
                Log.d(
                    TAG,
                    "Google Billing is  Disconnected"
                )
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Both queries run only after a successful setup; with any other response code,
                // neither the product list nor the preferences get filled.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(
                        TAG,
                        "Google Billing is Connected"
                    )
                    fetchAllInAppsFromConsole()
                    fetchPurchasedInAppsFromConsole()//give user actual current status of purchases.
                }
            }
        })
    }

    //to determine the current purchases done by user on this device
    fun fetchPurchasedInAppsFromConsole() {
        // Writes a flag under the first SKU of each in-app purchase the Play client reports. A
        // product with no purchase entry is not written, so any value stored for it earlier stays
        // as it was.
        googleBillingClient.queryPurchasesAsync(
            BillingClient.SkuType.INAPP
        ) { billingResult: BillingResult, listPurchased: List<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (listPurchased.size > 0) {
                    for (purchase in listPurchased) {
                        // A PENDING purchase goes to the else branch and stores false, so its key
                        // reads false until a later query sees it PURCHASED.
                        var isPurchased = false
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            isPurchased = true
                        }
                        if (isPurchased) {
                            Log.d(TAG, "Product Purchased: " + purchase.skus[0])
                            billingPreferences.edit().putBoolean(purchase.skus[0], true).apply()
                        } else {
                            billingPreferences.edit().putBoolean(purchase.skus[0], false).apply()
                            Log.d(TAG, "Product Not Purchased: " + purchase.skus[0])
                        }
                    }
                } else {
                    Log.d(TAG, "Array List Purchase Null$listPurchased")
                }
            } else {
                Log.d(TAG, "Billing Checker Failed 1: " + billingResult.responseCode)
            }
        }
    }

    /**
     * The billing client calls this after a launched flow ends. Only an OK code with a non-null
     * list goes on to acknowledgement, and the stored flags change only after an acknowledgement
     * completes and its listener queries purchases again.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val errorCode = billingResult.responseCode
        if (errorCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                Log.d(
                    TAG,
                    "onPurchases Successfully Purchased : " + purchase.skus[0]
                )
                handlePurchase(purchase)
            }
        } else if (errorCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(
                TAG,
                "Google Billing Cancelled"
            )
        } else if (errorCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d(TAG, "Google Billing Purchased Already")
            // No purchase is delivered in this case, so a Toast tells the user why nothing
            // happened.
            Toast.makeText(
                activityContext, "You have already purchased this item",
                Toast.LENGTH_LONG
            ).show()
        } else {
            Log.d(TAG, "Google billing other error $errorCode")
        }
    }


    //to initiate offline packge purchase
    fun purchaseARPackage() {
        Log.d(
            TAG,
            "Going to purchase offline_purchase"
        )
        when {
            // While the asynchronous details query has not filled the list, no flow is launched
            // and only a log line is written.
            listAvailPurchases.size > 0 -> {
                try {
                    // first picks the entry whose sku is purchas_ar, and the call below casts
                    // activityContext to Activity.
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(listAvailPurchases.first { it.sku == "purchas_ar" }).build()
                    // The response code only tells whether the flow started; the purchase result
                    // comes later in onPurchasesUpdated.
                    val responseCode = googleBillingClient.launchBillingFlow(
                        activityContext as Activity,
                        flowParams
                    ).responseCode
                    Log.d(
                        TAG,
                        "Google Billing Response : $responseCode"
                    )
                } catch (e: Exception) {
                }
            }
            else -> {
                Log.d(
                    TAG,
                    "Nothing to purchase for google billing"
                )
            }
        }
    }

    //to initiate ads service purchase
    fun purchaseAdsPackage() {
        Log.d(
            TAG,
            "Going to purchase ads_purchase"
        )
        when {
            listAvailPurchases.size > 0 -> {
                try {
                    // Same steps as purchaseARPackage, but the lookup is for remove_ads.
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(listAvailPurchases.first { it.sku == "remove_ads" }).build()
                    val responseCode = googleBillingClient.launchBillingFlow(
                        activityContext as Activity,
                        flowParams
                    ).responseCode
                    Log.d(
                        TAG,
                        "Google Billing Response : $responseCode"
                    )
                } catch (e: Exception) {
                }
            }
            else -> {
                Log.d(
                    TAG,
                    "Nothing to purchase for google billing"
                )
            }
        }
    }


    //to initiate offline and ads service purchase
    fun purchaseBothPackage() {
        Log.d(
            TAG,
            "Going to purchase ads_offline_purchase"
        )
        when {
            listAvailPurchases.size > 0 -> {
                try {
                    // Same steps again, with the lookup for the product ID purchas_ads_and_ar.
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(listAvailPurchases.first { it.sku == "purchas_ads_and_ar" }).build()
                    val responseCode = googleBillingClient.launchBillingFlow(
                        activityContext as Activity,
                        flowParams
                    ).responseCode
                    Log.d(
                        TAG,
                        "Google Billing Response : $responseCode"
                    )
                } catch (e: Exception) {
                }
            }
            else -> {
                Log.d(
                    TAG,
                    "Nothing to purchase for google billing"
                )
            }
        }
    }
}
