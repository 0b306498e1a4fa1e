/*
 * Shows a cancelable dialog that only displays the credits layout. It has no listeners, so the
 * back press or an outside tap is the only way to close it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import com.live.earth.map.satellite.map.street.view.gps.navigation.R

class CreditsDialog(context: Context) : Dialog(context) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, or the window rejects
        // the request.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        setContentView(R.layout.dialog_credits_show)
    }

}
