package sam.bible.kannadafree.views;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.cast.framework.CastButtonFactory;

import java.util.ArrayList;
import java.util.List;

import app.bible.core.model.Verse;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.ui.listeners.ShowMenuClickListener;
import app.ui.listeners.SlideShowPageListener;
import app.ui.listeners.ThumbnailClickListener;

import sam.bible.kannadafree.R;

/**
 * Shows BibleData.currentVerses as full-screen slides. The slide shown is broadcast to the meeting
 * this device hosts and cast to the chosen receiver. Started with "slideIndex" it opens at that
 * verse; with "EXIT_ON_PORTRAIT"="true" it closes when the phone is turned back to portrait.
 */
public class SlideShowActivity extends AppCompatActivity {
    public static TextView pageCounter;
    /** How many people joined the meeting; static so MeetingActivity can update it. */
    public static TextView peopleCountView;
    public ViewPager pager;
    public View menuLayout;
    public ArrayList<Verse> slides;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_slide_show);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        slides = BibleData.currentVerses;
        pager = findViewById(R.id.slidePager);
        pageCounter = findViewById(R.id.txtPageCounter);
        peopleCountView = findViewById(R.id.txtSlidePeopleCount);
        menuLayout = findViewById(R.id.slideMenuLayout);
        pager.setAdapter(new SlidePagerAdapter());

        List<String> thumbnails = new ArrayList<>();
        for (Verse verse : slides) {
            thumbnails.add(verse.getReference() + "  " + verse.text);
        }
        ListView thumbnailList = findViewById(R.id.slideThumbnails);
        thumbnailList.setAdapter(new ArrayAdapter<>(this, R.layout.slide_thumbnail, thumbnails));
        thumbnailList.setOnItemClickListener(new ThumbnailClickListener(this));
        findViewById(R.id.btnSlideMenu).setOnClickListener(new ShowMenuClickListener(this));

        int slideIndex = Math.min(getIntent().getIntExtra("slideIndex", 0), slides.size() - 1);
        pager.setCurrentItem(slideIndex, false);
        pager.addOnPageChangeListener(new SlideShowPageListener(this));
        updatePage(slideIndex);
        onPeopleCountChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cast_menu, menu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        return super.onCreateOptionsMenu(menu);
    }

    /** A receiver picked here is sent the slide on show, as in the reader. */
    @Override
    public void onResume() {
        super.onResume();
        BibleUtils.sessionManager.addSessionManagerListener(BibleUtils.sessionListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        BibleUtils.sessionManager.removeSessionManagerListener(BibleUtils.sessionListener);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && "true".equals(getIntent().getStringExtra("EXIT_ON_PORTRAIT"))) {
            finish();
        }
    }

    /**
     * Shows the slide's place, makes it the current verse, sends it to the meeting and casts it.
     */
    public void updatePage(int position) {
        pageCounter.setText((position + 1) + " / " + slides.size());
        BibleData.verseIndex = position;
        Verse verse = slides.get(position);
        MeetingActivity.broadcastText(verse.getReference() + "\n\n" + verse.text);
        BibleUtils.sendCastMessage(getString(R.string.cast_verse), getApplicationContext(), verse, -1);
    }

    /**
     * Shows how many people joined the meeting, while one is being broadcast. Does nothing before a
     * slide show has been opened.
     */
    public static void onPeopleCountChanged() {
        if (peopleCountView == null) {
            return;
        }
        peopleCountView.setVisibility(BibleData.broadcasting ? View.VISIBLE : View.GONE);
        peopleCountView.setText(peopleCountView.getContext().getString(R.string.people_joined) + " " + BibleData.connectedEndpoints.size());
    }

    /**
     * One page per verse: its text, then its reference.
     */
    public class SlidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(SlideShowActivity.this).inflate(R.layout.slide_page, container, false);
            Verse verse = slides.get(position);
            TextView slideText = page.findViewById(R.id.txtSlideText);
            slideText.setText(verse.text);
            ((TextView) page.findViewById(R.id.txtSlideReference)).setText(verse.getReference());
            Typeface tf = BibleUtils.getDefaultTypeface();
            if (tf != null) {
                slideText.setTypeface(tf);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
