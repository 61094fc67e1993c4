/*
 * Calls the photo editor's finishEditing when any button of its dialog is clicked; the button
 * index is not checked.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import sam.bible.kannadafree.views.PhotoEditorActivity;

public class PhotoEditorDialogListener implements DialogInterface.OnClickListener {

    public final PhotoEditorActivity activity;

    public PhotoEditorDialogListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishEditing();
    }
}
