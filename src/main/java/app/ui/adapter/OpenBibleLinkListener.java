/*
 * Opens BibleActivity at a favourite's location, using the parsed reference map made for its row.
 * chapterIndex is always sent as an int extra. verseIndex is added as "verseToGotoIndex" only when
 * the map holds one, so chapter-only favourites open with no verse target.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import sam.bible.kannadafree.views.BibleActivity;

public final class OpenBibleLinkListener implements View.OnClickListener {
    public final FavoriteAdapter adapter;
    public final HashMap entry;

    public OpenBibleLinkListener(FavoriteAdapter favoriteAdapter, HashMap hashMap) {
        this.adapter = favoriteAdapter;
        this.entry = hashMap;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.getContext(), BibleActivity.class);
        // The map's values are strings, so they are parsed to int before being put in the intent.
        intent.putExtra("chapterIndex", Integer.parseInt(((String) this.entry.get("chapterIndex")).toString()));
        if (this.entry.get("verseIndex") != null) {
            intent.putExtra("verseToGotoIndex", Integer.parseInt(((String) this.entry.get("verseIndex")).toString()));
        }
        this.adapter.getContext().startActivity(intent);
    }
}
