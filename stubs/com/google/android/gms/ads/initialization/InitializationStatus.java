package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Stand-in for Google Mobile Ads' start-up status (ad service, not served): the adapters by name. */
public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
