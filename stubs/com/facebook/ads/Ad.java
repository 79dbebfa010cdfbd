// Plain stand-in for the Meta Audience Network SDK class com.facebook.ads.Ad (an ad/analytics SDK that is not served); it never fills an ad.
package com.facebook.ads;

public interface Ad {
}
