/*
 * Shows a grid of verse numbers for one chapter, taken from the "book" and "chapter" extras.
 * BibleData turns the book and chapter into a chapter index and then a key. The database helper
 * returns that chapter's verse lines, and the grid shows one number, counting from 1, for each
 * line. Taps go to VerseItemClickListener with the chapter index, and the menu adds a cast button.
 */
package sam.bible.kannadafree.views;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ChapterGridAdapter;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleDatabaseHelper;
import app.bible.helper.BibleUtils;
import app.ui.listeners.VerseItemClickListener;

import sam.bible.kannadafree.R;

public class GotoVerse extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_verse);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String bookName = getIntent().getStringExtra("book");
        // Defaults to 0 when the extra is missing; GotoChapter passes 1 for single-chapter books.
        int chapterNo = getIntent().getIntExtra("chapter", 0);
        int verseId = BibleData.getChapterIndex(bookName, chapterNo);
        // The index from getChapterIndex feeds getChapterKey, and the resulting key selects which
        // verse lines are loaded.
        String versequery = BibleData.getChapterKey(verseId);
        // The title is the book name, a space and the chapter number, so chapter 3 reads "<book>
        // 3".
        setTitle(bookName + " " + chapterNo);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        GridView gridVerse = (GridView) findViewById(R.id.gridVerse);
        BibleDatabaseHelper helper = AppPrefs.databaseHelper;
        // Only the number of returned lines is used here, not their text.
        List<String> contentList = helper.getVerseLines(versequery,
                "content");
        ArrayList<Integer> verseList = new ArrayList<>();
        int verseListSize = contentList.size();
        // Numbers run from 1 to the line count, so 5 lines give 1 to 5, and no lines give an empty
        // grid.
        for (int i = 0; i < verseListSize; i++) {
            verseList.add(i + 1);
        }
        ChapterGridAdapter adpter = new ChapterGridAdapter(this, verseList);
        gridVerse.setAdapter(adpter);
        // The listener receives the chapter index computed above, not the book name and chapter
        // number.
        gridVerse.setOnItemClickListener(new VerseItemClickListener(this,
                verseId));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        BibleUtils.loadAds(mAdView, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cast_menu, menu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                menu, R.id.media_route_menu_item);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up pops a fragment back-stack entry when present; otherwise it acts as Back.
        if(getSupportFragmentManager().popBackStackImmediate())
            return true;
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
