// Plain stand-in for the Firebase SDK class com.google.firebase.FirebaseApp (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
