// Stand-in for the HTML-to-PDF helper io.github.lucasfsc.html2pdf.Html2Pdf, which no registry here
// serves: it writes the HTML's styled text as a real PDF with android.graphics.pdf.PdfDocument.
package io.github.lucasfsc.html2pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes one HTML document to a PDF file: A4 pages with a 40 point margin, the text broken into
 * lines and the lines into pages. Then tells the callback whether the file was written.
 */
public class Html2Pdf {
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 40;

    private final Context context;
    private final String html;
    private final File file;

    /** What hears the end of a conversion. */
    public interface OnCompleteConversion {
        void onSuccess();

        void onFailed();
    }

    private Html2Pdf(Context context, String html, File file) {
        this.context = context;
        this.html = html;
        this.file = file;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Gathers what a converter needs: the context, the HTML and the file to write. */
        public static final class Builder {
            private Context context;
            private String html;
            private File file;

            public Builder context(Context context) {
                this.context = context;
                return this;
            }

            public Builder html(String html) {
                this.html = html;
                return this;
            }

            public Builder file(File file) {
                this.file = file;
                return this;
            }

            public Html2Pdf build() {
                return new Html2Pdf(context, html, file);
            }
        }
    }

    @SuppressWarnings("deprecation")
    /** Writes the PDF, then tells the callback. */
    public void convertToPdf(OnCompleteConversion callback) {
        Spanned text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(html);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(12 * context.getResources().getConfiguration().fontScale);
        int width = PAGE_WIDTH - 2 * MARGIN;
        int height = PAGE_HEIGHT - 2 * MARGIN;
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);

        PdfDocument document = new PdfDocument();
        try {
            int line = 0;
            int pageNumber = 1;
            do {
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber++).create());
                int top = layout.getLineTop(line);
                int last = line;
                while (last < layout.getLineCount() && layout.getLineBottom(last) - top <= height) {
                    last++;
                }
                // A line taller than a whole page goes on a page of its own.
                if (last == line && line < layout.getLineCount()) {
                    last = line + 1;
                }
                Canvas canvas = page.getCanvas();
                canvas.save();
                canvas.translate(MARGIN, MARGIN - top);
                canvas.clipRect(0, top, width, layout.getLineTop(last));
                layout.draw(canvas);
                canvas.restore();
                document.finishPage(page);
                line = last;
            } while (line < layout.getLineCount());

            File folder = file.getParentFile();
            if (folder != null) {
                folder.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
        } catch (IOException | RuntimeException e) {
            document.close();
            callback.onFailed();
            return;
        }
        document.close();
        callback.onSuccess();
    }
}
