package app.ui.listeners;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import sam.bible.kannadafree.views.SlideShowActivity;

/**
 * Slideshow pager listener: on onPageSelected it moves the activity to the new position, then rebuilds the
 * options menu.
 */
public class SlideShowPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final SlideShowActivity activity;

    public SlideShowPageListener(SlideShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TextView pageCounter = SlideShowActivity.pageCounter;
        this.activity.updatePage(position);
        this.activity.invalidateOptionsMenu();
    }
}
