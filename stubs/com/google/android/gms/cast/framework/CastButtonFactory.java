// Stand-in for the Google Cast framework's CastButtonFactory (play-services-cast-framework): sets
// the real androidx MediaRouteButton (or the menu item's MediaRouteActionProvider) to look for cast
// receivers; none are here.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

/**
 * Builds its route selector from the cast category alone and ignores the context argument, whereas
 * the Cast framework takes the selector from the shared CastContext.
 */
public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    private static MediaRouteSelector castSelector() {
        return new MediaRouteSelector.Builder().addControlCategory(CastContext.CATEGORY_CAST).build();
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
        }
        if (MenuItemCompat.getActionProvider(item) instanceof MediaRouteActionProvider) {
            ((MediaRouteActionProvider) MenuItemCompat.getActionProvider(item)).setRouteSelector(castSelector());
        }
        return item;
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        if (button != null) {
            button.setRouteSelector(castSelector());
        }
    }
}
