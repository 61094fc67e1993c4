package sam.bible.kannadafree.views;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.ui.listeners.BookItemClickListener;

import sam.bible.kannadafree.R;

/**
 * First step of "go to": the books in order. A tap opens GotoChapter for that book.
 */
public class GotoBook extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_book);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.books);
        ListView listBooks = findViewById(R.id.list_view);
        // BookItemClickListener indexes BibleData.getBookNames() by position, so the list shows
        // that same list in the same order.
        listBooks.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                BibleData.getBookNames()));
        listBooks.setOnItemClickListener(new BookItemClickListener(this));
        AdView mAdView = findViewById(R.id.adView);
        BibleUtils.loadAds(mAdView, this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
