// Stand-in for the Android Rich Editor's image tool, which no registry here serves.
package com.chinalwb.are.styles.toolitems;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;


/**
 * Puts a picture that the user picks (the system's document picker) in place of the selection:
 * an ImageSpan whose source is the picture's address, which the note's HTML keeps as an img tag.
 * The app keeps the right to read the picture, so the note shows it when it is opened again.
 */
public class ARE_ToolItem_Image extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Image() {
        super("Image");
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        ComponentActivity activity = (ComponentActivity) editText.getContext();
        activity.getActivityResultRegistry().register("are_image", new ActivityResultContracts.OpenDocument(), picture -> {
            Drawable drawable = picture != null ? editText.getDrawable(picture.toString()) : null;
            if (drawable != null) {
                activity.getContentResolver().takePersistableUriPermission(picture, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                text.replace(start, end, "\uFFFC");
                text.setSpan(new ImageSpan(drawable, picture.toString()), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }).launch(new String[]{"image/*"});
    }
}
