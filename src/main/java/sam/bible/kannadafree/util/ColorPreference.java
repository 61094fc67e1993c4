package sam.bible.kannadafree.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/**
 * A colour picked from a short list whose entry values are "#RRGGBB". The change listener gets
 * the picked colour as an Integer, as the cast colour listeners expect.
 */
public class ColorPreference extends ListPreference {

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean callChangeListener(Object newValue) {
        return super.callChangeListener(newValue instanceof String ? Integer.valueOf(Color.parseColor((String) newValue)) : newValue);
    }
}
