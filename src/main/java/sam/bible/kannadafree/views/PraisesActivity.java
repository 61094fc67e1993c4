/*
 * onCreate sets up the static views and reads the last praise, then loadPraise does the work
 * whenever the praise changes. It turns the pager to the praise's page, shows its 1-based number,
 * reads its content from the praises table into BibleData.praiseText and stores the index. A swipe
 * calls onPageSelected, which moves to the first praise of the new page. loadPraise may only run
 * after onCreate has assigned the static fields.
 */
package sam.bible.kannadafree.views;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleDatabaseHelper;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.screens.PraisesFragment;
import app.ui.listeners.PraiseSpeakClickListener;
import app.ui.listeners.PraisesChapterClickListener;
import app.ui.listeners.SettingsAudioClickListener;

import sam.bible.kannadafree.R;

/**
 * Praises: a pager of PraisesFragment pages, ten praises a page, with the praise picker, read
 * aloud and the audio settings. selectedPraise is the 0-based praise that is shown and read; it is
 * kept in the lastPraises preference. The views are static so the listeners can reach them.
 */
public class PraisesActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * 0-based; the praises row it maps to has id selectedPraise + 1.
     */
    public static int selectedPraise;
    public static TextView playButton;
    public static TextView praiseNumberView;
    public static ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praises);
        setTitle(getString(R.string.t_praises));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.praisesHeader).setBackgroundResource(ThemeResources.getTabColor());

        pager = findViewById(R.id.praisesPager);
        // Pages round up: 23 praises give (23 + 9) / 10 = 3 pages, and an empty table gives none.
        pager.setAdapter(new PraisesPagerAdapter(getSupportFragmentManager(), (countPraises() + 9) / 10));
        pager.addOnPageChangeListener(this);

        praiseNumberView = findViewById(R.id.txtPraiseNumber);
        praiseNumberView.setOnClickListener(new PraisesChapterClickListener(this));
        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new PraiseSpeakClickListener(this));
        findViewById(R.id.btnAudioSettings).setOnClickListener(new SettingsAudioClickListener(this));
        // Speech may still be running from an earlier visit.
        playButton.setText(BibleUtils.tts.isSpeaking() ? R.string.stop_icon : R.string.play_icon);

        // Starts at praise 0 when nothing is stored.
        selectedPraise = AppPrefs.prefs.getInt(BibleUtils.getString(R.string.lastPraises), 0);
        loadPraise();
    }

    /**
     * Shows the page of selectedPraise, makes it the text that is read aloud and remembers it.
     */
    public static void loadPraise() {
        // Praise 23 is on page 23 / 10 = 2.
        pager.setCurrentItem(selectedPraise / 10);
        praiseNumberView.setText(String.valueOf(selectedPraise + 1));
        BibleDatabaseHelper helper = AppPrefs.databaseHelper;
        helper.openReadableDatabase();
        Cursor cursor = helper.db.rawQuery("select content from praises where id = ?",
                new String[]{String.valueOf(selectedPraise + 1)});
        // A missing row leaves empty text to read aloud.
        BibleData.praiseText = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        // The database is opened and closed around each query here.
        helper.close();
        BibleUtils.replaceIntOption(BibleUtils.getString(R.string.lastPraises), selectedPraise);
    }

    public static int countPraises() {
        BibleDatabaseHelper helper = AppPrefs.databaseHelper;
        helper.openReadableDatabase();
        Cursor cursor = helper.db.rawQuery("select count(*) from praises", null);
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        helper.close();
        return count;
    }

    /**
     * A swipe to another page selects that page's first praise.
     */
    @Override
    public void onPageSelected(int position) {
        // loadPraise's own setCurrentItem also lands here. On the praise's own page, this check
        // keeps the praise that was picked. A swipe from praise 23 to page 3 sets praise 30.
        if (selectedPraise / 10 != position) {
            selectedPraise = position * 10;
            loadPraise();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * One PraisesFragment a page, with its "position" argument.
     */
    public static class PraisesPagerAdapter extends FragmentStatePagerAdapter {
        public final int pages;

        public PraisesPagerAdapter(FragmentManager fragmentManager, int pages) {
            // Only the fragment of the page on show is resumed; the others stay started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            // The page also goes into the arguments, which the fragment manager keeps when it
            // rebuilds a fragment.
            PraisesFragment fragment = new PraisesFragment(position);
            Bundle arguments = new Bundle();
            arguments.putInt("position", position);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public int getCount() {
            return pages;
        }
    }
}
