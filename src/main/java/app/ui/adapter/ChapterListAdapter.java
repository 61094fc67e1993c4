/*
 * Shows chapter labels from a static list in one of two layouts, chosen on every bind by the
 * short-names setting. With short names on, each label is a button meant for a grid. Otherwise it
 * is a plain text row meant for a list. One holder type serves both layouts, and only the field
 * for the layout in use is filled. Clicks are passed to the parent's performItemClick.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import app.bible.helper.BibleUtils;
import sam.bible.kannadafree.R;

public class ChapterListAdapter extends BaseAdapter {
    /**
     * Static, so constructing any instance replaces the labels every instance shows.
     */
    public static ArrayList<String> chapters;
    public LayoutInflater inflater;

    public static class ChapterViewHolder {
        public Button chapterButton;
        public TextView text;
    }

    public ChapterListAdapter(Context activity, ArrayList<String> Chapters) {
        chapters = Chapters;
        this.inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return chapters.size();
    }

    /**
     * Returns the label string directly, which lets setText take it without a cast.
     */
    public String getItem(int position) {
        return (String) chapters.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        ChapterViewHolder holder;
        // The setting is read on every bind, so its current value picks the layout for each row.
        if (BibleUtils.isShortNamesEnabled()) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.list_item_chapters, parent, false);
                holder = new ChapterViewHolder();
                holder.chapterButton = (Button) convertView.findViewById(R.id.btnChapterNo);
                convertView.setTag(holder);
            } else {
                holder = (ChapterViewHolder) convertView.getTag();
            }
            holder.chapterButton.setText(getItem(position));
            holder.chapterButton.setTextColor(ViewCompat.MEASURED_STATE_MASK);
            holder.chapterButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((GridView) parent).performItemClick(view, position, 0);
                }
            });
        } else {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.list_item_basic, parent, false);
                holder = new ChapterViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ChapterViewHolder) convertView.getTag();
            }
            // The text branch uses the default typeface when one is set. The button branch does
            // not.
            holder.text.setText(getItem(position));
            holder.text.setTextColor(ViewCompat.MEASURED_STATE_MASK);
            if (BibleUtils.getDefaultTypeface() != null) {
                holder.text.setTypeface(BibleUtils.getDefaultTypeface());
            }
            holder.text.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        ((ListView) parent).performItemClick(view, position, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return convertView;
    }
}
