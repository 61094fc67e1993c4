// Stand-in for the Android Rich Editor's font size tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize), under the shrunk name the callers use
// (c.c.a.o.r.g_2); no registry here serves the editor.
package c.c.a.o.r;

import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

/**
 * Sizes the selection; each press takes the next size of a small set.
 */
public class g_2 extends ARE_ToolItem_Abstract {
    private static final int[] SIZES_DIP = {20, 26, 32, 14};
    private int next;

    public g_2() {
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
