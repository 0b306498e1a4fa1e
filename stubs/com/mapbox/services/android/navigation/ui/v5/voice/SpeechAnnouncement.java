package com.mapbox.services.android.navigation.ui.v5.voice;

/** Stand-in for the Mapbox Navigation UI's SpeechAnnouncement (the UI is a renderer, not served): its text. */
public final class SpeechAnnouncement {
    private final String announcement;

    public SpeechAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String announcement() {
        return announcement;
    }
}
