// Stand-in for the Android Rich Editor (com.chinalwb.are), which no registry here serves: a small
// EditText that keeps styled text and reads and writes it as HTML with android.text.Html.
package com.chinalwb.are;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import c.c.a.o.q.b_2;

/**
 * The rich text editor. Its toolbar's items style the selected text.
 */
public class AREditText extends EditText {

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
    public void setToolbar(b_2 toolbar) {
        toolbar.setEditText(this);
    }

    /** Shows the given HTML as styled text, replacing what the editor held (fromHtml). */
    @SuppressWarnings("deprecation")
    public void a(String html) {
        setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(html));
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
