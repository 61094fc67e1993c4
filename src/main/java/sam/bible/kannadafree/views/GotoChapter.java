/*
 * Shows a grid of chapter numbers for the book named in the "book" extra, plus a header that opens
 * the book's introduction. Chapter taps are handled by ChapterItemClickListener. A book with only
 * one chapter skips the grid and starts GotoVerse for chapter 1 directly. The options menu adds a
 * cast button.
 */
package sam.bible.kannadafree.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;

import java.util.ArrayList;

import app.ui.adapter.ChapterGridAdapter;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.ui.listeners.BookIntroClickListener;
import app.ui.listeners.ChapterItemClickListener;

import sam.bible.kannadafree.R;

public class GotoChapter extends AppCompatActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_chapter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String bookName = getIntent().getStringExtra("book");
        setTitle(bookName);
        GridView gridChapter = (GridView) findViewById(R.id.gridChapter);
        // These are the chapter numbers BibleData returns for this book; their count decides below
        // whether a grid is needed.
        ArrayList<Integer> bookNames = BibleData.getChapters(bookName);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        // The header opens the book's introduction (DocumentDetailActivity's "book" path).
        txtHeader.setText(R.string.book_introduction);
        txtHeader.setOnClickListener(new BookIntroClickListener(this, bookName));
        // Only a book with more than one chapter gets a grid; zero or one chapter both take the
        // else path to chapter 1.
        if(bookNames.size() > 1) {
            ChapterGridAdapter adapter = new ChapterGridAdapter(this,
                    bookNames);
            gridChapter.setAdapter(adapter);
            gridChapter.setOnItemClickListener(new ChapterItemClickListener
                    (this, bookName));
        }else{
            // A book with a single chapter opens its verse list directly
            Intent goToVerseIntent = new Intent(this, GotoVerse.class);
            goToVerseIntent.putExtra("book", bookName);
            goToVerseIntent.putExtra("chapter", 1);
            // This activity stays on the back stack under GotoVerse, so Back returns to its header
            // and an empty grid.
            startActivity(goToVerseIntent);
        }
        AdView mAdView = (AdView) findViewById(R.id.adView);
        BibleUtils.loadAds(mAdView, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cast_menu, menu);
        // Attaches the cast route button to the media_route_menu_item entry inflated from
        // cast_menu.
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                menu, R.id.media_route_menu_item);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onSupportNavigateUp() {
        // Up pops a fragment back-stack entry if there is one; otherwise it falls back to Back.
        if(getSupportFragmentManager().popBackStackImmediate())
            return true;
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
