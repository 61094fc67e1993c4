// Stand-in for the Android Rich Editor (com.chinalwb.are), which no registry here serves: its
// highlight (background colour) tool.
package com.chinalwb.are.styles.toolitems;

import android.text.style.BackgroundColorSpan;

public class ARE_ToolItem_BackgroundColor extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_BackgroundColor() {
        super("Mark");
    }

    @Override
    protected Object newSpan() {
        return new BackgroundColorSpan(0xFFFFEB3B);
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof BackgroundColorSpan;
    }
}
