package app.bible.helper;

import android.content.SharedPreferences;

/**
 * App-wide holders set at start by MainActivity: the preferences and the database helper. Also the
 * book names of the compare (English) version and the preferences the app reads with their
 * defaults, paired by index.
 */
public class AppPrefs {

    public static SharedPreferences prefs;

    public static BibleDatabaseHelper databaseHelper;

    /** The 66 book names of the compare version, in the order of BibleData's book names. */
    public static String[] compareBooks = {
            "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth",
            "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra",
            "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon",
            "Isaiah", "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos",
            "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah",
            "Malachi", "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians",
            "2 Corinthians", "Galatians", "Ephesians", "Philippians", "Colossians",
            "1 Thessalonians", "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon",
            "Hebrews", "James", "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude",
            "Revelation"};

    /**
     * Keys of the settings the app reads; each equals the value of the string resource of the same
     * name (R.string.prefTheme is "prefTheme"), which the BibleUtils getters use.
     */
    public static String[] prefKeys = {
            "prefTheme", "prefFontSize", "prefFont", "prefRomanise", "prefCompareVersion",
            "prefCompareVersionCode", "prefShortNames", "prefBreakVerse", "prefBreakVerseOn",
            "prefBold", "prefBoldWords", "prefScreenLock", "prefLowerThird", "prefDailyVerse",
            "prefDailyVerseView", "prefDailyVerseTime", "prefEnterSlideOnRotate",
            "prefPresentationFontSize", "prefCastTheme", "prefCastBG", "prefCastFG"};

    /** Defaults of prefKeys, in the same order and with the type each preference is stored as. */
    public static Object[] prefDefaults = {
            "Default", "18", "Default", false, false,
            "kjv", false, false, "10",
            false, "", false, false, true,
            "Collapsed", "07:00 AM", true,
            35, "Default", "#000000", "#FFFFFF"};
}
