// Stand-in for the Android Rich Editor's strikethrough tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.text.style.StrikethroughSpan;


public class ARE_ToolItem_Strikethrough extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Strikethrough() {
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
