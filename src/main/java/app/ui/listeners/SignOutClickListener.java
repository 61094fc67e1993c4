/*
 * Runs the sign-out steps that AuthUI would otherwise run itself. It first disables credential
 * auto sign-in, then joins that with the identity-provider sign-out, and finally runs the AuthUI
 * sign-out continuation. The fragment and preference are passed to the completion listener so it
 * can update the account UI once sign-out is done.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.preference.Preference;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.util.GoogleApiUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import sam.bible.kannadafree.views.SettingsActivity;
import sam.bible.kannadafree.views.SettingsActivity.AccountFragment.SignOutCompleteListener;

/**
 * Handles the account preference click.
 */
public final class SignOutClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.AccountFragment accountFragment;
    public final Preference preference;

    public SignOutClickListener(SettingsActivity.AccountFragment accountFragment, Preference preference) {
        this.accountFragment = accountFragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference pref) {
        AuthUI authUi = AuthUI.getInstance();
        // Context comes from the fragment, so the fragment must still be attached when the
        // preference is clicked.
        Context context = accountFragment.getContext();
        // The DisableAutoSignInContinuation runs after auto sign-in has been disabled, and the
        // resulting task is one of the two that the next line joins.
        Task credentialsTask = GoogleApiUtils.getCredentialsClient(context).disableAutoSignIn().continueWith(new AuthUI.DisableAutoSignInContinuation(authUi));
        // The fragment's listener runs only after both joined tasks have finished.
        Tasks.whenAll(authUi.signOutIdps(context), credentialsTask).continueWith(new AuthUI.SignOutContinuation(authUi))
                .addOnCompleteListener(new SignOutCompleteListener(accountFragment, preference));
        // Returns at once without waiting for these tasks.
        return false;
    }
}
