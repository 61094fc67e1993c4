/*
 * Toggles speech for the current praise. If text-to-speech is speaking, it pauses; otherwise it
 * starts reading the praise text. In both cases the shared play button's label flips to match.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.PraisesActivity;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;

public final class PraiseSpeakClickListener implements View.OnClickListener {

    public final PraisesActivity activity;

    public PraiseSpeakClickListener(PraisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TextView playButton;
        int icon;
        if (BibleUtils.tts.isSpeaking()) {
            BibleUtils.pauseAudio();
            playButton = PraisesActivity.playButton;
            icon = R.string.play_icon;
        } else {
            // The praise text array is copied into a new, modifiable list before it is passed to
            // speakVerses.
            BibleUtils.speakVerses(new ArrayList<>(Arrays.asList(BibleData.praiseText)), 2, false);
            playButton = PraisesActivity.playButton;
            icon = R.string.stop_icon;
        }
        // Shows the play icon after pausing and the stop icon after starting.
        playButton.setText(icon);
    }
}
