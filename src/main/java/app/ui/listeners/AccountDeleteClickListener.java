package app.ui.listeners;

import android.content.Context;

import androidx.preference.Preference;

import com.firebase.ui.auth.AuthUI;

import sam.bible.kannadafree.views.SettingsActivity;
import sam.bible.kannadafree.views.SettingsActivity.AccountFragment.SignOutCompleteListener;

/**
 * Handles the account preference click.
 */
public final class AccountDeleteClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.AccountFragment accountFragment;
    public final Preference preference;

    public AccountDeleteClickListener(SettingsActivity.AccountFragment accountFragment, Preference preference) {
        this.accountFragment = accountFragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference pref) {
        AuthUI authUi = AuthUI.getInstance();
        Context context = accountFragment.getContext();
        // The fragment's listener runs only after the sign-out has finished.
        authUi.signOut(context)
                .addOnCompleteListener(new SignOutCompleteListener(accountFragment, preference));
        // Returns at once without waiting for the sign-out.
        return false;
    }
}
