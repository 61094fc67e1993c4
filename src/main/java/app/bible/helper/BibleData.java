package app.bible.helper;

import android.app.ProgressDialog;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bible.core.model.Verse;
import app.bible.model.AppItem;
import app.bible.model.BibleMenuItem;
import app.bible.model.ChapterContent;
import app.bible.model.DrawerItem;
import app.bible.model.HomeItem;
import app.bible.model.MeetingItem;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.AppListActivity;
import sam.bible.kannadafree.views.AudioBible;
import sam.bible.kannadafree.views.BasicContentActivity;
import sam.bible.kannadafree.views.DocumentListActivity;
import sam.bible.kannadafree.views.FavoritesListActivity;
import sam.bible.kannadafree.views.GotoBook;
import sam.bible.kannadafree.views.NotesListActivity;
import sam.bible.kannadafree.views.PraisesActivity;
import sam.bible.kannadafree.views.QuizHomeActivity;

/**
 * The Bible's shape and lookups, and the app's shared state.
 *
 * A chapter index runs from 0 (Genesis 1) to 1188 (Revelation 22) in canonical order. A chapter's
 * row in the bible table has the id "bookNumber:chapter" with the book numbered from 1, so
 * Genesis 1 is "1:1" and Revelation 22 is "66:22".
 */
public class BibleData {

    public static final String[] BOOK_NAMES = {
            "ಆದಿಕಾಂಡ", "ವಿಮೋಚನಕಾಂಡ", "ಯಾಜಕಕಾಂಡ", "ಅರಣ್ಯಕಾಂಡ", "ಧರ್ಮೋಪದೇಶಕಾಂಡ",
            "ಯೆಹೋಶುವ", "ನ್ಯಾಯಸ್ಥಾಪಕರು", "ರೂತಳು", "1 ಸಮುವೇಲನು", "2 ಸಮುವೇಲನು",
            "1 ಅರಸುಗಳು", "2 ಅರಸುಗಳು", "1 ಪೂರ್ವಕಾಲವೃತ್ತಾಂತ", "2 ಪೂರ್ವಕಾಲವೃತ್ತಾಂತ", "ಎಜ್ರನು",
            "ನೆಹೆಮೀಯ", "ಎಸ್ತೇರಳು", "ಯೋಬನು", "ಕೀರ್ತನೆಗಳು", "ಜ್ಞಾನೋಕ್ತಿಗಳು",
            "ಪ್ರಸಂಗಿ", "ಪರಮಗೀತ", "ಯೆಶಾಯ", "ಯೆರೆಮೀಯ", "ಪ್ರಲಾಪಗಳು",
            "ಯೆಹೆಜ್ಕೇಲನು", "ದಾನಿಯೇಲನು", "ಹೋಶೇಯ", "ಯೋವೇಲ", "ಆಮೋಸ",
            "ಓಬದ್ಯ", "ಯೋನ", "ಮೀಕ", "ನಹೂಮ", "ಹಬಕ್ಕೂಕ್",
            "ಚೆಫನ್ಯ", "ಹಗ್ಗಾಯ", "ಜೆಕರ್ಯ", "ಮಲಾಕಿಯ", "ಮತ್ತಾಯನು",
            "ಮಾರ್ಕನು", "ಲೂಕನು", "ಯೋಹಾನನು", "ಅಪೊಸ್ತಲರ ಕೃತ್ಯಗಳು", "ರೋಮಾಪುರದವರಿಗೆ",
            "1 ಕೊರಿಂಥದವರಿಗೆ", "2 ಕೊರಿಂಥದವರಿಗೆ", "ಗಲಾತ್ಯದವರಿಗೆ", "ಎಫೆಸದವರಿಗೆ", "ಫಿಲಿಪ್ಪಿಯವರಿಗೆ",
            "ಕೊಲೊಸ್ಸೆಯವರಿಗೆ", "1 ಥೆಸಲೋನಿಕದವರಿಗೆ", "2 ಥೆಸಲೋನಿಕದವರಿಗೆ", "1 ತಿಮೊಥೆಯನಿಗೆ", "2 ತಿಮೊಥೆಯನಿಗೆ",
            "ತೀತನಿಗೆ", "ಫಿಲೆಮೋನನಿಗೆ", "ಇಬ್ರಿಯರಿಗೆ", "ಯಾಕೋಬನು", "1 ಪೇತ್ರನು",
            "2 ಪೇತ್ರನು", "1 ಯೋಹಾನನು", "2 ಯೋಹಾನನು", "3 ಯೋಹಾನನು", "ಯೂದನು",
            "ಪ್ರಕಟನೆ"};

    public static final String[] SHORT_BOOK_NAMES = {
            "ಆದಿ", "ವಿಮೋ", "ಯಾಜ", "ಅರಣ್ಯ", "ಧರ್ಮೋ",
            "ಯೆಹೋ", "ನ್ಯಾಯ", "ರೂತ", "1 ಸಮು", "2 ಸಮು",
            "1 ಅರ", "2 ಅರ", "1 ಪೂರ್ವ", "2 ಪೂರ್ವ", "ಎಜ್ರ",
            "ನೆಹೆ", "ಎಸ್ತೇ", "ಯೋಬ", "ಕೀರ್ತ", "ಜ್ಞಾನೋ",
            "ಪ್ರಸಂ", "ಪರಮ", "ಯೆಶಾ", "ಯೆರೆ", "ಪ್ರಲಾ",
            "ಯೆಹೆ", "ದಾನಿ", "ಹೋಶೇ", "ಯೋವೇ", "ಆಮೋ",
            "ಓಬ", "ಯೋನ", "ಮೀಕ", "ನಹೂ", "ಹಬ",
            "ಚೆಫ", "ಹಗ್ಗಾ", "ಜೆಕ", "ಮಲಾ", "ಮತ್ತಾ",
            "ಮಾರ್ಕ", "ಲೂಕ", "ಯೋಹಾ", "ಅಪೊ", "ರೋಮಾ",
            "1 ಕೊರಿ", "2 ಕೊರಿ", "ಗಲಾ", "ಎಫೆ", "ಫಿಲಿ",
            "ಕೊಲೊ", "1 ಥೆಸ", "2 ಥೆಸ", "1 ತಿಮೊ", "2 ತಿಮೊ",
            "ತೀತ", "ಫಿಲೆ", "ಇಬ್ರಿ", "ಯಾಕೋ", "1 ಪೇತ್ರ",
            "2 ಪೇತ್ರ", "1 ಯೋಹಾ", "2 ಯೋಹಾ", "3 ಯೋಹಾ", "ಯೂದ",
            "ಪ್ರಕ"};

    public static final int[] CHAPTER_COUNTS = {
            50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8,
            66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4,
            28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22};

    public static final int CHAPTER_TOTAL = 1189;

    // ---- Reading state ----

    public static ArrayList<Verse> currentVerses;
    /** The verse (row) of currentVerses that is on show, e.g. the current slide. */
    public static int verseIndex;
    public static ArrayList<String> recentList;
    public static ChapterContent popupContent;
    public static JSONObject bibleJson;
    public static Verse todaysVerse;
    public static int todaysVerseDay = -1;

    /** Favourite keys: "chapterIndex" for a chapter, "chapterIndex:verseIndex" for a verse. */
    public static Set<String> favorites = new LinkedHashSet<>();

    // ---- Cached lists ----

    public static ArrayList<AppItem> appItems;
    public static ArrayList<DrawerItem> drawerItems;
    public static ArrayList<String> fontNames;
    public static ArrayList<Integer> praiseNumbers;
    public static String praiseText;
    public static ArrayList<HomeItem> homeItems;
    /** The defaults of the preferences the app reads, filled from AppPrefs.prefKeys/prefDefaults. */
    public static Map<String, Object> bookIndexes = new HashMap<>();

    // ---- Meeting ----

    public static ArrayList<MeetingItem> meetingItems = new ArrayList<>();
    public static ArrayList<MeetingItem> connectedEndpoints = new ArrayList<>();
    public static ArrayList<MeetingItem> discoveredEndpoints = new ArrayList<>();
    /** Set once this device hosts a meeting; slides are then sent to those who joined. */
    public static boolean broadcasting;
    public static ProgressDialog progressDialog;

    // ---- Subscription ----

    public static JSONObject subscriptionJson;
    /** The stored (Razorpay) subscription has not expired. */
    public static boolean subscriptionActive;
    /** A Play "subs" purchase exists. */
    public static boolean isSubscribed;
    public static boolean isPremiumUser;

    // ---- App lifecycle ----

    public static String presenterAppPath;
    public static int presenterAppVersion;
    public static boolean serverStarted;
    public static boolean restartRequired;
    public static Object user;

    // ---- Chapter and row lookups ----

    public static int getBookIndex(String book) {
        for (int i = 0; i < BOOK_NAMES.length; i++) {
            if (BOOK_NAMES[i].equals(book))
                return i;
        }
        return -1;
    }

    /** The first chapter index of each book. */
    public static int getFirstChapterIndex(int bookIndex) {
        int index = 0;
        for (int i = 0; i < bookIndex; i++)
            index += CHAPTER_COUNTS[i];
        return index;
    }

    /** The chapter index (0 to 1188) of a book's chapter, or -1 for an unknown book. */
    public static int getChapterIndex(String book, int chapter) {
        int bookIndex = getBookIndex(book);
        if (bookIndex == -1)
            return -1;
        return getFirstChapterIndex(bookIndex) + chapter - 1;
    }

    /** {book name, chapter number} of a chapter index. */
    public static Object[] getChapterInfo(int chapterIndex) {
        int index = Math.max(0, Math.min(chapterIndex, CHAPTER_TOTAL - 1));
        int book = 0;
        while (index >= CHAPTER_COUNTS[book]) {
            index -= CHAPTER_COUNTS[book];
            book++;
        }
        return new Object[]{BOOK_NAMES[book], index + 1};
    }

    /** The bible row id ("bookNumber:chapter") of a chapter index. */
    public static String getChapterKey(int chapterIndex) {
        Object[] info = getChapterInfo(chapterIndex);
        return (getBookIndex(info[0].toString()) + 1) + ":" + info[1];
    }

    /** The row that holds the English (kjv, bbe) text of a chapter: the chapter's own row. */
    public static String getEnglishChapterId(int chapterIndex) {
        return getChapterKey(chapterIndex);
    }

    /** {book name, chapter number} of a bible row id such as "43:3". */
    public static Object[] parseId(String id) {
        String[] parts = id.split(":");
        return new Object[]{BOOK_NAMES[Integer.parseInt(parts[0].trim()) - 1], Integer.parseInt(parts[1].trim())};
    }

    public static ArrayList<Integer> getChapters(String book) {
        ArrayList<Integer> chapters = new ArrayList<>();
        int bookIndex = getBookIndex(book);
        int count = bookIndex == -1 ? 0 : CHAPTER_COUNTS[bookIndex];
        for (int i = 1; i <= count; i++)
            chapters.add(i);
        return chapters;
    }

    public static ArrayList<String> getBookNames() {
        ArrayList<String> names = new ArrayList<>();
        for (String name : BOOK_NAMES)
            names.add(name);
        return names;
    }

    public static ArrayList<String> getShortBookNames() {
        ArrayList<String> names = new ArrayList<>();
        for (String name : SHORT_BOOK_NAMES)
            names.add(name);
        return names;
    }

    /**
     * The list row of currentVerses where a verse (1-based) starts. In break-verse mode a long verse
     * takes several rows (see BibleDatabaseHelper.getVerses), so later verses move down. -1 when the
     * list holds no such verse, so verse 0 means "no verse".
     */
    public static int toListPosition(int verseNumber) {
        for (int i = 0; i < currentVerses.size(); i++) {
            if (currentVerses.get(i).verseNumber == verseNumber)
                return i;
        }
        return -1;
    }

    /** Display form of a verse line: the paragraph mark stays, spaces are evened out. */
    public static String formatText(String text) {
        if (text == null)
            return "";
        return text.replaceAll("\\s+", " ").trim();
    }

    /**
     * Today's verse: the same all day and another the next day. The day picks a chapter and a line
     * of it through the database helper.
     */
    public static Verse getTodaysVerse() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.YEAR) * 366 + calendar.get(Calendar.DAY_OF_YEAR);
        if (todaysVerse != null && todaysVerseDay == day)
            return todaysVerse;
        for (int attempt = 0; attempt < CHAPTER_TOTAL; attempt++) {
            int chapterIndex = (int) (((long) day * 7919 + attempt) % CHAPTER_TOTAL);
            ArrayList<String> lines = AppPrefs.databaseHelper.getVerseLines(getChapterKey(chapterIndex), "content");
            if (lines.isEmpty())
                continue;
            int line = (int) (((long) day * 31) % lines.size());
            Object[] info = getChapterInfo(chapterIndex);
            todaysVerse = new Verse(line + 1, info[0].toString(), (Integer) info[1], line + 1, lines.get(line));
            todaysVerseDay = day;
            return todaysVerse;
        }
        return new Verse(1, BOOK_NAMES[0], 1, 1, "");
    }

    // ---- Favourites ----

    /** Reads the favourites from the JSON array stored under R.string.prefFavorites. */
    public static void loadFavorites() {
        favorites = new LinkedHashSet<>();
        if (AppPrefs.prefs == null || BibleUtils.appContext == null)
            return;
        try {
            JSONArray array = new JSONArray(AppPrefs.prefs.getString(BibleUtils.getString(R.string.prefFavorites), "[]"));
            for (int i = 0; i < array.length(); i++)
                favorites.add(array.getString(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Set<String> getFavorites() {
        loadFavorites();
        return favorites;
    }

    /** A favourite key as "book", "chapter", "chapterIndex" and "verseIndex" (null for a chapter). */
    public static HashMap<String, String> parseReference(String key) {
        String[] parts = key.split(":");
        Object[] info = getChapterInfo(Integer.parseInt(parts[0]));
        HashMap<String, String> reference = new HashMap<>();
        reference.put("book", info[0].toString());
        reference.put("chapter", info[1].toString());
        reference.put("chapterIndex", parts[0]);
        reference.put("verseIndex", parts.length > 1 ? parts[1] : null);
        return reference;
    }

    // ---- Menus ----

    public static Bundle extras(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2)
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        return bundle;
    }

    /**
     * The home grid: the screens that nothing else starts, then the cards HomeFragment matches by
     * title (songs, remove ads, share).
     */
    public static List<HomeItem> getHomeItems() {
        if (homeItems == null) {
            homeItems = new ArrayList<>();
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.books), GotoBook.class, null));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.audio_bible), AudioBible.class, null));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.favorites), FavoritesListActivity.class, null));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.notes), NotesListActivity.class, null));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.t_praises), PraisesActivity.class, null));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.quiz), QuizHomeActivity.class, null));
            String documents = BibleUtils.getString(R.string.documents);
            homeItems.add(new HomeItem(documents, DocumentListActivity.class,
                    extras("query", "select id, title from documents order by id", "table", "documents", "title", documents)));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.our_apps), AppListActivity.class, null));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.s_copyright), BasicContentActivity.class, extras("content", "copyright")));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.s_credits), BasicContentActivity.class, extras("content", "credits")));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.songs), null, null));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.remove_ads), null, null));
            homeItems.add(new HomeItem(BibleUtils.getString(R.string.share), null, null));
        }
        return homeItems;
    }

    /** The reader's chapter menu; each id is the action ChapterOptionsListener runs. */
    public static ArrayList<BibleMenuItem> getBibleMenuItems() {
        ArrayList<BibleMenuItem> items = new ArrayList<>();
        items.add(new BibleMenuItem(0, BibleUtils.getString(R.string.menu_verse_selection), R.string.bible_icon));
        items.add(new BibleMenuItem(1, BibleUtils.getString(R.string.menu_compare), R.string.web_icon));
        items.add(new BibleMenuItem(2, BibleUtils.getString(R.string.menu_favorite_chapter), R.string.favorite_icon));
        items.add(new BibleMenuItem(3, BibleUtils.getString(R.string.audio_bible), R.string.play_icon));
        items.add(new BibleMenuItem(4, BibleUtils.getString(R.string.context_slideshow), R.string.image_icon));
        items.add(new BibleMenuItem(5, BibleUtils.getString(R.string.menu_save_pdf), R.string.download_icon));
        items.add(new BibleMenuItem(6, BibleUtils.getString(R.string.menu_copy_chapter), R.string.copy_icon));
        return items;
    }
}
