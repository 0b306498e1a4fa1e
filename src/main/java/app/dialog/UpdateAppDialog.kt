/*
 * Shows a non-cancelable update prompt that loops an animation and fills its text view from
 * AdManager.new_app_text. A click on the update card opens AdManager.new_app_link through an
 * ACTION_VIEW intent. The dialog is never dismissed here, so it remains after the link opens.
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
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.airbnb.lottie.LottieAnimationView
import com.live.earth.map.satellite.map.street.view.gps.navigation.R

import app.ui.ids.ViewIds
import app.ads.AdManager

@Suppress("NAME_SHADOWING")
class UpdateAppDialog(context: Context) : Dialog(context) {
    private var mContext: Context = context
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setContentView(R.layout.dialog_update_app)

        findViewById<LottieAnimationView>(ViewIds.animationViewUP).loop(true)
        // The text is read once, when the dialog is created, so later changes to
        // AdManager.new_app_text do not reach a dialog that is already built.
        findViewById<TextView>(ViewIds.text).text =
            AdManager.new_app_text
        findViewById<CardView>(ViewIds.cvUpdate).setOnClickListener {
            // A failure to start the activity, such as no installed app handling the link, is
            // caught and its stack trace printed instead of crashing.
            try {
                mContext.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            AdManager.new_app_link
                        )
                    )
                )
            } catch (anfe: Exception) {
                anfe.printStackTrace()
            }
        }
    }
}
