/*
 * Opens a dialog titled "Menu" that closes on an outside touch and lists BibleData's menu items
 * through BibleMenuAdapter. A tap on an item goes to ChapterOptionsListener, which is given the
 * dialog so it can close it.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import app.bible.helper.BibleData;
import app.bible.model.BibleMenuItem;
import app.ui.adapter.BibleMenuAdapter;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.BibleActivity;

public final class BibleMenuClickListener implements View.OnClickListener {
    public final BibleActivity activity;

    public BibleMenuClickListener(BibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BibleActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_books, null);
        ArrayList<BibleMenuItem> menuItems = BibleData.getBibleMenuItems();
        ListView booksList = (ListView) dialogView.findViewById(R.id.booksList);
        // layout_books also holds a booksGrid, which BookDialogClickListener uses; here only the
        // list is made visible.
        booksList.setVisibility(View.VISIBLE);
        booksList.setAdapter(new BibleMenuAdapter(activity, menuItems));

        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("Menu");
        dialog.show();
        // The listener is attached after show, once the dialog exists, because
        // ChapterOptionsListener needs that dialog instance.
        booksList.setOnItemClickListener(new ChapterOptionsListener(activity, dialog));
    }
}
