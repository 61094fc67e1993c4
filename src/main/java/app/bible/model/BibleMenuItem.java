package app.bible.model;

/**
 * An entry of the reader's chapter menu. id is the action code ChapterOptionsListener runs and
 * titleId the string resource of the icon glyph.
 */
public class BibleMenuItem {
    public int id;
    public String title;
    public int titleId;

    public BibleMenuItem(int id, String title, int titleId) {
        this.id = id;
        this.title = title;
        this.titleId = titleId;
    }
}
