/*
 * Runs a Bible text search when the search field fires an editor action. It hides the keyboard,
 * then queries the bible table for rows whose text contains the trimmed input. Each row is split
 * into lines, and every matching line becomes its own Verse. Matches are shown by a
 * StickyVerseListAdapter in search mode with the term highlighted, and a VerseClickListener over
 * the same list handles taps. With no matches, the list is hidden and the empty view is shown. The
 * search field, the list and the empty view are static fields on SearchFragment.
 */
package app.screens;

import android.content.Context;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.adapter.StickyVerseListAdapter;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleDatabaseHelper;
import app.bible.helper.BibleUtils;
import app.bible.core.model.Verse;

import sam.bible.kannadafree.views.MainActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment searchFragment;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchFragment fragment = this.searchFragment;
        ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchFragment.searchField.getWindowToken(), 0);
        String searchText = SearchFragment.searchField.getText().toString().trim();
        int position = fragment.position;

        BibleDatabaseHelper dbHelper = AppPrefs.databaseHelper;
        // With romanised display on, the romanised column is both searched and returned, so the
        // matching lines are already in the displayed script.
        String column = BibleUtils.isRomanised() ? "romanised" : "content";
        // The search text is bound as a parameter. LIKE filters on the same column that is
        // returned and whose lines are matched below.
        String query = "select id, " + column + " from bible where " + column + " LIKE ('%' || ? || '%')";
        dbHelper.openReadableDatabase();
        Cursor cursor = dbHelper.db.rawQuery(query, new String[]{searchText});
        cursor.moveToFirst();
        ArrayList<Verse> verses = new ArrayList<Verse>();
        // id numbers the resulting Verses from 1 in match order across all rows; it is not the
        // database id.
        int id = 1;
        while (!cursor.isAfterLast()) {
            String verseId = cursor.getString(cursor.getColumnIndex("id"));
            String content = cursor.getString(cursor.getColumnIndex(column));
            // The row id gives book and chapter, and each line is one verse. The 1-based line
            // position is the verse number, e.g. a match on the third line yields verse 3.
            String[] lines = content.split("\\r?\\n");
            Object[] parts = BibleData.parseId(verseId);
            String book = parts[0].toString();
            int chapter = Integer.parseInt(parts[1].toString());
            int verseNumber = 1;
            for (String line : lines) {
                // contains is case-sensitive, while SQLite LIKE ignores ASCII case by default. A
                // returned row can therefore add no verses.
                if (line.contains(searchText)) {
                    verses.add(new Verse(id, book, chapter, verseNumber, line));
                    id++;
                }
                // The counter advances on every line, matching or not, so verse numbers stay
                // aligned with line positions.
                verseNumber++;
            }
            cursor.moveToNext();
        }
        cursor.close();
        dbHelper.close();
        if (verses.size() > 0) {
            SearchFragment.listView.setVisibility(View.VISIBLE);
            SearchFragment.emptyView.setVisibility(View.GONE);
            StickyVerseListAdapter adapter = new StickyVerseListAdapter(MainActivity.appContext, position, verses, true, searchText);
            SearchFragment.listView.setDividerHeight(16);
            SearchFragment.listView.setAdapter(adapter);
            SearchFragment.listView.setOnItemClickListener(new VerseClickListener(verses));

        } else {
            SearchFragment.listView.setVisibility(View.GONE);
            SearchFragment.emptyView.setVisibility(View.VISIBLE);
        }
        // Returning true marks the action as handled for every action id.
        return true;
    }

    public SearchEditorActionListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }
}
