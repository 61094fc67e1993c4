/*
 * Handles a tap in the full-name book list. The book name is read from the very list the dialog's
 * adapter was built from and stored in AudioBible's static state; then the views are refreshed and
 * the dialog is closed.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import sam.bible.kannadafree.util.MaterialRippleLayout;
import sam.bible.kannadafree.views.AudioBible;

public final class BookSelectListener implements AdapterView.OnItemClickListener {
    public final ArrayList books;
    public final Dialog dialog;

    public BookSelectListener(ArrayList books, Dialog dialog) {
        this.books = books;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList books = this.books;
        Dialog dialog = this.dialog;
        MaterialRippleLayout rippleLayout = AudioBible.bookPicker;
        // The list is raw-typed, so a non-String element would throw ClassCastException at this
        // cast.
        AudioBible.bookName = (String) books.get(position);
        // Every newly picked book starts at chapter 1 before updateViews runs.
        AudioBible.chapterNumber = 1;
        AudioBible.updateViews();
        dialog.cancel();
    }
}
