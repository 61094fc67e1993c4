/*
 * Click handler that adds a verse to the favorites and then shows a confirmation message using the
 * fragment's context.
 */
package app.screens;

import android.view.View;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.core.model.Verse;

import sam.bible.kannadafree.R;

public final class FavoriteClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Verse verse;

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        Verse dailyVerse = this.verse;
        // Favorites are keyed by chapter index and a zero-based verse index, so verseNumber 1 is
        // stored as index 0.
        BibleUtils.addFavorite(BibleData.getChapterIndex(dailyVerse.book, dailyVerse.chapter), dailyVerse.verseNumber - 1);
        BibleUtils.showMessage(homeFragment.getString(R.string.verse_favorited), homeFragment.getContext());
    }

    public FavoriteClickListener(HomeFragment homeFragment, Verse verse) {
        this.fragment = homeFragment;
        this.verse = verse;
    }
}
