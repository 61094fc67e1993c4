/*
 * Handles a tap in the chapter picker dialog: it closes the dialog, sets BibleActivity's shared
 * chapter number from the tapped position, then redraws the verses.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import sam.bible.kannadafree.views.BibleActivity;

public final class BibleChapterItemClickListener implements AdapterView.OnItemClickListener {

    public final BibleActivity activity;
    public final Dialog dialog;

    public BibleChapterItemClickListener(BibleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int chapter, long l) {
        dialog.cancel();
        // Positions start at 0 and chapters at 1, so position 4 becomes chapter 5. The number is
        // set before showVerse is called.
        BibleActivity.chapterNumber = chapter + 1;
        activity.showVerse();
    }
}
