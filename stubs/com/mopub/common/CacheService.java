package com.mopub.common;

/** Stand-in for MoPub's disk cache (ad service, not served): only its listener type is named. */
public final class CacheService {
    private CacheService() {}

    public interface DiskLruCacheListener {
    }
}
