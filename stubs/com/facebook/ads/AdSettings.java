// Plain stand-in for the Meta Audience Network SDK class com.facebook.ads.AdSettings (an ad/analytics SDK that is not served); it never fills an ad.
package com.facebook.ads;

public class AdSettings {
    /**
     * Empty here; the SDK registers the device for test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
