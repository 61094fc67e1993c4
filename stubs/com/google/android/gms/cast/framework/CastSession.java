// Stand-in for the Google Cast framework's CastSession (play-services-cast-framework): there is no
// cast receiver device here, so the session keeps the messages that it was sent.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A cast session. Messages sent while it is connected are what the receiver got.
 */
public class CastSession extends Session {
    private final List<String> sentMessages = new ArrayList<>();

    CastSession(String sessionId) {
        super(sessionId);
    }

    public void sendMessage(String namespace, String message) {
        if (isConnected()) {
            sentMessages.add(message);
        }
    }

    /** The messages that the receiver got, oldest first. */
    public List<String> getSentMessages() {
        return Collections.unmodifiableList(sentMessages);
    }
}
