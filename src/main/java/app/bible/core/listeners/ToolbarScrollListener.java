package app.bible.core.listeners;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.NoteEditorActivity;

/**
 * Keeps the editor's toolbar arrow pointing at the side of the toolbar that is left to see.
 */
public final class ToolbarScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final NoteEditorActivity activity;
    public final TextView arrow;

    public ToolbarScrollListener(NoteEditorActivity activity, TextView arrow) {
        this.activity = activity;
        this.arrow = arrow;
    }

    @Override
    public final void onScrollChanged() {
        View toolbar = (View) activity.toolbar;
        arrow.setText(toolbar.canScrollHorizontally(1) ? R.string.toolbar_arrow_right : R.string.toolbar_arrow_left);
    }
}
