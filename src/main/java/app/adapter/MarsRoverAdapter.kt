/*
 * Shows Mars photos in a list with an empty first row and an ad slot at every fifth position.
 * getItemViewType picks the row kind from the position alone. onCreateViewHolder inflates the
 * matching layout and starts the ad load for ad rows. onBindViewHolder converts each post position
 * back to an index into item before filling the date and image.
 */
package app.adapter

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
import app.listeners.MarsRoverItemClickListener
import com.bumptech.glide.Glide
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import zenbevo.MarsPhoto

class MarsRoverAdapter(
    val item: List<MarsPhoto>,
    val mContext: Context,
    val callBacks: MarsRoverItemClickListener
) : RecyclerView.Adapter<MarsRoverAdapter.MarsRoverViewHolder>() {
     /**
      * The view-type codes are 0 for an ad, 1 for a post and 2 for the empty row; getItemViewType
      * and onCreateViewHolder must agree on them.
      */
     var typeAD = 0
         private set
     val typePOST = 1
     val typeEMPTY = 2
    override fun onBindViewHolder(holder: MarsRoverViewHolder, position: Int) {
        // The empty row and ad rows have no date or marsImage views, so they are left unbound.
        if (position == 0) {
            return
        }
        else if (position % 5 == 0) {
            return
        }
        // Subtracts the empty row and the ads before this position: position 1 gives 1-(0+1)=0,
        // position 6 gives 6-(1+1)=4, and position 11 gives 11-(2+1)=8.
        val newPosition = position - (position / 5 + 1)
        val model = item[newPosition]
        holder.date!!.text = model.earthDate
        Glide.with(mContext)
            .load(model.imgSrc)
            .into(holder.marsImage!!)
        holder.itemView.setOnClickListener {
            callBacks.onMarsRoverItemClicked(model.imgSrc)
        }
    }

    override fun getItemCount(): Int {
        val newSize = (item.size)

        // One ad is counted per four photos, plus the empty row. For example, 8 photos give
        // 8+2+1=11 rows, where position 10 is an ad.
        return newSize + (newSize / 4) + 1 // +1 for extra empty
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            typeEMPTY
        } else if (position % 5 == 0) {
            typeAD
        } else {
            typePOST
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarsRoverViewHolder {
        var view: View? = null
        if (viewType == typePOST) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_mars_rover, parent, false)
        } else if (viewType == typeAD) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.liveearthmap_native_default_layout_native_ads, parent, false)
            // The ad loads once when the holder is created, not on each bind. This needs mContext
            // to be an Activity and the ad layout's root to be a FrameLayout, or the casts throw.
            NativeAdLoader.loadStreetViewNativeMediationWithPriority(mContext as Activity, view as FrameLayout)

        } else if (viewType == typeEMPTY) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.empty, parent, false)
        }
        return MarsRoverViewHolder(view!!)
    }

    inner class MarsRoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView? = itemView.findViewById(R.id.date)
        var marsImage: ImageView? = itemView.findViewById(R.id.marsImage)
    }
}
