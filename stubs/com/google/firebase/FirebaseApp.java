// Plain stand-in for the Firebase SDK class com.google.firebase.FirebaseApp (an SDK that is not served); it does nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
