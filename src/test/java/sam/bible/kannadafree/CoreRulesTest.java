/*
 * Checks the data rules the screens rest on, against the database that MainActivity's start sets
 * up. These cover conversions between chapter index, book and chapter, and row key; verse
 * splitting and list positions; the favourites store; recents; romanisation; and today's verse.
 * setUp builds the main screen so AppPrefs.prefs and AppPrefs.databaseHelper exist. It also clears
 * BibleData.currentVerses so toListPosition sees only rows that a test installs. lines() gives a
 * chapter's raw verse lines, which the other checks compare against.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import app.bible.core.model.Verse;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.transliteration.ScriptConverter;
import app.ui.adapter.FavoriteAdapter;
import app.ui.adapter.RemoveFavoriteListener;
import sam.bible.kannadafree.views.GotoVerse;
import sam.bible.kannadafree.views.MainActivity;

/** The rules the screens rest on, with the database the app's own start opens. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BibleData.currentVerses = null;
    }

    String[] lines(int chapterIndex) {
        // Reads the "content" lines of the row keyed by getChapterKey. Each line starts with
        // "<book> <chapter>:<verse> ", which the edge test relies on.
        return AppPrefs.databaseHelper.getVerseLines(BibleData.getChapterKey(chapterIndex), "content").toArray(new String[0]);
    }

    @Test
    public void chapterIndexBookChapterAndRowIdsAgreeAtTheEdges() {
        // Each case is chapter index, book, chapter, row key. Index 49 is the first book's last
        // chapter (chapter 50), and index 50 is the second book's chapter 1 with key "2:1". Index
        // 1188 is the last book's chapter 22 with key "66:22".
        Object[][] cases = {{0, "ಆದಿಕಾಂಡ", 1, "1:1"}, {49, "ಆದಿಕಾಂಡ", 50, "1:50"},
                {50, "ವಿಮೋಚನಕಾಂಡ", 1, "2:1"}, {1188, "ಪ್ರಕಟನೆ", 22, "66:22"}};
        for (Object[] c : cases) {
            int index = (Integer) c[0];
            assertArrayEquals(new Object[]{c[1], c[2]}, BibleData.getChapterInfo(index));
            assertEquals(index, BibleData.getChapterIndex((String) c[1], (Integer) c[2]));
            assertEquals(c[3], BibleData.getChapterKey(index));
            assertArrayEquals(new Object[]{c[1], c[2]}, BibleData.parseId((String) c[3]));
            // The row of that id is in the database that the start copied, and its lines name it.
            assertTrue(lines(index)[0].startsWith(c[1] + " " + c[2] + ":1 "));
        }
    }

    @Test
    public void breakVerseSplitsLongVersesAndListPositionsFollow() {
        // Commit rather than apply, so getVerses sees the break-verse settings at once. "10" is
        // the number of words per row.
        AppPrefs.prefs.edit().putBoolean(main.getString(R.string.prefBreakVerse), true)
                .putString(main.getString(R.string.prefBreakVerseOn), "10").commit();
        String[] verses = lines(0);
        ArrayList<Verse> rows = AppPrefs.databaseHelper.getVerses(0, true);
        // Each verse takes ceil(words / 10) rows with its number, the compare text in the first.
        BibleData.currentVerses = rows;
        // row walks all rows in step with the verses, so the rows of each verse are checked in
        // order with none skipped or left over.
        int row = 0;
        for (int v = 0; v < verses.length; v++) {
            // A verse number maps to the first row of its verse.
            assertEquals(row, BibleData.toListPosition(v + 1));
            StringBuilder joined = new StringBuilder();
            // (words + 9) / 10 is ceil(words / 10) in integer maths. A verse of 23 words gives 32
            // / 10 = 3 rows, and one of 10 words gives 19 / 10 = 1 row.
            for (int c = 0; c < (verses[v].split(" ").length + 9) / 10; c++, row++) {
                Verse chunk = rows.get(row);
                assertEquals(v + 1, chunk.verseNumber);
                // Only the first row of a verse carries compare text; the later rows of the same
                // verse have it empty.
                assertEquals(c == 0, !chunk.compareText.isEmpty());
                joined.append(chunk.text);
            }
            // The rows of a verse, joined and trimmed, give back the verse line exactly, so
            // splitting loses no text.
            assertEquals(verses[v], joined.toString().trim());
        }
        assertEquals(row, rows.size());
        assertTrue(rows.size() > verses.length);
        // A verse number past the chapter's last verse has no row and maps to -1.
        assertEquals(-1, BibleData.toListPosition(verses.length + 1));
    }

    @Test
    public void favouritesAreAddedListedAndRemovedInOneStore() {
        // Favourites are stored as "chapterIndex:verseIndex" with a zero-based verse, in the order
        // added, and saved as a JSON array of those strings.
        BibleUtils.addFavorite(50, 2);
        BibleUtils.addFavorite(7, 0);
        assertEquals(Arrays.asList("50:2", "7:0"), new ArrayList<>(BibleData.getFavorites()));
        assertEquals("[\"50:2\",\"7:0\"]", AppPrefs.prefs.getString(main.getString(R.string.prefFavorites), null));
        // Chapter index 50 is the second book's chapter 1. Its verse numbered 3 matches the stored
        // "50:2" because the stored verse part is zero-based, and verse 2 does not match.
        assertTrue(new Verse(3, "ವಿಮೋಚನಕಾಂಡ", 1, 3, "").favorite);
        assertFalse(new Verse(2, "ವಿಮೋಚನಕಾಂಡ", 1, 2, "").favorite);

        FavoriteAdapter adapter = new FavoriteAdapter(main, new ArrayList<>(BibleData.getFavorites()));
        // The listener for row 0 removes "50:2" from both the stored list and the adapter, leaving
        // one entry in each.
        new RemoveFavoriteListener(adapter, 0).onClick(null, 0);
        assertEquals(Arrays.asList("7:0"), new ArrayList<>(BibleData.getFavorites()));
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void recentsKeepTheNewestFirstAndAtMostAHundred() {
        // Opens the verse grid for the first book's chapter 2, which is chapter index 1.
        Intent intent = new Intent(main, GotoVerse.class).putExtra("book", "ಆದಿಕಾಂಡ").putExtra("chapter", 2);
        GridView grid = Robolectric.buildActivity(GotoVerse.class, intent).setup().get().findViewById(R.id.gridVerse);
        // Tapping verse positions 2 and then 0 stores "1:0,1:2": chapter index and zero-based
        // verse, with the newest first.
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 0, 0);
        assertEquals("1:0,1:2", AppPrefs.prefs.getString("recents", null));

        // Fills recents with exactly 100 entries, "900:0" to "999:0", the newest first.
        StringBuilder hundred = new StringBuilder("900:0");
        for (int i = 1; i < 100; i++)
            hundred.append(",").append(900 + i).append(":0");
        AppPrefs.prefs.edit().putString("recents", hundred.toString()).commit();
        // The new "1:1" goes to the front and the oldest, "999:0", is dropped. That keeps 100
        // entries with "998:0" last.
        grid.performItemClick(null, 1, 1);
        String[] recents = AppPrefs.prefs.getString("recents", null).split(",");
        assertEquals(100, recents.length);
        assertEquals("1:1", recents[0]);
        assertEquals("998:0", recents[99]);
    }

    @Test
    public void romanisationFollowsTheScriptAndMatchesTheDatabase() {
        assertEquals("kannaḍa baibal", ScriptConverter.romanise("ಕನ್ನಡ ಬೈಬಲ್"));
        assertEquals("saṁgīta 12", ScriptConverter.romanise("ಸಂಗೀತ ೧೨"));
        AppPrefs.prefs.edit().putBoolean(main.getString(R.string.prefRomanise), true).commit();
        // With romanising on, the database gives chapter 42's second verse as the romanised form
        // of its raw line.
        assertEquals(ScriptConverter.romanise(lines(42)[1]), AppPrefs.databaseHelper.getVerses(42, false).get(1).text);
    }

    @Test
    public void todaysVerseStaysAllDayAndChangesTheNextDay() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Fourteen hours ahead and twelve behind are always on different days.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            // The cached verse is cleared so the first call picks today's verse under this time
            // zone.
            BibleData.todaysVerse = null;
            Verse today = BibleData.getTodaysVerse();
            // Clearing and picking again on the same day gives the same reference, so the choice
            // depends on the day and not on chance.
            BibleData.todaysVerse = null;
            assertEquals(today.getReference(), BibleData.getTodaysVerse().getReference());
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            // The cache is not cleared here, yet the verse changes. So a cached verse is only kept
            // for its own day.
            Verse other = BibleData.getTodaysVerse();
            assertNotEquals(today.getReference(), other.getReference());
            // The chosen verse's text is the raw database line for its chapter and zero-based
            // verse.
            assertEquals(lines(BibleData.getChapterIndex(other.book, other.chapter))[other.verseNumber - 1], other.text);
        } finally {
            // Restored in finally so that later tests keep the real zone and no cached verse even
            // when an assertion fails.
            TimeZone.setDefault(zone);
            BibleData.todaysVerse = null;
        }
    }
}
