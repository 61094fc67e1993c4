/*
 * Renders Verse rows for a sticky-header list in two modes. In search mode, each row shows the
 * verse reference as a bold label and the text with the search term highlighted, and a tap opens
 * the verse. In chapter mode, each row shows the numbered text and a favorite icon. The current
 * verse, or the row at highlightPosition, is drawn black on yellow. Both modes apply display
 * settings read from BibleUtils: romanisation, bolded words, font size, typeface and an optional
 * comparison text. Headers group rows into blocks of eight for view type 596, and into one block
 * otherwise.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.core.model.Verse;
import app.transliteration.ScriptConverter;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.MainActivity;

public class StickyVerseListAdapter extends ArrayAdapter<Verse> implements StickyListHeadersAdapter {

    /**
     * Chooses the header grouping: 596 gives blocks of eight rows, and any other value gives one
     * header for all rows.
     */
    public int viewType;
    public List<Verse> verses;
    public LayoutInflater inflater;
    /**
     * Turns on the search layout, the reference label, keyword highlighting and the per-row open
     * listener.
     */
    public boolean searchMode = false;
    public String highlightText;
    /**
     * -1 means only the current verse can be highlighted. Any other value also gives the row at
     * that position the yellow style.
     */
    public int highlightPosition = -1;

    @Override
    public long getItemId(int position) {
        // Row ids come from Verse.id rather than from the position, e.g. the 1-based match numbers
        // that search assigns.
        return getItem(position).id;
    }

    /**
     * Constructor for search results; it passes resource 0 because getView inflates its own
     * layouts.
     */
    public StickyVerseListAdapter(Context context, int viewType, List<Verse> verses, boolean searchMode, String highlightText) {
        super(context, 0, verses);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.viewType = viewType;
        this.searchMode = searchMode;
        this.highlightText = highlightText;
        this.verses = verses;
    }

    /**
     * Constructor for chapter rows with an optional highlighted position; search mode stays off.
     */
    public StickyVerseListAdapter(Context context, int viewType, List<Verse> verses, int highlightPosition) {
        super(context, viewType, verses);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.viewType = viewType;
        this.highlightPosition = highlightPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row builds a
        // fresh holder.
        View view = inflater.inflate(searchMode ? R.layout.list_item_search : R.layout.list_item_bible, parent, false);

        ItemHolder item = new ItemHolder();

        item.label = (TextView) view.findViewById(R.id.txtLabel);
        item.title = (TextView) view.findViewById(R.id.txtTitle);
        item.favIcon = (TextView) view.findViewById(R.id.fav_icon);
        item.engTitle = (TextView) view.findViewById(R.id.txtEngTitle);

        view.setTag(item);

        Verse verse = getItem(position);

        String strTitle;

        // Search rows leave out the verse number because the reference label shows it. Chapter
        // rows prefix it, e.g. "3. text".
        if (searchMode)
            strTitle = BibleData.formatText(verse.text);
        else
            strTitle = verse.verseNumber + ". " + BibleData.formatText(verse.text);

        // Romanisation runs before bolding and highlighting, so the spans are placed on the
        // converted text.
        SpannableString spannableStr = new SpannableString(BibleUtils.isRomanised() ? ScriptConverter.romanise(strTitle) : strTitle);

        //Bold Text
        if (BibleUtils.isBoldEnabled())
            BibleUtils.applyHighlights(spannableStr, BibleUtils.getBoldedWordArray(), 0);

        if (searchMode) {
            item.label.setVisibility(View.VISIBLE);
            item.label.setText(Html.fromHtml("<strong>" + verse.getReference() + "</strong>"));
            item.label.setTextSize(BibleUtils.getFontSize());
            item.label.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            //Highlight search keyword
            String tempHighlightText = highlightText;
            // The keyword is romanised along with the text, so both are matched in the same
            // script.
            BibleUtils.highlightMatches(spannableStr, BibleUtils.isRomanised() ? ScriptConverter.romanise(tempHighlightText) : tempHighlightText);
            view.setBackgroundResource(ThemeResources.getCategoryBackgroundColor());
        } else {
            item.favIcon.setVisibility(verse.favorite ? View.VISIBLE : View.GONE);
        }

        //Apply font size
        item.title.setText(spannableStr);
        item.title.setTextSize(BibleUtils.getFontSize());
        item.favIcon.setTextSize(BibleUtils.getFontSize());

        //Render ENG title
        if (BibleUtils.isCompareVersionEnabled()) {
            item.engTitle.setVisibility(View.VISIBLE);
            item.engTitle.setText(BibleData.formatText(verse.compareText));
            item.engTitle.setTextSize(BibleUtils.getFontSize());
            item.engTitle.setTextSize(BibleUtils.getFontSize());
        } else {
            item.engTitle.setVisibility(View.GONE);
        }

        //Set font
        if (BibleUtils.getDefaultTypeface() != null)
            item.title.setTypeface(BibleUtils.getDefaultTypeface());

        // Only search rows get a per-row listener that opens the verse.
        if (searchMode)
            view.setOnClickListener(new OpenVerseListener(this, verse));

        // Theme text colors are set on every row first; the highlight code below overrides them
        // with black.
        item.title.setTextColor(getContext().getResources().getColor(ThemeResources.getTextColor()));
        item.label.setTextColor(getContext().getResources().getColor(ThemeResources.getTextColor()));
        item.engTitle.setTextColor(getContext().getResources().getColor(ThemeResources.getTextColor()));

        // Search rows never get the yellow highlight.
        if (searchMode)
            return view;

        // A chapter row reaches the highlight code if it is the current verse, or if
        // highlightPosition is set and equals its position. For example, with highlightPosition 4,
        // only row 4 and the current verse turn yellow.
        if (!(BibleUtils.isCurrentVerse(verse))) {
            if (highlightPosition == -1)
                return view;
            else {
                if (highlightPosition != position) {
                    return view;
                }
            }
        }

        // Only the current verse gets the today's verse label, drawn at four points below the
        // normal font size.
        if (BibleUtils.isCurrentVerse(verse)) {
            String s = MainActivity.appContext.getText(R.string.todays_verse).toString();
            item.label.setText(BibleUtils.isRomanised() ? ScriptConverter.romanise(s) : s);
            item.label.setTextColor(Color.BLACK);
            item.label.setTextSize(BibleUtils.getFontSize() - 4);
            item.label.setVisibility(View.VISIBLE);
        }

        view.setBackgroundColor(Color.YELLOW);
        item.title.setTextColor(Color.BLACK);
        item.label.setTextColor(Color.BLACK);
        item.engTitle.setTextColor(Color.BLACK);

        return view;
    }


    /**
     * For example, with type 596 positions 0 to 7 return header 0 and position 8 returns header 1.
     * Any other type puts every row under header 0.
     */
    @Override
    public long getHeaderId(int position) {
        // with view type 596, every eight rows share one header
        return viewType == 596 ? position / 8 : 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderHolder holder;

        // Header views, unlike rows, are recycled through convertView, with their holder stored as
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_header, parent, false);
            holder = new HeaderHolder();
            holder.headerText = (TextView) convertView.findViewById(R.id.txtHeader);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        if (viewType == 596) {
            // Rounds down to the first row of the block, e.g. position 13 gives 8, and that row's
            // title labels the header. In other modes item 0's title is used.
            int startPosition = (position / 8) * 8;
            holder.headerText.setText(getItem(startPosition).getHeaderTitle());
        } else
            holder.headerText.setText(getItem(0).getHeaderTitle());

        holder.headerText.setTextSize(BibleUtils.getFontSize());
        holder.headerText.setTextColor(getContext().getResources().getColor(ThemeResources.getHighlightColor()));

        //Set header background
        if (!getItem(0).getHeaderTitle().equals("")) {
            // The tab background is set only when item 0 has a non-empty header title, and this
            // check uses item 0 in both modes.
            convertView.setBackgroundResource(ThemeResources.getTabColor());
        }
        return convertView;

    }

    /**
     * Keeps a recycled header's text view so it is not looked up again.
     */
    public static class HeaderHolder {
        public TextView headerText;
    }

    /**
     * Holds a row's text views; getView shows or hides label, favIcon and engTitle depending on
     * the mode and settings.
     */
    public static class ItemHolder {
        public TextView label;
        public TextView title;
        public TextView favIcon;
        public TextView engTitle;
    }

}
