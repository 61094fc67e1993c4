/*
 * Gives PdfDocument a working body under Robolectric so that code which exports pages can run in
 * tests. Every started page gets a canvas that appends each drawn string to one buffer shared by
 * the document, one line per call, and writeTo wraps the buffer's UTF-8 bytes in a minimal PDF
 * with a single stream. Anything other than text only reaches the page's bitmap and is never
 * written. textOf reads such a file back with its white space removed, so tests compare text
 * without caring about line breaks.
 */
package sam.bible.kannadafree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Robolectric, the Android host here, has no PdfDocument backend: its pages draw on a canvas that
 * keeps the text drawn on it, and writeTo writes a PDF whose one stream holds that text.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Shared by every page of this document, so the text of all pages is written in the order it
     * was drawn.
     */
    private final StringBuilder text = new StringBuilder();

    /** A canvas that keeps the text drawn on it. */
    static class TextCanvas extends Canvas {
        final StringBuilder text;

        TextCanvas(StringBuilder text, PdfDocument.PageInfo info) {
            // A bitmap sized to the page gives non-text drawing calls a real target.
            super(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
            this.text = text;
        }

        @Override
        public void drawText(char[] chars, int index, int count, float x, float y, Paint paint) {
            // Each call adds its text followed by a newline, so separate draws become separate
            // lines.
            text.append(chars, index, count).append('\n');
        }

        @Override
        public void drawText(String string, float x, float y, Paint paint) {
            text.append(string).append('\n');
        }

        @Override
        public void drawText(String string, int start, int end, float x, float y, Paint paint) {
            text.append(string, start, end).append('\n');
        }

        @Override
        public void drawText(CharSequence string, int start, int end, float x, float y, Paint paint) {
            text.append(string, start, end).append('\n');
        }

        @Override
        public void drawTextRun(char[] chars, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
            text.append(chars, index, count).append('\n');
        }

        @Override
        public void drawTextRun(CharSequence string, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
            text.append(string, start, end).append('\n');
        }
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // Builds the page by reflection around the text canvas and the given info, so drawing on
        // the page's canvas lands in the shared buffer.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new TextCanvas(text, info)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    /**
     * Nothing to do here: a page's text is already in the buffer as soon as it is drawn.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        byte[] content = text.toString().getBytes(StandardCharsets.UTF_8);
        // The Length entry is the byte count of the UTF-8 text, so letters outside ASCII are
        // counted by their encoded size.
        out.write(("%PDF-1.4\n1 0 obj << /Length " + content.length + " >> stream\n").getBytes(StandardCharsets.US_ASCII));
        out.write(content);
        out.write("\nendstream endobj\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void close() {
    }

    /** The text of a PDF this shadow wrote, its white space removed. */
    static String textOf(java.io.File pdf) throws IOException {
        String written = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), StandardCharsets.UTF_8);
        // A file without the PDF header gives an empty string; white space is stripped because
        // every draw call added a newline.
        return written.startsWith("%PDF-") ? written.replaceAll("\\s", "") : "";
    }
}
