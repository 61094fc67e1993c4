/*
 * Handles a tap in the chapter options dialog. The tapped position is mapped through
 * BibleData.getBibleMenuItems() to a menu id, and that id picks one action: open verse selection,
 * show the chapter beside its compare version in a popup, save the chapter as a favourite, start
 * the audio or slide show screen, export a PDF, or copy the chapter text to the clipboard. The
 * actions read shared static state on BibleData and BibleActivity, not the dialog. The dialog is
 * cancelled after any id, including an id that matches no branch.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Objects;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.helper.InfoPopup;
import app.bible.model.BibleMenuItem;
import app.bible.model.ChapterContent;
import app.bible.core.model.Verse;
import app.transliteration.ScriptConverter;
import app.util.StringBuilderUtil;
import androidx.core.app.ActivityCompat;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.AudioBible;
import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.SlideShowActivity;

public final class ChapterOptionsListener implements AdapterView.OnItemClickListener {
    public final BibleActivity activity;
    public final Dialog dialog;

    public ChapterOptionsListener(final BibleActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BibleActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // The branch is chosen by the item's id, not by its position, so reordering the menu keeps
        // each action tied to its id.
        int action = ((BibleMenuItem) BibleData.getBibleMenuItems().get(position)).id;

        if (action == 0) {
            activity.openVerseSelection();
        } else if (action == 1) {

            // Each verse adds its number, its own text, and then its compare text tagged with the
            // upper-cased compare version code, with <br> breaks between them for the popup. Only
            // the primary text is romanised.
            ArrayList<Verse> verses = AppPrefs.databaseHelper.getVerses(BibleActivity.chapterIndex, true);
            String content = "";
            for (Verse verse : verses) {
                String text = BibleUtils.stripSeparator(verse.text);
                String translation = BibleUtils.stripSeparator(verse.compareText);

                if (BibleUtils.isRomanised())
                    text = ScriptConverter.romanise(text);
                content = StringBuilderUtil.builder(content).append(verse.verseNumber).append(". ").append(text).append("<br><br>").append(translation).append(" (").append(BibleUtils.getCompareVersionCode().toUpperCase()).append(")<br><br>").toString();
            }
            // The title is built from the first verse, so an empty verse list throws
            // IndexOutOfBoundsException here.
            String title = verses.get(0).book + " " + verses.get(0).chapter + " | " + verses.get(0).getCompareBookName() + " " + verses.get(0).chapter;
            if (BibleUtils.isRomanised())
                title = ScriptConverter.romanise(title);
            // The content is stored in the shared BibleData.popupContent field before
            // showInfoPopup is called.
            BibleData.popupContent = new ChapterContent(0, title, content);
            new InfoPopup().showInfoPopup(BibleActivity.bibleContainer);
        } else if (action == 2) {
            Verse verse = BibleData.currentVerses.get(0);
            // The favourite key is the chapter index of the first loaded verse, written as a
            // string.
            String key = "" + BibleData.getChapterIndex(verse.book, verse.chapter);
            // Favourites are reloaded before the key is added, so the addition goes into the
            // latest stored list before saveFavorites runs.
            BibleData.loadFavorites();
            BibleData.favorites.add(key);
            BibleUtils.saveFavorites();

            BibleUtils.showMessage(activity.getString(R.string.chapter_favorited), activity.context);

        } else if (action == 3) {
            Intent intent = new Intent(activity, AudioBible.class);
            intent.putExtra("chapterIndex", BibleActivity.chapterIndex);
            intent.putExtra("autoplay", true);
            activity.startActivity(intent);
        } else if (action == 4) {
            Intent intent = new Intent(activity, SlideShowActivity.class);
            activity.startActivity(intent);
        } else if (action == 5) {
            // A result of 0 equals PackageManager.PERMISSION_GRANTED. Without it, a request with
            // code 2 is raised, and nothing is exported on this tap.
            boolean granted = activity.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            if (!granted)
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            if (granted) {
                BibleUtils.exportOnlinePdf(activity, BibleData.currentVerses);
            }
        } else if (action == 6) {
            ArrayList<Verse> verses = BibleData.currentVerses;
            StringBuilder builder = StringBuilderUtil.builderWith(verses.get(0).book + " " + verses.get(0).chapter, "\n\n");

            int count = 0;
            String copiedText;
            // copiedText is refreshed at the top of each pass, so on exit it holds the text after
            // the last verse. Numbers come from count after its increment, so verses are numbered
            // 1, 2, 3 by list position rather than by verse.verseNumber.
            while (true) {
                copiedText = builder.toString();
                if (count >= verses.size()) {
                    break;
                }
                Verse verse = verses.get(count);
                StringBuilder line = StringBuilderUtil.builder(copiedText);
                count++;
                String withVerse = StringBuilderUtil.appendBoth(line.append(count).append(". "), verse.text, "\n");
                // When comparison is enabled, the compare text follows, with the upper-cased
                // version code in square brackets.
                if (BibleUtils.isCompareVersionEnabled()) {
                    withVerse = StringBuilderUtil.builder(withVerse).append(verse.compareText).append(" [").append(BibleUtils.getCompareVersionCode().toUpperCase()).append("]\n").toString();
                }
                builder = StringBuilderUtil.builderWith(withVerse, "\n");
            }

            // The copied text ends with the app name and a store address built from this app's
            // package name.
            String clipText = StringBuilderUtil.builderWith(copiedText, "\n").append(BibleUtils.getString(R.string.app_name))
                    .append(" (https://play.google.com/store/apps/details?id=").append(activity.getPackageName())
                    .append(")").toString();
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", clipText));
            // A Snackbar duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.chapter_copied), 0).show();
        }


        // Runs after every branch, and also for an id that matches none.
        dialog.cancel();
    }
}
