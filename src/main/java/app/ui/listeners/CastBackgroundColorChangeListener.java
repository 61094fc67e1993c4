/*
 * Saves a newly picked cast background color as a hex string under the prefCastBG key. It returns
 * true so the preference also accepts the new value.
 */
package app.ui.listeners;

import androidx.preference.Preference;

import app.bible.helper.BibleUtils;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.SettingsActivity;

public final class CastBackgroundColorChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.ChromeCastFragment fragment;

    public CastBackgroundColorChangeListener(SettingsActivity.ChromeCastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object it) {
        SettingsActivity.ChromeCastFragment fragment = this.fragment;
        // The new value must be an Integer color; any other type throws ClassCastException at this
        // cast.
        String color = BibleUtils.colorToHex((Integer) it);
        BibleUtils.saveStringPref(fragment.getString(R.string.prefCastBG), color);
        return true;
    }
}
