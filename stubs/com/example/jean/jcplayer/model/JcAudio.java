package com.example.jean.jcplayer.model;

import com.example.jean.jcplayer.general.Origin;

/** Stand-in for JcPlayer's audio item (library not served): a title and where to play it from. */
public class JcAudio {
    private final String title;
    private final Integer position;
    private final String path;
    private final Origin origin;

    public JcAudio(String title, Integer position, String path, Origin origin) {
        this.title = title;
        this.position = position;
        this.path = path;
        this.origin = origin;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "JcAudio{title=" + title + ", position=" + position + ", path=" + path + ", origin=" + origin + "}";
    }
}
