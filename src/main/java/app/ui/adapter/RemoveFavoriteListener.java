/*
 * Confirmation handler that deletes one favourite. It parses the favourite at its position and
 * rebuilds the key that the stored favourites use. It removes that key from the freshly reloaded
 * BibleData.favorites and saves the result. Last, it drops the entry from the adapter's list and
 * redraws.
 */
package app.ui.adapter;

import android.content.DialogInterface;

import java.util.HashMap;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;

public final class RemoveFavoriteListener implements DialogInterface.OnClickListener {
    public final FavoriteAdapter adapter;
    public final int position;

    public RemoveFavoriteListener(FavoriteAdapter favoriteAdapter, int n) {
        this.adapter = favoriteAdapter;
        this.position = n;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        HashMap<String, String> entry = BibleData.parseReference(this.adapter.favorites.get(this.position));
        // The key starts as the chapter index found from book name and chapter number, stored as a
        // string.
        String chapterKey = "" + BibleData.getChapterIndex(entry.get("book").toString(), Integer.parseInt(entry.get("chapter").toString()));
        String key = chapterKey;
        if (entry.get("verseIndex") != null) {
            // With a verse, the key becomes "chapterIndex:verseIndex", for example chapter index
            // 12 and verse index 4 give "12:4".
            key = chapterKey + ":" + entry.get("verseIndex").toString();
        }
        // Favourites are reloaded right before removal, so the saved set is built from the current
        // stored data.
        BibleData.loadFavorites();
        BibleData.favorites.remove(key);
        BibleUtils.saveFavorites();
        // An int argument selects List.remove by index, so this removes the row's entry, not a
        // matching string.
        this.adapter.favorites.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
