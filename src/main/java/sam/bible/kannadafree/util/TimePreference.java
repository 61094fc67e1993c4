package sam.bible.kannadafree.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * The daily-verse time. It is stored as the text "hh:mm AM" (or PM) that TimePickerPreferenceDialog
 * builds, and hour (0-23), minute and amPm hold the parsed value the picker starts from.
 */
public class TimePreference extends DialogPreference {
    public int hour = 0;
    public int minute = 0;
    public String amPm = "AM";

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        String time = getPersistedString(defaultValue == null ? "07:00 AM" : defaultValue.toString());
        parse(time);
        setSummary(time);
    }

    /**
     * Stores the time text and shows it as the summary. Public, because the dialog in another
     * package stores the value it builds.
     */
    @Override
    public boolean persistString(String value) {
        parse(value);
        setSummary(value);
        return super.persistString(value);
    }

    /**
     * Reads "hh:mm AM" into hour (0-23), minute and amPm. Text of another form leaves them as they
     * are.
     */
    public void parse(String time) {
        try {
            String[] parts = time.trim().split("[: ]+");
            int h = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            String half = parts.length > 2 ? parts[2].toUpperCase() : "AM";
            if (half.equals("PM") && h < 12) {
                h += 12;
            } else if (half.equals("AM") && h == 12) {
                h = 0;
            }
            hour = h;
            minute = m;
            amPm = half;
        } catch (RuntimeException e) {
            // Not a stored time: the fields keep their values.
        }
    }
}
