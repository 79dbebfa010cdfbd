// Plain stand-in for the Meta Audience Network SDK class com.facebook.ads.AdSize (an ad/analytics SDK that is not served); it never fills an ad.
package com.facebook.ads;

public class AdSize {
    /**
     * No size here, unlike the SDK's 50-high banner.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
