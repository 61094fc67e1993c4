/*
 * On click, opens a dialog with a grid of the chapters of the book currently named in
 * BibleActivity.bookName. The dialog is built and shown first, and only then is the item listener
 * attached, because that listener is given the dialog instance.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import app.bible.helper.BibleData;
import app.ui.adapter.ChapterGridAdapter;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.BibleActivity;

public final class BibleChapterDialogClickListener implements View.OnClickListener {
    public final BibleActivity activity;

    public BibleChapterDialogClickListener(final BibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_chapters, null);
        GridView gridView = (GridView) inflate.findViewById(R.id.chapterList);
        gridView.setAdapter(new ChapterGridAdapter(activity,
                                                   BibleData.getChapters(BibleActivity.bookName)));
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        // Lets the user close the dialog by tapping outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(activity.getString(R.string.chapters));
        dialog.show();
        gridView.setOnItemClickListener(new BibleChapterItemClickListener(activity, dialog));
    }
}
