// Stand-in for the Android Rich Editor (com.chinalwb.are), which no registry here serves: its
// strikethrough tool.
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
