/*
 * Reads BibleData.getHomeItems() on each call instead of keeping a copy, so the count, the items
 * and the cards always reflect the list as it is at that moment. Rows are recycled through
 * convertView, and every bind restyles them.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.model.HomeItem;
import sam.bible.kannadafree.R;

/**
 * The home grid: one card per entry of BibleData.getHomeItems(), in that order, since the home
 * screen's click handler indexes the same list by grid position.
 */
public class HomeGridAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;

    public HomeGridAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return BibleData.getHomeItems().size();
    }

    public Object getItem(int position) {
        return BibleData.getHomeItems().get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids are not tied to items.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled card keeps its old typeface when no default typeface is set, because
        // setTypeface is skipped then.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_home_grid, parent, false);
        }
        HomeItem item = (HomeItem) BibleData.getHomeItems().get(position);
        TextView title = convertView.findViewById(R.id.txtHomeTitle);
        title.setText(item.title);
        title.setTextColor(this.context.getResources().getColor(ThemeResources.getHeaderColor()));
        if (BibleUtils.getDefaultTypeface() != null) {
            title.setTypeface(BibleUtils.getDefaultTypeface());
        }
        // The selector background is set on every bind so recycled cards follow the current theme.
        convertView.setBackgroundResource(ThemeResources.getListSelectorDrawable());
        return convertView;
    }
}
