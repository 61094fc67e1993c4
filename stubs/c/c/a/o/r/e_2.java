// Stand-in for the Android Rich Editor's highlight (background colour) tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_BackgroundColor), under the shrunk name the
// callers use (c.c.a.o.r.e_2); no registry here serves the editor.
package c.c.a.o.r;

import android.text.style.BackgroundColorSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

public class e_2 extends ARE_ToolItem_Abstract {

    public e_2() {
        super("Mark");
    }

    @Override
    protected Object newSpan() {
        return new BackgroundColorSpan(0xFFFFEB3B);
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof BackgroundColorSpan;
    }
}
