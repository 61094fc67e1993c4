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
        // Only the exact value "Custom" enables both color preferences; any other value
        // disables them. The change is always accepted.
        if (obj.equals("Custom")) {
            fragment.bgPref.setEnabled(true);
            fragment.fgPref.setEnabled(true);
        } else {
            fragment.bgPref.setEnabled(false);
            fragment.fgPref.setEnabled(false);
        }

        return true;
    }
}
