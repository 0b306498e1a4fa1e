package com.mopub.common;

/** Stand-in for MoPub's start-up callback (ad service, not served). */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
