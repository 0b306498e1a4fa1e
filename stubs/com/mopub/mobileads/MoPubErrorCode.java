package com.mopub.mobileads;

/** Stand-in for MoPub's error codes (ad service, not served): the no-fill answer every load gets. */
public enum MoPubErrorCode { NO_FILL }
