package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import sam.bible.kannadafree.views.DocumentDetailActivity;

/**
 * Opens the introduction of a book (DocumentDetailActivity's "book" path, the books table row
 * whose title is the book's name).
 */
public final class BookIntroClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String book;

    public BookIntroClickListener(Activity activity, String book) {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, DocumentDetailActivity.class);
        intent.putExtra("book", book);
        activity.startActivity(intent);
    }
}
