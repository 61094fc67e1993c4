/*
 * Closes the main activity when any button of its dialog is clicked, since the button index is
 * ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import sam.bible.kannadafree.views.MainActivity;

public final class MainExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
