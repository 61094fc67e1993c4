/*
 * Runs the meeting, slide-show and cast features end to end on one device, with the app acting as
 * both host and joiner. setUp stops all Nearby endpoints, ends any cast session, empties the
 * shared endpoint and meeting lists and nulls the static views the meeting and slide-show screens
 * set, since these statics outlive an activity and would carry over between tests. openReader
 * opens the Bible reader from the drawer so that BibleData.currentVerses holds the shown chapter.
 * The tests then compare slide text, page counters, people counts and sent cast messages against
 * those verses.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.nearby.Nearby;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.bible.core.model.Verse;
import app.bible.helper.BibleData;
import app.screens.BibleFragment;
import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.MeetingActivity;
import sam.bible.kannadafree.views.MeetingPresentationActivity;
import sam.bible.kannadafree.views.SlideShowActivity;

/** Slide show, meeting over Nearby and casting. */
@RunWith(RobolectricTestRunner.class)
public class SlideMeetingCastTest {

    MainActivity main;

    @Before
    public void setUp() {
        Nearby.getConnectionsClient(null).stopAllEndpoints();
        CastContext.getSharedInstance(null).getSessionManager().endCurrentSession(true);
        BibleData.connectedEndpoints.clear();
        BibleData.discoveredEndpoints.clear();
        BibleData.meetingItems.clear();
        BibleData.broadcasting = false;
        BibleData.currentVerses = null;
        // Cleared so that assertions read the views the activities of this test set.
        MeetingPresentationActivity.slideTextView = null;
        SlideShowActivity.peopleCountView = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T start(Activity from, Class<T> type) {
        // Builds the activity of the given type from the intent that from started last, keeping
        // that intent's extras.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    BibleActivity openReader() {
        // Drawer row 1 opens the reader; idle then runs the work the reader posts after setup.
        main.drawerList.performItemClick(null, 1, 1);
        BibleActivity reader = start(main, BibleActivity.class);
        idle();
        return reader;
    }

    static BibleFragment shownPage(BibleActivity reader) {
        // Several BibleFragment instances can be attached; only the one whose position equals
        // BibleActivity.chapterIndex is taken, and null is returned when none matches.
        for (Fragment fragment : reader.getSupportFragmentManager().getFragments())
            if (fragment instanceof BibleFragment && ((BibleFragment) fragment).position == BibleActivity.chapterIndex)
                return (BibleFragment) fragment;
        return null;
    }

    static String slideText(Verse verse) {
        // The reference, a blank line, then the verse text: the form the presentation screen is
        // expected to show.
        return verse.getReference() + "\n\n" + verse.text;
    }

    void addMeeting(MeetingActivity meeting, String title) {
        shadowOf(meeting).clickMenuItem(R.id.addMeeting);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(title);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void hostAndJoinerMeetAndTheJoinerFollowsTheSlides() {
        BibleActivity reader = openReader();
        main.drawerList.performItemClick(null, 3, 3);
        MeetingActivity meeting = start(main, MeetingActivity.class);
        // Discovery waits for the location permission.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(meeting).getLastRequestedPermission().requestedPermissions[0]);
        // Calling the result callback directly with a grant lets discovery start without a system
        // dialog.
        meeting.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});

        // A title of only spaces is rejected: no meeting is added and broadcasting does not begin.
        addMeeting(meeting, "   ");
        assertTrue(BibleData.meetingItems.isEmpty());
        assertFalse(BibleData.broadcasting);

        // A real title starts broadcasting, and because this device also discovers, the meeting
        // appears as the first row of its own list of other meetings.
        addMeeting(meeting, "Sunday");
        assertTrue(BibleData.broadcasting);
        ListView found = meeting.findViewById(R.id.otherMeetingsList);
        View row = found.getAdapter().getView(0, null, found);
        assertEquals("Sunday", ((TextView) row.findViewById(R.id.txtMeetingName)).getText().toString());

        // The second phone joins the meeting it found.
        row.performClick();
        idle();
        // Joining leaves no progress dialog showing.
        assertFalse(BibleData.progressDialog.isShowing());
        // Joining started the presentation screen; once it is built, the host's count reads one
        // person joined.
        start(meeting, MeetingPresentationActivity.class);
        assertEquals(meeting.getString(R.string.people_joined) + " 1", MeetingActivity.peopleCountView.getText().toString());
        // Moving the clock three seconds runs the delayed work that puts the first verse on the
        // joiner's slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<Verse> verses = BibleData.currentVerses;
        assertEquals(slideText(verses.get(0)), MeetingPresentationActivity.slideTextView.getText().toString());

        // The host opens the slide show from the chapter menu and moves on.
        reader.findViewById(R.id.btn_menu).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.booksList)).performItemClick(null, 4, 4);
        SlideShowActivity slides = start(reader, SlideShowActivity.class);
        assertEquals("1 / " + verses.size(), SlideShowActivity.pageCounter.getText().toString());
        assertEquals(View.VISIBLE, SlideShowActivity.peopleCountView.getVisibility());
        // Page index 2 reads "3 / n" on the counter and sends verse 2's slide to the joiner.
        slides.pager.setCurrentItem(2);
        idle();
        assertEquals("3 / " + verses.size(), SlideShowActivity.pageCounter.getText().toString());
        assertEquals(slideText(verses.get(2)), MeetingPresentationActivity.slideTextView.getText().toString());

        // The joiner's phone leaves.
        Nearby.getConnectionsClient(meeting).disconnectFromEndpoint(BibleData.discoveredEndpoints.get(0).endpointId);
        // Disconnecting the discovered endpoint empties the connected list and drops the slide
        // show's count to 0.
        idle();
        assertTrue(BibleData.connectedEndpoints.isEmpty());
        assertEquals(meeting.getString(R.string.people_joined) + " 0", SlideShowActivity.peopleCountView.getText().toString());
    }

    @Test
    public void chosenReceiverGetsTheChapterTheTappedVerseAndTheSlides() throws Exception {
        // The session starts before the reader opens, so opening the chapter sends exactly one
        // message, naming its first verse.
        CastSession session = CastContext.getSharedInstance(main).getSessionManager().startSession("TV");
        BibleActivity reader = openReader();
        List<Verse> verses = BibleData.currentVerses;
        List<String> sent = session.getSentMessages();
        assertEquals(1, sent.size());
        JSONObject message = new JSONObject(sent.get(0));
        assertEquals(reader.getString(R.string.cast_verse), message.getString("type"));
        assertEquals(verses.get(0).getReference(), message.getString("reference"));

        // Tapping row 2 sends a goto message carrying that verse's reference and position 2.
        shownPage(reader).listView.getWrappedList().performItemClick(null, 2, 2);
        message = new JSONObject(sent.get(1));
        assertEquals(reader.getString(R.string.cast_goto), message.getString("type"));
        assertEquals(verses.get(2).getReference(), message.getString("reference"));
        assertEquals(2, message.getInt("position"));

        // The verse menu opens the slide show at that verse; the thumbnails move it.
        final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, 2, 2);
        // The menu item is given id 6 and overrides getMenuInfo to return the position-2 info,
        // which is how onContextItemSelected learns the verse; the slide show then opens at slide
        // 3.
        shownPage(reader).onContextItemSelected(new RoboMenuItem(6) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
        SlideShowActivity slides = start(reader, SlideShowActivity.class);
        assertEquals("3 / " + verses.size(), SlideShowActivity.pageCounter.getText().toString());
        // With no meeting running, the people count stays hidden.
        assertEquals(View.GONE, SlideShowActivity.peopleCountView.getVisibility());
        slides.findViewById(R.id.btnSlideMenu).performClick();
        assertEquals(View.VISIBLE, slides.menuLayout.getVisibility());
        // Picking thumbnail 0 returns to slide 1, closes the menu and sends verse 0's reference as
        // the latest cast message.
        shadowOf((ListView) slides.findViewById(R.id.slideThumbnails)).performItemClick(0);
        idle();
        assertEquals("1 / " + verses.size(), SlideShowActivity.pageCounter.getText().toString());
        assertEquals(View.GONE, slides.menuLayout.getVisibility());
        assertEquals(verses.get(0).getReference(), new JSONObject(sent.get(sent.size() - 1)).getString("reference"));
    }
}
