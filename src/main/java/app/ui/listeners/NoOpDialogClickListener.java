/*
 * Stateless singleton whose onClick takes no action. A dialog button bound to it, such as the
 * reset prompt's "no", simply lets the dialog close.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import sam.bible.kannadafree.views.SettingsActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = SettingsActivity.BackupRestoreFragment.REQUEST_WRITE_STORAGE;
    }
}
