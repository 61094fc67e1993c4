/*
 * Asks for confirmation before a full reset. The dialog cannot be dismissed by back or an outside
 * touch; "yes" runs ResetAppClickListener on this fragment, and "no" uses the no-op listener.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.SettingsActivity;

public final class RestoreDefaultPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.BackupRestoreFragment fragment;

    public RestoreDefaultPreferenceListener(SettingsActivity.BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        SettingsActivity.BackupRestoreFragment fragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        String text = fragment.getString(R.string.restore_default_confirmation);
        builder.setTitle(text);
        text = fragment.getString(R.string.restore_default_confirmation_note);
        builder.setMessage(text);
        builder.setCancelable(false);
        builder.setPositiveButton(fragment.getString(R.string.yes), new ResetAppClickListener(fragment));
        builder.setNegativeButton(fragment.getString(R.string.no), NoOpDialogClickListener.INSTANCE);
        builder.show();
        // Returning false marks the click as unhandled here, so the preference's default click
        // handling still runs once this returns.
        return false;
    }
}
