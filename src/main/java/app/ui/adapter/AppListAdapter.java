/*
 * Backs a list with the shared static BibleData.appItems list, reading count, items and ids from
 * it on every call, so changes to that list show only after the adapter is notified. Each row
 * shows a title, a subtitle and an image fetched through the shared ImageLoader. Every row gets
 * its own click listener that builds a view intent from the bound item: a market URI from the
 * package name first, then the item's url.
 */
package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.bible.helper.AppImages;
import app.bible.helper.BibleData;
import app.bible.model.AppItem;
import sam.bible.kannadafree.R;

/**
 * Lists the entries of BibleData.appItems. Tapping a row opens that app's store page or its web URL.
 */
public class AppListAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;

    public AppListAdapter(Context activity) {
        this.context = activity;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return BibleData.appItems.size();
    }

    public Object getItem(int position) {
        return BibleData.appItems.get(position);
    }

    public long getItemId(int position) {
        // Ids come from each item's own id field. hasStableIds returning true relies on each id
        // staying with the same item.
        return (long) ((AppItem) BibleData.appItems.get(position)).id;
    }

    public boolean hasStableIds() {
        return true;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the recycled convertView is ignored, so no view
        // holder or tag is needed.
        convertView = this.inflater.inflate(R.layout.list_item_app, parent, false);
        ImageView imgAppImage = (ImageView) convertView.findViewById(R.id.appImage);
        TextView txtAppTitle = (TextView) convertView.findViewById(R.id.appTitle);
        TextView txtSubTitle = (TextView) convertView.findViewById(R.id.appSubtitle);
        final AppItem app = (AppItem) BibleData.appItems.get(position);
        txtAppTitle.setText(app.title);
        txtSubTitle.setText(app.subtitle);
        String imageUrl = app.imageUrl;
        DisplayImageOptions.Builder imageConfig = AppImages.imageConfig;
        ImageLoader imageLoader = ImageLoader.getInstance();
        try {
            // Loading is handed to the ImageLoader with the shared display options. If it throws
            // OutOfMemoryError, the memory cache is cleared and this row simply keeps the layout's
            // default image.
            imageLoader.displayImage(imageUrl, imgAppImage, AppImages.displayOptions, null);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            imageLoader.clearMemoryCache();
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty package name skips the store attempt and goes straight to the web URL.
                if (!app.packageName.isEmpty()) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)));
                        return;
                    } catch (ActivityNotFoundException e) {
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the market scheme, so the web URL is opened instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.url)));
                        return;
                    }
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.url)));
            }
        });
        return convertView;
    }
}
