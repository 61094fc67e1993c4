/*
 * Walks the books, chapters, verses and reader screens and the favourites list the way a user taps
 * through them. Each screen is built from the intent the previous one started. setUp resets
 * BibleActivity's static verseToGotoIndex and throws away the intents started at launch, so next()
 * sees only intents the test itself causes. tap, next and openCard chain together: a tap makes a
 * screen record an intent, and next builds the activity that intent names and runs pending looper
 * work. The reader's header and current page are read through ReaderTest's helpers.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.model.HomeItem;
import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.MainActivity;

/** Go to book, chapter and verse with its recents, and the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class GotoFavouritesTest {

    MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Static, so a target verse left by an earlier test would otherwise reach this test's
        // reader.
        BibleActivity.verseToGotoIndex = -1;
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the last started intent names. */
    static Activity next(Activity screen) throws Exception {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Builds whatever class the intent's component names, by reflection, so any screen can
        // follow any other. The idle that follows runs work the new screen queued while starting.
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return next;
    }

    /** Taps an entry and starts the screen it opens. */
    static Activity tap(Activity screen, int viewId, int position) throws Exception {
        ((AdapterView<?>) screen.findViewById(viewId)).performItemClick(null, position, position);
        return next(screen);
    }

    /** Opens the home grid card with this title. */
    Activity openCard(int title) throws Exception {
        // Unlike a silent null, a title with no card fails at once with an AssertionError.
        AdapterView<?> grid = main.findViewById(R.id.homepage_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((HomeItem) grid.getAdapter().getItem(i)).title.equals(main.getString(title)))
                return tap(main, R.id.homepage_grid, i);
        throw new AssertionError("no card");
    }

    static String text(ListView list, int row) {
        // getChildAt reads a laid-out row, so row must be one the list has already drawn. This is
        // why callers run idle before reading a freshly filled list.
        return ((TextView) list.getChildAt(row).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void gotoBookChapterVerseOpensTheReaderThereAndRecordsTheRecent() throws Exception {
        Activity books = openCard(R.string.books);
        // Book position 42 is the 43rd book. Chapter grid position 2 is chapter 3, and verse grid
        // position 1 is verse 2.
        Activity chapters = tap(books, R.id.list_view, 42);
        assertEquals("ಯೋಹಾನನು", chapters.getTitle().toString());
        Activity verses = tap(chapters, R.id.gridChapter, 2);
        assertEquals("ಯೋಹಾನನು 3", verses.getTitle().toString());
        BibleActivity reader = (BibleActivity) tap(verses, R.id.gridVerse, 1);

        assertEquals("ಯೋಹಾನನು 3", ReaderTest.header(reader));
        // The reader highlights list row 1, the zero-based row of verse 2.
        assertEquals(1, ReaderTest.page(reader).adapter.highlightPosition);
        // Recents store chapter index 999, this book's chapter 3, with the zero-based verse 1.
        assertEquals("999:1", AppPrefs.prefs.getString("recents", null));

        // The same verse again is not listed twice; the reader's recents dialog lists it.
        ((AdapterView<?>) verses.findViewById(R.id.gridVerse)).performItemClick(null, 1, 1);
        // A second visit to the same verse leaves recents at one entry, not two.
        assertEquals("999:1", AppPrefs.prefs.getString("recents", null));
        reader.recentButton.performClick();
        ListView recents = ShadowDialog.getLatestDialog().findViewById(R.id.booksList);
        // The recents list is filled by posted work, so idle runs before its rows are counted and
        // read. Its row shows the one-based verse, 3:2.
        idle();
        assertEquals(1, recents.getCount());
        assertEquals("ಯೋಹಾನನು 3:2", text(recents, 0));

        // A book of one chapter goes straight to its verses.
        assertEquals("ಫಿಲೆಮೋನನಿಗೆ 1", next(tap(books, R.id.list_view, 56)).getTitle().toString());
    }

    @Test
    public void movingOnFromAGotoVerseBeyondTheNextChaptersLengthShowsThatChapter() throws Exception {
        // This opens the first book, chapter position 1 (chapter 2) and verse position 4 (verse
        // 5).
        Activity verses = tap(tap(openCard(R.string.books), R.id.list_view, 0), R.id.gridChapter, 1);
        BibleActivity reader = (BibleActivity) tap(verses, R.id.gridVerse, 4);
        assertEquals("ಆದಿಕಾಂಡ 2", ReaderTest.header(reader));
        // Page 2 of the pager is chapter index 2, chapter 3. The header must follow the page, even
        // though the goto target came from chapter 2.
        reader.pager.setCurrentItem(2);
        idle();
        assertEquals("ಆದಿಕಾಂಡ 3", ReaderTest.header(reader));
    }

    @Test
    public void favouritesAreListedOpenedAndDeletedAfterAskingAndNoneShowsTheEmptyMessage() throws Exception {
        // With no favourites saved, the empty message is shown.
        assertTrue(openCard(R.string.favorites).findViewById(R.id.txtNothingHere).isShown());

        // "42:2" is chapter index 42, verse index 2. "997" has no verse part and is listed as a
        // bare chapter. Index 42 is the first book's chapter 43, so row 0 reads 43:3, and 997 is
        // the first chapter of the book where 999 is chapter 3.
        AppPrefs.prefs.edit().putString(main.getString(R.string.prefFavorites), "[\"42:2\",\"997\"]").commit();
        Activity favourites = openCard(R.string.favorites);
        ListView list = favourites.findViewById(R.id.list_view);
        assertEquals("1. ಆದಿಕಾಂಡ 43:3", text(list, 0));
        assertEquals("2. ಯೋಹಾನನು 1", text(list, 1));

        list.getChildAt(0).performClick();
        BibleActivity reader = (BibleActivity) next(favourites);
        // The reader opens on the favourite's chapter page, 42, and highlights its zero-based
        // verse row, 2.
        assertEquals(42, reader.pager.getCurrentItem());
        assertEquals(2, ReaderTest.page(reader).adapter.highlightPosition);

        list.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, BibleData.getFavorites().size());
        list.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the list refresh before its count and first row are checked against the
        // rewritten store.
        idle();
        assertEquals("[\"42:2\"]", AppPrefs.prefs.getString(main.getString(R.string.prefFavorites), null));
        assertEquals(1, list.getCount());
        assertEquals("1. ಆದಿಕಾಂಡ 43:3", text(list, 0));
    }
}
