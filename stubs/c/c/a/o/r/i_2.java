// Stand-in for the Android Rich Editor's code tool, under the shrunk name the callers use
// (c.c.a.o.r.i_2, their spanCodeHandler); no registry here serves the editor.
package c.c.a.o.r;

import android.text.style.TypefaceSpan;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

/**
 * Marks the selection as code in a monospace face (kept in the HTML as tt), or takes the mark off.
 */
public class i_2 extends ARE_ToolItem_Abstract {

    public i_2() {
        super("Code");
    }

    @Override
    protected Object newSpan() {
        return new TypefaceSpan("monospace");
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof TypefaceSpan && "monospace".equals(((TypefaceSpan) span).getFamily());
    }
}
