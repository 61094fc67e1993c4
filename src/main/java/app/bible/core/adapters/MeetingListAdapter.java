package app.bible.core.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.nearby.Nearby;

import java.util.ArrayList;

import app.bible.helper.BibleData;
import app.bible.model.MeetingItem;
import app.ui.listeners.ConnectionSuccessListener;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.MeetingActivity;

/**
 * Rows of the meeting this device hosts, or of the meetings found nearby. Tapping a found meeting
 * joins it: the connection is requested with MeetingActivity's audience callback, which dismisses
 * BibleData.progressDialog and opens the presentation once the host accepts.
 */
public class MeetingListAdapter extends ArrayAdapter<MeetingItem> {
    public final boolean isMyMeeting;

    public MeetingListAdapter(Context context, ArrayList<MeetingItem> meetings, boolean isMyMeeting) {
        super(context, R.layout.meeting_list_item, meetings);
        this.isMyMeeting = isMyMeeting;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.meeting_list_item, parent, false);
        final MeetingItem item = getItem(position);
        ((TextView) row.findViewById(R.id.txtMeetingName)).setText(item.name);
        ((TextView) row.findViewById(R.id.txtMeetingAction)).setText(isMyMeeting ? R.string.meeting_hosting : R.string.meeting_join);
        row.setOnClickListener(isMyMeeting ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                join(item);
            }
        });
        return row;
    }

    /**
     * Asks the host for a connection under this device's name, showing a progress dialog meanwhile.
     */
    public void join(MeetingItem item) {
        BibleData.progressDialog = new ProgressDialog(getContext());
        BibleData.progressDialog.setMessage(getContext().getString(R.string.meeting_joining) + " " + item.name);
        BibleData.progressDialog.show();
        Nearby.getConnectionsClient(getContext()).requestConnection(Build.MODEL, item.endpointId, MeetingActivity.audienceConnectionCallback)
                .addOnSuccessListener(new ConnectionSuccessListener());
    }
}
