/*
 * Handles a tap in the full-name book list dialog: it closes the dialog, switches BibleActivity's
 * shared book to the tapped name, resets to chapter 1 and redraws the verses.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import sam.bible.kannadafree.views.BibleActivity;

public final class BookDialogItemClickListener implements AdapterView.OnItemClickListener {

    public final BibleActivity activity;
    public final Dialog dialog;
    /**
     * Must be the same list, in the same order, that fed the dialog's adapter, because the tapped
     * position indexes it.
     */
    public final ArrayList books;

    public BookDialogItemClickListener(BibleActivity activity, Dialog dialog, ArrayList books) {
        this.activity = activity;
        this.dialog = dialog;
        this.books = books;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int which, long l) {
        dialog.cancel();
        BibleActivity.bookName = (String) books.get(which);
        BibleActivity.chapterNumber = 1;
        activity.showVerse();
    }
}
