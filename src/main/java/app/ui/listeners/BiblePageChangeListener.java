/*
 * Keeps BibleActivity in step with its chapter pager. Scroll callbacks are ignored, and each newly
 * selected page index is handed to the activity's loadChapterInfo and then showVerse.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import sam.bible.kannadafree.views.BibleActivity;

public class BiblePageChangeListener implements ViewPager.OnPageChangeListener {
    public final BibleActivity activity;

    public BiblePageChangeListener(BibleActivity activity) {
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
        int currentPage = BibleActivity.chapterIndex;
        // loadChapterInfo is called before showVerse, and the options menu is rebuilt last.
        this.activity.loadChapterInfo(position);
        this.activity.showVerse();
        this.activity.invalidateOptionsMenu();
    }
}
