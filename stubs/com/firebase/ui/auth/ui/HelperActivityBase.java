// Stand-in for FirebaseUI Auth's base of its helper activities (HelperActivityBase), which no
// registry here serves; sign-in is a service that is not rebuilt.
package com.firebase.ui.auth.ui;

import android.content.Context;
import android.content.Intent;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.data.model.FlowParameters;

import java.util.ArrayList;

public final class HelperActivityBase {
    private HelperActivityBase() {
    }

    /** The Intent that starts a sign-in screen with the flow's parameters. */
    public static Intent createBaseIntent(Context context, Class<?> target, FlowParameters flowParams) {
        ArrayList<String> providerIds = new ArrayList<>();
        for (AuthUI.IdpConfig provider : flowParams.providers) {
            providerIds.add(provider.getProviderId());
        }
        return new Intent(context, target)
                .putExtra("extra_app_name", flowParams.appName)
                .putStringArrayListExtra("extra_providers", providerIds)
                .putExtra("extra_theme", flowParams.themeId);
    }
}
