package com.mopub.nativeads;

/** Stand-in for MoPub's native error codes (ad service, not served): the no-fill answer. */
public enum NativeErrorCode { NETWORK_NO_FILL }
