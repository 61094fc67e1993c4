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
    public void b(int state) {
    }

    @Override
    public void c(int position) {
        int currentPage = BibleActivity.currentPage;
        // setPage is called before updateView, and the options menu is rebuilt last.
        this.activity.setPage(position);
        this.activity.updateView();
        this.activity.invalidateOptionsMenu();
    }
}
