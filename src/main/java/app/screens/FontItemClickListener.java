/*
 * Item-click handler for the font list dialog. It stores the tapped font name, shows it in the
 * fragment's font name view, applies the loaded typeface to the preview and then cancels the
 * dialog.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.bible.helper.BibleUtils;

import sam.bible.kannadafree.views.WallpaperActivity;

public final class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final WallpaperFragment settingsFragment;
    public final ArrayList fonts;
    public final Dialog dialog;


    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        WallpaperFragment wallpaperFragment = this.settingsFragment;
        ArrayList arrayList = this.fonts;
        Dialog dialog = this.dialog;

        // The name goes into a static field on WallpaperActivity, so it stays visible to other
        // code after this dialog is gone.
        String fontName = WallpaperActivity.selectedFont = (String) arrayList.get(position);
        wallpaperFragment.fontNameView.setText(fontName);
        wallpaperFragment.preview.setTypeface(BibleUtils.loadTypeface((String) arrayList.get(position), false));
        // Cancelling closes the picker after one choice.
        dialog.cancel();
    }



    public FontItemClickListener(WallpaperFragment wallpaperFragment, ArrayList arrayList, Dialog dialog) {
        this.settingsFragment = wallpaperFragment;
        this.fonts = arrayList;
        this.dialog = dialog;
    }
}
