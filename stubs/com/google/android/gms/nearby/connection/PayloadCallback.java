// Stand-in for Google Nearby Connections (play-services-nearby), which no registry here serves: an
// in-process hub, so a host and a joiner in one run meet.
package com.google.android.gms.nearby.connection;

public abstract class PayloadCallback {
    public abstract void onPayloadReceived(String endpointId, Payload payload);

    public abstract void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update);
}
