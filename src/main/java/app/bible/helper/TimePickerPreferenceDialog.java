package app.bible.helper;

import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;

import sam.bible.kannadafree.util.TimePreference;

public class TimePickerPreferenceDialog extends b.v.e_2 implements DialogPreference.a_2 {
    /**
     * Stays null until d creates the picker. c and e dereference it, so they rely on d having run
     * first.
     */
    public TimePicker timePicker;

    public TimePickerPreferenceDialog() {
        this.timePicker = null;
    }

    @Override
    public Preference findPreference(CharSequence key) {
        return this.a();
    }

    @Override
    public void e(boolean positiveResult) {
        if(positiveResult) {
            TimePreference preference = (TimePreference)this.a();
            preference.hour = timePicker.getCurrentHour();
            preference.minute = timePicker.getCurrentMinute();
            String amPm = "";
            // Hours 0–11 are AM and 12–23 are PM.
            if(timePicker.getCurrentHour() >= 0 && timePicker.getCurrentHour() < 12) {
                amPm = "AM";
            }
            else {
                amPm = "PM";
            }

            preference.amPm = amPm;
            int displayHour = preference.hour;
            int displayMinute = preference.minute;
            String timeString = preference.amPm;
            // Only hours above 12 are shifted. For example, 15:05 becomes "03:05 PM", 12:30 stays
            // "12:30 PM", and 0:10 gives "00:10 AM".
            if(displayHour > 12) {
                displayHour -= 12;
            }

            timeString = "" + String.format("%02d", displayHour) + ":" + String.format("%02d", displayMinute) + " " + timeString;
            if(preference.a(timeString)) {
                preference.M(timeString);
            }
        }
    }

    @Override
    public void c(View view) {
        super.c(view);
        // This selects the 12-hour picker. The picker then starts at the stored hour and minute.
        this.timePicker.setIs24HourView(Boolean.valueOf(false));
        TimePreference preference = (TimePreference)this.a();
        this.timePicker.setCurrentHour(preference.hour);
        this.timePicker.setCurrentMinute(preference.minute);
    }

    @Override
    public View d(Context context) {
        this.timePicker = new TimePicker(context);
        return this.timePicker;
    }
}
