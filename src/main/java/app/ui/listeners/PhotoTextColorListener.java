package app.ui.listeners;

import android.view.View;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.PhotoEditorActivity;
import app.ui.dialog.ColorPicker;

/**
 * Applies text and color from the picker to an existing editor text view.
 */
public class PhotoTextColorListener implements ColorPicker.DialogColorPickerListener {

    public final PhotoEditorActivity activity;
    public final View view;

    public PhotoTextColorListener(PhotoEditorActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTextEdited(String text, int colorCode) {
        TextStyleBuilder styleBuilder = new TextStyleBuilder();
        // Only the color goes into the style. The text is set separately.
        styleBuilder.withTextColor(colorCode);
        PhotoEditor photoEditor = activity.photoEditor;
        View rootView = view;
        // Update the existing text view on the editor with the new text and style.
        // The view changes only when it has the text view, is still in the editor's list, and
        // the new text is non-empty. Otherwise the editor is left as it was.
        photoEditor.editText(rootView, text, styleBuilder);
        // The label is reset in every case, including when no update happened.
        activity.labelView.setText(R.string.label_text);
    }
}
