/*
 * Shows chapter numbers as buttons in a grid, taken from a static list that each new adapter
 * replaces. A button click is passed to the parent GridView's performItemClick, so the grid's item
 * click listener gets the position. Any exception thrown by that call is caught and printed.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;

import app.bible.helper.BibleUtils;
import sam.bible.kannadafree.R;

public class ChapterGridAdapter extends BaseAdapter {
    /**
     * Static, so the last constructed adapter decides the chapters that every instance shows.
     */
    public static ArrayList<Integer> chapters;
    public Context context;

    public ChapterGridAdapter(Context activity, ArrayList<Integer> Chapters) {
        chapters = Chapters;
        LayoutInflater.from(activity);
        this.context = activity;
    }

    public int getCount() {
        return chapters.size();
    }

    public Object getItem(int position) {
        return (Integer) chapters.get(position);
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
        if (convertView == null) {
            // Only inflated when no recycled view is given. The button is looked up again on each
            // bind because there is no holder.
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_chapters, parent, false);
        }
        Integer number = chapters.get(position);
        Button chapterBtn = (Button) convertView.findViewById(R.id.btnChapterNo);
        // The Integer is shown as its decimal text, for example 12 becomes "12".
        chapterBtn.setText(number.toString());
        if (BibleUtils.getDefaultTypeface() != null) {
            chapterBtn.setTypeface(BibleUtils.getDefaultTypeface());
        }
        chapterBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    ((GridView) parent).performItemClick(view, position, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }
}
