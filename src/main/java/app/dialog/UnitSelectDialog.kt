/*
 * Lets the user pick an area unit from four text options, reports the choice as a string through
 * UnitChangeListener.setNewUnit, then closes itself. The dialog is its own click listener.
 * initViews registers it on all four views after setContentView has inflated them, and onClick
 * maps the clicked view's id to a unit string.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import com.live.earth.map.satellite.map.street.view.gps.navigation.R

import app.ui.ids.ViewIds
import app.listeners.UnitChangeListener

class UnitSelectDialog(context: Context, private var callBackSetting: UnitChangeListener) :
    Dialog(context), View.OnClickListener {
    /**
     * Starts as square metres and is overwritten with whichever unit string was last picked.
     */
    private var myAreaUnit = "m²"
    private var mContext: Context = context
    private fun dismissItDialog() {
        try {
            dismiss()
        } catch (e: Exception) {

        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_select_unit)
        // This has to run after setContentView, because findViewById finds nothing before the
        // layout is inflated.
        initViews()
    }

    private fun initViews() {
        findViewById<TextView>(ViewIds.km).setOnClickListener(this)
        findViewById<TextView>(ViewIds.mi).setOnClickListener(this)
        findViewById<TextView>(ViewIds.meter).setOnClickListener(this)
        findViewById<TextView>(ViewIds.feet).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The match is made against R.id values. A null view, or an id outside the four cases,
        // does nothing and leaves the dialog open. For example, a click on the view with id
        // R.id.km sends "km²" to the listener and then dismisses.
        when (v?.id) {
            R.id.mi -> {
                myAreaUnit = "mi²"
                callBackSetting.setNewUnit("mi²")
                dismissItDialog()
            }
            R.id.meter -> {
                myAreaUnit = "m²"
                callBackSetting.setNewUnit("m²")
                dismissItDialog()
            }
            R.id.km -> {
                myAreaUnit = "km²"
                callBackSetting.setNewUnit("km²")
                dismissItDialog()
            }
            R.id.feet -> {
                myAreaUnit = "feet²"
                callBackSetting.setNewUnit("feet²")
                dismissItDialog()
            }
        }
    }
}
