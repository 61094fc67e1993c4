package sam.bible.kannadafree.helpers;

import android.content.DialogInterface;
import android.content.Intent;

import sam.bible.kannadafree.views.MainActivity;

/**
 * The restart prompt's button: starts the main screen afresh in a new task and closes the old
 * one, so settings read at start take effect.
 */
public final class RestartListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RestartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
