/*
 * Drives the settings screens the way a user reaches them, from the main screen's drawer or
 * options menu, and checks that each change lands where it should: preferences, the alarm manager,
 * notifications, the cast session or the account. Each test starts from a freshly built
 * MainActivity with the restart flag cleared and no signed-in user, and tearDown ends any cast
 * session so none carries into the next test. openSettings hands the intent the drawer started to
 * start, tap finds a preference on the fragment that shown returns and clicks it, and pick applies
 * a list choice. idle runs queued main-looper work so that dialogs, fragment transactions and
 * listeners have taken effect before an assertion reads them.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.helper.TimePickerPreferenceDialog;
import sam.bible.kannadafree.helpers.DailyVerseReceiver;
import sam.bible.kannadafree.views.AudioBible;
import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.SettingsActivity;

/** Settings: preferences, reminder time and alarm, cast colours, account, reset. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Built fresh in setUp; str and tap resolve resources through it, and openSettings reads the
     * activity it started.
     */
    MainActivity main;

    @Before
    public void setUp() {
        // A static flag that an earlier test may have left true; the first-visit test relies on it
        // being false before any settings change.
        BibleData.restartRequired = false;
        // Signed out before the activity is built, so the account preference and MainActivity's
        // startup see no user.
        FirebaseAuth.getInstance().signOut();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Passing true ends the session that the cast-theme test started, so no session carries
        // into the next test.
        CastContext.getSharedInstance(main).getSessionManager().endCurrentSession(true);
    }

    String str(int res) {
        return main.getString(res);
    }

    /** Opens the settings from the drawer, as the user does. */
    SettingsActivity openSettings() {
        // Position 4 with id 4 is the drawer row that opens the settings; performItemClick only
        // calls the list's listener, so no row view is needed and null is passed.
        main.drawerList.performItemClick(null, 4, 4);
        // The drawer starts the activity through an intent, and the shadow hands that intent back
        // so start can build SettingsActivity with the drawer's extras.
        return start(shadowOf(main).getNextStartedActivity());
    }

    static SettingsActivity start(Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the preference fragment is
        // attached; idle then lets its posted work finish.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving the clock, so delayed tasks
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PreferenceFragmentCompat shown(SettingsActivity settings) {
        // Returns whichever fragment was last placed in the content container, so after tap opens
        // a section this gives the section and not the root screen.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps a preference (by key, else a section by title); a section opens on the back stack. */
    PreferenceFragmentCompat tap(SettingsActivity settings, int keyOrTitleRes) {
        String keyOrTitle = main.getString(keyOrTitleRes);
        PreferenceGroup screen = shown(settings).getPreferenceScreen();
        Preference preference = screen.findPreference(keyOrTitle);
        // The last item of the root screen is taken as a group, and the loop below searches it by
        // title when the key lookup finds nothing.
        PreferenceGroup more = (PreferenceGroup) screen.getPreference(screen.getPreferenceCount() - 1);
        // The loop ends only on a matching title, so a key or title found in neither place drives
        // getPreference past the group's last entry and the test stops with an exception.
        for (int i = 0; preference == null; i++)
            if (more.getPreference(i).getTitle().equals(keyOrTitle)) preference = more.getPreference(i);
        // A section click replaces the shown fragment and a switch click toggles it; idle lets the
        // transaction or change listener finish before shown is read again.
        preference.performClick();
        idle();
        return shown(settings);
    }

    /** What the list dialog does with the picked entry. */
    static void pick(ListPreference preference, String value) {
        // The value is stored only when the change listener accepts it, so a listener that returns
        // false leaves the preference as it was.
        if (preference.callChangeListener(value)) preference.setValue(value);
    }

    @Test
    public void settingsOpenFromDrawerMenuAndAudioScreen() {
        // The drawer path lands on the root SettingsFragment.
        assertTrue(shown(openSettings()) instanceof SettingsActivity.SettingsFragment);
        // The options-menu entry uses startActivityForResult, so its intent is read from the
        // for-result queue and not through openSettings.
        shadowOf(main).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Opened from the audio screen, the settings go straight to the audio section and take its
        // title.
        AudioBible audio = Robolectric.buildActivity(AudioBible.class).setup().get();
        shadowOf(audio).clickMenuItem(R.id.settings);
        SettingsActivity settings = start(shadowOf(audio).getNextStartedActivityForResult().intent);
        assertTrue(shown(settings) instanceof SettingsActivity.AudioFragment);
        assertEquals(str(R.string.settings_audio), settings.getTitle().toString());
    }

    @Test
    public void aFirstVisitAsksForNoRestartAndAFontSizeChangeDoes() {
        SettingsActivity settings = openSettings();
        // Opening the screen alone leaves the flag false; only the font-size change below sets it.
        assertFalse(BibleData.restartRequired);
        pick(shown(settings).findPreference(str(R.string.prefFontSize)), "20");
        assertTrue(BibleData.restartRequired);
    }

    @Test
    public void switchingTodaysVerseOffAsksForRestartAndHidesTheCard() {
        SettingsActivity settings = openSettings();
        // The stored value is read with a default of true, so only an explicit false written by
        // the toggle passes.
        tap(settings, R.string.prefDailyVerse);
        assertFalse(AppPrefs.prefs.getBoolean(str(R.string.prefDailyVerse), true));
        assertTrue(BibleData.restartRequired);
        // A new MainActivity shows how the app starts with the flag set: a dialog carrying the
        // restart message, and the daily-verse card hidden.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(str(R.string.app_restart),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, restarted.findViewById(R.id.dailyVerseCont).getVisibility());
    }

    @Test
    public void pickedReminderTimeIsStoredShownAndMovesTheAlarmWhichPostsTodaysVerse() {
        SettingsActivity settings = openSettings();
        // The tap shows the time dialog fragment under SettingsActivity.DIALOG_TAG in the parent
        // fragment manager, which is where the lookup below finds it.
        tap(settings, R.string.prefDailyVerseTime);
        TimePickerPreferenceDialog dialog = (TimePickerPreferenceDialog) shown(settings).getParentFragmentManager()
                .findFragmentByTag(SettingsActivity.DIALOG_TAG);
        // With nothing stored yet, the picker opens at hour 7.
        assertEquals(7, (int) dialog.timePicker.getCurrentHour());
        // The picker takes a 24-hour value, so hour 15 and minute 5 come back after the positive
        // button as 03:05 PM in both the stored text and the summary.
        dialog.timePicker.setCurrentHour(15);
        dialog.timePicker.setCurrentMinute(5);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("03:05 PM", BibleUtils.getDailyVerseSetting());
        assertEquals("03:05 PM", shown(settings).findPreference(str(R.string.prefDailyVerseTime)).getSummary());

        // Saving also schedules exactly one alarm, due at 15:05 and repeating once a day.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(15, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // The alarm's pending intent names DailyVerseReceiver; delivering it by hand runs what the
        // alarm would run, and it posts one notification whose title ends with today's verse
        // reference.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DailyVerseReceiver.class.getName(), fired.getComponent().getClassName());
        new DailyVerseReceiver().onReceive(main, fired);
        List<Notification> posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(shadowOf(posted.get(0)).getContentTitle().toString().endsWith(BibleData.getTodaysVerse().getReference()));
    }

    @Test
    public void customCastThemeEnablesColoursWhichReachTheReceiver() {
        // tap returns the section fragment it opened, so the cast preferences are looked up on it
        // directly.
        PreferenceFragmentCompat cast = tap(openSettings(), R.string.settings_chromecast);
        Preference background = cast.findPreference(str(R.string.prefCastBG));
        // The background colour stays disabled until the theme is "Custom"; picking that value
        // through its listener enables it.
        assertFalse(background.isEnabled());
        pick((ListPreference) cast.findPreference(str(R.string.prefCastTheme)), "Custom");
        assertTrue(background.isEnabled());
        pick((ListPreference) background, "#000080");
        assertEquals("#000080", AppPrefs.prefs.getString(str(R.string.prefCastBG), null));

        // Once the colour is stored, building BibleActivity during a session sends the receiver a
        // message, and the last one sent must carry both the background and the theme as JSON
        // fields.
        CastSession session = CastContext.getSharedInstance(main).getSessionManager().startSession("TV");
        Robolectric.buildActivity(BibleActivity.class).setup();
        String message = session.getSentMessages().get(session.getSentMessages().size() - 1);
        assertTrue(message, message.contains("\"background\":\"#000080\"") && message.contains("\"theme\":\"Custom\""));
    }

    @Test
    public void signOutShowsTheAccountSignedOut() {
        // Signing in before settings open makes the account preference show the user's email as
        // its summary.
        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ravi", "ravi@example.com", null, null));
        PreferenceFragmentCompat account = tap(openSettings(), R.string.settings_account);
        Preference preference = account.findPreference(str(R.string.prefAccount));
        assertEquals("ravi@example.com", preference.getSummary());
        // Clicking the account preference signs out; the summary then changes to the signed-out
        // text and the preference is disabled.
        preference.performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(str(R.string.pref_signed_out), preference.getSummary());
        assertFalse(preference.isEnabled());
    }

    @Test
    public void restoreDefaultsAsksThenClearsFavouritesNotesAndPositions() {
        // Seeds each kind of data the reset clears: a favourite, a notes file with one entry, and
        // stored values for last reading, user name and theme.
        BibleUtils.addFavorite(0, 2);
        BibleUtils.writeInternalFile(str(R.string.notes_file), "[{\"title\":\"a\",\"content\":\"b\"}]", main);
        AppPrefs.prefs.edit().putInt(str(R.string.lastReading), 40)
                .putString("username", "Ravi").putString(str(R.string.prefTheme), "Dark").commit();
        PreferenceFragmentCompat backup = tap(openSettings(), R.string.settings_backup_restore);
        // The reset asks first, and nothing is cleared until the dialog's positive button is
        // pressed below.
        backup.findPreference(str(R.string.prefRestoreDefaults)).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(BibleData.getFavorites().isEmpty());
        assertTrue(BibleUtils.loadNotes(main).isEmpty());
        // The default of -1 shows that the last reading is stored as 0 rather than removed;
        // likewise the user name reads back as an empty string, not the null default.
        assertEquals(0, AppPrefs.prefs.getInt(str(R.string.lastReading), -1));
        assertEquals("", AppPrefs.prefs.getString("username", null));
        assertEquals("Default", BibleUtils.getAppTheme());
        assertEquals(str(R.string.app_reset_done), ShadowToast.getTextOfLatestToast());
    }
}
