// Stand-in for the Android Rich Editor's subscript tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.text.style.SubscriptSpan;


public class ARE_ToolItem_Subscript extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Subscript() {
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
