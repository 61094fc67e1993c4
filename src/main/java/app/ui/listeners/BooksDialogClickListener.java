/*
 * Builds and shows the book picker dialog for BibleActivity when clicked. A setting chooses
 * between a grid of short book names and a list of full names. The chosen view is made visible in
 * the inflated layout, given an adapter and wrapped in a dialog. The item listener is attached
 * only after the dialog exists, because each listener needs that dialog to close it.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.BibleActivity;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.ui.adapter.ChapterListAdapter;

public final class BooksDialogClickListener implements View.OnClickListener {

    public final BibleActivity activity;

    public BooksDialogClickListener(BibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with no parent, because the builder takes it as the dialog's content below.
        View layout = activity.getLayoutInflater().inflate(R.layout.layout_books, null);
        ArrayList<String> books;
        // The grid and list modes use different book lists. Both branches test isShortNamesEnabled(), so
        // each list stays paired with its own view.
        if (BibleUtils.isShortNamesEnabled()) {
            books = BibleData.getShortBookNames();
        } else {
            books = BibleData.getBookNames();
        }
        if (BibleUtils.isShortNamesEnabled()) {
            GridView booksGrid = (GridView) layout.findViewById(R.id.booksGrid);
            // Only the chosen view is made visible, and the other view in the layout is not
            // touched.
            booksGrid.setVisibility(View.VISIBLE);
            booksGrid.setAdapter(new ChapterListAdapter(activity, books));
            builder.setView(layout);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(activity.getString(R.string.books));
            dialog.show();
            // Attached after show(), because the listener needs the created dialog so a tap can
            // close it.
            booksGrid.setOnItemClickListener(new BibleBookItemClickListener(activity, dialog));
        } else {
            ListView booksList = (ListView) layout.findViewById(R.id.booksList);
            booksList.setVisibility(View.VISIBLE);
            booksList.setAdapter(new ChapterListAdapter(activity, books));
            builder.setView(layout);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(activity.getString(R.string.books));
            dialog.show();
            // Gets the same books list the adapter shows, so a tapped position maps straight to a
            // full book name, e.g. position 0 to books.get(0).
            booksList.setOnItemClickListener(new BookDialogItemClickListener(activity, dialog, books));
        }
    }
}
