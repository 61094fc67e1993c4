// Stand-in for the Android Rich Editor's numbered list tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

import java.util.regex.Pattern;


/**
 * Numbers the selected lines "1. ", "2. ", ...; where they are all numbered already, takes the
 * numbers off.
 */
public class ARE_ToolItem_ListNumber extends ARE_ToolItem_Abstract {
    private static final Pattern NUMBER = Pattern.compile("\\d+\\. ");

    public ARE_ToolItem_ListNumber() {
        super("1.");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggleLinePrefix(text, start, end, NUMBER, "%d. ");
    }
}
