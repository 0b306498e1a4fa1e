package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API's player (a video player that can't run here). */
public interface YouTubePlayer {
    void loadVideo(String videoId, int timeMillis);

    void setFullscreen(boolean fullscreen);

    void setOnFullscreenListener(OnFullscreenListener listener);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }
}
