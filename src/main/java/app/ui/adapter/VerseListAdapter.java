package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.bible.helper.ThemeResources;
import app.bible.helper.BibleUtils;
import app.bible.model.ChapterContent;
import sam.bible.kannadafree.R;

/**
 * Shows chapter content titles as a numbered list. Tapping a row opens that document.
 */
public class VerseListAdapter extends ArrayAdapter<ChapterContent> {
    public static String label;
    public LayoutInflater inflater;
    public ArrayList<ChapterContent> verses;
    public Context context;

    public static class VerseViewHolder {
        public TextView text;
    }

    public VerseListAdapter(Context context, ArrayList<ChapterContent> verses) {
        super(context, 0, verses);
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // This is the same list passed to ArrayAdapter, so changing it changes what the adapter
        // shows.
        this.verses = verses;
        this.context = context;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VerseViewHolder VerseHolder2;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_basic, parent, false);
            VerseHolder2 = new VerseViewHolder();
            VerseHolder2.text = (TextView) convertView.findViewById(com.razorpay.R.id.text);
            convertView.setTag(VerseHolder2);
           }


        else {
            VerseHolder2 = (VerseViewHolder) convertView.getTag();
        }
        // Numbering is one-based: position 0 shows as "1. " followed by the title.
        VerseHolder2.text.setText((position + 1) + ". " + verses.get(position).title);

        // A new listener on every bind keeps a recycled row tied to its current position.
        convertView.setOnClickListener(new DocumentClickListener(this, position));
        View listCont = convertView.findViewById(R.id.listCont);
        // Background and text color are applied on every bind so recycled rows follow the current
        // theme.
        listCont.setBackgroundResource(ThemeResources.getListSelectorDrawable());
        VerseHolder2.text.setTextColor(this.context.getResources().getColor(ThemeResources.getHeaderColor()));

        // When no typeface is set, a recycled row keeps the typeface it already had.
        if(BibleUtils.getDefaultTypeface() !=null){
            VerseHolder2.text.setTypeface(BibleUtils.getDefaultTypeface());
        }

        return convertView;
    }
}
