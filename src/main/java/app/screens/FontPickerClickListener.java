/*
 * Click handler that opens a dialog listing font names. The names come from a string array
 * resource and are copied once into the shared BibleData.fontNames list, which later clicks reuse.
 * Rows are drawn by a ChapterListAdapter. A FontItemClickListener receives the same list and the
 * created dialog, so the tapped position maps back to a name and the dialog can close itself.
 */
package app.screens;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import app.ui.adapter.ChapterListAdapter;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;

import sam.bible.kannadafree.R;

public final class FontPickerClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
        // The books list layout is reused as the dialog body, and its list view is made visible
        // below.
        View inflate = this.fragment.getLayoutInflater().inflate(R.layout.layout_books, null);
        builder.setView(inflate);
        // load the font names once and cache them
        if (BibleData.fontNames == null) {
            String[] stringArray = BibleUtils.appContext.getResources().getStringArray(R.array.fontNames);
            BibleData.fontNames = new ArrayList<String>();
            for (int i = 0; i < stringArray.length; i++) {
                BibleData.fontNames.add(stringArray[i]);
            }
        }
        ArrayList arrayList = BibleData.fontNames;
        ListView listView = (ListView) inflate.findViewById(R.id.booksList);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ChapterListAdapter(this.fragment.getContext(), arrayList));

        Dialog create = builder.create();
        create.setCanceledOnTouchOutside(true);
        create.setTitle(this.fragment.getString(R.string.s_font));
        create.show();
        // The item listener is attached only after create(), because it needs that dialog instance
        // in order to cancel it.
        listView.setOnItemClickListener(new FontItemClickListener(fragment, arrayList, create));
    }

    public FontPickerClickListener(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }
}
