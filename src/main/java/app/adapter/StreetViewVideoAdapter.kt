/*
 * Shows videos in a RecyclerView with an empty row at the top and a native ad row at every fifth
 * position. getItemCount and getItemViewType define that layout, and onCreateViewHolder inflates
 * each row kind and starts the ad load for ad rows. onBindViewHolder maps a position back to a
 * list index, sets the title and thumbnail, and sends the video URL to the VideoClickListener on
 * tap.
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
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import app.ads.NativeAdLoader
import app.listeners.VideoClickListener
import listmodel.VideoItem
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class StreetViewVideoAdapter(
    val item: ArrayList<VideoItem>, val mContext: Context,
    val callBacks: VideoClickListener
) :
    RecyclerView.Adapter<StreetViewVideoAdapter.VideoViewHolder>() {

    val typePOST = 1
    val typeAD = 0
    val typeEMPTY = 2

    fun getStreetViewVideoImage(videoUrl: String): String {
        // The host is read from the thumbnails.base.url system property when it is set, and the id
        // from getYoutubeVideoIdFromUrl goes into the path before /0.jpg.
        return System.getProperty("thumbnails.base.url", "http://img.youtube.com/") + "vi/" + getYoutubeVideoIdFromUrl(videoUrl) + "/0.jpg"
    }

    fun getYoutubeVideoIdFromUrl(inUrl: String): String? {
        var inUrl: String = inUrl
        inUrl = inUrl.replace("&feature=youtu.be", "")
        if (inUrl.lowercase(Locale.getDefault()).contains("youtu.be")) {
            // For short links the id is the last path segment with any query dropped, so
            // youtu.be/abc?t=5 gives abc.
            return inUrl.substring(inUrl.lastIndexOf("/") + 1).substringBefore("?")
        }
        val pattern =
            "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern: Pattern = Pattern.compile(pattern)
        val matcher: Matcher = compiledPattern.matcher(inUrl)
        return if (matcher.find()) {
            matcher.group()
        } else null
    }

    override fun getItemCount(): Int {
        var count = item.size
        // Adds one ad slot per four videos plus the empty header. With 8 videos this gives 8 + 2 +
        // 1 = 11 rows: the empty row at 0, ads at 5 and 10, and the videos in the other eight.
        count += count / 4 + 1
        return count
    }

    override fun getItemViewType(i: Int): Int {
        return if (i == 0) {
            typeEMPTY
        } else if (i % 5 == 0) {
            typeAD
        } else {
            typePOST
        }
    }

    override fun onBindViewHolder(holder: VideoViewHolder, i: Int) {
        if (i == 0) {
            return
        }
        if (i % 5 == 0) {
            return
        }
        // Subtracts the header and the ads at or before i, so position 6 gives 6 - (1 + 1) = index
        // 4, the fifth video.
        val index = i - (i / 5 + 1)
        val model = item[index]
        holder.videoTitle!!.text = model.videoName


        //Set Image
        val glideBuilder = Glide.with(mContext).load(getStreetViewVideoImage(model.videoUrl))
        glideBuilder.into(holder.thumnail!!)

        holder.itemView.setOnClickListener {
            callBacks.onVideoClick(model.videoUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        var view: View? = null
        if (viewType == typePOST) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.one_streetview_item, parent, false)
        } else if (viewType == typeAD) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.liveearthmap_native_default_layout_native_ads, parent, false)
            // The ad load starts when the holder is created, not on bind. The casts throw unless
            // mContext is an Activity and the inflated root is a FrameLayout.
            NativeAdLoader.loadStreetViewNativeMediationWithPriority(
                (mContext as Activity),
                view as FrameLayout
            )
        } else if (viewType == typeEMPTY) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.empty, parent, false)
        }
        return VideoViewHolder(view!!)
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var videoTitle = itemView.findViewById<TextView>(R.id.videoTitle)
        var thumnail = itemView.findViewById<ImageView>(R.id.thumnail)
        var play = itemView.findViewById<CardView>(R.id.play)

    }
}
