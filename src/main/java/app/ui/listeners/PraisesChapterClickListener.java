/*
 * Opens a dialog with a grid of praise numbers when its view is clicked, filling the grid through
 * ChapterGridAdapter from R.layout.layout_chapters. The number list lives in the shared
 * BibleData.praiseNumbers and is built once, then reused by later clicks.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Objects;

import app.bible.helper.BibleData;
import app.ui.adapter.ChapterGridAdapter;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.PraisesActivity;

public final class PraisesChapterClickListener implements View.OnClickListener {
    public final PraisesActivity activity;

    public PraisesChapterClickListener(final PraisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PraisesActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View layout = activity.getLayoutInflater().inflate(R.layout.layout_chapters, null);
        GridView grid = (GridView) layout.findViewById(R.id.chapterList);
        // The first click fills the numbers 1 through 100 inclusive; a list that is already set is
        // used as it is.
        if (BibleData.praiseNumbers == null) {
            BibleData.praiseNumbers = new ArrayList<>();
            for (int i = 1; i <= 100; i++)
                BibleData.praiseNumbers.add(i);
        }
        grid.setAdapter(
                new ChapterGridAdapter(activity,
                        BibleData.praiseNumbers));
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(activity.getString(R.string.t_praises));
        dialog.show();
        // The item listener is given the dialog it sits in and is attached after the dialog is
        // shown.
        grid.setOnItemClickListener(new PraiseItemClickListener(dialog));
    }

}
