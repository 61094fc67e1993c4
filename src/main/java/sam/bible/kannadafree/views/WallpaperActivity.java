package sam.bible.kannadafree.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.bible.core.model.Verse;
import app.bible.core.model.Wallpaper;
import app.screens.WallpaperFragment;
import app.ui.listeners.WallpaperPageListener;

import sam.bible.kannadafree.R;

/**
 * The verse from the "info" extra as a wallpaper: one page per background, swiped in a pager.
 */
public class WallpaperActivity extends AppCompatActivity {
    /** The font picked for the wallpaper text; it stays picked for the next pages and visits. */
    public static String selectedFont;
    public static final int[] BACKGROUNDS = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3, R.drawable.wallpaper_4, R.drawable.wallpaper_5};
    public Verse verse;
    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        verse = (Verse) getIntent().getSerializableExtra("info");
        setTitle(verse.getReference());
        pager = findViewById(R.id.wallpaperPager);
        pager.setAdapter(new WallpaperPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new WallpaperPageListener(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * One WallpaperFragment per background, each given the verse and its Wallpaper.
     */
    public class WallpaperPagerAdapter extends FragmentStatePagerAdapter {
        public WallpaperPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return BACKGROUNDS.length;
        }

        @Override
        public Fragment getItem(int position) {
            return WallpaperFragment.newInstance(verse, new Wallpaper(position, BACKGROUNDS[position]));
        }
    }
}
