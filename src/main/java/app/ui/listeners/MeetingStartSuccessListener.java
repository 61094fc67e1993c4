/*
 * On a successful meeting start, replaces the shared meeting list with a single entry for the
 * current meeting name. It then shows the list, hides the no-meetings message and marks the app as
 * broadcasting.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

import sam.bible.kannadafree.views.MeetingActivity;
import app.bible.helper.BibleData;
import app.bible.model.MeetingItem;

public final class MeetingStartSuccessListener implements OnSuccessListener<Void> {

    @Override
    public void onSuccess(Void aVoid) {

        // A fresh list replaces any earlier items instead of adding to them.
        BibleData.meetingItems = new ArrayList<>();
        BibleData.meetingItems.add(new MeetingItem(0, MeetingActivity.meetingName));
        MeetingActivity.updateList(MeetingActivity.myMeetingList, BibleData.meetingItems, true);

        MeetingActivity.myMeetingContainer.setVisibility(View.VISIBLE);
        MeetingActivity.noMeetingsMsg.setVisibility(View.GONE);

        BibleData.broadcasting = true;

    }

}
