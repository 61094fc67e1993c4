package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
        e.a.a.s styleBuilder = new e.a.a.s();
        // Only the color goes into the style. The text is set separately.
        styleBuilder.a.put(e.a.a.s.a_2.COLOR, colorCode);
        e.a.a.k_2 photoEditor = activity.photoEditor;
        View rootView = view;
        TextView textView = (TextView) rootView.findViewById(R.id.tvPhotoEditorText);
        // Update the existing text view on the editor with the new text and style
        if (textView != null && photoEditor.f.contains(rootView) && !TextUtils.isEmpty(text)) {
            // The view changes only when it has the text view, is still in the editor's list, and
            // the new text is non-empty. Otherwise the editor is left as it was.
            textView.setText(text);
            styleBuilder.a(textView);
            photoEditor.c_4.updateViewLayout(rootView, rootView.getLayoutParams());
            int index = photoEditor.f.indexOf(rootView);
            if (index > -1) {
                photoEditor.f.set(index, rootView);
            }
        }
        // The label is reset in every case, including when no update happened.
        activity.labelView.setText(R.string.label_text);
    }
}
