package app.ui.listeners;

import androidx.preference.Preference;

import sam.bible.kannadafree.views.SettingsActivity;

public final class CastThemeChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.ChromeCastFragment fragment;

    public CastThemeChangeListener(SettingsActivity.ChromeCastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        SettingsActivity.ChromeCastFragment fragment = this.fragment;
        // Only the exact value "Custom" passes true to R on both color preferences; any other
        // value passes false. The change is always accepted.
        if (obj.equals("Custom")) {
            fragment.bgPref.R(true);
            fragment.fgPref.R(true);
        } else {
            fragment.bgPref.R(false);
            fragment.fgPref.R(false);
        }

        return true;
    }
}
