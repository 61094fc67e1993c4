package app.bible.core.model;

import java.io.Serializable;

/**
 * A background for a verse wallpaper. It travels in Intent extras ("wallpaper").
 */
public class Wallpaper implements Serializable {
    public int id;
    /** The drawable resource shown behind the verse. */
    public int drawable;

    public Wallpaper(int id, int drawable) {
        this.id = id;
        this.drawable = drawable;
    }
}
