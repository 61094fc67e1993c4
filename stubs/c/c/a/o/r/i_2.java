// Stand-in for the Android Rich Editor's superscript tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_Superscript), under the shrunk name the callers
// use (c.c.a.o.r.i_2); no registry here serves the editor.
package c.c.a.o.r;

import android.text.style.SuperscriptSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

public class i_2 extends ARE_ToolItem_Abstract {

    public i_2() {
        super("Sup");
    }

    @Override
    protected Object newSpan() {
        return new SuperscriptSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof SuperscriptSpan;
    }
}
