package app.bible.core.model;

import java.io.Serializable;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;

/**
 * One verse, or one chunk of a verse in break-verse mode. It travels in Intent extras ("info"), so
 * it is Serializable.
 */
public class Verse implements Serializable {
    public int id;
    public String book;
    public int chapter;
    /** 1-based. */
    public int verseNumber;
    public String text;
    public String compareText;
    /** Whether the favourites store holds this verse ("chapterIndex:verseIndex"). */
    public boolean favorite;

    public Verse(int id, String book, int chapter, int verseNumber, String text) {
        this(id, book, chapter, verseNumber, text, null);
    }

    public Verse(int id, String book, int chapter, int verseNumber, String text, String compareText) {
        this.id = id;
        this.book = book;
        this.chapter = chapter;
        this.verseNumber = verseNumber;
        this.text = text;
        this.compareText = compareText;
        this.favorite = BibleData.getFavorites().contains(
                BibleData.getChapterIndex(book, chapter) + ":" + (verseNumber - 1));
    }

    /** "book chapter:verse". */
    public String getReference() {
        return book + " " + chapter + ":" + verseNumber;
    }

    public String getCompareReference(String compareBookName) {
        return compareBookName + " " + chapter + ":" + verseNumber;
    }

    /** The book's name in the compare (English) version. */
    public String getCompareBookName() {
        return AppPrefs.compareBooks[BibleData.getBookIndex(book)];
    }

    /** "book chapter", the sticky header of the verse list. */
    public String getHeaderTitle() {
        return book + " " + chapter;
    }
}
