/*
 * Shows one document's text as HTML in a single TextView, loading it from the shared database in
 * one of two ways chosen by the launching intent. With no integer "id" extra, it looks up a book
 * by its "book" title in the books table and builds an introduction from the book's English title
 * and description. Otherwise it reads the row with that id from the table named by the static
 * DocumentListAdapter.tableName, which DocumentListActivity assigns from its "table" extra. When
 * the screen-lock preference is on, a full wake lock keeps the display on, and the pause, resume
 * and destroy callbacks release and reacquire it.
 */
package sam.bible.kannadafree.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.transliteration.ScriptConverter;

import com.google.android.gms.ads.AdView;

import app.ui.adapter.DocumentListAdapter;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleDatabaseHelper;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.model.ChapterContent;

import sam.bible.kannadafree.R;

public class DocumentDetailActivity extends AppCompatActivity {

    /**
     * Null unless the screen-lock preference was on at creation; every lifecycle method below
     * checks for null before touching it.
     */
    public PowerManager.WakeLock wakeLock;

    @Override @SuppressLint("InvalidWakeLockTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_detail);
        ChapterContent chapterContent = null;
        // -1 means no "id" extra was passed, which selects the book-introduction branch.
        int chapterId = getIntent().getIntExtra("id", -1);
        if(chapterId == -1){
            String doc = getIntent().getStringExtra("book");
            String query = "select * from books where title=?";
            BibleDatabaseHelper helper = AppPrefs.databaseHelper;
            helper.openReadableDatabase();
            // The title is bound as a query argument; String.valueOf turns a missing "book" extra
            // into the text "null" rather than a null argument.
            Cursor cursor = helper.db.rawQuery(query, new String[]{String.valueOf(doc)});
            cursor.moveToFirst();
            // Only the first matching row is used; if no row matches, chapterContent stays null.
            if (!cursor.isAfterLast()) {
                // The text is a fixed label, then the English title, then the description,
                // separated by HTML line breaks so that Html.fromHtml below renders them as blank
                // lines.
                String text = "\u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2 \u0baa\u0bc6\u0baf\u0bb0\u0bcd: " + cursor.getString(cursor
                        .getColumnIndex("eng_title")) + "<br><br>"
                        + cursor.getString(cursor.getColumnIndex("description"))
                        +"<br><br>";
                // The book row's id becomes the number shown in the title, and con_title becomes
                // the display title.
                chapterContent = new ChapterContent(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("con_title")),
                        text);
                // Both title and body are converted, so the heading and the text appear in the
                // same script.
                if(BibleUtils.isRomanised()) {
                    chapterContent.title = ScriptConverter.romanise(chapterContent.title);
                    chapterContent.content = ScriptConverter.romanise(chapterContent.content);
                }
            }
            cursor.close();
            // The shared helper is closed after each read, so both branches call
            // openReadableDatabase before querying.
            helper.close();
        }else{
            // The table is whichever one DocumentListActivity last stored in the static tableName,
            // and the numeric id is written straight into the SQL text.
            String query = "select * from " + DocumentListAdapter.tableName + " where id = " + chapterId;
            BibleDatabaseHelper helper = AppPrefs.databaseHelper;
            helper.openReadableDatabase();
            Cursor cursor = helper.db.rawQuery(query, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                // Here the stored content is used as-is, with no prefix, and is parsed as HTML
                // below.
                String text = cursor.getString(cursor.getColumnIndex("content"));
                chapterContent = new ChapterContent(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        text);
                if(BibleUtils.isRomanised()) {
                    chapterContent.title = ScriptConverter.romanise(chapterContent.title);
                    chapterContent.content = ScriptConverter.romanise(chapterContent.content);
                }
            }
            cursor.close();
            helper.close();
        }
        TextView txtContent = (TextView) findViewById(R.id.txtContent);
        int flags = Html.FROM_HTML_MODE_COMPACT;
        txtContent.setText(Html.fromHtml(chapterContent.content, flags));
        txtContent.setTextSize(BibleUtils.getFontSize());
        if(BibleUtils.getDefaultTypeface() != null)
            txtContent.setTypeface(BibleUtils.getDefaultTypeface());
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is the id, a period and the title, so id 3 with title "X" gives "3. X".
        String title = chapterContent.id + ". " + chapterContent.title;
        setTitle(title);
        // The action bar colour, page background and text colour all come from the current theme's
        // resources.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ThemeResources.getTabColor())));
        findViewById(R.id.container).setBackgroundResource(ThemeResources.getSongBackgroundDrawable());
        txtContent.setTextColor(getResources().getColor(ThemeResources.getTextColor()));
        if(BibleUtils.isScreenLockEnabled()) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // While held, FULL_WAKE_LOCK keeps the screen on at full brightness; the
            // InvalidWakeLockTag suppression on onCreate covers this tag's format.
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Document Page Prevent");
            // The lock is acquired with no timeout, so it stays held until onPause or onDestroy
            // releases it.
            wakeLock.acquire();
        }
        AdView mAdView = (AdView) findViewById(R.id.adView);
        BibleUtils.loadAds(mAdView, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isHeld matters because onPause has normally released the lock already, and releasing an
        // unheld reference-counted wake lock throws.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the lock here lets the display sleep while another screen or app is in front.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, while the lock is still held, so the isHeld
        // check keeps it from being acquired twice.
        if (wakeLock != null && !wakeLock.isHeld())
            wakeLock.acquire();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up first pops a fragment back-stack entry if there is one; otherwise it acts as Back.
        if(getSupportFragmentManager().popBackStackImmediate())
            return true;
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
