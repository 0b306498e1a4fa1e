package app.mopub.notify

import com.mopub.common.CacheService

// No-op handler for a completed cache operation.
internal fun CacheService.DiskLruCacheListener?.notifyCacheState(success: Boolean) {}

// No-op handler for a read cache entry.
internal fun CacheService.DiskLruCacheListener?.notifyCacheEntry(key: String, data: ByteArray?) {}
