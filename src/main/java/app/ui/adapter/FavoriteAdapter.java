/*
 * Shows saved favourite references as numbered rows. Each reference string is parsed by
 * BibleData.parseReference into a map with book, chapter, chapterIndex and an optional verseIndex.
 * A row tap hands its parsed map to OpenBibleLinkListener to open the Bible at that place. The
 * delete button asks for confirmation, and on "yes" RemoveFavoriteListener removes the favourite
 * from the stored set and from this adapter's list. The list given to the constructor is the same
 * one ArrayAdapter holds, so removals there show after notifyDataSetChanged.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.util.MaterialRippleLayout;

public class FavoriteAdapter extends ArrayAdapter<ArrayList> {
    public Context context;
    public ArrayList<String> favorites;
    public LayoutInflater inflater;

    public static class FavoriteViewHolder {
        public MaterialRippleLayout deleteButton;
        public TextView reference;
        public TextView deleteText;
    }

    public FavoriteAdapter(Context context, ArrayList _urlItems) {
        super(context, 0, _urlItems);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The raw list is kept as strings. Each row parses its own entry on every bind.
        this.favorites = _urlItems;
        this.context = context;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_favorite, parent, false);
            holder = new FavoriteViewHolder();
            holder.reference = (TextView) convertView.findViewById(R.id.text);
            holder.deleteText = (TextView) convertView.findViewById(R.id.txtDelete);
            holder.deleteButton = (MaterialRippleLayout) convertView.findViewById(R.id.btnDelete);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }
        // Parsed twice into separate maps: entry goes to the click listener, and reference builds
        // the title.
        final HashMap<String, String> entry = BibleData.parseReference((String) this.favorites.get(position));
        HashMap<String, String> reference = BibleData.parseReference((String) this.favorites.get(position));
        // Title is "book chapter", plus ":verse" (shown one-based) when a verse is set
        String title = reference.get("book") + " " + reference.get("chapter");
        if (reference.get("verseIndex") != null) {
            // A verseIndex of "4" adds ":5" to the title.
            title = title + ":" + (Integer.parseInt(reference.get("verseIndex").toString()) + 1);
        }
        // The number shown is position plus one, so the first favourite reads "1. ".
        holder.reference.setText((position + 1) + ". " + title);

        convertView.setOnClickListener(new OpenBibleLinkListener(this, entry));
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder adb = new AlertDialog.Builder(FavoriteAdapter.this.context);
                adb.setTitle(R.string.del_confirmation);
                adb.setMessage(R.string.del_favorite);
                // Not cancelable, so the dialog closes only through its yes or no button.
                adb.setCancelable(false);
                // The position is captured when the dialog is built. The removal later uses this
                // index into the list.
                final int i = position;
                adb.setPositiveButton(R.string.yes, new RemoveFavoriteListener(FavoriteAdapter.this, i));
                // No does nothing beyond the dialog's own dismissal.
                adb.setNegativeButton(R.string.no, NoOpClickListener.instance);
                adb.show();
            }
        });
        View listCont = convertView.findViewById(R.id.listCont);
        listCont.setBackgroundResource(ThemeResources.getListSelectorDrawable());
        holder.reference.setTextColor(this.context.getResources().getColor(ThemeResources.getHeaderColor()));
        holder.deleteText.setTextColor(this.context.getResources().getColor(ThemeResources.getHeaderColor()));
        if (BibleUtils.getDefaultTypeface() != null) {
            holder.reference.setTypeface(BibleUtils.getDefaultTypeface());
        }
        return convertView;
    }
}
