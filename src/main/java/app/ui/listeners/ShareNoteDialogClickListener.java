/*
 * Stateless singleton whose onClick takes no action. A dialog button bound to it only closes the
 * dialog, as alert dialog buttons do by default.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import sam.bible.kannadafree.views.NoteViewActivity;

public final class ShareNoteDialogClickListener implements DialogInterface.OnClickListener {
    public static final ShareNoteDialogClickListener INSTANCE = new ShareNoteDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = NoteViewActivity.SHARE_NOTE;
    }
}
