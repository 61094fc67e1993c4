package app.bible.model;

/**
 * A navigation drawer entry: titleRes holds the title text and label the string resource of the
 * icon glyph.
 */
public class DrawerItem {
    public int id;
    public String titleRes;
    public int label;

    public DrawerItem(int id, String title, int iconStringRes) {
        this.id = id;
        this.titleRes = title;
        this.label = iconStringRes;
    }
}
