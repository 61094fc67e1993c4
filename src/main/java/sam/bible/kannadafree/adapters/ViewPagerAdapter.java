package sam.bible.kannadafree.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.bible.helper.BibleUtils;
import app.screens.HomeFragment;
import app.screens.SearchFragment;
import sam.bible.kannadafree.R;

/**
 * The main screen's tabs: page 0 is home, page 1 is search. Each page gets its index as the
 * "position" argument, and the tab strip shows the page titles.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new HomeFragment() : new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return BibleUtils.getString(position == 0 ? R.string.tab_home : R.string.tab_search);
    }
}
