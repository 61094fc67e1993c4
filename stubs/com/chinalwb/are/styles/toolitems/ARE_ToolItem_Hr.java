// Stand-in for the Android Rich Editor's horizontal rule tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;


/**
 * Puts a horizontal rule, a line of its own, after the selection.
 */
public class ARE_ToolItem_Hr extends ARE_ToolItem_Abstract {
    static final String RULE = "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500";

    public ARE_ToolItem_Hr() {
        super("\u2014");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        text.insert(end, "\n" + RULE + "\n");
    }
}
