/*
 * Builds the navigation drawer's rows from a list shared through BibleData.drawerItems, creating
 * its eight fixed entries on first use. Each row shows a title and an icon glyph, where the glyph
 * is a string resource resolved with this adapter's context. Rows are recycled through a view
 * holder in the tag. Text colours, the separator colour and the row background are reapplied on
 * every bind from the current theme, so recycled rows pick up a theme change on their next bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.model.DrawerItem;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.MainActivity;

public class DrawerAdapter extends BaseAdapter {
    public Context context;
    public List<DrawerItem> items;
    public LayoutInflater inflater;

    public static class DrawerViewHolder {
        public TextView icon;
        public TextView title;
    }

    /**
     * Any context with a layout inflater works here. Only the titles depend on
     * MainActivity.appContext.
     */
    public DrawerAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is built only once and shared. Its titles come from MainActivity.appContext,
        // which must already be set, and they keep the strings resolved at that moment.
        if (BibleData.drawerItems == null) {
            BibleData.drawerItems = new ArrayList<>();
            // Ids 0 to 7 follow the insertion order, so each entry's id matches its position, for
            // example "share" has id 7 at position 7. getItemId returns these ids.
            BibleData.drawerItems.add(new DrawerItem(0, MainActivity.appContext.getString(R.string.read_bible), R.string.bible_icon));
            BibleData.drawerItems.add(new DrawerItem(1, MainActivity.appContext.getString(R.string.presenter), R.string.presenter_icon));
            BibleData.drawerItems.add(new DrawerItem(2, MainActivity.appContext.getString(R.string.meeting), R.string.meeting_icon));
            BibleData.drawerItems.add(new DrawerItem(3, MainActivity.appContext.getString(R.string.settings), R.string.settings_icon));
            BibleData.drawerItems.add(new DrawerItem(4, MainActivity.appContext.getString(R.string.tutorials), R.string.app_guide_icon));
            BibleData.drawerItems.add(new DrawerItem(5, MainActivity.appContext.getString(R.string.online_bible), R.string.web_icon));
            BibleData.drawerItems.add(new DrawerItem(6, MainActivity.appContext.getString(R.string.remove_ads), R.string.subscribe_icon));
            BibleData.drawerItems.add(new DrawerItem(7, MainActivity.appContext.getString(R.string.share), R.string.share_icon));
        }
        // The adapter holds the shared list itself, so anything added to or removed from
        // BibleData.drawerItems changes what the adapter reports.
        this.items = BibleData.drawerItems;
        this.context = context;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) ((DrawerItem) this.items.get(position)).id;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        DrawerViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.drawer_navigation_list_view, parent, false);
            holder = new DrawerViewHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.title = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (DrawerViewHolder) convertView.getTag();
        }
        DrawerItem item = (DrawerItem) this.items.get(position);
        // The title was resolved when the list was built. The icon text below is resolved from its
        // resource id on every bind.
        holder.title.setText(item.titleRes);
        holder.icon.setText(this.context.getString(item.label));

        // The accent colour goes to the icon and the secondary colour to the title, both read from
        // the current theme.
        holder.icon.setTextColor(this.context.getResources().getColor(ThemeResources.getAccentColor()));
        holder.title.setTextColor(this.context.getResources().getColor(ThemeResources.getSecondaryColor()));

        View separatorView = convertView.findViewById(R.id.list_separator);
        // Only the exact strings "Dark" and "Light" match. Any other theme name gets the middle
        // grey separator.
        switch (BibleUtils.getAppTheme()) {
            case "Dark":
                separatorView.setBackgroundResource(R.color.main_color_grey_900);
                break;
            case "Light":
                separatorView.setBackgroundResource(R.color.main_color_grey_400);
                break;
            default:
                separatorView.setBackgroundResource(R.color.main_color_grey_700);
                break;
        }

        // The same three-way choice picks the row background, so separator and background always
        // come from the same case.
        switch (BibleUtils.getAppTheme()) {
            case "Dark":
                convertView.setBackgroundResource(R.color.drawer_list_item_dark_bg);
                break;
            case "Light":
                convertView.setBackgroundResource(R.color.drawer_list_item_light_bg);
                break;
            default:
                convertView.setBackgroundResource(R.color.drawer_list_item_default_bg);
                break;
        }

        return convertView;
    }
}
