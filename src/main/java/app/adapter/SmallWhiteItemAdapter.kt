/*
 * Shows RecyclerItem entries as small white-background cards with a text and a Glide-loaded image.
 * The card at position 2 also shows a premium badge. A tap sends the model's rvPosition to the
 * MainItemClickListener.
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

class SmallWhiteItemAdapter(
    val item:ArrayList<RecyclerItem>,
    val mContext: Context,
    val callBacks:MainItemClickListener): RecyclerView.Adapter<SmallWhiteItemAdapter.SmallWhiteItemViewHolder>()
{
    override fun onBindViewHolder(holder: SmallWhiteItemViewHolder, position: Int) {

        val model = item[position]
        // Both branches set visibility because holders are reused. Without the GONE branch, a
        // holder last bound at position 2 would keep its badge at another position.
        if(position==2){
            holder.premium!!.visibility=View.VISIBLE
        }
        else{
            holder.premium!!.visibility=View.GONE
        }
        holder.tvMain!!.text = model.rvText
        Glide.with(mContext)
            .load(model.rvImage)
            .into(holder.ivMain!!)

        // Passes rvPosition from the model rather than the adapter position.
        holder.itemView.setOnClickListener { callBacks.onMainItemClicked(model.rvPosition)  }
    }

    override fun getItemCount(): Int = item.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallWhiteItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.one_main_small_white_bg_item, null)
        return SmallWhiteItemViewHolder(view)
    }

    inner class SmallWhiteItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        var tvMain:TextView? = itemView.findViewById(R.id.tvMain)
        var ivMain:ImageView? = itemView.findViewById(R.id.ivMain)
        /**
         * The premium view must exist in this layout, since bind uses !! on it for every row.
         */
        var premium:ImageView? = itemView.findViewById(R.id.premium)

    }
}
