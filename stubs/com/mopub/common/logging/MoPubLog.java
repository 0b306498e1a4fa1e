package com.mopub.common.logging;

/** Stand-in for MoPub's logging levels (ad service, not served). */
public final class MoPubLog {
    private MoPubLog() {}

    public enum LogLevel { INFO }
}
