// Stand-in for the Android Rich Editor's centre alignment tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Layout;
import android.text.style.AlignmentSpan;


public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_AlignmentCenter() {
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
