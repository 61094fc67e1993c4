// Stand-in for the Android Rich Editor's text colour tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;


/**
 * Colours the selection; each press takes the next colour of a small palette.
 */
public class ARE_ToolItem_FontColor extends ARE_ToolItem_Abstract {
    private static final int[] COLORS = {0xFFD32F2F, 0xFF1976D2, 0xFF388E3C, 0xFF000000};
    private int next;

    public ARE_ToolItem_FontColor() {
        super("Color");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        if (start == end) {
            return;
        }
        replaceStyle(text, start, end, new ForegroundColorSpan(COLORS[next]));
        next = (next + 1) % COLORS.length;
    }
}
