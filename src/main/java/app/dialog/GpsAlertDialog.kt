/*
 * Shows a dialog that cannot be cancelled, so its single card button is the only way to close it.
 * A click tells the TurnOnCommandListener to act, then dismisses the dialog.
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
import app.listeners.TurnOnCommandListener

class GpsAlertDialog(context: Context, private var callback: TurnOnCommandListener) :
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
        // With cancel disabled, the back press and taps outside the card leave the dialog open.
        setCancelable(false)
        setContentView(R.layout.layout_dialog_gps_alert)

        findViewById<CardView>(ViewIds.cvAllow).setOnClickListener {
            // The callback runs before dismissal, so it has already fired even if dismiss then
            // throws and the exception is swallowed.
            callback.onTurnOnCommandGiven()
            dismissDialog()
        }
    }
}
