package app.bible.core.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;

import sam.bible.kannadafree.views.NoteEditorActivity;

/**
 * The editor's toolbar arrow: scrolls the formatting toolbar to the end that is still hidden.
 */
public final class ArrowClickListener implements View.OnClickListener {
    public final NoteEditorActivity activity;

    public ArrowClickListener(NoteEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HorizontalScrollView toolbar = (HorizontalScrollView) activity.toolbar;
        toolbar.fullScroll(toolbar.canScrollHorizontally(1) ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
    }
}
