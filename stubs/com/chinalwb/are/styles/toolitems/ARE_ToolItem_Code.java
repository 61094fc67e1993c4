// Part of the stand-in for the Android Rich Editor, which no registry here serves: the note editor's
// code tool.
package com.chinalwb.are.styles.toolitems;

import android.text.style.TypefaceSpan;


/**
 * Marks the selection as code in a monospace face (kept in the HTML as tt), or takes the mark off.
 */
public class ARE_ToolItem_Code extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Code() {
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
