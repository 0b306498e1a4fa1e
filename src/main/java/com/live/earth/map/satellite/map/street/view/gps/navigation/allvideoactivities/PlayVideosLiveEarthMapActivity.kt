/*
 * Plays one YouTube video in an embedded player fragment, taking the video from a "url" intent
 * extra. onCreate pauses the JcPlayerView if it is already playing. It then calls
 * initPlayerLiveEarthMap, which finds the fragment, starts its initialization with this activity
 * as listener and parses the video id. onInitializationSuccess loads that id only if a url was
 * found. The activity forwards its start, resume, pause, stop and save-state calls to the
 * fragment, and tracks full screen state so Back first leaves full screen.
 */
package com.live.earth.map.satellite.map.street.view.gps.navigation.allvideoactivities

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.jean.jcplayer.view.JcPlayerView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.live.earth.map.satellite.map.street.view.gps.navigation.R

import app.ui.ids.ViewIds

class PlayVideosLiveEarthMapActivity : AppCompatActivity(), YouTubePlayer.OnInitializedListener,
    YouTubePlayer.OnFullscreenListener {

    /**
     * Raw url from the intent; set together with the video id and haveGotResults.
     */
    private var videoPlayLiveEarthMapUrl: String? = null
    private var videoYoutubeLiveEarthMapId: String? = null
    private var streetViewVideoLiveEarthMapPlayer: YouTubePlayer? = null
    /**
     * True only once a url extra was read; it gates loading in onInitializationSuccess, so a
     * missing extra leaves the player with no video.
     */
    private var haveGotResults = false
    /**
     * Kept in step by onFullscreen and read by onBackPressed.
     */
    private var isInLiveEarthMapFullScreen = false
    /**
     * Assigned in initPlayerLiveEarthMap from onCreate, so the lifecycle forwards below rely on
     * onCreate having run first.
     */
    private lateinit var youtubePlayerLiveEarthMapFragment: YouTubePlayerFragment

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        this.streetViewVideoLiveEarthMapPlayer = player
        // register this activity as the player's full screen listener
        this.streetViewVideoLiveEarthMapPlayer!!.setOnFullscreenListener(this)
        if (haveGotResults) {
            try {
                // hand the video id to the player, starting at 0
                this.streetViewVideoLiveEarthMapPlayer!!.loadVideo(videoYoutubeLiveEarthMapId, 0)
            } catch (e: Exception) {
            }
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
        Toast.makeText(this, "Cannot show this video.", Toast.LENGTH_SHORT).show()
    }

    override fun onStart() {
        super.onStart()
        youtubePlayerLiveEarthMapFragment.onStart()
    }

    override fun onStop() {
        youtubePlayerLiveEarthMapFragment.onStop()
        super.onStop()
    }

    /**
     * Called by the player once this activity is registered with setOnFullscreenListener in
     * onInitializationSuccess.
     */
    override fun onFullscreen(isFullscreen: Boolean) {
        isInLiveEarthMapFullScreen = isFullscreen
    }

    override fun onPause() {
        youtubePlayerLiveEarthMapFragment.onPause()
        super.onPause()
    }

    override fun onBackPressed() {
        if (isInLiveEarthMapFullScreen) {
            // leave full screen instead of closing the screen
            streetViewVideoLiveEarthMapPlayer!!.setFullscreen(false)
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        youtubePlayerLiveEarthMapFragment.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_videos)
        if (findViewById<JcPlayerView>(ViewIds.jcplayer).isPlaying()) {
            findViewById<JcPlayerView>(ViewIds.jcplayer).pause()
            Log.i("playlistzzz", "isPlaying")
        }
        initPlayerLiveEarthMap()
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackPressed() }
    }

    private fun initPlayerLiveEarthMap() {
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { onBackPressed() }
        youtubePlayerLiveEarthMapFragment =
            fragmentManager.findFragmentById(R.id.youtubePlayerFragment) as YouTubePlayerFragment
        // check the developer key, then initialize the player with this activity as listener
        val apiKey = getString(R.string.youtube_api_key)
        youtubePlayerLiveEarthMapFragment.initialize(apiKey, this)
        val url = intent.getStringExtra("url")
        if (url != null) {
            videoPlayLiveEarthMapUrl = url
            // Strips the fixed watch-page prefix, then drops everything from the first '&' on; for
            // example, that prefix followed by abc&t=5 gives abc. A url without the prefix is kept
            // whole up to any '&'.
            videoYoutubeLiveEarthMapId = url.replace("https://www.youtube.com/watch?v=", "").substringBefore("&")
            haveGotResults = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        youtubePlayerLiveEarthMapFragment.onSaveInstanceState(outState)
    }
}
