// Stand-in for the Android Rich Editor's underline tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline), under the shrunk name the callers use
// (c.c.a.o.r.k_2); no registry here serves the editor.
package c.c.a.o.r;

import android.text.style.UnderlineSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

public class k_2 extends ARE_ToolItem_Abstract {

    public k_2() {
        super("U");
    }

    @Override
    protected Object newSpan() {
        return new UnderlineSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof UnderlineSpan;
    }
}
