/*
 * Runs a meeting over Google Nearby Connections. A user can advertise a named meeting that others
 * join and then receive the current verse, or discover meetings on other devices, join one and see
 * the text the host sends. Views and the context sit in static fields that onCreate sets and that
 * the static callbacks, broadcastText and updateList read, so onCreate must run before any of them
 * fires. The people who joined and the meetings found are kept in the shared lists
 * BibleData.connectedEndpoints and BibleData.discoveredEndpoints, which the callbacks change and
 * then redraw. Text travels as a Java-serialized String inside a byte payload: broadcastText
 * writes it, and payloadCallback reads it and shows it in MeetingPresentationActivity.
 */
package sam.bible.kannadafree.views;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import app.bible.core.adapters.MeetingListAdapter;
import app.bible.model.MeetingItem;
import app.bible.core.model.Verse;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.ui.listeners.AdvertiseFailureListener;
import app.ui.listeners.MeetingStartSuccessListener;

import sam.bible.kannadafree.R;

public class MeetingActivity extends AppCompatActivity {
    /**
     * These static view references are filled in onCreate and used by the static callbacks below,
     * so they always point at the views of the most recently created instance of this screen.
     */
    public static LinearLayout myMeetingContainer, otherMeetingsContainer;
    public static ListView myMeetingList, otherMeetingsList;
    public static RelativeLayout noMeetingsMsg;
    /**
     * This is the context of the latest MeetingActivity, which every static method here uses to
     * reach the Nearby client and the string resources.
     */
    public static Context context;
    /**
     * meetingName holds the title being advertised, and packageName serves as the Nearby service
     * ID for both advertising and discovery, which is why the two sides can find each other.
     */
    public static String meetingName = "", packageName;
    public static TextView peopleCountView;
    /**
     * P2P_STAR allows one advertiser to connect to many discoverers, which fits one host with
     * several listeners. Both advertising and discovery must use the same strategy.
     */
    public static final Strategy strategy = Strategy.P2P_STAR;

    /**
     * This host-side callback is passed to startAdvertising, and it keeps
     * BibleData.connectedEndpoints in step with who has joined.
     */
    public static final ConnectionLifecycleCallback connectionCallback = new ConnectionLifecycleCallback() {

        @Override
        public void onConnectionInitiated(String endpointID, ConnectionInfo connectionInfo) {
            Log.d("Kannada Bible", "Connection established with " + endpointID);
            // Every incoming connection is accepted without asking the user. The person is listed
            // and counted now, and taken off if onConnectionResult reports a failure.
            Nearby.getConnectionsClient(context).acceptConnection(endpointID, payloadCallback);
            // The new item's index is the list size before the add, so the first person gets 0 and
            // the second gets 1. After a removal, a later arrival can receive an index that is
            // already in use.
            BibleData.connectedEndpoints.add(new MeetingItem(BibleData.connectedEndpoints.size(), connectionInfo.getEndpointName(), endpointID));
            updatePeopleCount();
        }

        @Override
        public void onConnectionResult(String endpointID, ConnectionResolution connectionResolution) {
            Log.d("Kannada Bible", "Connection Complete :" + connectionResolution.getStatus().getStatusCode());
            // Only these three status codes are handled. Any other code leaves the list and the
            // count as they are.
            switch (connectionResolution.getStatus().getStatusCode()) {
                case ConnectionsStatusCodes.STATUS_OK:
                    Log.d("Kannada Bible", "Connection complete:: Status OK");
                    // After a successful join, the verse currently shown is sent 2000 ms later
                    // through a Handler on the current thread's looper, so the newcomer sees it
                    // without waiting for the next change. broadcastText targets every connected
                    // endpoint, so everyone else receives the same text again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(BibleData.currentVerses != null){
                                // BibleData.verseIndex must be a valid position in currentVerses
                                // at the moment the delayed task runs, not just when it was
                                // posted.
                                Verse verse = BibleData.currentVerses.get(BibleData.verseIndex);
                                broadcastText(verse.getReference() + "\n\n" + verse.text);
                            }
                        }
                    }, 2000);
                    break;
                case ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED:
                    Log.d("Kannada Bible", "Connection complete:: Status Connection Rejected");
                    // The person listed when the connection was initiated is taken off again.
                    onDisconnected(endpointID);
                    break;
                case ConnectionsStatusCodes.STATUS_ERROR:
                    Log.d("Kannada Bible", "Connection complete:: Status Error");
                    onDisconnected(endpointID);
                    break;
            }
        }

        @Override
        public void onDisconnected(String endpointID) {
            Log.d("Kannada Bible", "Lost connection from " + endpointID);
            int index = -1;
            for (int i = 0; i < BibleData.connectedEndpoints.size(); i++) {
                if (BibleData.connectedEndpoints.get(i).endpointId.equals(endpointID)) {
                    index = i;
                }
            }
            if (index != -1) {
                BibleData.connectedEndpoints.remove(index);
                updatePeopleCount();
            }
        }
    };

    /**
     * Both sides accept connections with this callback, so text that reaches the host is also
     * shown if a presentation screen happens to exist there.
     */
    public static final PayloadCallback payloadCallback = new PayloadCallback() {
        @Override
        public void onPayloadReceived(String endpointID, Payload payload) {
            try {
                Log.d("Kannada Bible", "Payload Received ::" + endpointID);
                ByteArrayInputStream bais = new ByteArrayInputStream(payload.asBytes());
                // The overridden resolveClass lets only java.lang.String be deserialized. Any
                // other class named in the stream throws InvalidClassException, which the catch
                // below logs, and the screen keeps its old text.
                ObjectInputStream ois = new ObjectInputStream(bais) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!String.class.getName().equals(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected payload type");
                        }
                        return super.resolveClass(desc);
                    }
                };
                // readObject returns the String that broadcastText wrote, and toString gives it
                // back unchanged.
                String data = ois.readObject().toString();
                // slideTextView is null while no MeetingPresentationActivity exists, and text
                // arriving then is dropped.
                if (MeetingPresentationActivity.slideTextView != null) {
                    MeetingPresentationActivity.slideTextView.setText(data);
                }
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPayloadTransferUpdate(String endpointID, PayloadTransferUpdate update) {

        }
    };

    /**
     * This discovery callback is registered by startDiscovery. Each meeting found is appended to
     * discoveredEndpoints, and the list is rebuilt.
     */
    public static final EndpointDiscoveryCallback endpointDiscoveryCallback = new EndpointDiscoveryCallback() {
        @Override
        public void onEndpointFound(String endpointId, DiscoveredEndpointInfo discoveredEndpointInfo) {
            Log.d("Kannada Bible", "Endpoint found:: " + endpointId);
            // Items use the same size-based index as the connected list, so after losses the
            // indexes can repeat.
            BibleData.discoveredEndpoints.add(new MeetingItem(BibleData.discoveredEndpoints.size(), discoveredEndpointInfo.getEndpointName(), endpointId));
            updateList(otherMeetingsList, BibleData.discoveredEndpoints, false);
            // updateList has already made this container visible because the list is now
            // non-empty. The no-meetings message is hidden here and is not shown again in
            // onEndpointLost.
            otherMeetingsContainer.setVisibility(View.VISIBLE);
            noMeetingsMsg.setVisibility(View.GONE);
        }

        @Override
        public void onEndpointLost(String endpointId) {
            Log.d("Kannada Bible", "Endpoint lost:: " + endpointId);
            // Like onDisconnected, this keeps the last match and removes that single entry. When
            // the list empties, updateList hides the container, but the no-meetings message stays
            // hidden.
            int index = -1;
            for (int i = 0; i < BibleData.discoveredEndpoints.size(); i++) {
                if (BibleData.discoveredEndpoints.get(i).endpointId.equals(endpointId)) {
                    index = i;
                }
            }
            if (index != -1) {
                BibleData.discoveredEndpoints.remove(index);
                updateList(otherMeetingsList, BibleData.discoveredEndpoints, false);
            }
        }
    };

    //For audience
    public static final ConnectionLifecycleCallback audienceConnectionCallback = new ConnectionLifecycleCallback() {

        // On the joining side, the connection is accepted, the waiting dialog is closed and the
        // presentation screen opens as soon as the connection is initiated, before its result is
        // known. onConnectionResult and onDisconnected do nothing here.
        @Override
        public void onConnectionInitiated(String endpointID, ConnectionInfo connectionInfo) {
            Log.d("Kannada Bible", "Audience connection established with " + endpointID);
            Nearby.getConnectionsClient(context).acceptConnection(endpointID, payloadCallback);
            if (BibleData.progressDialog != null && BibleData.progressDialog.isShowing()) {
                BibleData.progressDialog.dismiss();
            }
            // Because context is an Activity, startActivity works without adding a new-task flag.
            Intent intent = new Intent(context, MeetingPresentationActivity.class);
            context.startActivity(intent);
        }

        @Override
        public void onConnectionResult(String endpointID, ConnectionResolution connectionResolution) {

        }

        @Override
        public void onDisconnected(String endpointID) {

        }
    };

    /**
     * This collects the endpoint IDs, not the display names, of everyone connected, in list order,
     * to serve as sendPayload's list of targets. An empty list gives an empty result.
     */
    public static List<String> getEndpointNames() {
        List<String> endpointNames = new ArrayList<>();
        for (MeetingItem item : BibleData.connectedEndpoints) {
            endpointNames.add(item.endpointId);
        }
        return endpointNames;
    }

    /**
     * Nothing is sent unless BibleData.broadcasting is set and at least one person is connected.
     * The text is serialized with ObjectOutputStream so that payloadCallback's ObjectInputStream
     * can read it, and a failed send is only logged.
     */
    public static void broadcastText(String text) {
        if (BibleData.broadcasting) {
            if (BibleData.connectedEndpoints.size() > 0) {
                try {
                    Log.d("Kannada Bible", "Sending to :" + getEndpointNames().toString());
                    ConnectionsClient connectionsClient = Nearby.getConnectionsClient(context);
                    List<String> endpointNames = getEndpointNames();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                    oos.writeObject(text);
                    oos.flush();
                    // The stream is flushed and closed before toByteArray so that all buffered
                    // bytes reach baos. Reading it earlier could yield a truncated object.
                    oos.close();
                    byte[] payloadBytes = baos.toByteArray();
                    // One byte payload goes to all endpoint IDs in a single call, and success or
                    // failure is reported through these listeners.
                    connectionsClient.sendPayload(endpointNames, Payload.fromBytes(payloadBytes)).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            Log.d("Kannada Bible", "Payload sent successfully");
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.d("Kannada Bible", "Failed sending payload");
                            e.printStackTrace();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);
        // The static context must be set before the permission check below, because startDiscovery
        // reads it.
        context = MeetingActivity.this;
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Meeting");
        myMeetingContainer = findViewById(R.id.myMeetingContainer);
        otherMeetingsContainer = findViewById(R.id.otherMeetingsContainer);
        myMeetingList = findViewById(R.id.myMeetingList);
        otherMeetingsList = findViewById(R.id.otherMeetingsList);
        noMeetingsMsg = findViewById(R.id.noMeetingsMsg);
        peopleCountView = findViewById(R.id.txtPeopleCount);
        packageName = getPackageName();
        // Coarse location is requested with request code 1. Discovery starts only once the
        // permission is held, either here or in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MeetingActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            startDiscovery();
        }
        // The lists are redrawn from the shared BibleData lists, so meetings and endpoints found
        // earlier show up again when this screen is recreated.
        updateList(myMeetingList, BibleData.meetingItems, true);
        updateList(otherMeetingsList, BibleData.discoveredEndpoints, false);
        // This needs peopleCountView, which is assigned above.
        updatePeopleCount();
        AdView adView = findViewById(R.id.adView);
        BibleUtils.loadAds(adView, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.helpIcon:
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/ejvMQLI44aw"));
                i.putExtra("force_fullscreen", true);
                startActivity(i);
                return true;
            case R.id.addMeeting:
                // The default title is the device's Bluetooth name, or its Bluetooth address if
                // the name is null, followed by a space and the R.string.meeting text.
                final EditText input = new EditText(getApplicationContext());
                StringBuilder builder = new StringBuilder();
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                String name = btAdapter.getName();
                if (name == null) {
                    name = btAdapter.getAddress();
                }
                builder.append(name).append(" ").append(getString(R.string.meeting));
                input.setText(builder.toString());
                Typeface tf = BibleUtils.getDefaultTypeface();
                if (tf != null) {
                    input.setTypeface(tf);
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MeetingActivity.this);
                dialogBuilder.setTitle(getString(R.string.new_meeting));
                dialogBuilder.setMessage(getString(R.string.meeting_title));
                dialogBuilder.setCancelable(false);
                dialogBuilder.setView(input);
                dialogBuilder.setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String EditTextValue = input.getText().toString();
                        // A blank or whitespace-only title simply closes the dialog, and nothing
                        // is advertised.
                        if (!EditTextValue.trim().equals("")) {
                            meetingName = EditTextValue;
                            // The service ID is the package name, the same one startDiscovery
                            // searches for. Only installs of this same app find the meeting.
                            Nearby.getConnectionsClient(context).startAdvertising(meetingName, packageName, connectionCallback, new AdvertisingOptions.Builder().setStrategy(strategy).build())
                                    .addOnSuccessListener(new MeetingStartSuccessListener())
                                    .addOnFailureListener(new AdvertiseFailureListener());
                        }
                    }
                });
                dialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                dialogBuilder.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDiscovery();
        } else {
            BibleUtils.showMessage(getString(R.string.inadequate_permission), context);
        }
    }

    /**
     * Discovery started by this screen stops when it is destroyed; the next onCreate starts it
     * again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only discovery is stopped here. Advertising and existing connections are left running.
        Nearby.getConnectionsClient(this).stopDiscovery();
    }

    /**
     * This searches for advertisers whose service ID equals this package name and reports them to
     * endpointDiscoveryCallback. It needs context and packageName to have been set by onCreate.
     */
    public static void startDiscovery() {
        Nearby.getConnectionsClient(context).startDiscovery(packageName, endpointDiscoveryCallback, new DiscoveryOptions.Builder().setStrategy(strategy).build()).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Log.d("Kannada Bible", "Looking for advertiser");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("Kannada Bible", "Starting discovery failed !");
                e.printStackTrace();
            }
        });
    }

    /**
     * A new adapter is built on every call. Whichever list view is passed in, the visibility of
     * both containers is recomputed from the shared lists, so an empty list hides its section.
     */
    public static void updateList(ListView lvMeetings, ArrayList<MeetingItem> meetingList, boolean isMyMeeting) {
        ArrayAdapter<MeetingItem> adapter = new MeetingListAdapter(MeetingActivity.context, meetingList, isMyMeeting);
        lvMeetings.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        myMeetingContainer.setVisibility(BibleData.meetingItems.size() > 0 ? View.VISIBLE : View.GONE);
        otherMeetingsContainer.setVisibility(BibleData.discoveredEndpoints.size() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public boolean onSupportNavigateUp() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.popBackStackImmediate()) {
            return true;
        } else {
            onBackPressed();
            return super.onSupportNavigateUp();
        }
    }

    /**
     * This refreshes the joined-people text from the size of connectedEndpoints and then calls
     * SlideShowActivity.onPeopleCountChanged. It runs from Nearby callbacks, so peopleCountView
     * must already be set.
     */
    public static void updatePeopleCount() {
        peopleCountView.setText(context.getString(R.string.people_joined) + " " + BibleData.connectedEndpoints.size());
        Typeface tf = BibleUtils.getDefaultTypeface();
        if (tf != null) {
            peopleCountView.setTypeface(tf);
        }
        SlideShowActivity.onPeopleCountChanged();
    }
}
