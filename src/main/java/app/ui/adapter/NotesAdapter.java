/*
 * Shows the given notes list through ArrayAdapter, reusing rows and restyling each one on every
 * bind. The notes field is the same list passed to the superclass, so changes to it show up in the
 * list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.model.ChapterContent;
import sam.bible.kannadafree.R;

/**
 * Lists the notes by title. Tapping a row opens that note through OpenNoteListener.
 */
public class NotesAdapter extends ArrayAdapter<ChapterContent> {
    public ArrayList<ChapterContent> notes;

    public NotesAdapter(Context context, ArrayList<ChapterContent> notes) {
        super(context, 0, notes);
        this.notes = notes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with parent and false lets the row use the parent's layout params without
            // being attached twice.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_basic, parent, false);
        }
        TextView text = convertView.findViewById(R.id.text);
        text.setText(notes.get(position).title);
        text.setTextColor(getContext().getResources().getColor(ThemeResources.getHeaderColor()));
        if (BibleUtils.getDefaultTypeface() != null) {
            text.setTypeface(BibleUtils.getDefaultTypeface());
        }
        convertView.findViewById(R.id.listCont).setBackgroundResource(ThemeResources.getListSelectorDrawable());
        // A fresh listener on every bind keeps a recycled row tied to its current position.
        convertView.setOnClickListener(new OpenNoteListener(this, position));
        return convertView;
    }
}
