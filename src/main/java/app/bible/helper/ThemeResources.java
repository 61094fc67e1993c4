/*
 * Maps the theme name from BibleUtils.getAppTheme to color and drawable resource IDs, with one
 * method per UI element. Each method switches on the name: "Light" and "Dark" get their own
 * resources, and any other name falls to the default branch. The returned values are resource IDs,
 * not colors or drawables, so callers must still resolve them through a Context or Resources.
 */
package app.bible.helper;

import sam.bible.kannadafree.R;

/**
 * Provides theme-aware resource IDs for colors and drawables based on the
 * currently selected app theme (Light / Dark / default).
 */
public class ThemeResources {

    // ---- Colors -------------------------------------------------------

    public static int getAccentColor() {
        // A switch on a String throws NullPointerException when the value is null, so getAppTheme
        // must return a non-null name. Matching is exact and case-sensitive, so "light" would get
        // the default resources.
        switch (BibleUtils.getAppTheme()) {
            case "Light": return R.color.cpb_blue;
            case "Dark":  return R.color.main_color_grey_200;
            default:      return R.color.material_grey_400;
        }
    }

    public static int getTextColor() {
        switch (BibleUtils.getAppTheme()) {
            case "Light": return R.color.black;
            case "Dark":  return R.color.material_grey_200;
            default:      return R.color.white;
        }
    }

    public static int getSecondaryColor() {
        switch (BibleUtils.getAppTheme()) {
            case "Light": return R.color.cpb_blue_dark;
            case "Dark":  return R.color.main_color_grey_100;
            default:      return R.color.material_grey_100;
        }
    }

    public static int getHeaderColor() {
        switch (BibleUtils.getAppTheme()) {
            case "Light": return R.color.material_grey_900;
            case "Dark":  return R.color.material_grey_200;
            default:      return R.color.grey_200;
        }
    }

    public static int getHighlightColor() {
        switch (BibleUtils.getAppTheme()) {
            case "Light": return R.color.main_color_grey_200;
            case "Dark":  return R.color.material_grey_200;
            default:      return R.color.material_yellow_500;
        }
    }

    // ---- Drawables -------------------------------------------------------

    public static int getTabBackgroundDrawable() {
        switch (BibleUtils.getAppTheme()) {
            case "Light": return R.drawable.tab_light_bg;
            case "Dark":  return R.drawable.tab_dark_bg;
            default:      return R.drawable.tab_default_bg;
        }
    }

    public static int getSongBackgroundDrawable() {
        switch (BibleUtils.getAppTheme()) {
            case "Light": return R.drawable.song_bg_light;
            // The Dark theme reuses the tab background drawable here instead of a song-specific
            // one.
            case "Dark":  return R.drawable.tab_dark_bg;
            default:      return R.drawable.tab_default_bg_light;
        }
    }

    public static int getListSelectorDrawable() {
        switch (BibleUtils.getAppTheme()) {
            case "Light": return R.drawable.list_selector_light;
            case "Dark":  return R.drawable.list_selector_dark;
            default:      return R.drawable.list_selector_default;
        }
    }

    /**
     * Returns a color resource ID, not a drawable ID, even though it sits among the drawable
     * methods.
     */
    public static int getCategoryBackgroundColor() {
        switch (BibleUtils.getAppTheme()) {
            case "Light": return R.color.category_light_bg;
            case "Dark":  return R.color.category_dark_bg;
            default:      return R.color.main_color_grey_900;
        }
    }

    /**
     * Also returns a color ID; the Dark branch uses the color resource tab_dark_bg, which is
     * separate from the drawable of the same name.
     */
    public static int getTabColor() {
        switch (BibleUtils.getAppTheme()) {
            case "Light": return R.color.cpb_blue_dark;
            case "Dark":  return R.color.tab_dark_bg;
            default:      return R.color.material_grey_900;
        }
    }
}
