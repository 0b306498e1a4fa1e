/*
 * Shows RecyclerItem entries as small cards, each with a text and an image loaded through Glide.
 * Rows are created with one layout and bound by position. A tap forwards the item's own rvPosition
 * to the MainItemClickListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MainItemClickListener
import com.bumptech.glide.Glide
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import listmodel.RecyclerItem

class SmallItemAdapter(
    val item:ArrayList<RecyclerItem>,
    val mContext: Context,
    val callBacks:MainItemClickListener): RecyclerView.Adapter<SmallItemAdapter.SmallItemViewHolder>()
{
    override fun onBindViewHolder(holder: SmallItemViewHolder, position: Int) {

        val model = item[position]
        holder.tvMain!!.text = model.rvText
        Glide.with(mContext)
            .load(model.rvImage)
            .into(holder.ivMain!!)

        // Sends the model's rvPosition rather than the adapter position, so reordering item does
        // not change what a tap reports.
        holder.itemView.setOnClickListener { callBacks.onMainItemClicked(model.rvPosition)  }
    }

    override fun getItemCount(): Int = item.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallItemViewHolder {
        // Passing null as the parent means the item root's XML layout parameters are not used.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.one_main_small_item, null)
        return SmallItemViewHolder(view)
    }

    inner class SmallItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        /**
         * Both lookups are nullable; onBindViewHolder assumes the layout has tvMain and ivMain and
         * uses !! on them.
         */
        var tvMain:TextView? = itemView.findViewById(R.id.tvMain)
        var ivMain:ImageView? = itemView.findViewById(R.id.ivMain)

    }
}
