/*
 * Handles a chapter tap in the AudioBible chapter grid. It sets the chapter, refreshes the views,
 * stops current playback and plays the new chapter, then closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import sam.bible.kannadafree.views.AudioBible;

public final class ChapterSelectListener implements AdapterView.OnItemClickListener {
    public final Dialog dialog;

    public ChapterSelectListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Dialog dialog = this.dialog;
        // Grid positions are zero-based and chapters start at 1: tapping the fifth cell, position
        // 4, selects chapter 5.
        AudioBible.chapterNumber = position + 1;
        AudioBible.updateViews();
        AudioBible.stopPlayback();
        AudioBible.play();
        dialog.cancel();
    }
}
