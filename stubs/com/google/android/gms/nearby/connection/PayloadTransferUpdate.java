// Stand-in for Google Nearby Connections (play-services-nearby), which no registry here serves: an
// in-process hub, so a host and a joiner in one run meet.
package com.google.android.gms.nearby.connection;

/**
 * Progress of one payload. The hub hands each payload over whole, so there is one update a
 * payload, sent once it has arrived.
 */
public final class PayloadTransferUpdate {

    PayloadTransferUpdate() {
    }
}
