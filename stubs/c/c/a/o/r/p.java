// Stand-in for the Android Rich Editor's strikethrough tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough), under the shrunk name the callers
// use (c.c.a.o.r.p); no registry here serves the editor.
package c.c.a.o.r;

import android.text.style.StrikethroughSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

public class p extends ARE_ToolItem_Abstract {

    public p() {
        super("S");
    }

    @Override
    protected Object newSpan() {
        return new StrikethroughSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof StrikethroughSpan;
    }
}
