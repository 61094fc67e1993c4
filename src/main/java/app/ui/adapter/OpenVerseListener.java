/*
 * Opens BibleActivity at a given verse. The verse's book and chapter are turned into a single
 * chapter index through BibleData.getChapterIndex, and its one-based verse number into a
 * zero-based target.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import app.bible.helper.BibleData;
import app.bible.core.model.Verse;
import sam.bible.kannadafree.views.BibleActivity;

public final class OpenVerseListener implements View.OnClickListener {
    public final StickyVerseListAdapter adapter;
    public final Verse location;

    public OpenVerseListener(StickyVerseListAdapter adapter, Verse verse) {
        this.adapter = adapter;
        this.location = verse;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.getContext(), BibleActivity.class);
        intent.putExtra("chapterIndex", BibleData.getChapterIndex(this.location.book, this.location.chapter));
        // verseNumber is one-based while the extra is zero-based: verse 5 is sent as 4.
        intent.putExtra("verseToGotoIndex", this.location.verseNumber - 1);
        this.adapter.getContext().startActivity(intent);
    }
}
