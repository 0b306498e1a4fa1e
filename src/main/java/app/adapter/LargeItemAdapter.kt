/*
 * Shows RecyclerItem entries as large cards, each with a text and a Glide-loaded image.
 * onCreateViewHolder inflates one card layout and the holder looks up its two views once.
 * onBindViewHolder fills them and reports taps to the MainItemClickListener.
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

class LargeItemAdapter(
        val item:ArrayList<RecyclerItem>,
        val mContext: Context,
        val callBacks:MainItemClickListener):
    RecyclerView.Adapter<LargeItemAdapter.LargeItemViewHolder>()
{
    override fun onBindViewHolder(holder: LargeItemViewHolder, position: Int) {

        val model = item[position]
        holder.tvMain!!.text = model.rvText
        Glide.with(mContext)
            .load(model.rvImage)
            .into(holder.ivMain!!)

        // The listener gets the model's rvPosition, not the adapter position, so list order need
        // not match the values it handles.
        holder.itemView.setOnClickListener { callBacks.onMainItemClicked(model.rvPosition)  }
    }

    override fun getItemCount(): Int = item.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeItemViewHolder {
        // Inflating with a null parent means the width and height set on the layout's root in XML
        // are not applied to the card.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.one_main_large_item, null)
        return LargeItemViewHolder(view)
    }

    inner class LargeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        /**
         * findViewById returns null if the layout lacks the id, and the bind step's !! would then
         * throw.
         */
        var tvMain:TextView? = itemView.findViewById(R.id.tvMain)
        var ivMain:ImageView? = itemView.findViewById(R.id.ivMain)

    }
}
