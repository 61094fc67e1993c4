package app.ui.listeners;

import androidx.appcompat.app.AlertController;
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
        b.b.c.h_2.a_2 builder = new b.b.c.h_2.a_2(fragment.getContext());
        String text = fragment.getString(R.string.restore_default_confirmation);
        builder.a.d = text;
        text = fragment.getString(R.string.restore_default_confirmation_note);
        AlertController.AlertParams params = builder.a;
        params.f = text;
        params.m = false;
        builder.h(fragment.getString(R.string.yes), new RestoreDefaultConfirmListener(fragment));
        builder.e(fragment.getString(R.string.no), NoOpDialogClickListener.INSTANCE);
        builder.l();
        // Returning false leaves the preference's own click handling in effect after the dialog is
        // shown.
        return false;
    }
}
