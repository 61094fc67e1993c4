// Stand-in for the Android Rich Editor's toolbar type, which no registry here serves.
package com.chinalwb.are.styles.toolbar;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

/**
 * A bar of tool items that act on one editor.
 */
public interface IARE_Toolbar {
    /** Adds a tool item's button to the bar. */
    void addToolbarItem(IARE_ToolItem toolItem);

    void setEditText(AREditText editText);
}
