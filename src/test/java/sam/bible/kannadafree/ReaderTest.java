/*
 * Robolectric tests of the Bible reader, BibleActivity. open builds the reader from an intent and
 * idles the main looper so work the pages post has run; openAt adds the chapterIndex and
 * verseToGotoIndex extras. page finds the BibleFragment whose position matches the pager's current
 * item, pick and contextMenu drive the dialog a view opens through ShadowDialog, and started names
 * the last screen or action the reader fired. setUp resets the static
 * BibleActivity.verseToGotoIndex to -1 and drains intents fired during main's startup, so neither
 * leaks into a test.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.ThemeResources;
import app.screens.BibleFragment;
import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.MainActivity;

/** The Bible reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Static, so a verse asked for in one test would otherwise be jumped to in the next.
        BibleActivity.verseToGotoIndex = -1;
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    BibleActivity open(Intent intent) {
        BibleActivity reader = Robolectric.buildActivity(BibleActivity.class, intent).setup().get();
        idle();
        return reader;
    }

    BibleActivity openAt(int chapterIndex, int verseIndex) {
        return open(new Intent(main, BibleActivity.class).putExtra("chapterIndex", chapterIndex).putExtra("verseToGotoIndex", verseIndex));
    }

    /** The page on show. */
    static BibleFragment page(BibleActivity reader) {
        // Fragments of pages next to the current one may be kept too, so the fragment is picked by
        // its position, not taken as the first found.
        for (Fragment fragment : reader.getSupportFragmentManager().getFragments())
            if (fragment instanceof BibleFragment && ((BibleFragment) fragment).position == reader.pager.getCurrentItem())
                return (BibleFragment) fragment;
        throw new AssertionError("no page " + reader.pager.getCurrentItem());
    }

    static String header(BibleActivity reader) {
        return reader.bookNameView.getText() + " " + reader.chapterView.getText();
    }

    static String[] lines(int chapterIndex) {
        // The content lines of a chapter, one per verse in order, so index 0 is verse 1.
        return AppPrefs.databaseHelper.getVerseLines(BibleData.getChapterKey(chapterIndex), "content").toArray(new String[0]);
    }

    /** Picks an entry of the dialog the view opens. */
    static void pick(View opener, int listId, int position) {
        opener.performClick();
        // The dialog is the one the click just opened; listId names the list inside it.
        AdapterView<?> list = ShadowDialog.getLatestDialog().findViewById(listId);
        list.performItemClick(null, position, position);
        idle();
    }

    /** The screen (or action) the reader started last, or null. */
    static String started(BibleActivity reader) {
        Intent intent = shadowOf(reader).getNextStartedActivity();
        // Explicit intents give the class name with the ".views." part removed, so
        // ".views.SlideShowActivity" becomes "SlideShowActivity"; implicit ones such as the share
        // chooser give their action.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getShortClassName().replace(".views.", "");
    }

    /** Long-presses a row of the page on show and picks a context menu entry. */
    static void contextMenu(BibleActivity reader, int row, int entry) {
        ListView list = page(reader).listView.getWrappedList();
        // The context menu appears as an AlertDialog whose list rows are the menu entries, so
        // entry is a row index of that list.
        list.showContextMenuForChild(list.getChildAt(row));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
        idle();
    }

    @Test
    public void readBibleOpensAtTheLastChapterAndPickersAndSwipesMoveThePages() {
        ((ListView) main.findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        Intent readBible = shadowOf(main).getNextStartedActivity();
        BibleActivity reader = open(readBible);
        assertEquals("ಆದಿಕಾಂಡ 1", header(reader));
        int tabColour = reader.getColor(ThemeResources.getTabColor());
        assertEquals(tabColour, ((ColorDrawable) reader.findViewById(R.id.bookPick).getBackground()).getColor());
        assertEquals(tabColour, ((ColorDrawable) reader.findViewById(R.id.chapterPick).getBackground()).getColor());

        // Chapter list position 2 is chapter 3, and the pager item equals the chapter index.
        pick(reader.chapterPicker, R.id.chapterList, 2);
        assertEquals(2, reader.pager.getCurrentItem());
        assertEquals("ಆದಿಕಾಂಡ 3", header(reader));
        ListView rows = page(reader).listView.getWrappedList();
        String[] verses = lines(2);
        assertEquals(verses.length, rows.getAdapter().getCount());
        assertEquals("1. " + verses[0], ((TextView) rows.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());

        // Pager items count chapters over the whole Bible: book 42 opens at its chapter 1, and
        // item 998 is its chapter 2, so chapter 1 was item 997.
        pick(reader.bookPicker, R.id.booksList, 42);
        assertEquals("ಯೋಹಾನನು 1", header(reader));
        reader.pager.setCurrentItem(998);
        idle();
        assertEquals("ಯೋಹಾನನು 2", header(reader));

        // Reopening with the same intent lands on the chapter read last, not on the first one.
        assertEquals(998, open(readBible).pager.getCurrentItem());
    }

    @Test
    public void opensAtTheAskedVerseAlsoWhenLongVersesAreBroken() {
        // Chapter index 42 with verse index 3 highlights row 3, which holds verse 4.
        BibleFragment page = page(openAt(42, 3));
        assertEquals(3, page.adapter.highlightPosition);
        assertEquals(4, page.verses.get(3).verseNumber);

        AppPrefs.prefs.edit().putBoolean(main.getString(R.string.prefBreakVerse), true)
                .putString(main.getString(R.string.prefBreakVerseOn), "5").commit();
        // With long verses broken after five words, earlier verses take extra rows, so verse 4
        // moves below row 3 and the highlight lands on its first row, right after the last row of
        // verse 3.
        page = page(openAt(42, 3));
        int row = page.adapter.highlightPosition;
        assertTrue(row > 3);
        assertEquals(4, page.verses.get(row).verseNumber);
        assertEquals(3, page.verses.get(row - 1).verseNumber);
    }

    @Test
    public void contextMenuFavouritesTheVerseOnShowAndComparesItWithEnglish() {
        // Long verses take several rows, so a row's position is not its verse number.
        AppPrefs.prefs.edit().putBoolean(main.getString(R.string.prefBreakVerse), true)
                .putString(main.getString(R.string.prefBreakVerseOn), "5").commit();
        // The reader opens at chapter index 41 and is then swiped to 42, so the menu acts on the
        // page on show and not on the opening chapter.
        BibleActivity reader = openAt(41, -1);
        reader.pager.setCurrentItem(42);
        idle();
        BibleFragment page = page(reader);
        // Row 2 still holds verse 2 here, so the favourite below is stored for that verse.
        assertEquals(2, page.verses.get(2).verseNumber);

        contextMenu(reader, 2, 4);
        // Context menu entry 4 saves a favourite; verse 2 of chapter index 42 is saved as "42:1".
        assertEquals("[\"42:1\"]", AppPrefs.prefs.getString(main.getString(R.string.prefFavorites), null));
        View row = page.listView.getWrappedList().getChildAt(2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.fav_icon).getVisibility());

        // Entry 0 shows a popup comparing the verse with the English versions.
        contextMenu(reader, 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String compared = ((TextView) popup.getContentView().findViewById(R.id.txtContent)).getText().toString();
        assertTrue(compared, compared.contains("King James Version\nGenesis 43:1 Sample verse of the King James"));
        assertTrue(compared, compared.contains("Bible in Basic English\nGenesis 43:1 Sample verse of the Bible in Basic"));
        popup.dismiss();

        // Entries 1 to 6 in order; null means the entry started no screen.
        String[] opens = {"WallpaperActivity", "android.intent.action.CHOOSER", null, null, null, "SlideShowActivity"};
        for (int entry = 1; entry < 7; entry++) {
            contextMenu(reader, 0, entry);
            assertEquals(opens[entry - 1], started(reader));
        }
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        // One of the entries that start nothing leaves row 0's verse text on the clipboard.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(lines(42)[0]));
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void chapterMenuRunsItsActionsAndLandscapeOpensTheSlideShow() throws Exception {
        BibleActivity reader = openAt(42, -1);
        // Chapter menu actions 0 to 4; a null entry starts no screen, and those two actions
        // favourite the chapter as "42" and show the title popup checked below.
        String[] opens = {"GotoVerse", null, null, "AudioBible", "SlideShowActivity"};
        for (int action = 0; action < 5; action++) {
            pick(reader.menuButton, R.id.booksList, action);
            assertEquals(opens[action], started(reader));
        }
        assertEquals("[\"42\"]", AppPrefs.prefs.getString(main.getString(R.string.prefFavorites), null));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("ಆದಿಕಾಂಡ 43 | Genesis 43", ((TextView) popup.getContentView().findViewById(R.id.txtTitle)).getText().toString());

        // Save as PDF asks for storage first and exports once it is granted.
        pick(reader.menuButton, R.id.booksList, 5);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(reader).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(reader).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Request code 2 with result 0, which is PackageManager.PERMISSION_GRANTED, triggers the
        // export.
        reader.onRequestPermissionsResult(2, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Online Bibles/ಆದಿಕಾಂಡ 43.pdf");
        // The PDF is saved in Downloads under "Online Bibles" and named after the chapter header;
        // the verse is compared with all whitespace removed.
        assertTrue(ShadowPdfDocument.textOf(pdf).contains(lines(42)[0].replaceAll("\\s", "")));

        pick(reader.menuButton, R.id.booksList, 6);
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        // Action 6 copies the whole chapter: the header, a blank line, then numbered verses.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("ಆದಿಕಾಂಡ 43\n\n1. " + lines(42)[0]));

        Configuration landscape = new Configuration(reader.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        reader.onConfigurationChanged(landscape);
        // Turning to landscape opens the slide show, told to close again when the device goes back
        // to portrait.
        assertEquals("true", shadowOf(reader).getNextStartedActivity().getStringExtra("EXIT_ON_PORTRAIT"));
    }

    @Test
    public void aRecreatedReaderShowsItsChapterAgain() {
        ActivityController<BibleActivity> controller = Robolectric.buildActivity(BibleActivity.class,
                new Intent(main, BibleActivity.class).putExtra("chapterIndex", 42)).setup();
        idle();
        // Recreating must keep chapter index 42 rather than fall back to the first chapter.
        controller.recreate();
        idle();
        BibleActivity reader = controller.get();
        assertEquals("ಆದಿಕಾಂಡ 43", header(reader));
        assertEquals(lines(42).length, page(reader).listView.getWrappedList().getAdapter().getCount());
    }

    /**
     * The screen lock that the screen took is held only while it is on show; turned off while the
     * screen is open, the setting still lets the lock go when the screen closes.
     */
    static void assertScreenLockHeldOnlyWhileOnShow(ActivityController<?> screen) {
        // The lock taken when the screen opened; pausing and stopping must release it, and
        // starting and resuming must take it again.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        screen.pause().stop();
        assertFalse(lock.isHeld());
        screen.start().resume();
        assertTrue(lock.isHeld());
        // Turning the setting off while the screen is open must not leave the lock held after
        // destroy.
        AppPrefs.prefs.edit().putBoolean(RuntimeEnvironment.getApplication().getString(R.string.prefScreenLock), false).commit();
        screen.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }

    @Test
    public void theScreenLockIsHeldOnlyWhileTheReaderIsOnShow() {
        String screenLock = main.getString(R.string.prefScreenLock);
        AppPrefs.prefs.edit().putBoolean(screenLock, true).commit();
        ActivityController<BibleActivity> controller = Robolectric.buildActivity(BibleActivity.class,
                new Intent(main, BibleActivity.class)).setup();
        assertScreenLockHeldOnlyWhileOnShow(controller);
        // Kept to check that closing the second reader leaves this lock released.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();

        // Turned on while a reader is open, that reader closes with no lock to let go.
        controller = Robolectric.buildActivity(BibleActivity.class, new Intent(main, BibleActivity.class)).setup();
        AppPrefs.prefs.edit().putBoolean(screenLock, true).commit();
        controller.pause().stop().destroy();
        // Turning the setting on after opening does not make closing the reader take the first
        // lock again.
        assertFalse(lock.isHeld());
    }
}
