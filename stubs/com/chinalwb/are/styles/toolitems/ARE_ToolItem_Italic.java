// Stand-in for the Android Rich Editor's italic tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;


public class ARE_ToolItem_Italic extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Italic() {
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
