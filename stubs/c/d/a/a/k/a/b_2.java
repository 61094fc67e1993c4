// Stand-in for FirebaseUI Auth's sign-in flow parameters (FlowParameters), under the shrunk name the
// callers use (c.d.a.a.k.a.b_2); sign-in is a service that is not rebuilt.
package c.d.a.a.k.a;

import c.d.a.a.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * What a sign-in flow offers: the app, the providers and the theme; the stand-in's flow uses no
 * logo, terms, hints or e-mail link.
 */
public final class b_2 {
    public final String appName;
    public final List<e_2.a_2> providers;
    public final int themeId;

    public b_2(String appName, List<e_2.a_2> providers, int themeId, int logoId, String termsOfServiceUrl,
               String privacyPolicyUrl, boolean enableCredentials, boolean enableHints, boolean enableAnonymousUpgrade,
               boolean alwaysShowProviderChoice, String emailLink, Object pickerLayout) {
        this.appName = appName;
        this.providers = new ArrayList<>(providers);
        this.themeId = themeId;
    }
}
