package com.mopub.common;

/** Stand-in for MoPub's settings cache (ad service, not served): only its listener type is named. */
public final class CESettingsCacheService {
    private CESettingsCacheService() {}

    public interface CESettingsCacheListener {
    }
}
