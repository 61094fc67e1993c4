/*
 * Writes a debug log line when the task it is attached to succeeds, and does nothing else.
 */
package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ConnectionSuccessListener implements OnSuccessListener<Void> {

    @Override
    public void onSuccess(Void aVoid) {
        Log.d("Kannada Bible", "Connection successfully made");
    }
}
