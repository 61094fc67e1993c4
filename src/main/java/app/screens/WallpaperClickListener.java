/*
 * Click handler that opens WallpaperActivity for a verse. The Verse object itself is passed as the
 * "info" extra.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import app.bible.core.model.Verse;

import sam.bible.kannadafree.views.WallpaperActivity;

public final class WallpaperClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Verse verse;


    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        Verse dailyVerse = this.verse;
        Intent intent = new Intent(homeFragment.getActivity(), WallpaperActivity.class);
        // The receiving screen reads the verse back under the key "info".
        intent.putExtra("info", dailyVerse);
        homeFragment.startActivity(intent);
    }


    public WallpaperClickListener(HomeFragment homeFragment, Verse verse) {
        this.fragment = homeFragment;
        this.verse = verse;
    }
}
