package com.live.earth.map.satellite.map.street.view.gps.navigation.allvideoactivities

import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.widget.ImageView
import android.widget.Toast

import com.example.jean.jcplayer.view.JcPlayerView
import com.google.android.youtube.player.YouTubePlayerFragment
import com.live.earth.map.satellite.map.street.view.gps.navigation.R

import app.ui.ids.ViewIds

import f.b.c.i_2

import g.g.b.d.a.b
import g.g.b.d.a.c
import g.g.b.d.a.g.k_2
import g.g.b.d.a.g.m_2
import g.g.b.d.a.g.n_2

/**
 * Plays one YouTube video named by the "url" extra, receives the player's init callbacks and
 * tracks its full screen state for the back button.
 */
class PlayVideosLiveEarthMapActivity : i_2(), c.a, c.b {

    private var videoPlayLiveEarthMapUrl: String? = null
    private var videoYoutubeLiveEarthMapId: String? = null
    private var streetViewVideoLiveEarthMapPlayer: c? = null
    private var haveGotResults = false
    private var isInLiveEarthMapFullScreen = false
    private lateinit var youtubePlayerLiveEarthMapFragment: YouTubePlayerFragment

    override fun onInitializationSuccess(
        provider: c.c_2?,
        player: c?,
        wasRestored: Boolean
    ) {
        this.streetViewVideoLiveEarthMapPlayer = player
        // register this activity as the player's full screen listener
        val playerImpl = this.streetViewVideoLiveEarthMapPlayer!! as n_2
        try {
            playerImpl.b.Z2(m_2(playerImpl, this))
        } catch (e: RemoteException) {
            throw k_2(e)
        }
        // Set only when the intent carried a "url" extra, so without one the player is initialized
        // but nothing is loaded.
        if (haveGotResults) {
            try {
                // hand the video id to the player, starting at 0
                val videoPlayer = this.streetViewVideoLiveEarthMapPlayer!! as n_2
                try {
                    videoPlayer.b.c2(videoYoutubeLiveEarthMapId, 0)
                } catch (e: RemoteException) {
                    throw k_2(e)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onInitializationFailure(
        provider: c.c_2?,
        result: b?
    ) {
        Toast.makeText(this, "Cannot show this video.", Toast.LENGTH_SHORT).show()
    }

    override fun onStart() {
        super.onStart()
        youtubePlayerLiveEarthMapFragment.onStart()
    }

    override fun onStop() {
        // Mirrors onStart: the fragment is stopped before the activity, and is started and resumed
        // after it.
        youtubePlayerLiveEarthMapFragment.onStop()
        super.onStop()
    }

    override fun onFullscreen(isFullscreen: Boolean) {
        isInLiveEarthMapFullScreen = isFullscreen
    }

    override fun onPause() {
        youtubePlayerLiveEarthMapFragment.onPause()
        super.onPause()
    }

    /**
     * isInLiveEarthMapFullScreen follows onFullscreen, so once full screen is left a second press
     * finishes the activity.
     */
    override fun onBackPressed() {
        if (isInLiveEarthMapFullScreen) {
            // leave full screen instead of closing the screen
            val playerImpl = streetViewVideoLiveEarthMapPlayer!! as n_2
            try {
                playerImpl.b.Q1(false)
            } catch (e: RemoteException) {
                throw k_2(e)
            }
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
        if (findViewById<JcPlayerView>(ViewIds.jcplayer).n()) {
            findViewById<JcPlayerView>(ViewIds.jcplayer).o()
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
        g.g.b.c.a.b(apiKey, "Developer key cannot be null or empty")
        youtubePlayerLiveEarthMapFragment.q = apiKey
        youtubePlayerLiveEarthMapFragment.r = this
        youtubePlayerLiveEarthMapFragment.a()
        // Read after initialization is requested; onInitializationSuccess loads a video only if
        // haveGotResults is true by then.
        val url = intent.getStringExtra("url")
        if (url != null) {
            videoPlayLiveEarthMapUrl = url
            videoYoutubeLiveEarthMapId = url.replace("https://www.youtube.com/watch?v=", "")
            haveGotResults = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwarded so the fragment can restore its player state with the activity.
        youtubePlayerLiveEarthMapFragment.onSaveInstanceState(outState)
    }
}
