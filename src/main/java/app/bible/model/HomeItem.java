package app.bible.model;

import android.os.Bundle;

/**
 * A home grid card. A card with an activityClass starts it with its extras; the others are
 * matched by title in HomeFragment.
 */
public class HomeItem {
    public String title;
    public Class<?> activityClass;
    public Bundle extras;

    public HomeItem(String title, Class<?> activityClass, Bundle extras) {
        this.title = title;
        this.activityClass = activityClass;
        this.extras = extras;
    }
}
