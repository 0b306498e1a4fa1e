/*
 * Lists saved locations with their title, coordinates and address, plus delete and share buttons.
 * Delete only passes saveID to the ItemDeleteListener. The adapter never changes item itself, so
 * the listener's owner must update the list and notify the adapter. Share parses the stored
 * coordinates and sends a map link through a chooser. If either coordinate is zero, it shows a
 * toast instead.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemDeleteListener
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import listmodel.SavedLocation

class SavedLocationAdapter(
    private val item: ArrayList<SavedLocation>,
    var mContext: Context,
    val deleteEarthMapInterface: ItemDeleteListener,
) :
    RecyclerView.Adapter<SavedLocationAdapter.SavedLocationViewHolder>() {



    override fun getItemCount(): Int {
        return item.size
    }

    /**
     * The click listeners are set again on every bind, so a reused holder always acts on its
     * current model.
     */
    override fun onBindViewHolder(myViewHolder: SavedLocationViewHolder, position: Int) {
        val model = item[position]
        myViewHolder.title!!.text = model.saveTitle
        myViewHolder.lat!!.text = model.saveLat
        myViewHolder.lng!!.text = model.saveLng
        myViewHolder.address!!.text = model.saveAddress

        myViewHolder.delete!!.setOnClickListener {

            deleteEarthMapInterface.deleteItem(model.saveID)

        }
        myViewHolder.share!!.setOnClickListener {


            val lat = model.saveLat.toDouble()
            val lng = model.saveLng.toDouble()

            // Either coordinate being exactly 0.0 counts as no location. For example, lat 0.0 with
            // lng 12.5 shows the toast and shares nothing.
            if (lat != 0.0 && lng != 0.0) {
                val uri = "https://maps.google.com/maps?q=@" + lat + "," + lng
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Title: " + model.saveTitle + "\n Address: " + model.saveAddress
                )
                intent.putExtra(Intent.EXTRA_TEXT, uri)
                // Starting an activity from mContext assumes it is an Activity, or that the caller
                // handles the launch flags a non-Activity context needs.
                mContext.startActivity(Intent.createChooser(intent, "Share via"))
            } else {
                Toast.makeText(mContext, "Location Not Found", Toast.LENGTH_LONG).show()
            }

        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SavedLocationViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.one_saved_location_item, null)
        return SavedLocationViewHolder(view)
    }

    inner class SavedLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var title: TextView? = itemView.findViewById(R.id.titleEarthMap)
        internal var lat: TextView? = itemView.findViewById(R.id.latEarthMap)
        internal var lng: TextView? = itemView.findViewById(R.id.lngEarthMap)
        internal var address: TextView? = itemView.findViewById(R.id.addressEarthMap)

        internal var share: CardView? = itemView.findViewById(R.id.shareEarthMap)
        internal var delete: CardView? = itemView.findViewById(R.id.deleteEarthMap)
    }

}
