/*
 * Draws a tab row that tracks a ViewPager. setViewPager builds one TextView per page and registers
 * a page-change listener. That listener stores the scroll position in currentPosition and
 * currentPositionOffset, scrolls the row and asks for a redraw. onDraw then reads those two fields
 * to place the indicator, sliding it between adjacent tabs while a swipe is in progress.
 */
package sam.bible.kannadafree.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager, with an indicator line under the selected tab. A tap
 * on a tab shows its page; a tap on the tab already shown goes to the reselect listener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Told when the tab of the page already shown is tapped again.
     */
    public interface TabStripListener {
        default void onTabReselected(int position) {
        }
    }

    /**
     * The scroll view's only child. Tab i sits at child index i, which both the page listener and
     * onDraw rely on.
     */
    public LinearLayout tabsContainer;
    public ViewPager pager;
    public TabStripListener reselectedListener;
    public Paint indicatorPaint = new Paint();
    /**
     * Indicator thickness in pixels, 3dp converted for the screen: at density 2 it is 6.
     */
    public int indicatorHeight;
    public int currentPosition;
    /**
     * Fraction, from 0 to under 1, of the way from the page at currentPosition to the next one.
     */
    public float currentPositionOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(Color.WHITE);
    }

    /**
     * Builds one tab per page from the adapter's page titles and follows the pager's scrolling.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // The pager must already have its adapter, since the loop below reads its page count and
        // titles.
        PagerAdapter adapter = viewPager.getAdapter();
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setSingleLine();
            // Side padding grows with the indicator: a 6px height gives 24px on each side.
            int padding = indicatorHeight * 4;
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the current tab with no listener set falls through to
                    // setCurrentItem, which keeps the same page.
                    if (pager.getCurrentItem() == position && reselectedListener != null) {
                        reselectedListener.onTabReselected(position);
                    } else {
                        pager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 shares the row's width equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
        }
        // Set so the indicator is drawn under the right tab before any scroll event arrives.
        currentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Follows the swipe: a tab at left 200 with width 100 and offset 0.5 scrolls
                    // the row to 250.
                    smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()), 0);
                }
                invalidate();
            }
        });
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setOnTabReselectedListener(TabStripListener listener) {
        reselectedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null when there are no tabs yet, so nothing is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        // Between two pages the line slides from one tab to the next.
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentPositionOffset > 0) {
            // Linear blend: left 0, next left 100 and offset 0.25 give 25. The right edge moves
            // the same way.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
