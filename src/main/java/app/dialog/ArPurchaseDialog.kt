/*
 * Shows a cancelable popup with a looping animation and two card buttons. The first button only
 * closes the popup. The second opens PackagesActivity and then closes it. All view wiring happens
 * in onCreate, after the window is configured.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import androidx.cardview.widget.CardView

import com.airbnb.lottie.LottieAnimationView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import com.live.earth.map.satellite.map.street.view.gps.navigation.mainactivity.PackagesActivity

import app.ui.ids.ViewIds

class ArPurchaseDialog(context: Context) : Dialog(context) {
    private var mContext = context

    /**
     * Any exception thrown by dismiss is caught and dropped, so either button can close the dialog
     * without crashing the click handler.
     */
    fun dismissIt() {
        try {
            dismiss()
        } catch (e: Exception) {

        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        setContentView(R.layout.dialog_ar_purches)

        findViewById<LottieAnimationView>(ViewIds.animationViewAR).loop(true)

        findViewById<CardView>(ViewIds.btn1).setOnClickListener {
            dismissIt()
        }

        findViewById<CardView>(ViewIds.btn2).setOnClickListener {
            // mContext is expected to be an Activity, because this Intent carries no
            // FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs to start an activity.
            val i = Intent(mContext, PackagesActivity::class.java)
            mContext.startActivity(i)
            dismissIt()
        }
    }
}
