// Stand-in for the Android Rich Editor's bold tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold), under the shrunk name the callers use
// (c.c.a.o.r.f_2); no registry here serves the editor.
package c.c.a.o.r;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

public class f_2 extends ARE_ToolItem_Abstract {

    public f_2() {
        super("B");
    }

    @Override
    protected Object newSpan() {
        return new StyleSpan(Typeface.BOLD);
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
    }
}
