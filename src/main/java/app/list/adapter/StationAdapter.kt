/*
 * Shows radio stations in a RecyclerView, with a blank first row and a native ad row at every
 * adapter position that is a multiple of 5. getItemCount, getItemViewType and onBindViewHolder
 * share this layout, so changing it in one place means changing all three. A data row at adapter
 * position i reads station index i - (i / 5 + 1). When a row is clicked, StationSelectedListener
 * receives the station's resolved URL, its name and that station index. setFilterStationList
 * replaces the list and refreshes every row.
 */
package app.list.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdLoader
import app.places.listeners.StationSelectedListener
import app.station.model.StationDetails
import com.bumptech.glide.Glide
import com.live.earth.map.satellite.map.street.view.gps.navigation.R

class StationAdapter(
    var item: ArrayList<StationDetails>,
    val mContext: Context,
    val callBacks: StationSelectedListener
) : RecyclerView.Adapter<StationAdapter.StationViewHolder>() {

    var typeAD = 0
        private set
    val typePOST = 1
    val typeEMPTY = 2

    override fun getItemCount(): Int {
        // Each group of four stations adds one ad row, and one more row is added for the blank
        // header; for example, 4 stations give 4 + 1 + 1 = 6 rows, with the ad at position 5.
        return item.size + item.size / 4 + 1
    }

    override fun getItemViewType(position: Int): Int {

        if (position == 0) {
            return typeEMPTY
        }
        return if (position % 5 == 0) typeAD else typePOST

    }

    /**
     * Stores the given list itself and then triggers a full redraw.
     */
    fun setFilterStationList(filteredStations: ArrayList<StationDetails>) {
        item = filteredStations
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StationViewHolder, i: Int) {
        if (i == 0) {
            return
        }
        if (i % 5 == 0) {

            return
        } else {
            // Maps the adapter position to a station index; for example, i = 1 gives 0, and i = 11
            // gives 11 - 3 = 8.
            val position = i - (i / 5 + 1)
            val item = item[position]
            try {
                holder.mainTitle!!.text = item.name
                // Text errors are swallowed, so the icon and click listener below are still set.
                holder.address!!.text = item.country + "," + item.state
                // The bitrate is cut to a whole number before kbps and the language are appended.
                holder.lngAndSpeed!!.text = item.bitrate.toInt().toString() + " kbps  " + item.language
            } catch (e: Exception) {

            }

            try {
                // A station without a favicon shows the bundled radio drawable instead.
                if (item.favicon == "") {
                    Glide.with(mContext).load(R.drawable.radio_new2).into(holder.icon!!)
                } else {
                    Glide.with(mContext).load(item.favicon).into(holder.icon!!)
                }
            } catch (e: Exception) {

            }
            // The position sent is the index into the station list, not the adapter position.
            holder.itemView.setOnClickListener { callBacks.onStationSelected(item.urlResolved, item.name, position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        var itemView: View? = null
        if (viewType == typePOST) {
            itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.one_fm_station_item, parent, false)
        } else if (viewType == typeAD) {
            itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.liveearthmap_native_default_layout_native_ads, parent, false)
            // Loads the ad once, when the row is created; a recycled ad row is not loaded again in
            // onBindViewHolder.
            NativeAdLoader.loadStreetViewNativeMediationWithPriority(mContext as Activity, itemView as FrameLayout)
        } else if (viewType == typeEMPTY) {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.empty, parent, false)
        }
        return StationViewHolder(itemView!!)

    }

    /**
     * Every view lookup is nullable because this holder also wraps the blank and ad layouts.
     */
    inner class StationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainTitle: TextView? = itemView.findViewById(R.id.mainTitle)
        var address: TextView? = itemView.findViewById(R.id.address)
        var lngAndSpeed: TextView? = itemView.findViewById(R.id.lngAndSpeed)
        var icon: ImageView? = itemView.findViewById(R.id.icon)
    }
}
