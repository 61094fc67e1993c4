/*
 * Shows one page of ten numbered praises in a single text view. The int constructor loads the
 * praise lines for its page from the praises table at construction, and onCreateView numbers them
 * using the "position" argument read in onCreate. Numbering and loading come from two separate
 * values, so the argument must equal the constructor's page index for the numbers to match the
 * lines. The text gets bold-word highlights when enabled, plus the theme's background, colour,
 * font size and typeface.
 */
package app.screens;

import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleDatabaseHelper;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;

import sam.bible.kannadafree.R;

public class PraisesFragment extends Fragment
        implements View.OnClickListener, View.OnTouchListener {
    public TextView content;
    public ArrayList<String> verses;
    public int position;

    /**
     * The database helper must be set before construction; requireNonNull throws otherwise.
     */
    public PraisesFragment(int chapterPosition) {

        //load the ten praises that belong to this page
        BibleDatabaseHelper helper = AppPrefs.databaseHelper;
        Objects.requireNonNull(helper);

        // Page 2 gives ids 21 to 30; page 0 gives 1 to 10.
        int startVerse = (chapterPosition * 10) + 1;
        int endVerse = startVerse + 9;

        // If the table ends inside the range, fewer rows come back and the page shows fewer lines.
        String query = "select content from praises where id >= " + startVerse + " and id <= " + endVerse;
        helper.openReadableDatabase();

        Cursor cursor = helper.db.rawQuery(query, null);

        cursor.moveToFirst();

        ArrayList<String> content = new ArrayList<>();

        //get the verse content
        while (!cursor.isAfterLast()) {
            content.add(cursor.getString(cursor.getColumnIndex("content")));
            cursor.moveToNext();
        }

        cursor.close();
        helper.close();
        verses = content;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch unconsumed.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_praises, container, false);

        content = rootView.findViewById(R.id.txtContent);

        String contentText = "";

        for (int i = 0; i < verses.size(); i++) {
            // Numbers continue across pages: position 2, i 0 gives 21.
            int num = (position * 10) + i + 1;
            // Each praise is followed by a blank line.
            contentText = contentText + num + ". " + verses.get(i) + "\n\n";
        }

        SpannableString spannableString = new SpannableString(contentText);

        if(BibleUtils.isBoldEnabled())
            BibleUtils.applyHighlights(spannableString, BibleUtils.getBoldedWordArray(), 0);

        content.setText(spannableString);

        rootView.setBackgroundResource(ThemeResources.getSongBackgroundDrawable());
        // getColor(int) resolves the theme's colour resource id to a colour value.
        content.setTextColor(getContext().getResources().getColor(ThemeResources.getTextColor()));
        content.setTextSize(BibleUtils.getFontSize());

        if (BibleUtils.getDefaultTypeface() != null)
            content.setTypeface(BibleUtils.getDefaultTypeface());

        return rootView;
    }
}
