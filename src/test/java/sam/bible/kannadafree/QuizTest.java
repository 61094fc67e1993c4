/*
 * Robolectric tests of the quiz, reached from the home grid card. setUp deletes the quiz user file
 * so each test starts as a new user, drains intents fired during main's startup, then taps the
 * quiz card and keeps the fired intent in home for building QuizHomeActivity. playLevel starts the
 * next level and answers a chosen number right, and returns the result text shown before the quiz
 * closes. texts gathers the visible text of a view tree and is used to read the level results, the
 * statistics and the "nothing to show" message.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.bible.helper.BibleUtils;
import app.bible.model.HomeItem;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.QuizActivity;
import sam.bible.kannadafree.views.QuizHomeActivity;
import sam.bible.kannadafree.views.QuizLevelsActivity;
import sam.bible.kannadafree.views.QuizStatsActivity;

/** The quiz: home with the score, playing a level, the levels and statistics screens. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private MainActivity main;
    /**
     * The intent the quiz card fires; every test builds its QuizHomeActivity from it.
     */
    private Intent home;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no saved user data the home screen starts at score 0 and has no results.
        main.deleteFile(main.getString(R.string.quiz_user_file));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        AdapterView<?> grid = main.findViewById(R.id.homepage_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (((HomeItem) grid.getAdapter().getItem(i)).title.equals(main.getString(R.string.quiz)))
                grid.performItemClick(null, i, i);
        // Without the drain above this could be an intent left over from main's startup rather
        // than the quiz card's.
        home = shadowOf(main).getNextStartedActivity();
    }

    private static String texts(View view) {
        // Only shown TextViews count, each followed by a newline, in depth-first order, so the
        // result can be compared with whole expected lines.
        String text = view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "";
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text += texts(((ViewGroup) view).getChildAt(i));
        return text;
    }

    /** Plays the next level from the home screen, answering the first `right` questions right. */
    private String playLevel(QuizHomeActivity quizHome, int right) {
        quizHome.findViewById(R.id.btnQuizStart).performClick();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        for (int i = 0; i < quiz.questions.size(); i++) {
            // The answer is 1-based, so the right button is answer - 1 and answer % 4 is always a
            // different one: answer 4 gives right button 3 and wrong button 0, answer 1 gives
            // right 0 and wrong 1.
            int answer = quiz.questions.get(i).answer;
            quiz.optionButtons[i < right ? answer - 1 : answer % 4].performClick();
            quiz.nextButton.performClick();
        }
        // After the last question the question view holds the pass or fail message instead of a
        // question.
        String result = quiz.questionView.getText().toString();
        // One more tap on next closes the quiz, which the assertion below requires.
        quiz.nextButton.performClick();
        assertTrue(quiz.isFinishing());
        return result;
    }

    @Test
    public void passingALevelRaisesTheScoreAtFourFifthsRight() {
        ActivityController<QuizHomeActivity> controller = Robolectric.buildActivity(QuizHomeActivity.class, home).setup();
        QuizHomeActivity quizHome = controller.get();
        // A new user's score is formatted with 0 and 10.
        assertEquals(main.getString(R.string.quiz_score, 0, 10), quizHome.scoreView.getText().toString());

        // Level 1 has five questions: three right fails, four right passes.
        assertEquals(main.getString(R.string.quiz_failed, 1, 3, 5, 4), playLevel(quizHome, 3));
        // Resuming the home screen reloads the saved score, which a failed level leaves at 0.
        controller.pause().resume();
        assertEquals(0, quizHome.quizScore);
        assertEquals(main.getString(R.string.quiz_passed, 1, 4, 5), playLevel(quizHome, 4));
        controller.pause().resume();
        assertEquals(1, quizHome.quizScore);
        assertEquals(main.getString(R.string.quiz_score, 1, 10), quizHome.scoreView.getText().toString());

        quizHome.findViewById(R.id.btnQuizLevels).performClick();
        String levels = texts(Robolectric.buildActivity(QuizLevelsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.txtQuizResults));
        // Only one line, the passing 4 of 5 attempt, is listed for level 1; the failed attempt
        // adds no line of its own.
        assertEquals(main.getString(R.string.quiz_level_result, 1, 4, 5) + "\n", levels);
        quizHome.findViewById(R.id.btnQuizStats).performClick();
        String stats = texts(Robolectric.buildActivity(QuizStatsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.txtQuizResults));
        // The statistics count both plays and 7 right of 10 answered (3 + 4 right out of 5 + 5
        // questions).
        assertTrue(stats, stats.contains(main.getString(R.string.quiz_stat_played, 2))
                && stats.contains(main.getString(R.string.quiz_stat_answers, 7, 10)));
    }

    @Test
    public void levelsAndStatisticsRefuseANewUserAndStartRefusesAfterTheLastLevel() {
        QuizHomeActivity quizHome = Robolectric.buildActivity(QuizHomeActivity.class, home).setup().get();
        String nothing = main.getString(R.string.nothing_to_show);
        quizHome.findViewById(R.id.btnQuizLevels).performClick();
        quizHome.findViewById(R.id.btnQuizStats).performClick();
        // The buttons only post the message, so the looper must run before it is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        // A new user gets the "nothing to show" message instead of the levels or statistics
        // screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(texts(quizHome.getWindow().getDecorView()).contains(nothing));

        // A saved score of 10 with no results stands for a user past the last level, so Start
        // refuses with the same message.
        BibleUtils.writeInternalFile(main.getString(R.string.quiz_user_file), "{\"score\":10,\"results\":[]}", main);
        quizHome = Robolectric.buildActivity(QuizHomeActivity.class, home).setup().get();
        quizHome.findViewById(R.id.btnQuizStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(texts(quizHome.getWindow().getDecorView()).contains(nothing));
    }
}
