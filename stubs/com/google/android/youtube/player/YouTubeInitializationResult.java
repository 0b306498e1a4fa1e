package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API's start-up failure reason (a video player that can't run here). */
public final class YouTubeInitializationResult {
    private YouTubeInitializationResult() {}
}
