/*
 * Builds one wallpaper page: newInstance packs a verse and a wallpaper into the fragment's
 * arguments, and onCreateView reads them back to set the background drawable and the preview text.
 * The font label, preview and layout are public fields, open to the listeners that receive this
 * fragment. The chosen font lives in a static field of WallpaperActivity that every page reads, so
 * onResume reapplies it each time a page is shown.
 */
package app.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bible.core.model.Verse;
import app.bible.core.model.Wallpaper;
import app.bible.helper.BibleUtils;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.WallpaperActivity;

/**
 * One wallpaper: the verse ("info" argument) in the selected font over its background
 * ("wallpaper" argument), with the font picker and the share, save and edit buttons.
 */
public class WallpaperFragment extends Fragment {
    public TextView fontNameView;
    public TextView preview;
    public LinearLayout wallpaperLayout;

    public static WallpaperFragment newInstance(Verse verse, Wallpaper wallpaper) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", verse);
        bundle.putSerializable("wallpaper", wallpaper);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        // Relies on newInstance having set the arguments; without them getArguments returns null
        // and this line throws.
        Verse verse = (Verse) getArguments().getSerializable("info");
        Wallpaper wallpaper = (Wallpaper) getArguments().getSerializable("wallpaper");
        wallpaperLayout = rootView.findViewById(R.id.wallpaperLayout);
        wallpaperLayout.setBackgroundResource(wallpaper.drawable);
        preview = rootView.findViewById(R.id.txtWallpaperPreview);
        // The preview shows the verse text, a blank line, then the verse's reference.
        preview.setText(verse.text + "\n\n" + verse.getReference());
        fontNameView = rootView.findViewById(R.id.txtWallpaperFont);
        fontNameView.setOnClickListener(new FontPickerClickListener(this));
        rootView.findViewById(R.id.btnShareWallpaper).setOnClickListener(new ShareWallpaperClickListener(this, verse));
        rootView.findViewById(R.id.btnSaveWallpaper).setOnClickListener(new WallpaperPermissionClickListener(this));
        rootView.findViewById(R.id.btnEditWallpaper).setOnClickListener(new WallpaperEditClickListener(this, verse, wallpaper));
        return rootView;
    }

    /** Shows the selected font, which may have been picked on another page. */
    @Override
    public void onResume() {
        super.onResume();
        String font = WallpaperActivity.selectedFont;
        // With no font picked yet, the label shows the default font string and the preview gets
        // the default typeface.
        fontNameView.setText(font != null ? font : getString(R.string.s_font));
        Typeface typeface = font != null ? BibleUtils.loadTypeface(font, false) : BibleUtils.getDefaultTypeface();
        // A null typeface leaves the preview's current typeface in place.
        if (typeface != null) {
            preview.setTypeface(typeface);
        }
    }
}
