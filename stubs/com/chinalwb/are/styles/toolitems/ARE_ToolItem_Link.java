// Stand-in for the Android Rich Editor's link tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.URLSpan;


/**
 * Makes the selected address a link to itself, or takes the link off a selected link.
 */
public class ARE_ToolItem_Link extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Link() {
        super("Link");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        if (start == end) {
            return;
        }
        URLSpan[] links = text.getSpans(start, end, URLSpan.class);
        if (links.length > 0) {
            for (URLSpan link : links) {
                text.removeSpan(link);
            }
            return;
        }
        String url = text.subSequence(start, end).toString().trim();
        if (!url.contains("://") && !url.startsWith("mailto:")) {
            url = "http://" + url;
        }
        text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
