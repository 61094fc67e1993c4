// Stand-in for the Android Rich Editor (com.chinalwb.are), which no registry here serves: a small
// EditText that keeps styled text and reads and writes it as HTML with android.text.Html.
package com.chinalwb.are;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;

import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

/**
 * The rich text editor. Its toolbar's items act on the selected text; the pictures its HTML
 * names are read with getDrawable.
 */
public class AREditText extends EditText implements Html.ImageGetter {

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Joins the toolbar to this editor, so that its items act on this editor's selection. */
    public void setToolbar(IARE_Toolbar toolbar) {
        toolbar.setEditText(this);
    }

    /** Shows the given HTML as styled text, replacing what the editor held. */
    @SuppressWarnings("deprecation")
    public void fromHtml(String html) {
        setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, this, null)
                : Html.fromHtml(html, this, null));
    }

    /**
     * The picture at source (the address the image tool keeps), fitted to the editor's width; null,
     * which fromHtml shows as a placeholder, where it cannot be read.
     */
    @Override
    public Drawable getDrawable(String source) {
        try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(source))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = Math.min(bitmap.getWidth(), getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight());
            Drawable picture = new BitmapDrawable(getResources(), bitmap);
            picture.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
            return picture;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * The styled text as HTML. A centred block is written with the text-align style, which
     * fromHtml reads back.
     */
    @SuppressWarnings("deprecation")
    public String getHtml() {
        String html = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.toHtml(getEditableText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                : Html.toHtml(getEditableText());
        return html.replaceAll("<div align=\"center\"\\s*>", "<div style=\"text-align:center;\">");
    }
}
