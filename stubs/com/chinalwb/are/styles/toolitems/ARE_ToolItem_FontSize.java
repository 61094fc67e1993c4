// Stand-in for the Android Rich Editor (com.chinalwb.are), which no registry here serves: its font
// size tool.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Sizes the selection; each press takes the next size of a small set.
 */
public class ARE_ToolItem_FontSize extends ARE_ToolItem_Abstract {
    private static final int[] SIZES_DIP = {20, 26, 32, 14};
    private int next;

    public ARE_ToolItem_FontSize() {
        super("Size");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        if (start == end) {
            return;
        }
        for (AbsoluteSizeSpan span : text.getSpans(start, end, AbsoluteSizeSpan.class)) {
            if (text.getSpanStart(span) >= start && text.getSpanEnd(span) <= end) {
                text.removeSpan(span);
            }
        }
        text.setSpan(new AbsoluteSizeSpan(SIZES_DIP[next], true), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        next = (next + 1) % SIZES_DIP.length;
    }
}
