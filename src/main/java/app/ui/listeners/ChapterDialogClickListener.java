/*
 * Chapters come from BibleData.getChapters for whatever AudioBible.bookName holds at click time,
 * so the book must be chosen before this runs. The dialog closes on an outside touch, and its
 * title comes from R.string.chapters.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import app.bible.helper.BibleData;
import app.ui.adapter.ChapterGridAdapter;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.AudioBible;

/**
 * Opens a grid dialog of the chapters of AudioBible.bookName; a pick is handled by
 * ChapterSelectListener.
 */
public final class ChapterDialogClickListener implements View.OnClickListener {
    public final AudioBible audioBible;

    public ChapterDialogClickListener(AudioBible audioBible) {
        this.audioBible = audioBible;
    }

    @Override
    public final void onClick(View view) {
        AudioBible activity = this.audioBible;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_chapters, null);
        GridView chapterGrid = (GridView) dialogView.findViewById(R.id.chapterList);
        // ChapterSelectListener turns grid position p into chapter p + 1, so this list must start
        // at chapter 1 and run in order.
        chapterGrid.setAdapter(new ChapterGridAdapter(activity, BibleData.getChapters(AudioBible.bookName)));
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(activity.getString(R.string.chapters));
        dialog.show();
        // The listener is set after show so it can hold the created dialog and cancel it.
        chapterGrid.setOnItemClickListener(new ChapterSelectListener(dialog));
    }
}
