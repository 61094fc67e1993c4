// Stand-in for the Google Cast framework's SessionManagerListener (play-services-cast-framework):
// there is no cast receiver device here.
package com.google.android.gms.cast.framework;

/**
 * Hears of sessions starting and ending.
 */
public interface SessionManagerListener<T extends Session> {
    void onSessionStarting(T session);

    void onSessionStarted(T session, String sessionId);

    void onSessionEnding(T session);

    void onSessionEnded(T session, int error);
}
