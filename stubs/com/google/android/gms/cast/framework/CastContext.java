// Stand-in for the Google Cast framework's CastContext (play-services-cast-framework): there is no
// cast receiver device here.
package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * The one cast context of the app, holding its session manager.
 */
public final class CastContext {
    /** The media route category that the cast buttons look for. */
    static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    private static CastContext sharedInstance;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
