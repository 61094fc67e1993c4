/*
 * Resets the app when the reset prompt is confirmed. It zeroes the last reading, praises and audio
 * positions, empties the quiz user and notes files, and sets favorites to an empty JSON array. It
 * then drops the cached user, blanks every profile field, commits, restores the default
 * preferences, tells the user and flags that a restart is needed.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.SettingsActivity;

public final class ResetAppClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity.BackupRestoreFragment fragment;

    public ResetAppClickListener(SettingsActivity.BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity.BackupRestoreFragment fragment = this.fragment;
        Context context = fragment.getContext();
        SharedPreferences.Editor editor = AppPrefs.prefs.edit();
        editor.putInt(BibleUtils.getString(R.string.lastReading), 0);
        editor.putInt(BibleUtils.getString(R.string.lastPraises), 0);
        editor.putInt(BibleUtils.getString(R.string.lastAudio), 0);
        // The files are written as empty strings; NoteSaveClickListener reads an empty notes file
        // as an empty array.
        BibleUtils.writeInternalFile(BibleUtils.getString(R.string.quiz_user_file), "", context);
        BibleUtils.writeInternalFile(BibleUtils.getString(R.string.notes_file), "", context);
        // Favorites are set to "[]" rather than left empty, so the value stays a JSON array.
        editor.putString(BibleUtils.getString(R.string.prefFavorites), "[]");
        BibleData.user = null;
        editor.putString("username", "");
        editor.putString("email", "");
        editor.putString("mobile", "");
        editor.putString("phone", "");
        editor.putString("address", "");
        editor.putString("zip", "");
        editor.putString("country", "");
        editor.putString("pastor", "");
        editor.putString("churchname", "");
        editor.putString("churchaddress", "");
        editor.putString("churchlocation", "");
        editor.putString("churchzip", "");
        editor.putString("churchemail", "");
        editor.putString("website", "");
        // commit writes synchronously and comes before setDefaultPreferences, so the defaults are
        // applied on top of the cleared values.
        editor.commit();
        BibleUtils.setDefaultPreferences(context, false);
        BibleUtils.showMessage(BibleUtils.getString(R.string.app_reset_done), context);
        BibleData.restartRequired = true;
    }
}
