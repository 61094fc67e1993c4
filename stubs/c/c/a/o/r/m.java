// Stand-in for the Android Rich Editor's horizontal rule tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr), under the shrunk name the callers use
// (c.c.a.o.r.m); no registry here serves the editor.
package c.c.a.o.r;

import android.text.Editable;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

/**
 * Puts a horizontal rule, a line of its own, after the selection.
 */
public class m extends ARE_ToolItem_Abstract {
    static final String RULE = "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500";

    public m() {
        super("\u2014");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        text.insert(end, "\n" + RULE + "\n");
    }
}
