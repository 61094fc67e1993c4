// Stand-in for the Android Rich Editor's font size tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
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
        replaceStyle(text, start, end, new AbsoluteSizeSpan(SIZES_DIP[next], true));
        next = (next + 1) % SIZES_DIP.length;
    }
}
