package sam.bible.kannadafree.views;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ListView;

import b.b.c.i_2;

import c.j.a.a.a.w.v.w;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.ui.adapter.VerseListAdapter;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleDatabaseHelper;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.common.model.ChapterContent;

import sam.bible.kannadafree.R;

public class DocumentListActivity extends i_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list);
        Bundle bundle = getIntent().getExtras();
        String query = bundle.getString("query", null);
        ListView listVerse = (ListView) findViewById(R.id.list_view);
        BibleDatabaseHelper helper = AppPrefs.databaseHelper;
        helper.openDatabase();
        Cursor cursor = helper.database.rawQuery(query, null);
        cursor.moveToFirst();
        ArrayList<ChapterContent> contentList = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            int chapterId = cursor.getInt(cursor.getColumnIndex("id"));
            String chapterName = cursor.getString(cursor
                    .getColumnIndex("title"));
            ChapterContent chapterContent = new ChapterContent(chapterId, chapterName);
            if(BibleUtils.isRomanised())
                chapterContent.title = w.c(chapterContent.title);
            contentList.add(chapterContent);
            cursor.moveToNext();
        }
        helper.close();
        VerseListAdapter verseAdapter = new VerseListAdapter(this, contentList);
        String tableName = bundle.getString("table");
        VerseListAdapter.label = tableName;
        c.f.a.d.c.c_2 alphaAdapter = new c.f.a.d.c.c_2(verseAdapter, null);
        c.f.a.c.a_2 animationAdapter = new c.f.a.c.c.a_2(alphaAdapter);
        animationAdapter.a(new c.f.a.e.a_2(listVerse));
        animationAdapter.c_4.c = 300;
        listVerse.setClipToPadding(false);
        listVerse.setDivider(null);
        Resources r = getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        listVerse.setDividerHeight(px);
        listVerse.setFadingEdgeLength(0);
        listVerse.setFitsSystemWindows(true);
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, r.getDisplayMetrics());
        listVerse.setPadding(px, px, px, px);
        listVerse.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        listVerse.setAdapter(animationAdapter);
        // Show the Up button in the action bar.
        getSupportActionBar().o(true);
        String title = bundle.getString("title");
        if(BibleUtils.isRomanised())
            title = w.c(title);
        setTitle(title);
        findViewById(R.id.listContainer).setBackgroundResource(ThemeResources.getTabBackgroundDrawable());
        findViewById(R.id.list_view).setBackgroundResource(ThemeResources.getCategoryBackgroundColor());
        int i = ThemeResources.getTabColor();
        ColorDrawable cd = new ColorDrawable(i);
        getSupportActionBar().m(cd);
        b.b.c.a_2 actionBar = getSupportActionBar();
        actionBar.o(true);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        BibleUtils.loadAds(mAdView, this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if(getSupportFragmentManager().Z())
            return true;
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
