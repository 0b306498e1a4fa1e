package app.mopub.notify

import com.mopub.common.CESettingsCacheService
import com.mopub.mobileads.CreativeExperienceSettings

// No-op handler for a received settings hash.
internal fun CESettingsCacheService.CESettingsCacheListener?.notifySettingsHash(hash: String) {}

// No-op handler for loaded settings.
internal fun CESettingsCacheService.CESettingsCacheListener?.notifySettingsLoaded(settings: CreativeExperienceSettings?) {}
