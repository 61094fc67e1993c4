/*
 * Handles a thumbnail tap in the slideshow menu: the pager jumps to that position, then the menu
 * layout is hidden.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import sam.bible.kannadafree.views.SlideShowActivity;

public final class ThumbnailClickListener implements AdapterView.OnItemClickListener {
    public final SlideShowActivity activity;

    public ThumbnailClickListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The thumbnail position is used as the pager index, so both must list slides in the same
        // order.
        this.activity.pager.setCurrentItem(position);
        this.activity.menuLayout.setVisibility(View.GONE);
    }
}
