/*
 * Handles a tap in the short-name book grid. It sets AudioBible's static book to the full name at
 * that position, restarts at chapter 1, refreshes the views and closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import app.bible.helper.BibleData;
import sam.bible.kannadafree.util.MaterialRippleLayout;
import sam.bible.kannadafree.views.AudioBible;

public final class BookListItemClickListener implements AdapterView.OnItemClickListener {
    public final Dialog dialog;

    public BookListItemClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Dialog dialog = this.dialog;
        MaterialRippleLayout rippleLayout = AudioBible.bookPicker;
        // A grid position of 0 yields the first entry of getBookNames, whatever short label was
        // shown.
        AudioBible.bookName = (String) BibleData.getBookNames().get(position);
        AudioBible.chapterNumber = 1;
        AudioBible.updateViews();
        dialog.cancel();
    }
}
