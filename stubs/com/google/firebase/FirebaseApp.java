// Stand-in for Firebase's FirebaseApp (firebase-common), which no registry here serves: the default
// app, holding the application's context and the app's name.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    /** The application's context. */
    public final Context d;
    /** The app's name. */
    public final String e = "[DEFAULT]";

    private FirebaseApp(Context context) {
        this.d = context;
    }

    /**
     * The default app, made for the running application, as Firebase's start-up provider makes it
     * when the application starts.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new FirebaseApp(application);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.", e);
            }
        }
        return instance;
    }

    /** Checks that the app may be used (checkNotDeleted); the default app is never deleted. */
    public void a() {
    }
}
