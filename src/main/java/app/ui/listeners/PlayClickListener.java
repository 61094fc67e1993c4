/*
 * Stateless singleton that sends a click to AudioBible.togglePlayback, so one shared instance
 * serves any play button.
 */
package app.ui.listeners;

import android.view.View;

import sam.bible.kannadafree.views.AudioBible;

public final class PlayClickListener implements View.OnClickListener {
    public static final PlayClickListener INSTANCE = new PlayClickListener();

    @Override
    public final void onClick(View view) {
        AudioBible.togglePlayback();
    }
}
