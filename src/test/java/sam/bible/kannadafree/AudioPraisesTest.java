/*
 * Drives the audio Bible and praises screens under Robolectric. Each screen starts from the intent
 * that a tap on a home grid card produces. The tests then check what the shadowed text-to-speech
 * engine recorded and what the screen shows. The engine is the static BibleUtils.tts, which all
 * screens share. The tests read screen state through static view fields on AudioBible and
 * PraisesActivity. idle() runs main-looper work that is still pending, such as utterance callbacks
 * and button updates, before an assertion reads the result. One test swaps in QueuedSpeech to tell
 * a flushing speech from a queued one.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.AdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.model.HomeItem;
import app.screens.PraisesFragment;
import sam.bible.kannadafree.views.AudioBible;
import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.PraisesActivity;

/** Audio Bible (text to speech of a chapter) and praises, opened as the user opens them. */
@RunWith(RobolectricTestRunner.class)
public class AudioPraisesTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // Cleared before the main screen is built, so an engine left by an earlier test cannot
        // carry its spoken list into spoken() here.
        BibleUtils.tts = null;
        // setup() takes the screen through create, start and resume. The empty-bodied loop after
        // it throws away every intent the launch started, such as the first-start tour, so tapCard
        // later returns only the intent of the card it taps.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the shadow of whichever engine BibleUtils.tts holds at call time. It therefore sees
     * every text spoken through that engine, in call order, across every screen that shares it.
     */
    private static List<String> spoken() {
        return shadowOf(BibleUtils.tts).getSpokenTextList();
    }

    /** Taps the home grid card with the given title and returns the intent it starts. */
    private Intent tapCard(int title) {
        // Clicks each grid entry whose HomeItem title equals the resolved string. If no title
        // matches, nothing is clicked and getNextStartedActivity gives null. If several match, the
        // intent of the first one comes back.
        AdapterView<?> grid = main.findViewById(R.id.homepage_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((HomeItem) grid.getAdapter().getItem(i)).title.equals(main.getString(title)))
                grid.performItemClick(null, i, i);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Looks the list up in the dialog shown last, so the click that opens the picker must come
     * just before this call. The row is then chosen as a user would choose it.
     */
    private static void pick(int list, int position) {
        AdapterView<?> view = ShadowDialog.getLatestDialog().findViewById(list);
        view.performItemClick(null, position, position);
    }

    @Test
    public void playSpeaksHeadingAndVersesAndShowsTheSpokenVerse() {
        // Building AudioBible from the card's intent shows the first chapter at once, but nothing
        // is spoken until play is tapped. The empty spoken list confirms that.
        Robolectric.buildActivity(AudioBible.class, tapCard(R.string.audio_bible)).setup();
        String genesis = BibleData.getBookNames().get(0).toString();
        assertEquals(genesis + " 1", AudioBible.referenceView.getText().toString());
        assertTrue(spoken().isEmpty());

        // Play speaks the heading first and then one line per verse, as "<book> 1:<n> <text>".
        // Line i is therefore verse i. For example, lines.get(2) starts with the book name
        // followed by " 1:2 ".
        AudioBible.playToggleButton.performClick();
        List<String> lines = spoken();
        assertEquals(genesis + " 1", lines.get(0));
        assertTrue(lines.size() > 2);
        for (int i = 1; i < lines.size(); i++)
            assertTrue(lines.get(i), lines.get(i).startsWith(genesis + " 1:" + i + " "));
        idle();

        // The screen shows the verse whose utterance the engine starts.
        shadowOf(BibleUtils.tts).getUtteranceProgressListener().onStart("1:2");
        idle();
        assertEquals(lines.get(2), AudioBible.verseView.getText().toString());

        // KJV reads its own column under the English book name, in English.
        AudioBible.contentGroup.findViewById(R.id.radioKjv).performClick();
        // Switching to KJV reads the chapter again, and the new lines are appended after the first
        // reading. So index lines.size() is the first new line, the English heading, and the line
        // after it is verse 1.
        assertEquals("Genesis 1", spoken().get(lines.size()));
        assertTrue(spoken().get(lines.size() + 1).startsWith("Genesis 1:1 "));
        assertEquals(Locale.ENGLISH, shadowOf(BibleUtils.tts).getCurrentLanguage());
    }

    @Test
    public void previousAndNextMoveOneChapterAndStopAtTheEnds() {
        Robolectric.buildActivity(AudioBible.class, tapCard(R.string.audio_bible)).setup();
        String genesis = BibleData.getBookNames().get(0).toString();
        // On chapter index 0, previous keeps the index at 0 and speaks nothing. Next, by contrast,
        // moves to index 1 and reads that chapter straight away, without play being tapped.
        AudioBible.prevButton.performClick();
        assertEquals(0, AudioBible.chapterIndex);
        assertTrue(spoken().isEmpty());
        AudioBible.nextButton.performClick();
        assertEquals(genesis + " 2", spoken().get(0));
        AudioBible.prevButton.performClick();
        assertEquals(genesis + " 1", AudioBible.referenceView.getText().toString());

        // The pickers reach the last chapter; next stays there and reads nothing more.
        AudioBible.bookPicker.performClick();
        // The book picker is a grid or a list depending on the short-names setting. Position 65 is
        // the 66th book, the last one, and chapter position 21 is chapter 22.
        pick(BibleUtils.isShortNamesEnabled() ? R.id.booksGrid : R.id.booksList, 65);
        AudioBible.chapterPicker.performClick();
        pick(R.id.chapterList, 21);
        String revelation = BibleData.getBookNames().get(65) + " 22";
        assertEquals(revelation, AudioBible.referenceView.getText().toString());
        // 1188 is the chapter index of the last book's chapter 22, the same edge value
        // CoreRulesTest checks.
        assertEquals(1188, AudioBible.chapterIndex);
        // The spoken count is taken after the picker's reading, so a press of next at the last
        // chapter can be shown to add nothing.
        int count = spoken().size();
        assertTrue(spoken().contains(revelation));
        AudioBible.nextButton.performClick();
        assertEquals(1188, AudioBible.chapterIndex);
        assertEquals(count, spoken().size());
    }

    /** The engine's queue: a QUEUE_FLUSH speech replaces what is still queued, QUEUE_ADD waits behind it. */
    @Implements(TextToSpeech.class)
    public static class QueuedSpeech extends ShadowTextToSpeech {
        /**
         * Static, so it outlives a single test. Only a QUEUE_FLUSH speech empties it.
         */
        static final List<String> queue = new ArrayList<>();

        @Implementation
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            // A flush drops everything still waiting before the new text is added. Genesis 1's
            // heading and verses, queued by play, are therefore gone once the reader's audio
            // speaks with a flush.
            if (queueMode == TextToSpeech.QUEUE_FLUSH)
                queue.clear();
            queue.add(text.toString());
            // Still hands off to ShadowTextToSpeech, so spoken() keeps its full record while the
            // queue keeps only what would still be pending.
            return super.speak(text, queueMode, params, utteranceId);
        }
    }

    @Test
    @Config(shadows = QueuedSpeech.class)
    public void chapterMenuAudioReadsThatChapterAtOnceOnlyOnceInPlaceOfTheOneBeingRead() {
        Robolectric.buildActivity(AudioBible.class, tapCard(R.string.audio_bible)).setup();
        // Starts Genesis 1 playing, so the queue holds that chapter before the reader's audio
        // entry has to replace it.
        AudioBible.playToggleButton.performClick();
        // Chapter index 5 is the first book's sixth chapter, which is why the expected heading is
        // the book name plus " 6".
        Intent read = new Intent(main, BibleActivity.class).putExtra("chapterIndex", 5);
        BibleActivity reader = Robolectric.buildActivity(BibleActivity.class, read).setup().get();
        reader.findViewById(R.id.btn_menu).performClick();
        // Row 3 of the reader's menu dialog is the entry that starts the audio screen, as the
        // intent taken from the reader next shows.
        pick(R.id.booksList, 3);
        Intent audio = shadowOf(reader).getNextStartedActivity();
        ActivityController<AudioBible> controller = Robolectric.buildActivity(AudioBible.class, audio).setup();
        String genesis6 = BibleData.getBookNames().get(0) + " 6";
        // The queue starts with the chapter 6 heading and holds only chapter 6 verses after it. So
        // Genesis 1 was flushed and nothing else was added after the new chapter.
        assertEquals(genesis6, QueuedSpeech.queue.get(0));
        for (String line : QueuedSpeech.queue.subList(1, QueuedSpeech.queue.size()))
            assertTrue(line, line.startsWith(genesis6 + ":"));
        int count = spoken().size();

        // Neither a re-created screen nor a later plain opening queues the chapter again.
        controller.recreate();
        // Both the recreate and this later plain opening leave the spoken count unchanged, so the
        // chapter passed by the reader is read exactly once.
        Robolectric.buildActivity(AudioBible.class, tapCard(R.string.audio_bible)).setup();
        assertEquals(count, spoken().size());
    }

    @Test
    public void praisesShowTenNumberedAPageAndSpeakThePickedOne() {
        Activity praises = Robolectric.buildActivity(PraisesActivity.class, tapCard(R.string.t_praises)).setup().get();
        idle();
        // Praises open on the first page.
        assertEquals(0, PraisesActivity.pager.getCurrentItem());

        PraisesActivity.praiseNumberView.performClick();
        // Position 24 is praise 25. With ten praises a page, page 0 holds 1 to 10, page 1 holds 11
        // to 20 and page 2 holds 21 to 30, so the pager moves to page 2.
        pick(R.id.chapterList, 24);
        idle();
        assertEquals(2, PraisesActivity.pager.getCurrentItem());
        assertEquals("25", PraisesActivity.praiseNumberView.getText().toString());
        // Fetches the fragment the pager's adapter serves for page 2, so its content and verse
        // list can be checked.
        PraisesFragment page = (PraisesFragment) PraisesActivity.pager.getAdapter()
                .instantiateItem(PraisesActivity.pager, 2);
        String text = page.content.getText().toString();
        // The page text starts at "21. ", holds "30. " on a line of its own and stops before 31,
        // which matches the ten entries in verses.
        assertTrue(text, text.startsWith("21. ") && text.contains("\n30. ") && !text.contains("31. "));
        assertEquals(10, page.verses.size());

        PraisesActivity.playButton.performClick();
        // The picked praise is spoken by itself, without its "25. " prefix, while the page shows
        // it as a numbered line.
        assertTrue(text.contains("25. " + BibleData.praiseText + "\n"));
        assertEquals(BibleData.praiseText, shadowOf(BibleUtils.tts).getLastSpokenText());
        // While it speaks, the button shows the stop icon. Once pending main-looper work has run,
        // the button shows the play icon again.
        assertEquals(praises.getString(R.string.stop_icon), PraisesActivity.playButton.getText().toString());
        idle();
        assertEquals(praises.getString(R.string.play_icon), PraisesActivity.playButton.getText().toString());
    }
}
