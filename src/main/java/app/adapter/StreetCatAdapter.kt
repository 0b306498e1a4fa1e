/*
 * Binds a list of StreetCatItem entries to RecyclerView rows that each show a name and a
 * Glide-loaded icon. Every row is inflated from one layout and filled by adapter position in
 * onBindViewHolder. A tap on a row forwards that item's stored position value to the
 * MainItemClickListener given to the constructor.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.listeners.MainItemClickListener
import listmodel.StreetCatItem

class StreetCatAdapter(
    val item: ArrayList<StreetCatItem>, val mContext: Context,
    val callBacks: MainItemClickListener
) :
    RecyclerView.Adapter<StreetCatAdapter.StreetCatViewHolder>() {

    /**
     * There is one row per list entry and no header or extra rows, so every position passed to
     * onBindViewHolder indexes item directly.
     */
    override fun getItemCount(): Int {
        return item.size
    }

    /**
     * The listener receives the item's own streetCatPosition, not the adapter position i, so
     * reordering the list does not change what a tap reports.
     */
    override fun onBindViewHolder(holder: StreetCatViewHolder, i: Int) {
        val model = item[i]
        holder.tvMain!!.text = model.streetCatName

        //Set Image
        val glideBuilder = Glide.with(mContext).load(model.streetCatIcon)
        // into() cancels any earlier load on the same ImageView, so a recycled row shows this
        // entry's icon rather than a late result meant for the entry it showed before.
        glideBuilder.into(holder.ivMain!!)

        holder.itemView.setOnClickListener {
            callBacks.onMainItemClicked(model.streetCatPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): StreetCatViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.one_streetview_cat_item, null)
        return StreetCatViewHolder(view)
    }

    inner class StreetCatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvMain = itemView.findViewById<TextView>(R.id.tvMain)
        var ivMain = itemView.findViewById<ImageView>(R.id.ivMain)
        var cvMain = itemView.findViewById<CardView>(R.id.cvMain)

    }
}
