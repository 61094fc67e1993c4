// Stand-in for the Android Rich Editor's numbered list tool
// (com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber), under the shrunk name the callers
// use (c.c.a.o.r.l_2); no registry here serves the editor.
package c.c.a.o.r;

import android.text.Editable;

import java.util.regex.Pattern;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

/**
 * Numbers the selected lines "1. ", "2. ", ...; where they are all numbered already, takes the
 * numbers off.
 */
public class l_2 extends ARE_ToolItem_Abstract {
    private static final Pattern NUMBER = Pattern.compile("\\d+\\. ");

    public l_2() {
        super("1.");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggleLinePrefix(text, start, end, NUMBER, "%d. ");
    }
}
