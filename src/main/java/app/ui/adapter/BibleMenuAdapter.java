/*
 * Shows a list of menu entries, each with an icon string and a title, taken from a static list
 * that each new adapter replaces. Rows are recycled through a view holder stored as the view's
 * tag. A tap on the title text is passed to the parent ListView's performItemClick, so the list's
 * own item click listener receives it with the row's position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import app.bible.helper.BibleUtils;
import app.bible.model.BibleMenuItem;
import sam.bible.kannadafree.R;

public class BibleMenuAdapter extends BaseAdapter {
    /**
     * Static, so constructing any instance replaces the list that every existing instance reads.
     */
    public static ArrayList<BibleMenuItem> menuItems;
    public LayoutInflater inflater;
    public Context context;

    public static class MenuViewHolder {
        public TextView icon;
        public TextView title;
    }

    public BibleMenuAdapter(Context activity, ArrayList<BibleMenuItem> menuItems) {
        BibleMenuAdapter.menuItems = menuItems;
        this.inflater = LayoutInflater.from(activity);
        this.context = activity;
    }

    public int getCount() {
        return menuItems.size();
    }

    public Object getItem(int position) {
        return (BibleMenuItem) menuItems.get(position);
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
        MenuViewHolder holder;
        // A row is inflated and its holder created only when there is no recycled view. Otherwise
        // the holder is taken back from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_bible_menu, parent, false);
            holder = new MenuViewHolder();
            holder.title = convertView.findViewById(R.id.text);
            holder.icon = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        BibleMenuItem bean = (BibleMenuItem) menuItems.get(position);
        // The icon text is the string resource named by titleId, while the title text is the
        // bean's title.
        holder.icon.setText(this.context.getString(bean.titleId));
        // MEASURED_STATE_MASK is used only as a colour value here: opaque black.
        holder.icon.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        holder.title.setText(bean.title);
        holder.title.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        if (BibleUtils.getDefaultTypeface() != null) {
            holder.title.setTypeface(BibleUtils.getDefaultTypeface());
        }
        // The parent must be a ListView, or the cast throws when the title is clicked.
        holder.title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view, position, 0);
            }
        });
        return convertView;
    }
}
