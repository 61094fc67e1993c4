// Stand-in for Google Nearby Connections (play-services-nearby), which no registry here serves: an
// in-process hub, so a host and a joiner in one run meet.
package com.google.android.gms.nearby.connection;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * This device's connections. The hub holds at most one advertised meeting and one discovery at a
 * time; discovery finds the meeting advertised in this same process, and a connection request
 * joins the two sides, each with its own endpoint id. Callbacks arrive on the main thread.
 */
public final class ConnectionsClient {
    /**
     * One shared instance holds a single advertisement, a single discovery and a list of paired
     * Side objects, so every caller of getConnectionsClient sees the same state. An advertisement
     * and a discovery meet only when their serviceId and strategy are equal. A request creates a
     * host Side and a joiner Side whose ownId and peerId are crossed. acceptConnection marks both
     * connected once each side has accepted, and sendPayload looks up receivers by ownId. Nothing
     * here is synchronized, and every callback is posted to the main looper.
     */
    public static final ConnectionsClient HUB = new ConnectionsClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int endpointCount;
    private Advertisement advertisement;
    private Discovery discovery;
    private final List<Side> sides = new ArrayList<>();

    private static final class Advertisement {
        final String endpointId;
        final String name;
        final String serviceId;
        final ConnectionLifecycleCallback callback;
        final Strategy strategy;

        Advertisement(String endpointId, String name, String serviceId, ConnectionLifecycleCallback callback, Strategy strategy) {
            this.endpointId = endpointId;
            this.name = name;
            this.serviceId = serviceId;
            this.callback = callback;
            this.strategy = strategy;
        }
    }

    private static final class Discovery {
        final String serviceId;
        final EndpointDiscoveryCallback callback;
        final Strategy strategy;

        Discovery(String serviceId, EndpointDiscoveryCallback callback, Strategy strategy) {
            this.serviceId = serviceId;
            this.callback = callback;
            this.strategy = strategy;
        }
    }

    /** One end of a connection: its own endpoint id, the other end's id and its callbacks. */
    private static final class Side {
        final String ownId;
        final String peerId;
        final ConnectionLifecycleCallback callback;
        Side other;
        PayloadCallback payloadCallback;
        boolean accepted;
        boolean connected;

        Side(String ownId, String peerId, ConnectionLifecycleCallback callback) {
            this.ownId = ownId;
            this.peerId = peerId;
            this.callback = callback;
        }
    }

    private ConnectionsClient() {
    }

    /**
     * Ids are handed out in order as EP01, EP02 and so on, and the advertiser takes the first one;
     * the library's endpoint ids are not sequential.
     */
    private String newEndpointId() {
        return String.format("EP%02d", ++endpointCount);
    }

    private static Task<Void> failure(int statusCode) {
        return Tasks.forException(new ApiException(new Status(statusCode)));
    }

    private boolean matches(Advertisement ad, Discovery seeker) {
        return ad != null && seeker != null && ad.serviceId.equals(seeker.serviceId) && ad.strategy == seeker.strategy;
    }

    public Task<Void> startAdvertising(String name, String serviceId, ConnectionLifecycleCallback callback, AdvertisingOptions options) {
        if (advertisement != null) {
            return failure(ConnectionsStatusCodes.STATUS_ALREADY_ADVERTISING);
        }
        final Advertisement ad = new Advertisement(newEndpointId(), name, serviceId, callback, options.getStrategy());
        advertisement = ad;
        if (matches(ad, discovery)) {
            final EndpointDiscoveryCallback seeker = discovery.callback;
            mainHandler.post(() -> seeker.onEndpointFound(ad.endpointId, new DiscoveredEndpointInfo(ad.name)));
        }
        return Tasks.forResult(null);
    }

    private void stopAdvertising() {
        final Advertisement ad = advertisement;
        advertisement = null;
        if (matches(ad, discovery)) {
            final EndpointDiscoveryCallback seeker = discovery.callback;
            mainHandler.post(() -> seeker.onEndpointLost(ad.endpointId));
        }
    }

    public Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
        if (discovery != null) {
            return failure(ConnectionsStatusCodes.STATUS_ALREADY_DISCOVERING);
        }
        discovery = new Discovery(serviceId, callback, options.getStrategy());
        final Advertisement ad = advertisement;
        if (matches(ad, discovery)) {
            mainHandler.post(() -> callback.onEndpointFound(ad.endpointId, new DiscoveredEndpointInfo(ad.name)));
        }
        return Tasks.forResult(null);
    }

    public void stopDiscovery() {
        discovery = null;
    }

    /**
     * Asks the advertiser endpointId to connect, as the person called name. Both sides then hear
     * onConnectionInitiated and must accept.
     */
    public Task<Void> requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
        final Advertisement ad = advertisement;
        if (ad == null || !ad.endpointId.equals(endpointId)) {
            return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
        }
        final Side host = new Side(ad.endpointId, newEndpointId(), ad.callback);
        final Side joiner = new Side(host.peerId, ad.endpointId, callback);
        host.other = joiner;
        joiner.other = host;
        sides.add(host);
        sides.add(joiner);
        mainHandler.post(() -> {
            host.callback.onConnectionInitiated(host.peerId, new ConnectionInfo(name));
            joiner.callback.onConnectionInitiated(joiner.peerId, new ConnectionInfo(ad.name));
        });
        return Tasks.forResult(null);
    }

    /**
     * Accepts the waiting connection with endpointId; once both sides accept, both hear
     * STATUS_OK and payloads flow.
     */
    public Task<Void> acceptConnection(String endpointId, PayloadCallback payloadCallback) {
        for (final Side side : sides) {
            if (side.peerId.equals(endpointId) && !side.accepted) {
                side.accepted = true;
                side.payloadCallback = payloadCallback;
                if (side.other.accepted) {
                    side.connected = true;
                    side.other.connected = true;
                    final Status ok = new Status(ConnectionsStatusCodes.STATUS_OK);
                    mainHandler.post(() -> {
                        side.other.callback.onConnectionResult(side.other.peerId, new ConnectionResolution(ok));
                        side.callback.onConnectionResult(side.peerId, new ConnectionResolution(ok));
                    });
                }
                return Tasks.forResult(null);
            }
        }
        return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
    }

    /** Hands the payload to the connected side of each endpoint id. */
    public Task<Void> sendPayload(List<String> endpointIds, final Payload payload) {
        List<Side> receivers = new ArrayList<>();
        for (String endpointId : endpointIds) {
            Side receiver = null;
            for (Side side : sides) {
                if (side.connected && side.ownId.equals(endpointId)) {
                    receiver = side;
                    break;
                }
            }
            if (receiver == null) {
                return failure(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
            }
            receivers.add(receiver);
        }
        // Only the receiving side hears a transfer update, and that update carries no progress,
        // whereas the library also reports transfer updates to the sender's PayloadCallback.
        for (final Side receiver : receivers) {
            mainHandler.post(() -> {
                receiver.payloadCallback.onPayloadReceived(receiver.peerId, payload);
                receiver.payloadCallback.onPayloadTransferUpdate(receiver.peerId, new PayloadTransferUpdate());
            });
        }
        return Tasks.forResult(null);
    }

    /** Leaves the connection with endpointId; the other side hears onDisconnected. */
    public void disconnectFromEndpoint(String endpointId) {
        for (final Side side : new ArrayList<>(sides)) {
            if (side.peerId.equals(endpointId)) {
                sides.remove(side);
                sides.remove(side.other);
                if (side.connected) {
                    final Side other = side.other;
                    mainHandler.post(() -> other.callback.onDisconnected(other.peerId));
                }
                return;
            }
        }
    }

    /** Stops advertising and discovery and drops every connection. */
    public void stopAllEndpoints() {
        stopAdvertising();
        stopDiscovery();
        sides.clear();
    }
}
