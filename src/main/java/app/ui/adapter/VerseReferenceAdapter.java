/*
 * Turns a list of "chapterIndex:verseIndex" strings into readable verse references, one text row
 * each. BibleData.getChapterInfo supplies the book name and chapter number for the chapter index.
 * A new row is inflated on every bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import sam.bible.kannadafree.R;

/**
 * Generates a view for each verse reference in the list.
 */
public class VerseReferenceAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> references;
    public LayoutInflater inflater;

    public VerseReferenceAdapter(Context context, ArrayList<String> verses) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.references = verses;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public int getCount() {
        return references.size();
    }

    @Override
    public Object getItem(int position) {
        return references.get(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The recycled convertView is ignored, so each call inflates a fresh row.
        convertView = inflater.inflate(R.layout.list_item_verse_reference,
                parent, false);

        TextView txtVerseRef = convertView.findViewById(R.id.text);
        // Each entry is "chapterIndex:verseIndex" and shows as "book chapter:verse", e.g. "0:4" as
        // the first book's chapter 1, verse 5.
        String[] parts = references.get(position).split(":");
        // Element 0 is shown as the book name and element 1 as the chapter number.
        Object[] chapterInfo = BibleData.getChapterInfo(Integer.parseInt(parts[0]));
        // The verse index is zero-based and is shown plus one.
        txtVerseRef.setText(chapterInfo[0] + " " + chapterInfo[1] + ":" + (Integer.parseInt(parts[1]) + 1));
        if(BibleUtils.getDefaultTypeface() !=null){
            txtVerseRef.setTypeface(BibleUtils.getDefaultTypeface());
        }

        return convertView;
    }
}
