/*
 * Renders the main screen once at a fixed 1080 by 1920 pixels and reports it in two ways: a PNG of
 * the window written under target, and the visible texts printed to standard output. Native
 * graphics mode is set so that drawing produces real pixels.
 */
package sam.bible.kannadafree;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import sam.bible.kannadafree.views.MainActivity;

/**
 * The README's start command: launches MainActivity as the launcher would, writes the window to
 * target/main-screen.png and prints the texts on the screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView().getRootView();
        // Exact measure specs force the decor view to the bitmap's size, so layout and draw cover
        // the whole image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Opening the stream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Texts on the main screen ==");
        printTexts(root);
        System.out.println("== Window written to target/main-screen.png ==");
    }

    private static void printTexts(View view) {
        // Stops at any view not shown, which also skips every child of a hidden group, so only
        // what is on screen prints.
        if (!view.isShown()) return;
        // Empty text views print nothing; subclasses of TextView, such as buttons, print their
        // text too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
