/*
 * Item-click handler that sends a goto cast message carrying the tapped verse and its position.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;

import app.bible.helper.BibleUtils;

import sam.bible.kannadafree.R;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final BibleFragment fragment;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        BibleFragment bibleFragment = this.fragment;
        // The position indexes bibleFragment.verses directly, so the rows must stay in the same
        // order as that list.
        BibleUtils.sendCastMessage(bibleFragment.getString(R.string.cast_goto), bibleFragment.getContext(), bibleFragment.verses.get(position), position);
    }

    public ListItemClickListener(BibleFragment bibleFragment) {
        this.fragment = bibleFragment;
    }
}
