// Stand-in for the Android Rich Editor's tool item type (com.chinalwb.are.styles.toolitems), which no
// registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.AREditText;

/**
 * One tool of the toolbar: its button, and the editor that it acts on.
 */
public interface IARE_ToolItem {
    View getView(Context context);

    void setEditText(AREditText editText);
}
