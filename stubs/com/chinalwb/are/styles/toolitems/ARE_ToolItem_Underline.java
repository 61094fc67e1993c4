// Stand-in for the Android Rich Editor (com.chinalwb.are), which no registry here serves: its
// underline tool.
package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

public class ARE_ToolItem_Underline extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Underline() {
        super("U");
    }

    @Override
    protected Object newSpan() {
        return new UnderlineSpan();
    }

    @Override
    protected boolean isStyle(Object span) {
        return span instanceof UnderlineSpan;
    }
}
