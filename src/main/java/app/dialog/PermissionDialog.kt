/*
 * Shows a non-cancelable dialog whose single card button closes it and then asks the
 * PermissionGrantListener to request permissions.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import androidx.cardview.widget.CardView

import com.live.earth.map.satellite.map.street.view.gps.navigation.R

import app.ui.ids.ViewIds
import app.listeners.PermissionGrantListener

class PermissionDialog(context: Context, private var callback: PermissionGrantListener) :
    Dialog(context) {
    private var mContext = context
    private fun dismissDialog() {
        try {
            dismiss()
        } catch (e: Exception) {

        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press and outside taps are ignored, so the card is the only way forward.
        setCancelable(false)
        setContentView(R.layout.dialog_permission)

        findViewById<CardView>(ViewIds.cvAllowPermissions).setOnClickListener {
            // Dismissal comes first here, so the dialog is already closing when the listener
            // starts the request. A failed dismiss is swallowed and the listener still runs.
            dismissDialog()
            callback.onRequestForPermissionGrant()
        }
    }
}
