// Part of the stand-in for the Android Rich Editor, which no registry here serves: the note editor's
// undo tool.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.chinalwb.are.AREditText;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Undoes the last change of the editor's text, putting back the styled text it took out; each
 * press goes one change further back. Changes made while the editor is on screen count, not the
 * loading of a note.
 */
public class ARE_ToolItem_Undo extends ARE_ToolItem_Abstract implements TextWatcher {
    private final Deque<Change> changes = new ArrayDeque<>();
    private boolean undoing;

    public ARE_ToolItem_Undo() {
        super("Undo");
    }

    @Override
    public void setEditText(AREditText editText) {
        super.setEditText(editText);
        editText.addTextChangedListener(this);
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        Change change = changes.poll();
        if (change == null) {
            return;
        }
        undoing = true;
        text.replace(change.start, change.start + change.length, change.removed);
        undoing = false;
        editText.setSelection(change.start + change.removed.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!undoing && editText.isAttachedToWindow()) {
            changes.push(new Change(start, after, new SpannableStringBuilder(s, start, start + count)));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** One change: where it starts, the length of text it put in and the text it took out. */
    private static final class Change {
        final int start;
        final int length;
        final CharSequence removed;

        Change(int start, int length, CharSequence removed) {
            this.start = start;
            this.length = length;
            this.removed = removed;
        }
    }
}
