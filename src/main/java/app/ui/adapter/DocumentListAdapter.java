/*
 * Shows ChapterContent documents as numbered title rows, using a view holder kept in the view's
 * tag. Each bind attaches a new DocumentClickListener for the row's position. It also reapplies
 * the theme's selector background, header colour and optional default typeface, so recycled rows
 * follow the current theme.
 */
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

public class DocumentListAdapter extends ArrayAdapter<ChapterContent> {
    public static String tableName;
    public LayoutInflater inflater;
    public ArrayList<ChapterContent> documents;
    public Context context;

    public static class ViewHolder {
        public TextView text;
    }

    public DocumentListAdapter(Context context, ArrayList<ChapterContent> documents) {
        super(context, 0, documents);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.documents = documents;
        this.context = context;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_basic, parent, false);
            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
           }


        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbering is one-based: position 0 with title "Intro" shows "1. Intro".
        holder.text.setText((position + 1) + ". " + documents.get(position).title);

        // A fresh listener replaces the old one on each bind, so a recycled row opens the document
        // at its new position.
        convertView.setOnClickListener(new DocumentClickListener(this, position));
        View listCont = convertView.findViewById(R.id.listCont);
        listCont.setBackgroundResource(ThemeResources.getListSelectorDrawable());
        // getHeaderColor gives a colour resource id, which is resolved to a colour value here.
        holder.text.setTextColor(this.context.getResources().getColor(ThemeResources.getHeaderColor()));

        if(BibleUtils.getDefaultTypeface() !=null){
            holder.text.setTypeface(BibleUtils.getDefaultTypeface());
        }

        return convertView;
    }
}
