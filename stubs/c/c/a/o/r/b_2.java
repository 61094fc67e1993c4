// Stand-in for the Android Rich Editor's centre alignment tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter), under the shrunk name the
// callers use (c.c.a.o.r.b_2); no registry here serves the editor.
package c.c.a.o.r;

import android.text.Editable;
import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

public class b_2 extends ARE_ToolItem_Abstract {

    public b_2() {
        super("Center");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggleParagraphStyle(text, start, end);
    }

    @Override
    protected Object newSpan() {
        return new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof AlignmentSpan && ((AlignmentSpan) span).getAlignment() == Layout.Alignment.ALIGN_CENTER;
    }
}
