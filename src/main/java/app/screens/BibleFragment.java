/*
 * Shows one chapter of verses as a page in a pager: a sticky-header list plus a long-press menu of
 * verse actions. Verses come from AppPrefs.databaseHelper, either in the chapter constructor or,
 * after a framework restore, in onCreate from the "position" argument. When this page is the
 * chapter BibleActivity is opening, onCreateView publishes its verses to BibleData.currentVerses
 * and turns BibleActivity.verseToGotoIndex into a list position to scroll to. Most menu actions
 * read the verse from BibleData.currentVerses by list position, not from this page's own list, so
 * they rely on the shared list matching the page on show. Menu item ids are indices into
 * R.array.bible_context_menu, and the selection handler maps them back to labels.
 */
package app.screens;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.transliteration.ScriptConverter;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.adapter.StickyVerseListAdapter;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleDatabaseHelper;
import app.bible.helper.BibleUtils;
import app.bible.helper.InfoPopup;
import app.bible.helper.ThemeResources;
import app.bible.model.ChapterContent;
import app.bible.core.model.Verse;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.SlideShowActivity;
import sam.bible.kannadafree.views.WallpaperActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BibleFragment extends Fragment {
    public StickyListHeadersListView listView;
    /**
     * Chapter index from the "position" argument, compared against BibleData.getChapterIndex to
     * tell whether this is the chapter being opened.
     */
    public int position;

    /**
     * Rows for this chapter, with compare text only if the compare version was on when they were
     * loaded.
     */
    public ArrayList<Verse> verses;

    public StickyVerseListAdapter adapter;

    /** Used by the framework when it restores the page; onCreate then loads its verses. */
    public BibleFragment() {
    }

    /**
     * Verses load here, before any view exists, so AppPrefs.databaseHelper must already be set.
     * requireNonNull throws at construction otherwise. The compare-version flag is read only now,
     * so changing it later affects only pages built afterwards.
     */
    public BibleFragment(int chapterIndex) {
        BibleDatabaseHelper helper = AppPrefs.databaseHelper;
        Objects.requireNonNull(helper);
        verses = helper.getVerses(chapterIndex, BibleUtils.isCompareVersionEnabled());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no bundle was set, so every page must be created with a
        // "position" argument.
        position = getArguments().getInt("position");
        // Still null only when the no-argument constructor was used, as on restore.
        if (verses == null)
            verses = AppPrefs.databaseHelper.getVerses(position, BibleUtils.isCompareVersionEnabled());
    }

    /**
     * Returns {subject, body} for the verse at selectedVerseIndex in BibleData.currentVerses, not
     * in this page's list. The body is the separator-stripped text (romanised if enabled), the
     * reference in parentheses, an optional compare block, and a footer with the app name and a
     * store link for this package. Share uses both parts; copy uses only the body.
     */
    public String[] buildShareContent(int selectedVerseIndex) {
        Verse info = BibleData.currentVerses.get(selectedVerseIndex);

        String subject = info.getReference(), text = BibleUtils.stripSeparator(info.text);

        if (BibleUtils.isRomanised())
            text = ScriptConverter.romanise(text);

        // The reference is followed by a blank line, so the compare block and footer each start a
        // new paragraph.
        text = text + "\n(" + info.getReference() + ")\n\n";

        // The compare block repeats the same layout for the second version, naming the book via
        // AppPrefs.compareBooks at this book's index.
        if (BibleUtils.isCompareVersionEnabled()) {
            int bookIndex = BibleData.getBookIndex(info.book);
            text += BibleUtils.stripSeparator(info.compareText) + " [";
            // The compare version code is upper-cased and set in square brackets after the compare
            // text.
            text += BibleUtils.getCompareVersionCode().toUpperCase() + "]";
            text += "\n(" + info.getCompareReference(AppPrefs.compareBooks[bookIndex]) + ")\n\n";
        }

        text += getString(R.string.app_name) + " (https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + ")";

        return new String[]{subject, text};
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Every page the pager holds hears the menu; only the page on show answers it.
        if (!getUserVisibleHint()) return false;

        // info.position is the row's position in the list, used below as an index into
        // BibleData.currentVerses.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        int itemId = item.getItemId();

        String[] menuItems = getResources().getStringArray(R.array.bible_context_menu);


        // Item ids were set to array indices in onCreateContextMenu, so the same array turns an id
        // back into its label; the branches below match labels, not ids.
        String menuItemString = menuItems[itemId];

        if (menuItemString.equals(getString(R.string.context_menu_english_comparisons))) {

            Verse verse = BibleData.currentVerses.get(info.position);

            BibleDatabaseHelper helper = AppPrefs.databaseHelper;
            Objects.requireNonNull(helper);

            // Looks up the English row by an id derived from the verse's chapter index.
            String query = "select kjv, bbe from bible where id ='" + BibleData.getEnglishChapterId(BibleData.getChapterIndex(verse.book, verse.chapter)) + "'";

            // Opened here so that helper.db is ready for rawQuery; it is closed again after the
            // cursor.
            helper.openReadableDatabase();

            ChapterContent comparison = null;
            Cursor cursor = helper.db.rawQuery(query, null);

            cursor.moveToFirst();
            // With no matching row, comparison stays null and that null is what is handed to the
            // popup.
            if (!cursor.isAfterLast()) {

                // Each column holds a whole chapter with one verse per line, so splitting on
                // optional CR plus LF gives 0-based verse arrays.
                String[] kjvVerses = cursor.getString(cursor.getColumnIndex("kjv")).split("\\r?\\n"),
                        bbeVerses = cursor.getString(cursor.getColumnIndex("bbe")).split("\\r?\\n");

                for(int i = 0; i < kjvVerses.length; i++) {

                    // Picks the line for this verse: verse 5 gives index 4. If the chapter has
                    // fewer KJV lines than the verse number, nothing matches and comparison stays
                    // null.
                    if (i == verse.verseNumber - 1)
                    {
                        // Builds markup: the reference in bold, then the verse, then each English
                        // version under a bold heading, separated by line breaks.
                        String text = "<strong>" + verse.getReference() + "</strong><br>";
                        text = text + (BibleUtils.isRomanised() ?
                                ScriptConverter.romanise(verse.text) : verse.text);
                        text = text + "<br><br><strong>King James Version</strong><br>" + kjvVerses[i] + "<br><br>";
                        text = text + "<strong>Bible in Basic English</strong><br>" + bbeVerses[i];
                        comparison = new ChapterContent(0, "English Versions", text);
                    }
                }

                cursor.moveToNext();
            }
            cursor.close();
            helper.close();

            // The result goes through the shared BibleData.popupContent field, assigned before the
            // popup is shown.
            BibleData.popupContent = comparison;
            InfoPopup infoPopup = new InfoPopup();
            infoPopup.showInfoPopup(BibleActivity.bibleContainer);
        }
        else if(menuItemString.equals(getString(R.string.context_menu_share_image))) {
            Verse verse = BibleData.currentVerses.get(info.position);

            Intent i = new Intent(getActivity(), WallpaperActivity.class);
            // Passing the Verse as an extra requires Verse to be Serializable or Parcelable.
            i.putExtra("info", verse);
            startActivity(i);
        }
        else if(menuItemString.equals(getString(R.string.context_menu_share))) {
            String[] stringParts = buildShareContent(info.position);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, stringParts[0]);
            sendIntent.putExtra(Intent.EXTRA_TEXT, stringParts[1]);
            // The chooser lets the user pick the receiving app each time.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
        }
        else if(menuItemString.equals(getString(R.string.context_menu_copy))) {
            Context c = getContext();
            String text = buildShareContent(info.position)[1];

            ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);

            // Duration 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.verse_copied), 0).show();
        }
        else if(menuItemString.equals(getString(R.string.context_menu_favorite))) {
            BibleData.currentVerses = verses; // the rows on show, so that addFavorite marks them
            Verse verse = BibleData.currentVerses.get(info.position);
            int chapterIndex = BibleData.getChapterIndex(verse.book, verse.chapter);
            // Favorites are keyed by chapter index plus the 0-based verse number, not the list position.
            BibleUtils.addFavorite(chapterIndex, verse.verseNumber - 1);
            BibleUtils.showMessage(getString(R.string.verse_favorited), getContext());
            // Redraws the rows so the newly favorited verse can show as marked.
            adapter.notifyDataSetChanged();
        }
        else if(menuItemString.equals(getString(R.string.context_menu_read))) {
            Verse verse = BibleData.currentVerses.get(info.position);
            ArrayList<String> textsToRead = new ArrayList<>();

            // Speech order is reference, then text; with compare on, the second version's
            // reference and text follow.
            textsToRead.add(verse.book + " " + verse.chapter + " " + verse.verseNumber);
            textsToRead.add(BibleUtils.stripSeparator(verse.text));

            if(BibleUtils.isCompareVersionEnabled()) {
                textsToRead.add(verse.getCompareBookName() + " " + verse.chapter + " " + verse.verseNumber);
                textsToRead.add(BibleUtils.stripSeparator(verse.compareText));
            }

            // Pauses any playing audio before the verse is spoken.
            BibleUtils.pauseAudio();
            BibleUtils.speakVerses(textsToRead, -1, false);
        }
        else if(menuItemString.equals(getString(R.string.context_slideshow))) {
            Intent i = new Intent(getContext(), SlideShowActivity.class);
            // The slideshow receives the list position of the pressed row.
            i.putExtra("slideIndex", info.position);
            startActivity(i);
        }

        // Returns true even if no label matched, so a visible page always consumes the menu event.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_bible, container, false);

        listView = rootView.findViewById(R.id.list_view);

        // Only the page of the chapter BibleActivity is opening becomes the shared current list
        // and keeps a scroll target; the 0-based verse index is converted to a list position via
        // its verse number, e.g. index 4 becomes toListPosition(5). Every other page clears the
        // target to -1.
        if (BibleData.getChapterIndex(BibleActivity.bookName, BibleActivity.chapterNumber) == position) {
            BibleData.currentVerses = verses;
            BibleActivity.verseToGotoIndex = BibleData.toListPosition(BibleActivity.verseToGotoIndex + 1);
        } else BibleActivity.verseToGotoIndex = -1;

        // The adapter receives the target list position, or -1 when there is none.
        adapter = new StickyVerseListAdapter(getContext(), position, verses, BibleActivity.verseToGotoIndex);
        listView.setAdapter(adapter);
        listView.setBackgroundResource(ThemeResources.getSongBackgroundDrawable());

        // Registration makes a long press on a row call onCreateContextMenu.
        registerForContextMenu(listView);

        if (BibleActivity.verseToGotoIndex != -1) {
            // setSelection after the smooth scroll places the row at once, even if the animation
            // does not finish.
            listView.smoothScrollToPosition(BibleActivity.verseToGotoIndex);
            listView.setSelection(BibleActivity.verseToGotoIndex);

            //prevent duplicate scroll when list is scrolled later
            //and onCreateView is called again
            BibleActivity.verseToGotoIndex = -1;
        }

        listView.setOnItemClickListener(new ListItemClickListener(this));

        return rootView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(contextMenu, v, menuInfo);

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // The header is the title text of the pressed row.
        String selectedItem = ((TextView) info.targetView.findViewById(R.id.txtTitle))
                .getText().toString();
        contextMenu.setHeaderTitle(selectedItem);

        String[] menuItems = getResources().getStringArray(R.array.bible_context_menu);

        // Each item's id and order are both its array index, which onContextItemSelected relies on
        // to find the label.
        for (int i = 0; i < menuItems.length; i++) {
            contextMenu.add(Menu.NONE, i, i, menuItems[i]);
        }
    }
}
