/*
 * Saves the note open in NoteEditorActivity when its dialog button is pressed. The title is the
 * text typed into the dialog's EditText, and the content is the editor's HTML. Notes are stored as
 * a JSON array of title and content objects in the internal notes file: an edit rewrites the
 * object at the editor's noteIndex, a new note is appended, and the whole array is written back.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bible.helper.BibleUtils;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.NoteEditorActivity;

public final class NoteSaveClickListener implements DialogInterface.OnClickListener {
    public final NoteEditorActivity activity;
    public final EditText editText;

    public NoteSaveClickListener(NoteEditorActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NoteEditorActivity editor = this.activity;
        EditText input = this.editText;
        String title = input.getText().toString();
        String content = editor.editText.getHtml();
        // isEditing picks the branch, and noteIndex is read only when it is true.
        if (editor.isEditing) {
            // Overwrite the existing note at its index
            int index = editor.noteIndex;
            Context context = editor.context;
            new ArrayList();
            String existing = BibleUtils.readInternalFile(BibleUtils.getString(R.string.notes_file), context);
            new ArrayList();

            try {
                JSONArray array = new JSONArray(existing);
                // Keys other than title and content on this object are kept. An empty file or a
                // noteIndex past the end throws JSONException here, so nothing is written.
                JSONObject o = (JSONObject) array.get(index);
                o.put("title", title);
                o.put("content", content);
                // The full array is serialized and replaces the whole file, not just the changed
                // note.
                BibleUtils.writeInternalFile(BibleUtils.getString(R.string.notes_file), array.toString(), context);
            } catch (JSONException ex) {
                JSONException e = ex;
            }
        } else {
            // Append a new note
            Context context = editor.context;
            new ArrayList();
            String existing = BibleUtils.readInternalFile(BibleUtils.getString(R.string.notes_file), context);
            new ArrayList();

            try {
                // An empty file counts as an empty array, so the first note saved gives a
                // one-element array holding that note's title and content.
                JSONArray array = new JSONArray(existing.isEmpty() ? "[]" : existing);
                JSONObject o = new JSONObject();
                o.put("title", title);
                o.put("content", content);
                array.put(o);
                BibleUtils.writeInternalFile(BibleUtils.getString(R.string.notes_file), array.toString(), context);
            } catch (JSONException ex) {
                // A notes file that holds no JSON array is left as it is, and the editor stays
                // open with the new note.
                BibleUtils.showMessage(BibleUtils.getString(R.string.note_not_saved), context);
                return;
            }
        }

        // Runs after a new note is written, and after an edit whether or not it was written.
        editor.finish();
    }
}
