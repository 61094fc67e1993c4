package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import sam.bible.kannadafree.views.WallpaperActivity;

/**
 * Wallpaper pager listener; scrolling and b are ignored, and c only rebuilds the options menu.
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
    public void b(int state) {
    }

    @Override
    public void c(int position) {
        this.activity.invalidateOptionsMenu();
    }
}
