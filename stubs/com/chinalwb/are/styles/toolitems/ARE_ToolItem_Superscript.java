// Stand-in for the Android Rich Editor (com.chinalwb.are), which no registry here serves: its
// superscript tool.
package com.chinalwb.are.styles.toolitems;

import android.text.style.SuperscriptSpan;

public class ARE_ToolItem_Superscript extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Superscript() {
        super("Sup");
    }

    @Override
    protected Object newSpan() {
        return new SuperscriptSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof SuperscriptSpan;
    }
}
