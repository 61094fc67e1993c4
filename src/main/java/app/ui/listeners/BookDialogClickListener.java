/*
 * Builds and shows the book picker for AudioBible. The short-names setting decides both the list
 * of names and the widget: short names fill a GridView handled by BookListItemClickListener, and
 * full names fill a ListView handled by BookSelectListener. Both cases use layout_books and a
 * ChapterListAdapter, show a dialog titled from R.string.books that closes on an outside touch,
 * and attach their item listener after show so it can hold the dialog.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.ui.adapter.ChapterListAdapter;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.AudioBible;

public final class BookDialogClickListener implements View.OnClickListener {
    public final AudioBible audioBible;

    public BookDialogClickListener(AudioBible audioBible) {
        this.audioBible = audioBible;
    }

    @Override
    public final void onClick(View view) {
        AudioBible activity = this.audioBible;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_books, null);
        ArrayList books = BibleUtils.isShortNamesEnabled() ? BibleData.getShortBookNames() : BibleData.getBookNames();
        JSONObject bibleJson = BibleData.bibleJson;
        // Short names are shown in a grid, full names in a list
        if (BibleUtils.isShortNamesEnabled()) {
            GridView booksGrid = (GridView) dialogView.findViewById(R.id.booksGrid);
            booksGrid.setVisibility(View.VISIBLE);
            booksGrid.setAdapter(new ChapterListAdapter(activity, books));

            builder.setView(dialogView);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(activity.getString(R.string.books));
            dialog.show();
            // This listener looks names up in BibleData.getBookNames, not in the short list shown,
            // so both lists must share their order for a grid position to map to the right book.
            booksGrid.setOnItemClickListener(new BookListItemClickListener(dialog));
        } else {
            ListView booksList = (ListView) dialogView.findViewById(R.id.booksList);
            booksList.setVisibility(View.VISIBLE);
            booksList.setAdapter(new ChapterListAdapter(activity, books));

            builder.setView(dialogView);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(activity.getString(R.string.books));
            dialog.show();
            // This listener is given the same list the adapter shows, so the tapped position maps
            // straight to its name.
            booksList.setOnItemClickListener(new BookSelectListener(books, dialog));
        }
    }
}
