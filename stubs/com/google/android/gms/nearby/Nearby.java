// Stand-in for Google Nearby Connections (play-services-nearby), which no registry here serves: an
// in-process hub, so a host and a joiner in one run meet.
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.connection.ConnectionsClient;

public final class Nearby {

    private Nearby() {
    }

    public static ConnectionsClient getConnectionsClient(Context context) {
        return ConnectionsClient.HUB;
    }
}
