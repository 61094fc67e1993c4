// Stand-in for the Google Cast framework's Session (play-services-cast-framework): there is no cast
// receiver device here.
package com.google.android.gms.cast.framework;

/**
 * A session with one receiver device.
 */
public abstract class Session {
    private final String sessionId;
    boolean connected = true;

    Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }
}
