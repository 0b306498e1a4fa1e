package app.config

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a connected network, and says so in a dialog when it has none.
 */
@Suppress("DEPRECATION")
object InternetUtils {

    fun isInternetAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun showInternetConnectionDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("No Internet Connection")
            .setMessage("Please check your internet connection and try again.")
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
