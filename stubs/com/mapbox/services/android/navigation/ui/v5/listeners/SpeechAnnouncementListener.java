package com.mapbox.services.android.navigation.ui.v5.listeners;

import com.mapbox.services.android.navigation.ui.v5.voice.SpeechAnnouncement;

/** Stand-in for the Mapbox Navigation UI's speech listener (the UI is a renderer, not served). */
public interface SpeechAnnouncementListener {
    SpeechAnnouncement willVoice(SpeechAnnouncement announcement);
}
