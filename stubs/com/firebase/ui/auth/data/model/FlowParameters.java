// Stand-in for FirebaseUI Auth's sign-in flow parameters (FlowParameters), which no registry here
// serves; sign-in is a service that is not rebuilt.
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.AuthUI;

import java.util.ArrayList;
import java.util.List;

/**
 * What a sign-in flow offers: the app, the providers and the theme; the stand-in's flow uses no
 * logo, terms, hints or e-mail link.
 */
public final class FlowParameters {
    public final String appName;
    public final List<AuthUI.IdpConfig> providers;
    public final int themeId;

    public FlowParameters(String appName, List<AuthUI.IdpConfig> providers, int themeId, int logoId, String termsOfServiceUrl,
               String privacyPolicyUrl, boolean enableCredentials, boolean enableHints, boolean enableAnonymousUpgrade,
               boolean alwaysShowProviderChoice, String emailLink, Object pickerLayout) {
        this.appName = appName;
        this.providers = new ArrayList<>(providers);
        this.themeId = themeId;
    }
}
