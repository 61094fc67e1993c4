// Stand-in for the HTML-to-PDF helper io.github.lucasfsc.html2pdf.Html2Pdf, under the shrunk name the
// callers use (d.a.a.a.a_2), which no registry here serves: it writes the HTML's styled text as a
// real PDF with android.graphics.pdf.PdfDocument.
package d.a.a.a;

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
public class a_2 {
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 40;

    private final Context context;
    private final String html;
    private final File file;

    /** What hears the end of a conversion (Html2Pdf.OnCompleteConversion). */
    public interface a_3 {
        void onSuccess();

        void onFailed();
    }

    /** The converter of html to file; the last argument is unused. */
    public a_2(Context context, String html, File file, Object unused) {
        this.context = context;
        this.html = html;
        this.file = file;
    }

    @SuppressWarnings("deprecation")
    /** Writes the PDF, then tells the callback (convertToPdf). */
    public void a(a_3 callback) {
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
