/*
 * Handles a book pick in BibleActivity's book dialog. It closes the dialog, stores the chosen book
 * name and chapter 1 in BibleActivity's static fields, and then asks the activity to show that
 * text.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import app.bible.helper.BibleData;
import sam.bible.kannadafree.views.BibleActivity;

public final class BibleBookItemClickListener implements AdapterView.OnItemClickListener {
    public final BibleActivity activity;
    public final Dialog dialog;

    public BibleBookItemClickListener(BibleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BibleActivity activity = this.activity;
        Dialog dialog = this.dialog;
        dialog.cancel();
        // The position indexes getBookNames directly, so the dialog's adapter must list books in
        // that same order.
        BibleActivity.bookName = (String) BibleData.getBookNames().get(position);
        BibleActivity.chapterNumber = 1;
        activity.showVerse();
    }
}
