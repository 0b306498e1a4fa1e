/*
 * Copies the builder's ad unit id, log level and consent flag into a fixed object; an unset log
 * level stays null.
 */
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

/** Stand-in for MoPub's SDK settings (ad service, not served): the settings the app gives. */
public final class SdkConfiguration {
    private final String adUnitId;
    private final MoPubLog.LogLevel logLevel;
    private final boolean legitimateInterestAllowed;

    private SdkConfiguration(Builder builder) {
        adUnitId = builder.adUnitId;
        logLevel = builder.logLevel;
        legitimateInterestAllowed = builder.legitimateInterestAllowed;
    }

    public static final class Builder {
        private final String adUnitId;
        private MoPubLog.LogLevel logLevel;
        private boolean legitimateInterestAllowed;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder withLegitimateInterestAllowed(boolean allowed) {
            this.legitimateInterestAllowed = allowed;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(this);
        }
    }
}
