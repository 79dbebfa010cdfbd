// Plain stand-in for the Firebase SDK class com.google.firebase.analytics.FirebaseAnalytics (an SDK that is not served); it does nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // New object per call; Firebase returns one shared instance.
        return new FirebaseAnalytics();
    }
}
