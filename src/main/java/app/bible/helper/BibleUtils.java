package app.bible.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import io.github.lucasfsc.html2pdf.Html2Pdf;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.bible.core.model.Verse;
import app.bible.model.ChapterContent;
import app.transliteration.ScriptConverter;
import sam.bible.kannadafree.R;
import sam.bible.kannadafree.helpers.DailyVerseReceiver;
import sam.bible.kannadafree.views.AudioBible;
import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.NoteViewActivity;
import sam.bible.kannadafree.views.PaymentActivity;
import sam.bible.kannadafree.views.PraisesActivity;

/**
 * Static helpers: settings, preference writers, files, text, speech, cast, ads and account.
 * Settings are read from AppPrefs.prefs under the keys named by R.string.pref... resources.
 */
public class BibleUtils {

    /** Names the host that getWifiIpAddress gives, e.g. -Dpresenter.host=... in runs and tests. */
    public static final String HOST_PROPERTY = "presenter.host";
    /** The paragraph mark a verse line may carry. */
    public static final String SEPARATOR = "\u00B6";

    public static Context appContext;
    public static MainActivity mainActivity;
    public static SessionManager sessionManager;
    public static SessionManagerListener<Session> sessionListener = new CastSessionListener();
    public static TextToSpeech tts;
    public static HashMap<String, Typeface> typefaces = new HashMap<>();

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    // ---- Settings ----

    public static String getStringOption(int keyRes, String defaultValue) {
        if (AppPrefs.prefs == null || appContext == null)
            return defaultValue;
        String value = AppPrefs.prefs.getString(getString(keyRes), defaultValue);
        return value == null ? defaultValue : value;
    }

    public static boolean getBoolOption(int keyRes, boolean defaultValue) {
        if (AppPrefs.prefs == null || appContext == null)
            return defaultValue;
        return AppPrefs.prefs.getBoolean(getString(keyRes), defaultValue);
    }

    public static int getIntOption(int keyRes, int defaultValue) {
        try {
            return Integer.parseInt(getStringOption(keyRes, "" + defaultValue).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** "Light", "Dark" or "Default"; never null. */
    public static String getAppTheme() {
        return getStringOption(R.string.prefTheme, "Default");
    }

    public static int getFontSize() {
        return getIntOption(R.string.prefFontSize, 18);
    }

    /** The reading font chosen in the settings, or null for the system font. */
    public static Typeface getDefaultTypeface() {
        String fontName = getStringOption(R.string.prefFont, "Default");
        if (fontName.equals("Default"))
            return null;
        return loadTypeface(fontName, false);
    }

    public static Typeface getCurrentTypeface(boolean bold) {
        Typeface typeface = getDefaultTypeface();
        if (bold)
            return Typeface.create(typeface, Typeface.BOLD);
        return typeface == null ? Typeface.DEFAULT : typeface;
    }

    /** The font assets/fonts/<fontName>.ttf, or null when there is none. */
    public static Typeface loadTypeface(String fontName, boolean bold) {
        String key = fontName + (bold ? ":bold" : "");
        if (!typefaces.containsKey(key)) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/" + fontName + ".ttf");
                if (bold)
                    typeface = Typeface.create(typeface, Typeface.BOLD);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            typefaces.put(key, typeface);
        }
        return typefaces.get(key);
    }

    public static boolean isRomanised() {
        return getBoolOption(R.string.prefRomanise, false);
    }

    public static boolean isCompareVersionEnabled() {
        return getBoolOption(R.string.prefCompareVersion, false);
    }

    /** The bible column of the compare version: "kjv" or "bbe". */
    public static String getCompareVersionCode() {
        return getStringOption(R.string.prefCompareVersionCode, "kjv");
    }

    public static boolean isShortNamesEnabled() {
        return getBoolOption(R.string.prefShortNames, false);
    }

    public static boolean isBreakVerseEnabled() {
        return getBoolOption(R.string.prefBreakVerse, false);
    }

    /** Words per row in break-verse mode. */
    public static int getBreakVerseOn() {
        return Math.max(1, getIntOption(R.string.prefBreakVerseOn, 10));
    }

    public static boolean isBoldEnabled() {
        return getBoolOption(R.string.prefBold, false);
    }

    /** The comma-separated words of the bold-words setting. */
    public static String[] getBoldedWordArray() {
        ArrayList<String> words = new ArrayList<>();
        for (String word : getStringOption(R.string.prefBoldWords, "").split(",")) {
            if (!word.trim().isEmpty())
                words.add(word.trim());
        }
        return words.toArray(new String[0]);
    }

    public static boolean isScreenLockEnabled() {
        return getBoolOption(R.string.prefScreenLock, false);
    }

    public static boolean isLowerThirdEnabled() {
        return getBoolOption(R.string.prefLowerThird, false);
    }

    /** True until the tour of the current R.integer.tour_version has been shown. */
    public static boolean isTourOutdated() {
        return AppPrefs.prefs.getInt(getString(R.string.prefTourVersion), 0)
                < appContext.getResources().getInteger(R.integer.tour_version);
    }

    /** The daily verse time as the time preference stores it, "hh:mm AM". */
    public static String getDailyVerseSetting() {
        return getStringOption(R.string.prefDailyVerseTime, "07:00 AM");
    }

    /** Sets the daily alarm that posts today's verse at the given "hh:mm AM/PM" time. */
    public static void scheduleDailyVerse(String time, Context context) {
        int hour = 7, minute = 0;
        try {
            String[] parts = time.trim().split("[: ]+");
            hour = Integer.parseInt(parts[0]) % 12;
            minute = Integer.parseInt(parts[1]);
            if (parts.length > 2 && parts[2].equalsIgnoreCase("PM"))
                hour += 12;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (!calendar.after(Calendar.getInstance()))
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(context, DailyVerseReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, intent);
    }

    /** The stored subscription's renewal date ("dd-MM-yyyy") is today or later. */
    public static boolean isSubscriptionActive() {
        String stored = AppPrefs.prefs.getString(getString(R.string.pref_subscription), null);
        if (stored == null)
            return false;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            format.setLenient(false);
            Date renewal = format.parse(new JSONObject(stored).getString("renewalDate"));
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return !renewal.before(today.getTime());
        } catch (JSONException | ParseException e) {
            return false;
        }
    }

    /**
     * Writes the defaults of the settings (BibleData.bookIndexes, which MainActivity fills at start):
     * all of them, or with keepStored only those not stored yet. The reset passes false, so every
     * setting gets its default again.
     */
    public static void setDefaultPreferences(Context context, boolean keepStored) {
        SharedPreferences.Editor editor = AppPrefs.prefs.edit();
        for (Map.Entry<String, Object> entry : BibleData.bookIndexes.entrySet()) {
            if (keepStored && AppPrefs.prefs.contains(entry.getKey()))
                continue;
            Object value = entry.getValue();
            if (value instanceof Boolean)
                editor.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Integer)
                editor.putInt(entry.getKey(), (Integer) value);
            else
                editor.putString(entry.getKey(), String.valueOf(value));
        }
        editor.commit();
    }

    // ---- Preference writers ----

    public static void saveStringPref(String key, String value) {
        AppPrefs.prefs.edit().putString(key, value).apply();
    }

    public static void replaceBoolOption(String key, boolean value) {
        AppPrefs.prefs.edit().putBoolean(key, value).apply();
    }

    public static void replaceIntOption(String key, int value) {
        AppPrefs.prefs.edit().putInt(key, value).apply();
    }

    /** Saves a reading position and asks the backup service to back the preferences up. */
    public static void saveIntPrefAndBackup(String key, int value, Context context) {
        replaceIntOption(key, value);
        new BackupManager(context).dataChanged();
    }

    // ---- Text ----

    /** Plain text of a verse line, without its paragraph mark; stripping twice changes nothing. */
    public static String stripSeparator(String text) {
        if (text == null)
            return "";
        return text.replace(SEPARATOR, "").trim();
    }

    /** Makes each given word bold wherever it occurs from the given offset, in script or romanised. */
    public static void applyHighlights(SpannableString text, String[] words, int from) {
        String plain = text.toString();
        for (String word : words) {
            String romanised = ScriptConverter.romanise(word);
            for (String form : romanised.equals(word) ? new String[]{word} : new String[]{word, romanised}) {
                if (form.isEmpty())
                    continue;
                for (int index = plain.indexOf(form, from); index >= 0; index = plain.indexOf(form, index + form.length()))
                    text.setSpan(new StyleSpan(Typeface.BOLD), index, index + form.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Marks every occurrence of the query, ignoring case, black on yellow. */
    public static void highlightMatches(SpannableString text, String query) {
        if (query == null || query.isEmpty())
            return;
        String plain = text.toString().toLowerCase();
        String match = query.toLowerCase();
        for (int index = plain.indexOf(match); index >= 0; index = plain.indexOf(match, index + match.length())) {
            text.setSpan(new BackgroundColorSpan(Color.YELLOW), index, index + match.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.BLACK), index, index + match.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Whether the verse is today's verse. */
    public static boolean isCurrentVerse(Verse verse) {
        Verse today = BibleData.getTodaysVerse();
        return today.book.equals(verse.book) && today.chapter == verse.chapter
                && today.verseNumber == verse.verseNumber;
    }

    /** "#RRGGBB" of a colour. */
    public static String colorToHex(Integer color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // ---- Favourites ----

    /**
     * Stores the favourite "chapterIndex:verseIndex" (verseIndex is the verse number - 1) and marks
     * the verse's rows if they are on show.
     */
    public static void addFavorite(int chapterIndex, int verseIndex) {
        BibleData.loadFavorites();
        BibleData.favorites.add(chapterIndex + ":" + verseIndex);
        saveFavorites();
        ArrayList<Verse> verses = BibleData.currentVerses;
        if (verses != null) {
            for (Verse verse : verses)
                if (verse.verseNumber - 1 == verseIndex && BibleData.getChapterIndex(verse.book, verse.chapter) == chapterIndex)
                    verse.favorite = true;
        }
    }

    /** Stores BibleData.favorites as a JSON array under R.string.prefFavorites. */
    public static void saveFavorites() {
        saveStringPref(getString(R.string.prefFavorites), new JSONArray(BibleData.favorites).toString());
    }

    // ---- Files ----

    /** The notes file (R.string.notes_file), a JSON array of {title, content}; each id is its index. */
    public static ArrayList<ChapterContent> loadNotes(Context context) {
        ArrayList<ChapterContent> notes = new ArrayList<>();
        String text = readInternalFile(context.getString(R.string.notes_file), context);
        if (text.trim().isEmpty())
            return notes;
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject note = array.getJSONObject(i);
                notes.add(new ChapterContent(i, note.optString("title"), note.optString("content")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notes;
    }

    /** A file of the app's internal storage, or "" when there is none. */
    public static String readInternalFile(String name, Context context) {
        try (InputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void writeInternalFile(String name, String text, Context context) {
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer))
            out.write(buffer, 0, n);
    }

    /** Writes the note as Downloads/Bible Notes/<title>.pdf; the activity hears when it is done. */
    public static void exportNotePdf(NoteViewActivity activity, ChapterContent note) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Bible Notes/" + note.title + ".pdf");
        file.getParentFile().mkdirs();
        new Html2Pdf.Companion.Builder().context(activity).html(note.content + getString(R.string.pdf_credits)).file(file).build()
                .convertToPdf(activity);
    }

    /**
     * Writes the chapter as Downloads/Online Bibles/<book chapter>.pdf, named as
     * BibleActivity.onSuccess reports it.
     */
    public static void exportOnlinePdf(BibleActivity activity, ArrayList<Verse> verses) {
        Verse first = verses.get(0);
        boolean compare = isCompareVersionEnabled();
        String path = first.book + " " + first.chapter
                + (compare ? " | " + first.getCompareBookName() + " " + first.chapter : "");
        if (isRomanised())
            path = ScriptConverter.romanise(path);
        StringBuilder html = new StringBuilder("<h2>" + path + "</h2>");
        int lastNumber = 0;
        for (Verse verse : verses) {
            String text = stripSeparator(verse.text);
            if (isRomanised())
                text = ScriptConverter.romanise(text);
            html.append("<p>").append(verse.verseNumber == lastNumber ? "" : verse.verseNumber + ". ").append(text);
            if (compare && verse.compareText != null && !verse.compareText.isEmpty())
                html.append("<br>").append(stripSeparator(verse.compareText))
                        .append(" [").append(getCompareVersionCode().toUpperCase()).append("]");
            html.append("</p>");
            lastNumber = verse.verseNumber;
        }
        html.append(getString(R.string.pdf_credits));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Online Bibles/" + path + ".pdf");
        file.getParentFile().mkdirs();
        new Html2Pdf.Companion.Builder().context(activity).html(html.toString()).file(file).build().convertToPdf(activity);
    }

    /** Makes a file written to a public folder known to the system, and says so. */
    public static void addToDownloads(File file, Context context, String mimeType, String notice) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
        showMessage(notice, context);
    }

    /** The view drawn into a bitmap, laid out first if it has no size yet. */
    public static Bitmap captureView(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the wallpaper as a PNG in the pictures folder and says where. */
    public static void saveWallpaper(LinearLayout layout, Context context) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, "wallpaper_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            captureView(layout).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        addToDownloads(file, context, "image/png", context.getString(R.string.photo_saved) + " " + file.getPath());
    }

    /** Copies the assets folder (e.g. "app") into BibleData.presenterAppPath. */
    public static void unpackAsset(String folder) {
        try {
            unpackAsset(appContext.getAssets(), folder, new File(BibleData.presenterAppPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void unpackAsset(AssetManager assets, String assetPath, File target) throws IOException {
        String[] children = assets.list(assetPath);
        if (children == null || children.length == 0) {
            target.getParentFile().mkdirs();
            try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            return;
        }
        target.mkdirs();
        for (String child : children)
            unpackAsset(assets, assetPath + "/" + child, new File(target, child));
    }

    // ---- Speech ----

    /**
     * Speaks the lines in order, in place of any speech still running, each with the utterance id
     * "mode:line". Mode 1 is the audio Bible, which shows the verse being spoken; mode 2 a praise;
     * -1 a single verse. english picks the English voice for the compare versions.
     */
    public static void speakVerses(List<String> lines, int mode, boolean english) {
        if (tts == null)
            return;
        tts.setLanguage(english ? Locale.ENGLISH : new Locale("kn", "IN"));
        tts.setOnUtteranceProgressListener(new SpeechProgressListener(mode, lines.size()));
        for (int i = 0; i < lines.size(); i++)
            tts.speak(lines.get(i), i == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, mode + ":" + i);
    }

    /** Stops the speech; TextToSpeech has no pause, so a later play starts again. */
    public static void pauseAudio() {
        if (tts != null)
            tts.stop();
    }

    /** Follows the speech of speakVerses on the main thread. */
    public static class SpeechProgressListener extends UtteranceProgressListener {
        public final int mode;
        public final int count;
        public final Handler handler = new Handler(Looper.getMainLooper());

        public SpeechProgressListener(int mode, int count) {
            this.mode = mode;
            this.count = count;
        }

        public int line(String utteranceId) {
            return Integer.parseInt(utteranceId.substring(utteranceId.indexOf(':') + 1));
        }

        @Override
        public void onStart(String utteranceId) {
            final int line = line(utteranceId);
            if (mode == 1) {
                handler.post(new Runnable() {
                    public void run() {
                        // Line 0 is the heading; line n is verse n - 1 of AudioBible.verses.
                        AudioBible.currentVerse = line - 1;
                        if (line > 0 && AudioBible.verses != null && line - 1 < AudioBible.verses.size())
                            AudioBible.verseView.setText(AudioBible.verses.get(line - 1));
                    }
                });
            }
        }

        @Override
        public void onDone(String utteranceId) {
            if (line(utteranceId) != count - 1)
                return;
            handler.post(new Runnable() {
                public void run() {
                    if (mode == 1 && AudioBible.playToggleButton != null)
                        AudioBible.stopPlayback();
                    else if (mode == 2 && PraisesActivity.playButton != null)
                        PraisesActivity.playButton.setText(R.string.play_icon);
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            onDone(utteranceId);
        }
    }

    // ---- Cast ----

    /**
     * Sends the verse to the current cast session as a JSON message of the given type
     * (R.string.cast_verse or cast_goto) with the cast theme and colours. Nothing without a session.
     */
    public static void sendCastMessage(String type, Context context, Verse verse, int position) {
        if (verse != null) // the presenter page's lower third shows the same verse
            sam.bible.kannadafree.util.WebServer.currentText = verse.getReference() + "\n" + stripSeparator(verse.text);
        CastSession session = sessionManager.getCurrentCastSession();
        if (session == null || verse == null)
            return;
        String theme = getStringOption(R.string.prefCastTheme, "Default");
        String background = "#000000", foreground = "#FFFFFF";
        if (theme.equals("Custom")) {
            background = getStringOption(R.string.prefCastBG, background);
            foreground = getStringOption(R.string.prefCastFG, foreground);
        } else if (theme.equals("Light")) {
            background = "#FFFFFF";
            foreground = "#000000";
        }
        String text = stripSeparator(verse.text);
        if (isRomanised())
            text = ScriptConverter.romanise(text);
        JSONObject message = new JSONObject();
        try {
            message.put("type", type);
            message.put("reference", verse.getReference());
            message.put("book", verse.book);
            message.put("chapter", verse.chapter);
            message.put("verse", verse.verseNumber);
            message.put("position", position);
            message.put("text", text);
            if (verse.compareText != null)
                message.put("compareText", stripSeparator(verse.compareText));
            message.put("theme", theme);
            message.put("background", background);
            message.put("foreground", foreground);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        session.sendMessage("urn:x-cast:" + context.getPackageName(), message.toString());
    }

    /** When a receiver is picked, it is sent the verse on show. */
    public static class CastSessionListener implements SessionManagerListener<Session> {
        @Override
        public void onSessionStarting(Session session) {
        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {
            ArrayList<Verse> verses = BibleData.currentVerses;
            if (verses != null && !verses.isEmpty() && appContext != null) {
                Verse verse = verses.get(Math.max(0, Math.min(BibleData.verseIndex, verses.size() - 1)));
                sendCastMessage(getString(R.string.cast_verse), appContext, verse, -1);
            }
        }

        @Override
        public void onSessionEnding(Session session) {
        }

        @Override
        public void onSessionEnded(Session session, int error) {
        }
    }

    // ---- Ads and account ----

    /** Hidden while a subscription is active or a Play subscription exists, else shown and loaded. */
    public static void loadAds(AdView adView, Context context) {
        if (adView == null)
            return;
        if (BibleData.subscriptionActive || BibleData.isSubscribed) {
            adView.setVisibility(View.GONE);
            return;
        }
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Calls a backend function; validatePremium checks this device's subscription record. */
    public static void callFunction(String fnName) {
        if (fnName.equals("validatePremium"))
            checkSubscription(fnName);
    }

    /**
     * Reads this device's subscription record (subscriptions/<order prefix><device id>) for the
     * signed-in user and stores what it holds under pref_subscription. With no user or no record
     * nothing is stored. Mode "handleUI" refreshes the remove-ads screen afterwards.
     */
    public static void checkSubscription(String mode) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || appContext == null)
            return;
        String deviceId = android.provider.Settings.Secure.getString(appContext.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        FirebaseDatabase.a().b().b("subscriptions")
                .b(getString(R.string.rzp_order_prefix) + deviceId)
                .a(new SubscriptionListener(mode));
    }

    public static class SubscriptionListener implements ValueEventListener {
        public final String mode;

        public SubscriptionListener(String mode) {
            this.mode = mode;
        }

        @Override
        public void b(DataSnapshot snapshot) {
            Object value = snapshot.getValue();
            if (!(value instanceof Map))
                return;
            Map<?, ?> record = (Map<?, ?>) value;
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                JSONObject subscription = new JSONObject();
                subscription.put("payment_id", String.valueOf(record.get("payment_id")));
                subscription.put("costInINR", String.valueOf(record.get("costInINR")));
                Object created = record.get("createdDate");
                if (created instanceof Number) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(((Number) created).longValue());
                    subscription.put("createdDate", format.format(calendar.getTime()));
                    calendar.add(Calendar.MONTH, Integer.parseInt(String.valueOf(record.get("intervalInMonths"))));
                    subscription.put("renewalDate", format.format(calendar.getTime()));
                } else {
                    subscription.put("createdDate", String.valueOf(created));
                    subscription.put("renewalDate", String.valueOf(record.get("renewalDate")));
                }
                saveStringPref(getString(R.string.pref_subscription), subscription.toString());
                BibleData.subscriptionJson = subscription;
                BibleData.subscriptionActive = isSubscriptionActive();
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            if ("handleUI".equals(mode) && PaymentActivity.activity != null)
                PaymentActivity.refreshSubscriptionStatus();
            else
                loadAds(MainActivity.adView, appContext);
        }

        @Override
        public void a(DatabaseError error) {
        }
    }

    /** Records the trial and Play subscription state in the signed-in user's record; refreshes ads. */
    public static void updateUserState(Context context, Context applicationContext) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            Map<String, Object> state = new HashMap<>();
            state.put("isTrialUser", AppPrefs.prefs.getBoolean("IsTrialUser", true));
            state.put("gPlaySubscribed", BibleData.isSubscribed);
            state.put("updatedAt", ServerValue.TIMESTAMP);
            FirebaseDatabase.a().b().b("users").b(user.getUid()).updateChildren(state);
        }
        loadAds(MainActivity.adView, context);
    }

    /**
     * The address the presenter page is served on: the host named by the presenter.host system
     * property (runs and tests point it at this machine), else the Wi-Fi address, else loopback.
     */
    public static String getWifiIpAddress() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && !host.isEmpty())
            return host;
        WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager == null || wifiManager.getConnectionInfo() == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        if (ip != 0)
            return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >>> 24);
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
