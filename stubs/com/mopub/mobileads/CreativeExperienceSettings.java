package com.mopub.mobileads;

/** Stand-in for MoPub's creative-experience settings (ad service, not served): only named as a type. */
public class CreativeExperienceSettings {
}
