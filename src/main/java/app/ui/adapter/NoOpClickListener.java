/*
 * Shared, stateless dialog button listener that does nothing, so the button only dismisses the
 * dialog.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener instance;

    static {
        instance = new NoOpClickListener();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
