// Stand-in for the Android Rich Editor (com.chinalwb.are), which no registry here serves: the
// common part of its tool items, a button that styles the editor's selection.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import com.chinalwb.are.AREditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A tool item whose button applies its style to the editor's selection. By default the style is
 * a character style that the button toggles: taken off where it covers the whole selection, else
 * put on the selection.
 */
public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem {
    private final String label;
    protected AREditText editText;
    private Button button;

    protected ARE_ToolItem_Abstract(String label) {
        this.label = label;
    }

    @Override
    public View getView(Context context) {
        if (button == null) {
            button = new Button(context);
            button.setText(label);
            button.setAllCaps(false);
            button.setOnClickListener(view -> onClick());
        }
        return button;
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    private void onClick() {
        if (editText == null || editText.getSelectionStart() < 0) {
            return;
        }
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        apply(editText.getEditableText(), start, end);
    }

    /** Styles [start, end) of the text; start equals end where nothing is selected. */
    protected void apply(Editable text, int start, int end) {
        toggleCharacterStyle(text, start, end);
    }

    /** A new span of this item's style. */
    protected Object newSpan() {
        throw new UnsupportedOperationException();
    }

    /** Whether the span carries this item's style. */
    protected boolean isStyle(Object span) {
        return false;
    }

    protected final void toggleCharacterStyle(Editable text, int start, int end) {
        if (start == end) {
            return;
        }
        List<Object> styled = new ArrayList<>();
        boolean covered = false;
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (isStyle(span)) {
                styled.add(span);
                covered |= text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end;
            }
        }
        if (!covered) {
            text.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return;
        }
        // The style stays on the parts of each span outside the selection.
        for (Object span : styled) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    /** Puts span on the selection in place of the spans of its kind that lie inside it. */
    protected final void replaceStyle(Editable text, int start, int end, Object span) {
        for (Object old : text.getSpans(start, end, span.getClass())) {
            if (text.getSpanStart(old) >= start && text.getSpanEnd(old) <= end) {
                text.removeSpan(old);
            }
        }
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /** Takes this item's style off the selected paragraphs where it covers them all, else puts it on them. */
    protected final void toggleParagraphStyle(Editable text, int start, int end) {
        int from = paragraphStart(text, start);
        int to = paragraphEnd(text, end);
        boolean removed = false;
        for (Object span : text.getSpans(from, to, Object.class)) {
            if (isStyle(span) && text.getSpanStart(span) <= from && text.getSpanEnd(span) >= to) {
                text.removeSpan(span);
                removed = true;
            }
        }
        if (!removed) {
            text.setSpan(newSpan(), from, to, Spanned.SPAN_PARAGRAPH);
        }
    }

    /**
     * Takes the prefix off the selected lines where they all have one, else gives each line the
     * prefix, formatted with its number from 1.
     */
    protected final void toggleLinePrefix(Editable text, int start, int end, Pattern prefix, String format) {
        List<Integer> lineStarts = new ArrayList<>();
        int to = paragraphEnd(text, end);
        for (int line = paragraphStart(text, start); line < to || lineStarts.isEmpty(); line = paragraphEnd(text, line)) {
            lineStarts.add(line);
            if (line >= text.length()) {
                break;
            }
        }
        boolean prefixed = true;
        for (int line : lineStarts) {
            prefixed &= prefix.matcher(text.subSequence(line, paragraphEnd(text, line))).lookingAt();
        }
        // From the last line up, so that earlier line starts stay where they are.
        for (int i = lineStarts.size() - 1; i >= 0; i--) {
            int line = lineStarts.get(i);
            Matcher old = prefix.matcher(text.subSequence(line, paragraphEnd(text, line)));
            if (old.lookingAt()) {
                text.delete(line, line + old.end());
            }
            if (!prefixed) {
                text.insert(line, String.format(format, i + 1));
            }
        }
    }

    /** Where the paragraph holding index begins. */
    protected static int paragraphStart(CharSequence text, int index) {
        while (index > 0 && text.charAt(index - 1) != '\n') {
            index--;
        }
        return index;
    }

    /** Where the paragraph holding index ends, after its line break if it has one. */
    protected static int paragraphEnd(CharSequence text, int index) {
        while (index < text.length() && text.charAt(index) != '\n') {
            index++;
        }
        return index < text.length() ? index + 1 : index;
    }
}
