/*
 * Exercises MainActivity end to end: the first-start tour, the drawer, today's verse card, where
 * each home grid card and drawer entry leads, the search tab, and the exit prompt. setUp builds a
 * fresh main screen for each test. next() takes the next intent the main screen started, and
 * started() turns it into the target's simple class name, or the action for an intent with no
 * component. The first intent of a fresh start is the tour, so every test except the first drops
 * it with a bare next() before acting.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.bible.core.model.Verse;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.model.HomeItem;
import app.screens.SearchFragment;
import app.transliteration.ScriptConverter;
import sam.bible.kannadafree.views.GotoBook;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.TourActivity;

/** The main screen: start, drawer, today's verse, home grid, search, tour. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The simple class name of the screen an intent opens, else its action. */
    static String started(Intent intent) {
        // The greedy ".*\." removes everything up to the last dot, so
        // "sam.bible.kannadafree.views.TourActivity" becomes "TourActivity".
        return intent.getComponent() != null ? intent.getComponent().getClassName().replaceAll(".*\\.", "") : intent.getAction();
    }

    @Test
    public void startShowsTourDrawerTodaysVerseAndAsksBeforeExit() {
        // The tour is shown on the first start only.
        assertEquals("TourActivity", started(next()));
        // After the tour has run once, a second main screen starts no activity at all, so the tour
        // comes only on the first start.
        Robolectric.buildActivity(TourActivity.class).setup();
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());

        assertEquals(main.getString(R.string.app_display_name), main.getSupportActionBar().getTitle());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer is open at start. drawerList has nine rows, and the grid test later taps rows
        // 1 to 8.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals(9, main.drawerList.getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnSignInContainer).getVisibility());

        // Today's verse: collapsed by default, the title expands it, the toggle collapses it.
        Verse today = BibleData.getTodaysVerse();
        View body = main.findViewById(R.id.todaysVerseBody);
        assertEquals(View.GONE, body.getVisibility());
        main.findViewById(R.id.txtTitle).performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(today.getReference(), text(main.findViewById(R.id.txtRef)));
        assertEquals(today.text, text(main.findViewById(R.id.txtContent)));
        main.findViewById(R.id.btnToggle).performClick();
        assertEquals(View.GONE, body.getVisibility());

        // With the drawer closed, back asks before leaving.
        drawer.closeDrawer(Gravity.START, false);
        // Back is pressed only once the drawer is closed. The exit dialog appears, and its
        // positive button, after idle, finishes the screen.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.exit_alert), text(dialog.findViewById(android.R.id.message)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void todaysVerseCardGoesToFavouritesSharesAndMakesWallpaper() {
        // Drops the tour intent so the next() calls below return the card's own intents.
        next();
        Verse today = BibleData.getTodaysVerse();
        int chapterIndex = BibleData.getChapterIndex(today.book, today.chapter);

        main.findViewById(R.id.btnGoto).performClick();
        Intent intent = next();
        assertEquals("BibleActivity", started(intent));
        assertEquals(chapterIndex, intent.getIntExtra("chapterIndex", -1));
        // verseToGotoIndex is the zero-based verse, so verse 5 travels as 4.
        assertEquals(today.verseNumber - 1, intent.getIntExtra("verseToGotoIndex", -1));

        main.findViewById(R.id.btnFavorite).performClick();
        // The favourite button stores "chapterIndex:verseIndex" in the same form that
        // BibleUtils.addFavorite produces.
        assertTrue(BibleData.getFavorites().contains(chapterIndex + ":" + (today.verseNumber - 1)));

        main.findViewById(R.id.btnShare).performClick();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share starts a chooser. The intent inside it carries text that starts with the verse
        // text and then its reference in parentheses.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(today.text + " (" + today.getReference() + ")"));

        main.findViewById(R.id.btnWallpaper).performClick();
        intent = next();
        assertEquals("WallpaperActivity", started(intent));
        // Wallpaper receives the whole Verse, serialised under "info", and the check compares its
        // reference.
        assertEquals(today.getReference(), ((Verse) intent.getSerializableExtra("info")).getReference());
    }

    @Test
    public void gridCardsAndDrawerEntriesOpenTheirScreens() {
        next();
        AdapterView<?> grid = main.findViewById(R.id.homepage_grid);
        // A card with an activity class must open that class. Otherwise the songs card opens a
        // view action, the share card a chooser, and any other card the payment screen. The item's
        // title is used as the failure message.
        for (int i = 0; i < grid.getCount(); i++) {
            HomeItem item = (HomeItem) grid.getAdapter().getItem(i);
            grid.performItemClick(null, i, i);
            assertEquals(item.title, item.activityClass != null ? item.activityClass.getSimpleName()
                    : item.title.equals(main.getString(R.string.songs)) ? Intent.ACTION_VIEW
                    : item.title.equals(main.getString(R.string.share)) ? Intent.ACTION_CHOOSER
                    : "PaymentActivity", started(next()));
        }
        grid.performItemClick(null, 0, 0);
        // The first card opens GotoBook, which, once set up, stays open rather than finishing at
        // once.
        assertFalse(Robolectric.buildActivity(GotoBook.class, next()).setup().get().isFinishing());

        // Drawer rows 1 to 8, in order. Row 0 is not tapped.
        String[] drawerOpens = {"BibleActivity", "PresenterActivity", "MeetingActivity", "SettingsActivity",
                "TutorialActivity", Intent.ACTION_VIEW, "PaymentActivity", Intent.ACTION_CHOOSER};
        for (int i = 0; i < drawerOpens.length; i++) {
            // Position i + 1 skips row 0, while the id passed is i.
            main.drawerList.performItemClick(null, i + 1, i);
            Intent intent = next();
            assertEquals(drawerOpens[i], started(intent));
            // The sixth entry is the view action, and it must open the online bibles address from
            // resources.
            if (i == 5)
                assertEquals(main.getString(R.string.online_bibles_url), intent.getDataString());
        }
    }

    @Test
    public void searchListsHighlightedMatchesOpensTheVerseOrShowsEmptyView() {
        next();
        // Tab 1 is search. idle lets the pager settle before its current item is read.
        main.slidingTab.tabsContainer.getChildAt(1).performClick();
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());

        String word = "ಯೋಹಾನನು 3:2";
        SearchFragment.searchField.setText(word);
        // onEditorAction submits the query as the keyboard's action key would.
        SearchFragment.searchField.onEditorAction(0);
        ListView list = SearchFragment.listView;
        assertEquals(View.GONE, SearchFragment.emptyView.getVisibility());
        assertEquals(2, list.getAdapter().getCount()); // John 3:2 and 1 John 3:2
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("ಯೋಹಾನನು 3:2", text(row.findViewById(R.id.txtLabel)));
        // The title carries exactly one background highlight, and it covers just the searched
        // text.
        Spanned title = (Spanned) ((TextView) row.findViewById(R.id.txtTitle)).getText();
        BackgroundColorSpan[] spans = title.getSpans(0, title.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(word, title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString());

        row.performClick();
        Intent intent = next();
        assertEquals("BibleActivity", started(intent));
        assertEquals(BibleData.getChapterIndex("ಯೋಹಾನನು", 3), intent.getIntExtra("chapterIndex", -1));
        // The matching verse opens the reader at that book's chapter 3, with zero-based verse 1
        // (verse 2).
        assertEquals(1, intent.getIntExtra("verseToGotoIndex", -1));

        // With romanised text on, the words are looked for in the romanised verses.
        AppPrefs.prefs.edit().putBoolean(main.getString(R.string.prefRomanise), true).commit();
        // The romanised query finds the same two verses, because with this setting on the search
        // runs against romanised verses.
        SearchFragment.searchField.setText(ScriptConverter.romanise(word));
        SearchFragment.searchField.onEditorAction(0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        SearchFragment.searchField.setText("nowhere");
        SearchFragment.searchField.onEditorAction(0);
        // When nothing matches, the list is hidden and the empty view shown, the reverse of the
        // match case.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, SearchFragment.emptyView.getVisibility());
    }
}
