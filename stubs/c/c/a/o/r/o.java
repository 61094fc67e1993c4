// Stand-in for the Android Rich Editor's subscript tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_Subscript), under the shrunk name the callers use
// (c.c.a.o.r.o); no registry here serves the editor.
package c.c.a.o.r;

import android.text.style.SubscriptSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

public class o extends ARE_ToolItem_Abstract {

    public o() {
        super("Sub");
    }

    @Override
    protected Object newSpan() {
        return new SubscriptSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof SubscriptSpan;
    }
}
