/*
 * Holds one app entry's id, texts, image address, link and package name as public mutable fields,
 * all set together by the constructor.
 */
package app.bible.model;

/**
 * One entry of the "our apps" list.
 */
public class AppItem {
    public int id;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String url;
    public String packageName;

    public AppItem(int id, String title, String subtitle, String imageUrl, String url, String packageName) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.url = url;
        this.packageName = packageName;
    }
}
