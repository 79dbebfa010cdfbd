// Plain stand-in for the Firebase SDK class com.google.firebase.crashlytics.FirebaseCrashlytics (an SDK that is not served); it does nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    public static FirebaseCrashlytics getInstance() {
        return new FirebaseCrashlytics();
    }

    /**
     * Ignores the flag, which Crashlytics stores.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
