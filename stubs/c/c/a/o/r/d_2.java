// Stand-in for the Android Rich Editor's text colour tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor), under the shrunk name the callers use
// (c.c.a.o.r.d_2); no registry here serves the editor.
package c.c.a.o.r;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

/**
 * Colours the selection; each press takes the next colour of a small palette.
 */
public class d_2 extends ARE_ToolItem_Abstract {
    private static final int[] COLORS = {0xFFD32F2F, 0xFF1976D2, 0xFF388E3C, 0xFF000000};
    private int next;

    public d_2() {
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
