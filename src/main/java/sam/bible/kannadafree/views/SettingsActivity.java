/*
 * Hosts the preference screens and watches the shared preferences for changes. On first creation
 * it places either the main list or the audio list in the content view. A preference naming a
 * fragment opens that section on the fragment back stack, and Up pops a section before leaving.
 * Any change to a key in RESTART_KEYS sets BibleData.restartRequired, which is only ever set here,
 * never cleared. Registration with the shared preferences happens in onCreate and is undone in
 * onDestroy.
 */
package sam.bible.kannadafree.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.helper.TimePickerPreferenceDialog;
import app.ui.listeners.SignOutClickListener;
import app.ui.listeners.CastBackgroundColorChangeListener;
import app.ui.listeners.CastForegroundColorChangeListener;
import app.ui.listeners.CastThemeChangeListener;
import app.ui.listeners.RestoreDefaultPreferenceListener;
import app.ui.listeners.SettingsBackStackListener;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.util.TimePreference;

/**
 * The settings: every preference the app reads (res/xml/settings.xml), with the audio, Chromecast,
 * account and backup-and-restore sections opened on the fragment back stack. The extra
 * "type" = "audio" opens the audio section alone.
 */
public class SettingsActivity extends AppCompatActivity implements
        PreferenceFragmentCompat.OnPreferenceStartFragmentCallback, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Tag the time dialog is shown under and looked up by, so a second tap finds the open dialog
     * instead of stacking another.
     */
    public static final String DIALOG_TAG = "androidx.preference.PreferenceFragment.DIALOG";

    /** Settings that screens already built read once: a change asks MainActivity for a restart. */
    public static final int[] RESTART_KEYS = {R.string.prefTheme, R.string.prefFont, R.string.prefFontSize,
            R.string.prefRomanise, R.string.prefDailyVerse, R.string.prefDailyVerseView};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(new SettingsBackStackListener(this));
        // Only the exact extra "audio" selects the audio section; a missing or other value opens
        // the main list.
        boolean audio = "audio".equals(getIntent().getStringExtra("type"));
        setTitle(getString(audio ? R.string.settings_audio : R.string.settings));
        // After a recreation the fragment manager has already restored the shown fragment and back
        // stack, so adding one again would replace the section the user was in.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, audio ? new AudioFragment() : new SettingsFragment())
                    .commit();
        }
        // The defaults are written before listening, so only a change the user makes asks for a restart.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys are resource ids, so each is resolved to its string and compared. A null key
        // matches none, since String.equals(null) is false.
        for (int keyRes : RESTART_KEYS) {
            if (getString(keyRes).equals(key)) {
                BibleData.restartRequired = true;
            }
        }
    }

    /** Opens a section (a preference with a fragment) on the back stack, titled as its preference. */
    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // The class named by the preference's fragment attribute is built through the fragment
        // factory. Its arguments are the preference's extras.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), pref.getFragment());
        fragment.setArguments(pref.getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
        // The title follows the section opened; the main title is not restored here.
        setTitle(pref.getTitle());
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // popBackStackImmediate is true only when a section was open, so Up then returns to the
        // main list and stays in the activity.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        }
        // With no section open, Up acts like Back and leaves settings.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /** The main list: display, reading, today's verse and presentation, and the sections. */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.settings, rootKey);
            // The fonts are those of assets/fonts, after "Default" (the system font).
            String[] fonts = getResources().getStringArray(R.array.fontNames);
            // Font choices are "Default" followed by the fontNames array. For fonts ["A", "B"]
            // this gives ["Default", "A", "B"].
            String[] names = new String[fonts.length + 1];
            names[0] = "Default";
            System.arraycopy(fonts, 0, names, 1, fonts.length);
            ListPreference fontPref = findPreference(getString(R.string.prefFont));
            fontPref.setEntries(names);
            // Entry values equal the shown names, so the stored preference is the font's name
            // itself.
            fontPref.setEntryValues(names);
            Preference timePref = findPreference(getString(R.string.prefDailyVerseTime));
            // A new time reschedules the alarm as soon as it is chosen, not only on the next
            // start.
            timePref.setOnPreferenceChangeListener(new DailyVerseTimeChangeListener(getContext()));
        }

        @Override
        public void onDisplayPreferenceDialog(Preference preference) {
            // Only TimePreference gets the custom picker; every other dialog preference uses the
            // library's own dialog.
            if (!(preference instanceof TimePreference)) {
                super.onDisplayPreferenceDialog(preference);
                return;
            }
            // A rapid double tap would otherwise show two pickers.
            if (getParentFragmentManager().findFragmentByTag(DIALOG_TAG) != null) {
                return;
            }
            TimePickerPreferenceDialog dialog = new TimePickerPreferenceDialog();
            Bundle args = new Bundle(1);
            // The dialog receives only the preference key, and this fragment is set as its target.
            args.putString("key", preference.getKey());
            dialog.setArguments(args);
            dialog.setTargetFragment(this, 0);
            dialog.show(getParentFragmentManager(), DIALOG_TAG);
        }
    }

    /** Moves the daily-verse alarm to the newly chosen time. */
    public static final class DailyVerseTimeChangeListener implements Preference.OnPreferenceChangeListener {
        public final Context context;

        public DailyVerseTimeChangeListener(Context context) {
            // The application context is held because the preference keeps this listener, and it
            // outlives no activity reference this way.
            this.context = context.getApplicationContext();
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The new value is passed on as a String; the cast throws for any other type.
            // Returning true lets the preference save it.
            BibleUtils.scheduleDailyVerse((String) newValue, context);
            return true;
        }
    }

    /** Text-to-speech: the device's speech settings, which the audio Bible and praises use. */
    public static class AudioFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.settings_audio, rootKey);
        }
    }

    /** Cast theme and, with the "Custom" theme, the receiver's background and text colours. */
    public static class ChromeCastFragment extends PreferenceFragmentCompat {
        /**
         * The colour preferences are kept as fields on the fragment that is handed to the change
         * listeners.
         */
        public Preference bgPref;
        public Preference fgPref;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.settings_cast, rootKey);
            ListPreference themePref = findPreference(getString(R.string.prefCastTheme));
            bgPref = findPreference(getString(R.string.prefCastBG));
            fgPref = findPreference(getString(R.string.prefCastFG));
            themePref.setOnPreferenceChangeListener(new CastThemeChangeListener(this));
            bgPref.setOnPreferenceChangeListener(new CastBackgroundColorChangeListener(this));
            fgPref.setOnPreferenceChangeListener(new CastForegroundColorChangeListener(this));
            // The colours are editable only when the saved theme is "Custom". An unset theme gives
            // null, which also disables them.
            boolean custom = "Custom".equals(themePref.getValue());
            bgPref.setEnabled(custom);
            fgPref.setEnabled(custom);
        }
    }

    /** The signed-in account, signed out with a tap. */
    public static class AccountFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.settings_account, rootKey);
            Preference accountPref = findPreference(getString(R.string.prefAccount));
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // No current user means nobody is signed in, so the entry is shown signed out and
            // cannot be tapped.
            if (user == null) {
                showSignedOut(accountPref);
            } else {
                // An account without an email, such as one signed in by phone, shows its phone
                // number instead.
                accountPref.setSummary(user.getEmail() != null ? user.getEmail() : user.getPhoneNumber());
                accountPref.setOnPreferenceClickListener(new SignOutClickListener(this, accountPref));
            }
        }

        /**
         * This is static so the completion listener can call it with just the preference.
         * Disabling the entry stops a second sign-out tap.
         */
        public static void showSignedOut(Preference accountPref) {
            accountPref.setSummary(R.string.pref_signed_out);
            accountPref.setEnabled(false);
        }

        /** Shows the account preference as signed out once the sign-out has completed. */
        public static final class SignOutCompleteListener implements OnCompleteListener<Void> {
            public final Preference preference;

            public SignOutCompleteListener(AccountFragment fragment, Preference preference) {
                this.preference = preference;
            }

            @Override
            public void onComplete(Task<Void> task) {
                // onComplete runs whether the task succeeded or failed, and either way the entry
                // is shown signed out.
                showSignedOut(preference);
            }
        }
    }

    /** Restore defaults: after a confirmation, ResetAppClickListener resets the app. */
    public static class BackupRestoreFragment extends PreferenceFragmentCompat {
        public static final int REQUEST_WRITE_STORAGE = 2;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.settings_backup_restore, rootKey);
            // A tap is handed to RestoreDefaultPreferenceListener together with this fragment.
            findPreference(getString(R.string.prefRestoreDefaults))
                    .setOnPreferenceClickListener(new RestoreDefaultPreferenceListener(this));
        }
    }
}
