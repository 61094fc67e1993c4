// Stand-in for FirebaseUI Auth's base of its helper activities (HelperActivityBase), under the
// shrunk name the callers use (c.d.a.a.l.c_2); sign-in is a service that is not rebuilt.
package c.d.a.a.l;

import android.content.Context;
import android.content.Intent;

import c.d.a.a.e_2;
import c.d.a.a.k.a.b_2;

import java.util.ArrayList;

public final class c_2 {
    private c_2() {
    }

    /** The Intent that starts a sign-in screen with the flow's parameters (createBaseIntent). */
    public static Intent n(Context context, Class<?> target, b_2 flowParams) {
        ArrayList<String> providerIds = new ArrayList<>();
        for (e_2.a_2 provider : flowParams.providers) {
            providerIds.add(provider.a);
        }
        return new Intent(context, target)
                .putExtra("extra_app_name", flowParams.appName)
                .putStringArrayListExtra("extra_providers", providerIds)
                .putExtra("extra_theme", flowParams.themeId);
    }
}
