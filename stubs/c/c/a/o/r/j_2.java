// Stand-in for the Android Rich Editor's italic tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic), under the shrunk name the callers use
// (c.c.a.o.r.j_2); no registry here serves the editor.
package c.c.a.o.r;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

public class j_2 extends ARE_ToolItem_Abstract {

    public j_2() {
        super("I");
    }

    @Override
    protected Object newSpan() {
        return new StyleSpan(Typeface.ITALIC);
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
    }
}
