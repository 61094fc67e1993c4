// Stand-in for the Android Rich Editor's bulleted list tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet), under the shrunk name the callers
// use (c.c.a.o.r.c_2); no registry here serves the editor.
package c.c.a.o.r;

import android.text.Editable;

import java.util.regex.Pattern;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

/**
 * Starts each selected line with a bullet and a space; where they all have one, takes the bullets
 * off.
 */
public class c_2 extends ARE_ToolItem_Abstract {
    private static final Pattern BULLET = Pattern.compile("\u2022 ");

    public c_2() {
        super("\u2022");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggleLinePrefix(text, start, end, BULLET, "\u2022 ");
    }
}
