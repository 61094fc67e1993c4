/*
 * Opens BibleActivity at the clicked verse: row i picks the Verse at the same index in the given
 * list, whose book and chapter become a chapter index and whose verse number becomes a 0-based
 * verse index, both sent as extras.
 */
package app.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.bible.helper.BibleData;
import app.bible.core.model.Verse;

import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.MainActivity;

public final class VerseClickListener implements AdapterView.OnItemClickListener {
    /**
     * Raw list whose elements are cast to Verse; row positions must equal list indices.
     */
    public final ArrayList verses;

    public VerseClickListener(ArrayList verses) {
        this.verses = verses;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

        Verse verse = (Verse) verses.get(i);
        int navigationPosition = BibleData.getChapterIndex(verse.book, verse.chapter);
        // Verse 5 gives index 4.
        int verseToGotoIndex = verse.verseNumber - 1;

        Intent bibleActivityIntent = new Intent(MainActivity.appContext, BibleActivity.class);
        bibleActivityIntent.putExtra("chapterIndex", navigationPosition);
        bibleActivityIntent.putExtra("verseToGotoIndex", verseToGotoIndex);
        // Started from MainActivity.appContext rather than from the list's own context.
        MainActivity.appContext.startActivity(bibleActivityIntent);
    }
}
