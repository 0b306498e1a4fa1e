/*
 * Shows a list of countries in a RecyclerView, with a blank first row and a native ad row at every
 * adapter position that is a multiple of 5. getItemCount, getItemViewType and onBindViewHolder
 * must agree on this layout: a data row at adapter position i reads country index i - (i / 5 + 1).
 * Ad rows get their ad loaded when the holder is created, not when it is bound. Clicking a country
 * row passes its name to the CountryNameClickListener, and setFilterCountryList swaps the whole
 * backing list.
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
import app.places.listeners.CountryNameClickListener
import app.station.Country
import com.bumptech.glide.Glide
import com.live.earth.map.satellite.map.street.view.gps.navigation.R

class CountryAdapter(
    var item: ArrayList<Country>, val mContext: Context, val callBacks: CountryNameClickListener
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    var typeAD = 0
        private set
    val typePOST = 1
    val typeEMPTY = 2

    override fun getItemCount(): Int {
        // Adds one ad row per four countries and one blank row; for example, 8 countries give 8 +
        // 2 + 1 = 11 rows, with ads at positions 5 and 10.
        return item.size + item.size / 4 + 1
    }

    override fun getItemViewType(position: Int): Int {

        if (position == 0) {
            return typeEMPTY
        }
        return if (position % 5 == 0) typeAD else typePOST

    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    fun setFilterCountryList(filteredCountries: ArrayList<Country>) {
        item = filteredCountries
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CountryViewHolder, i: Int) {
        if (i == 0) {
            return
        }
        if (i % 5 == 0) {

            return
        } else {
            // Removes the blank row and the ad rows before i; for example, i = 6 gives 6 - (1 + 1)
            // = 4, and i = 9 gives 9 - 2 = 7.
            val position = i - (i / 5 + 1)
            val item = item[position]
            try {
                holder.countryName!!.text = item.name
                holder.station!!.text = item.stationcount.toString()
            } catch (e: Exception) {

            }

            try {
                // The base URL comes from the system property flags.base.url, falling back to a
                // fixed host, and the country's iso code names the PNG file.
                val imageUrl = System.getProperty("flags.base.url", "https://flagpedia.net/") + "data/flags/normal/" + item.iso + ".png"
                Glide.with(mContext).load(imageUrl).into(holder.icon!!)
            } catch (e: Exception) {

            }
            // Captures the country bound at this moment, so the click reports that row's name.
            holder.itemView.setOnClickListener { callBacks.onCountryNameClick(item.name) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        var itemView: View? = null
        if (viewType == typePOST) {
            itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.one_fm_country_item, parent, false)
        } else if (viewType == typeAD) {
            itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.liveearthmap_native_default_layout_native_ads, parent, false)
            // The Context must be an Activity and the ad layout's root must be a FrameLayout, or
            // these casts throw.
            NativeAdLoader.loadStreetViewNativeMediationWithPriority(mContext as Activity, itemView as FrameLayout)
        } else if (viewType == typeEMPTY) {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.empty, parent, false)
        }
        return CountryViewHolder(itemView!!)

    }

    /**
     * The fields are nullable because one holder type wraps the blank, ad and country layouts, and
     * binding reads them only on country rows.
     */
    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var countryName: TextView? = itemView.findViewById(R.id.countryName)
        var station: TextView? = itemView.findViewById(R.id.station)
        var icon: ImageView? = itemView.findViewById(R.id.icon)
    }
}
