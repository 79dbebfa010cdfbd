// Plain stand-in for the AdMob mediation adapter class com.google.ads.mediation.admob.AdMobAdapter (only its Class is used as an extras key) (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
