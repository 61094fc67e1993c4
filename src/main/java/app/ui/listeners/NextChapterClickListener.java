/*
 * Stateless singleton that sends a click to AudioBible.next, so one instance can serve every next
 * button.
 */
package app.ui.listeners;

import android.view.View;

import sam.bible.kannadafree.views.AudioBible;

public final class NextChapterClickListener implements View.OnClickListener {
    public static final NextChapterClickListener INSTANCE = new NextChapterClickListener();

    @Override
    public final void onClick(View view) {
        AudioBible.next();
    }
}
