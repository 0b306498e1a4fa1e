package com.example.jean.jcplayer.general;

/** Stand-in for JcPlayer's audio origin (library not served): where a JcAudio's path points. */
public enum Origin { URL }
