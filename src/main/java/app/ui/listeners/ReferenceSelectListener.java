/*
 * Opens a recently viewed reference chosen from a list. The BibleData.recentList entry at the
 * tapped position is split on ":". The first part is resolved through BibleData.getChapterInfo
 * into BibleActivity's static bookName and chapterNumber, and the second goes into the activity's
 * intent before showVerse is called.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Objects;

import app.bible.helper.BibleData;
import sam.bible.kannadafree.views.BibleActivity;

public final class ReferenceSelectListener implements AdapterView.OnItemClickListener {
    public final BibleActivity activity;
    public final Dialog dialog;

    public ReferenceSelectListener(final BibleActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BibleActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // The dialog is cancelled first, so it closes even if the parsing below throws.
        dialog.cancel();
        // For an entry "12:5", the parts are "12" and "5". A non-numeric part throws
        // NumberFormatException, and an entry without ":" throws ArrayIndexOutOfBoundsException.
        String[] parts = BibleData.recentList.get(position).split(":");
        Object[] bookInfo = BibleData.getChapterInfo(Integer.parseInt(parts[0]));
        BibleActivity.bookName = bookInfo[0].toString();

        BibleActivity.chapterNumber = Integer.parseInt(bookInfo[1].toString());
        int chapter = Integer.parseInt(parts[1]);

        Bundle bundle = new Bundle();
        bundle.putInt("cast", chapter);

        // The extras are replaced rather than merged, and the action, data and flags are cleared,
        // so nothing from the earlier launch stays on the intent when showVerse runs.
        activity.getIntent().replaceExtras(bundle);

        activity.getIntent().setAction("");
        activity.getIntent().setData(null);
        activity.getIntent().setFlags(0);
        activity.showVerse();
    }
}
