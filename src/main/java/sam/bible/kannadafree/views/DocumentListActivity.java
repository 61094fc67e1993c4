/*
 * Runs the SQL passed in the "query" extra and turns each result row's id and title into a
 * ChapterContent. The rows are shown in a ListView through a DocumentListAdapter, wrapped in
 * swipe-dismiss and fade-in adapters. The "table" extra is stored in the static
 * DocumentListAdapter.tableName, which DocumentDetailActivity reads to find where a document's
 * full text lives. Row titles and the screen title are romanised when that preference is on.
 */
package sam.bible.kannadafree.views;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.transliteration.ScriptConverter;

import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;

import java.util.ArrayList;

import app.ui.adapter.DocumentListAdapter;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleDatabaseHelper;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.model.ChapterContent;

import sam.bible.kannadafree.R;

public class DocumentListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list);
        Bundle bundle = getIntent().getExtras();
        // The query text arrives whole from the caller and must return the id and title columns,
        // which the loop reads by name.
        String query = bundle.getString("query", null);
        ListView listVerse = (ListView) findViewById(R.id.list_view);
        BibleDatabaseHelper helper = AppPrefs.databaseHelper;
        helper.openReadableDatabase();
        Cursor cursor = helper.db.rawQuery(query, null);
        cursor.moveToFirst();
        ArrayList<ChapterContent> contentList = new ArrayList<>();
        // Walks every row in order; an empty result leaves contentList empty and the list blank.
        while (!cursor.isAfterLast()) {
            int chapterId = cursor.getInt(cursor.getColumnIndex("id"));
            String chapterName = cursor.getString(cursor
                    .getColumnIndex("title"));
            // The two-argument constructor keeps only id and title, which is all the list rows
            // need.
            ChapterContent chapterContent = new ChapterContent(chapterId, chapterName);
            if(BibleUtils.isRomanised())
                chapterContent.title = ScriptConverter.romanise(chapterContent.title);
            contentList.add(chapterContent);
            cursor.moveToNext();
        }
        cursor.close();
        // The cursor can be closed here because the adapter works from contentList, not from the
        // cursor.
        helper.close();
        DocumentListAdapter documentAdapter = new DocumentListAdapter(this, contentList);
        String tableName = bundle.getString("table");
        // This is a static field, so whichever list opened last decides the table
        // DocumentDetailActivity queries; it is set in onCreate, before any row can be tapped.
        DocumentListAdapter.tableName = tableName;
        SwipeDismissAdapter swipeDismissAdapter = new SwipeDismissAdapter(documentAdapter, null);
        // The fade-in adapter wraps the swipe-dismiss adapter, which wraps the document adapter;
        // once the animator is bound to the list, items fade in after a 300 ms initial delay.
        AnimationAdapter animationAdapter = new AlphaInAnimationAdapter(swipeDismissAdapter);
        animationAdapter.setAbsListView(listVerse);
        animationAdapter.getViewAnimator().setInitialDelayMillis(300);
        listVerse.setClipToPadding(false);
        listVerse.setDivider(null);
        Resources r = getResources();
        // Converts 8 dp to pixels for the screen density, so a density of 2.0 gives 16 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        listVerse.setDividerHeight(px);
        listVerse.setFadingEdgeLength(0);
        listVerse.setFitsSystemWindows(true);
        // px is reused for 12 dp of padding on every side; because clipToPadding is false, rows
        // scroll through that padding.
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, r.getDisplayMetrics());
        listVerse.setPadding(px, px, px, px);
        listVerse.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The list gets the outermost animation adapter rather than documentAdapter itself, so the
        // fade-in and swipe-dismiss wrappers are applied.
        listVerse.setAdapter(animationAdapter);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = bundle.getString("title");
        if(BibleUtils.isRomanised())
            title = ScriptConverter.romanise(title);
        setTitle(title);
        findViewById(R.id.listContainer).setBackgroundResource(ThemeResources.getTabBackgroundDrawable());
        findViewById(R.id.list_view).setBackgroundResource(ThemeResources.getCategoryBackgroundColor());
        int i = getResources().getColor(ThemeResources.getTabColor());
        ColorDrawable cd = new ColorDrawable(i);
        getSupportActionBar().setBackgroundDrawable(cd);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        BibleUtils.loadAds(mAdView, this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up pops a fragment back-stack entry when one exists; otherwise it behaves like Back.
        if(getSupportFragmentManager().popBackStackImmediate())
            return true;
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
