/*
 * Opens the verse picker for the book this listener was built with, passing along the tapped
 * chapter.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sam.bible.kannadafree.views.GotoChapter;
import sam.bible.kannadafree.views.GotoVerse;

public final class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    public final GotoChapter gotoChapter;
    public final String book;

    public ChapterItemClickListener(GotoChapter gotoChapter, String book) {
        this.gotoChapter = gotoChapter;
        this.book = book;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int chapter, long l) {
        Intent intent = new Intent(gotoChapter, GotoVerse.class);
        intent.putExtra("book", book);
        // Converts the 0-based list position to a 1-based chapter number, so the first row,
        // position 0, is sent as chapter 1.
        intent.putExtra("chapter", chapter + 1);
        gotoChapter.startActivity(intent);
    }
}
