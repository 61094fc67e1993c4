// Stand-in for the Android Rich Editor's link tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link), under the shrunk name the callers use
// (c.c.a.o.r.h_2); no registry here serves the editor.
package c.c.a.o.r;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

/**
 * Makes the selected address a link to itself, or takes the link off a selected link.
 */
public class h_2 extends ARE_ToolItem_Abstract {

    public h_2() {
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
