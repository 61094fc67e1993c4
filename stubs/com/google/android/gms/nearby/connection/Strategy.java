// Stand-in for Google Nearby Connections (play-services-nearby), which no registry here serves: an
// in-process hub, so a host and a joiner in one run meet.
package com.google.android.gms.nearby.connection;

/**
 * The shape of a meeting's connections. Advertisers and discoverers meet only under the same
 * strategy.
 */
public final class Strategy {
    public static final Strategy P2P_STAR = new Strategy();

    private Strategy() {
    }
}
