package app.ui.listeners;

import sam.bible.kannadafree.views.SettingsActivity;

public final class SettingsBackStackListener implements b.m.b.q.e_2 {
    public final SettingsActivity activity;

    public SettingsBackStackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        SettingsActivity activity = this.activity;
        // The title goes back to "Settings" only when K returns 0; otherwise it is left as set.
        if (activity.getSupportFragmentManager().K() == 0) {
            activity.setTitle("Settings");
        }

    }
}
