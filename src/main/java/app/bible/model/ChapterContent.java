package app.bible.model;

/**
 * A titled piece of HTML: a document, a note or the text of a popup.
 */
public class ChapterContent {
    public int id;
    public String title;
    public String content;

    public ChapterContent(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public ChapterContent(int id, String title) {
        this(id, title, null);
    }
}
