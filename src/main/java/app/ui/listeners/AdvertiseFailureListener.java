/*
 * Reacts to a failed start of advertising by logging it. When exactly one meeting item is listed,
 * it also shows the one-meeting message on the meeting screen.
 */
package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.MeetingActivity;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;

public final class AdvertiseFailureListener implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        Log.d("Kannada Bible", "Start advertising failed !");
        // With zero items, or two or more, only the log line is written.
        if (BibleData.meetingItems.size() == 1) {
            BibleUtils.showMessage(BibleUtils.getString(R.string.one_meeting), MeetingActivity.context);
        }
    }
}
