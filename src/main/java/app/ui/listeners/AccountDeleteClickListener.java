package app.ui.listeners;

import android.content.Context;

import androidx.preference.Preference;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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
        c.d.a.a.e_2 authUi = c.d.a.a.e_2.a();
        Context context = accountFragment.getContext();
        Task credentialsTask = c.d.a.a.i_2.i(context).disableAutoSignIn().continueWith(new c.d.a.a.c_2(authUi));
        // The fragment's listener runs only after both joined tasks have finished.
        Tasks.whenAll(authUi.b(context), credentialsTask).continueWith(new c.d.a.a.d_2(authUi))
                .addOnCompleteListener(new SignOutCompleteListener(accountFragment, preference));
        // Returns at once without waiting for these tasks.
        return false;
    }
}
