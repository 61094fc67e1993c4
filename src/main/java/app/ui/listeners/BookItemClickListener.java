package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sam.bible.kannadafree.views.GotoBook;
import sam.bible.kannadafree.views.GotoChapter;
import app.bible.helper.BibleData;

/**
 * Opens GotoChapter for the book tapped in GotoBook.
 */
public final class BookItemClickListener implements AdapterView.OnItemClickListener {

    public final GotoBook gotoBook;

    public BookItemClickListener(GotoBook gotoBook) {
        this.gotoBook = gotoBook;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int chapter, long l) {
        Intent intent = new Intent(gotoBook, GotoChapter.class);
        // The tapped position indexes BibleData.getBookNames(), so GotoBook's adapter must show that
        // same list in the same order.
        intent.putExtra("book", (String) BibleData.getBookNames().get(chapter));
        gotoBook.startActivity(intent);
    }
}
