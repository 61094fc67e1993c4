/*
 * Click listener for one row of a NotesAdapter. On click it reads the id of the note at its
 * position from the adapter's notes list at that moment. It then starts NoteViewActivity with that
 * id as the "id" extra.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import sam.bible.kannadafree.views.NoteViewActivity;

public final class OpenNoteListener implements View.OnClickListener {
    /**
     * The adapter supplies both the context used to start the activity and the list the position
     * indexes.
     */
    public final NotesAdapter adapter;
    public final int position;

    public OpenNoteListener(NotesAdapter noteAdapter, int n) {
        this.adapter = noteAdapter;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.getContext(), NoteViewActivity.class);
        intent.putExtra("id", this.adapter.notes.get(this.position).id);
        this.adapter.getContext().startActivity(intent);
    }
}
