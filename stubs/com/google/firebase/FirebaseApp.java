// Stand-in for Firebase's FirebaseApp (firebase-common), which no registry here serves: the default
// app, holding the application's context and the app's name.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;
    private final String name = "[DEFAULT]";

    private FirebaseApp(Context context) {
        this.applicationContext = context;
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

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return name;
    }
}
