// Stand-in for the Android Rich Editor's quote tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote), under the shrunk name the callers use
// (c.c.a.o.r.n); no registry here serves the editor.
package c.c.a.o.r;

import android.text.Editable;
import android.text.style.QuoteSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

public class n extends ARE_ToolItem_Abstract {

    public n() {
        super("Quote");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggleParagraphStyle(text, start, end);
    }

    @Override
    protected Object newSpan() {
        return new QuoteSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof QuoteSpan;
    }
}
