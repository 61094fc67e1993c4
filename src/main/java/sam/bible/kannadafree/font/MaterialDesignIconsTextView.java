package sam.bible.kannadafree.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows its text, the icon glyph strings such as R.string.down_icon, in the icon
 * font from the assets.
 */
public class MaterialDesignIconsTextView extends TextView {

    /**
     * Loaded once and shared by every icon view.
     */
    public static Typeface iconTypeface;

    public MaterialDesignIconsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/materialdesignicons.ttf");
        }
        setTypeface(iconTypeface);
    }
}
