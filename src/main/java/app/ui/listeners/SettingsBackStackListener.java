package app.ui.listeners;

import androidx.fragment.app.FragmentManager;

import sam.bible.kannadafree.views.SettingsActivity;

public final class SettingsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsActivity activity;

    public SettingsBackStackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        SettingsActivity activity = this.activity;
        // The title goes back to "Settings" only when getBackStackEntryCount returns 0; otherwise it is left as set.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.setTitle("Settings");
        }

    }
}
