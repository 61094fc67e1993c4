/*
 * Dialog for a TimePreference that shows a 12-hour TimePicker filled with the preference's stored
 * hour and minute, and writes the picked time back on confirmation. The picker is built in
 * onCreateDialogView, filled in onBindDialogView and read in onDialogClosed, which is the order
 * the preference dialog framework calls them. The saved value is 12-hour text such as "03:05 PM",
 * while the preference's hour field keeps the 0–23 value.
 */
package app.bible.helper;

import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import sam.bible.kannadafree.util.TimePreference;

public class TimePickerPreferenceDialog extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {
    /**
     * Stays null until onCreateDialogView creates the picker. onBindDialogView and onDialogClosed
     * dereference it, so they rely on onCreateDialogView having run first.
     */
    public TimePicker timePicker;

    public TimePickerPreferenceDialog() {
        this.timePicker = null;
    }

    /**
     * Returns the dialog's own preference for any key that is asked for.
     */
    @Override
    public Preference findPreference(CharSequence key) {
        return this.getPreference();
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if(positiveResult) {
            // The cast assumes the dialog was opened for a TimePreference; any other preference
            // type throws ClassCastException here.
            TimePreference preference = (TimePreference)this.getPreference();
            preference.hour = timePicker.getCurrentHour();
            preference.minute = timePicker.getCurrentMinute();
            String amPm = "";
            // Hours 0–11 are AM and 12–23 are PM, so noon counts as PM and midnight as AM.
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
            // Hours above 12 are shifted and hour 0 shows as 12. For example, 15:05 becomes
            // "03:05 PM", 12:30 stays "12:30 PM", and 0:10 gives "12:10 AM".
            if(displayHour > 12) {
                displayHour -= 12;
            } else if(displayHour == 0) {
                displayHour = 12;
            }

            timeString = "" + String.format("%02d", displayHour) + ":" + String.format("%02d", displayMinute) + " " + timeString;
            // The string is persisted only if the change listener accepts it, but the hour, minute
            // and amPm fields were already updated either way.
            if(preference.callChangeListener(timeString)) {
                preference.persistString(timeString);
            }
        }
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Only the display is 12-hour; the picker still reports hours from 0 to 23.
        this.timePicker.setIs24HourView(Boolean.valueOf(false));
        TimePreference preference = (TimePreference)this.getPreference();
        this.timePicker.setCurrentHour(preference.hour);
        this.timePicker.setCurrentMinute(preference.minute);
    }

    @Override
    public View onCreateDialogView(Context context) {
        this.timePicker = new TimePicker(context);
        return this.timePicker;
    }
}
