/*
 * Handles a tap in the praise list dialog: the tapped position becomes the selected praise, that
 * praise is loaded, then the dialog closes.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import sam.bible.kannadafree.views.PraisesActivity;

public final class PraiseItemClickListener implements AdapterView.OnItemClickListener {

    public final Dialog dialog;

    public PraiseItemClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Set before loadPraise is called, and the 0-based position is stored unchanged.
        PraisesActivity.selectedPraise = position;
        PraisesActivity.loadPraise();
        dialog.cancel();
    }
}
