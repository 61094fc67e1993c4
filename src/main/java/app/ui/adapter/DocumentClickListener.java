/*
 * Click listener made for one row of a DocumentListAdapter. On click it reads the id of the
 * document at its position from the adapter's list at that moment. It then starts
 * DocumentDetailActivity with that id as the "id" extra.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import sam.bible.kannadafree.views.DocumentDetailActivity;

/**
 * Opens DocumentDetailActivity for the document in the row that was clicked.
 */
public final class DocumentClickListener implements View.OnClickListener {
    public final DocumentListAdapter adapter;
    public final int position;

    public DocumentClickListener(DocumentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // getContext is the context passed to the ArrayAdapter constructor.
        Intent intent = new Intent(this.adapter.getContext(), DocumentDetailActivity.class);
        intent.putExtra("id", this.adapter.documents.get(this.position).id);
        this.adapter.getContext().startActivity(intent);
    }
}
