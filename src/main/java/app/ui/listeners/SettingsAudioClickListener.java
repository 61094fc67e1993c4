/*
 * Opens the settings screen from the praises screen with the type extra set to "audio". It starts
 * the screen for a result under request code 1, so the reply can be matched by that code.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import sam.bible.kannadafree.views.PraisesActivity;
import sam.bible.kannadafree.views.SettingsActivity;

public final class SettingsAudioClickListener implements View.OnClickListener {

    public final PraisesActivity activity;

    public SettingsAudioClickListener(PraisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        intent.putExtra("type", "audio");
        activity.startActivityForResult(intent, 1);
    }
}
