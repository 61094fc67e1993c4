// Stand-in for the Android Rich Editor's quote tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.QuoteSpan;


public class ARE_ToolItem_Quote extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Quote() {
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
