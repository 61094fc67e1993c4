// Stand-in for the Android Rich Editor's toolbar type (com.chinalwb.are.styles.toolbar.IARE_Toolbar),
// under the shrunk name the callers use (c.c.a.o.q.b_2); no registry here serves the editor.
package c.c.a.o.q;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

/**
 * A bar of tool items that act on one editor.
 */
public interface b_2 {
    /** Adds a tool item's button to the bar (addToolbarItem). */
    void a(IARE_ToolItem toolItem);

    void setEditText(AREditText editText);
}
