/*
 * Steps AudioBible back one chapter index, reloads book and chapter, refreshes the views and
 * restarts playback.
 */
package app.ui.listeners;

import android.view.View;

import sam.bible.kannadafree.views.AudioBible;

public final class PreviousChapterClickListener implements View.OnClickListener {
    public static final PreviousChapterClickListener INSTANCE = new PreviousChapterClickListener();

    @Override
    public final void onClick(View view) {
        int newPosition = AudioBible.chapterIndex - 1;
        // At index 0 the new value is -1 and the click does nothing; at index 3 it moves to 2.
        if (newPosition >= 0) {
            AudioBible.chapterIndex = newPosition;
            AudioBible.loadBookAndChapter();
            AudioBible.updateViews();
            AudioBible.stopPlayback();
            AudioBible.play();
        }
    }
}
