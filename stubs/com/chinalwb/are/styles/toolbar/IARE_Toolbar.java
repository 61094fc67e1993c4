// Stand-in for the Android Rich Editor (com.chinalwb.are), which no registry here serves: a small
// EditText that keeps styled text and reads and writes it as HTML with android.text.Html.
package com.chinalwb.are.styles.toolbar;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

/**
 * A bar of tool items that act on one editor.
 */
public interface IARE_Toolbar {
    void addToolbarItem(IARE_ToolItem toolItem);

    void setEditText(AREditText editText);
}
