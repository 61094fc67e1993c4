/*
 * Opens the recents dialog of the BibleActivity it was built with whenever the attached view is
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import sam.bible.kannadafree.views.BibleActivity;

public final class BibleNavClickListener implements View.OnClickListener {

    public final BibleActivity activity;

    public BibleNavClickListener(BibleActivity bibleActivity) {
        this.activity = bibleActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showRecentsDialog();
    }
}
