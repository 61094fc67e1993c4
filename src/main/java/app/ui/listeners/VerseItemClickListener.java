/*
 * When a verse is tapped in the verse picker, records "chapterIndex:verseIndex" at the front of
 * the comma-separated recents preference. It caps that list at 100 entries and opens BibleActivity
 * at the chosen verse. The string is read from AppPrefs, rebuilt and saved through BibleUtils,
 * then read back before trimming. The trim therefore relies on the save being visible to that next
 * read.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Arrays;

import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.GotoVerse;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleUtils;

public final class VerseItemClickListener implements AdapterView.OnItemClickListener {

    public final GotoVerse gotoVerse;
    public final int chapterIndex;

    public VerseItemClickListener(GotoVerse gotoVerse, int chapterIndex) {
        this.gotoVerse = gotoVerse;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int verseIndex, long l) {
        // verseIndex is the raw 0-based list position, so chapterIndex 3 and the first row give
        // "3:0".
        String reference = chapterIndex + ":" + verseIndex;
        String recents = AppPrefs.prefs.getString("recents", "");
        ArrayList<String> recentList;
        // An empty stored string becomes an empty list, because splitting "" would give one empty
        // entry.
        if (recents.equals("")) {
            recentList = new ArrayList<>();
        } else {
            recentList = new ArrayList<>(Arrays.asList(recents.split(",")));
        }
        // Remember this verse at the top of the recents, keeping at most 100 entries
        if (!recentList.contains(reference)) {
            // Only a new reference gets here. One already present keeps its old position, and the
            // preference is not rewritten.
            recentList.add(0, reference);
            String joined = "";
            // Joins with commas and no trailing comma, so ["3:0", "1:5"] becomes "3:0,1:5".
            for (int index = 0; index < recentList.size(); index++) {
                joined = joined + recentList.get(index);
                if (index < recentList.size() - 1) {
                    joined = joined + ",";
                }
            }
            BibleUtils.saveStringPref("recents", joined);
            // Reads the saved value back and trims that copy, not recentList.
            String saved = AppPrefs.prefs.getString("recents", "");
            ArrayList<String> savedList;
            if (saved.equals("")) {
                savedList = new ArrayList<>();
            } else {
                savedList = new ArrayList<>(Arrays.asList(saved.split(",")));
            }
            boolean trimmed = false;
            // Drops entries from the end, the oldest ones, until 100 remain; a list of 101 loses
            // its last entry.
            while (savedList.size() > 100) {
                savedList.remove(savedList.size() - 1);
                trimmed = true;
            }
            // Saves again only if something was removed.
            if (trimmed) {
                String trimmedJoined = "";
                for (int index = 0; index < savedList.size(); index++) {
                    trimmedJoined = trimmedJoined + savedList.get(index);
                    if (index < savedList.size() - 1) {
                        trimmedJoined = trimmedJoined + ",";
                    }
                }
                BibleUtils.saveStringPref("recents", trimmedJoined);
            }
        }
        Intent intent = new Intent(gotoVerse, BibleActivity.class);
        intent.putExtra("chapterIndex", chapterIndex);
        intent.putExtra("verseToGotoIndex", verseIndex);
        // The same verse index is sent under both "verseToGotoIndex" and "cast".
        intent.putExtra("cast", verseIndex);
        gotoVerse.startActivity(intent);
    }
}
