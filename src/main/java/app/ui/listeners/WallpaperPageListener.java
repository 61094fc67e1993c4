package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import sam.bible.kannadafree.views.WallpaperActivity;

/**
 * Wallpaper pager listener; scrolling and onPageScrollStateChanged are ignored, and onPageSelected
 * only rebuilds the options menu.
 */
public class WallpaperPageListener implements ViewPager.OnPageChangeListener {
    public final WallpaperActivity activity;

    public WallpaperPageListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.invalidateOptionsMenu();
    }
}
