/*
 * Shows the slideshow's menu layout on click; ThumbnailClickListener hides it again once a
 * thumbnail is picked.
 */
package app.ui.listeners;

import android.view.View;

import sam.bible.kannadafree.views.SlideShowActivity;

public final class ShowMenuClickListener implements View.OnClickListener {
    public final SlideShowActivity activity;

    public ShowMenuClickListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.menuLayout.setVisibility(View.VISIBLE);
    }
}
