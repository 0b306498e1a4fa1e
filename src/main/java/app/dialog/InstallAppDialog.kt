/*
 * Shows a non-cancelable dialog with a looping animation and an install card. The card opens the
 * link held in AdManager.new_app_link through an ACTION_VIEW intent. Nothing here dismisses the
 * dialog, so it stays on screen after the click as well.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Window

import androidx.cardview.widget.CardView

import com.airbnb.lottie.LottieAnimationView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R

import app.ui.ids.ViewIds
import app.ads.AdManager

@Suppress("NAME_SHADOWING")
class InstallAppDialog(context: Context) : Dialog(context) {
    private var mContext = context
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setContentView(R.layout.dialog_install_playstore_app)

        findViewById<LottieAnimationView>(ViewIds.animationViewUP).loop(true)

        findViewById<CardView>(ViewIds.cvInstall).setOnClickListener {
            // If no app can handle the link, or starting the activity fails in any other way, the
            // exception is caught and its trace printed, and the dialog stays open.
            try {
                mContext.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(AdManager.new_app_link)
                    )
                )
            } catch (anfe: Exception) {
                anfe.printStackTrace()
            }
        }
    }
}
