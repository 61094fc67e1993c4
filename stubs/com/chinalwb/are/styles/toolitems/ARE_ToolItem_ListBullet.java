// Stand-in for the Android Rich Editor's bulleted list tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

import java.util.regex.Pattern;


/**
 * Starts each selected line with a bullet and a space; where they all have one, takes the bullets
 * off.
 */
public class ARE_ToolItem_ListBullet extends ARE_ToolItem_Abstract {
    private static final Pattern BULLET = Pattern.compile("\u2022 ");

    public ARE_ToolItem_ListBullet() {
        super("\u2022");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggleLinePrefix(text, start, end, BULLET, "\u2022 ");
    }
}
