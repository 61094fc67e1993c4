/*
 * Click handler that opens BibleActivity at the chapter and verse of the given Verse.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import app.bible.helper.BibleData;
import app.bible.core.model.Verse;

import sam.bible.kannadafree.views.BibleActivity;

public final class GotoChapterClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Verse verse;

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        Verse dailyVerse = this.verse;
        Intent intent = new Intent(homeFragment.getActivity(), BibleActivity.class);
        // Book and chapter are combined into one chapter index by BibleData.getChapterIndex.
        intent.putExtra("chapterIndex", BibleData.getChapterIndex(dailyVerse.book, dailyVerse.chapter));
        // verseToGotoIndex is zero-based: verse 5 is sent as 4.
        intent.putExtra("verseToGotoIndex", dailyVerse.verseNumber - 1);
        homeFragment.startActivity(intent);
    }

    public GotoChapterClickListener(HomeFragment homeFragment, Verse verse) {
        this.fragment = homeFragment;
        this.verse = verse;
    }
}
