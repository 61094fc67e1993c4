/*
 * Click handler that opens PhotoEditorActivity with a verse and a wallpaper, passed as the "info"
 * and "wallpaper" extras.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import app.bible.core.model.Verse;
import app.bible.core.model.Wallpaper;

import sam.bible.kannadafree.views.PhotoEditorActivity;

public final class WallpaperEditClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;
    public final Verse verse;
    public final Wallpaper wallpaper;


    @Override
    public final void onClick(View view) {
        WallpaperFragment wallpaperFragment = this.fragment;
        Verse dailyVerse = this.verse;
        Wallpaper wallpaper = this.wallpaper;;
        Intent intent = new Intent(wallpaperFragment.getContext(), PhotoEditorActivity.class);
        // "info" is the same key used when opening WallpaperActivity, so both screens read the
        // verse the same way.
        intent.putExtra("info", dailyVerse);
        intent.putExtra("wallpaper", wallpaper);


        // The activity is started from the fragment, while the intent was built with the
        // fragment's context.
        wallpaperFragment.startActivity(intent);
    }


    public WallpaperEditClickListener(WallpaperFragment wallpaperFragment, Verse verse, Wallpaper wallpaper) {
        this.fragment = wallpaperFragment;
        this.verse = verse;
        this.wallpaper = wallpaper;
    }
}
