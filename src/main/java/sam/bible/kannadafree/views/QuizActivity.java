/*
 * onCreate loads the level's questions and shows the first; from then on onClick drives the flow.
 * A tap on an option scores it once. A tap on the next button shows the next question, or after
 * the last one calls finishLevel, which saves the result and turns the next button into the exit.
 * questionIndex, correct, answered and finished carry that state between taps.
 */
package sam.bible.kannadafree.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.reader.model.QuizQuestion;

import sam.bible.kannadafree.R;

/**
 * Plays the next level (score + 1): its questions from the quiz table, four options each. A tap
 * marks the chosen option right or wrong and shows the right one. The level is passed when at
 * least four fifths of its questions are answered right; the result is saved either way.
 */
public class QuizActivity extends AppCompatActivity implements View.OnClickListener {

    public int level;
    public ArrayList<QuizQuestion> questions;
    public int questionIndex;
    public int correct;
    public boolean answered;
    public boolean finished;
    public TextView progressView;
    public TextView questionView;
    public Button[] optionButtons;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // A missing score reads as 0, so a new player starts at level 1.
        level = QuizHomeActivity.readQuizUser(this).optInt("score") + 1;
        setTitle(getString(R.string.quiz_level, level));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.quizContainer).setBackgroundResource(ThemeResources.getSongBackgroundDrawable());
        // Must hold at least one question, because showQuestion reads the first one at once.
        questions = AppPrefs.databaseHelper.getQuizQuestions(level);
        progressView = findViewById(R.id.txtQuizProgress);
        progressView.setTextColor(getResources().getColor(ThemeResources.getTextColor()));
        questionView = findViewById(R.id.txtQuestion);
        questionView.setTextColor(getResources().getColor(ThemeResources.getTextColor()));
        questionView.setTextSize(BibleUtils.getFontSize());
        if (BibleUtils.getDefaultTypeface() != null)
            questionView.setTypeface(BibleUtils.getDefaultTypeface());
        // Button order matches the 1-based answer number of each question.
        optionButtons = new Button[]{findViewById(R.id.btnOption1), findViewById(R.id.btnOption2),
                findViewById(R.id.btnOption3), findViewById(R.id.btnOption4)};
        for (Button button : optionButtons) {
            button.setOnClickListener(this);
            if (BibleUtils.getDefaultTypeface() != null)
                button.setTypeface(BibleUtils.getDefaultTypeface());
        }
        nextButton = findViewById(R.id.btnQuizNext);
        nextButton.setOnClickListener(this);
        showQuestion();
    }

    public void showQuestion() {
        QuizQuestion question = questions.get(questionIndex);
        progressView.setText(getString(R.string.quiz_progress, questionIndex + 1, questions.size()));
        questionView.setText(question.question);
        String[] options = {question.option1, question.option2, question.option3, question.option4};
        for (int i = 0; i < optionButtons.length; i++) {
            optionButtons[i].setText(options[i]);
            // Clears the right and wrong colours left from the question before.
            optionButtons[i].setBackgroundResource(R.color.quiz_option);
        }
        answered = false;
        nextButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view == nextButton) {
            if (finished) {
                finish();
            } else if (++questionIndex < questions.size()) {
                showQuestion();
            } else {
                finishLevel();
            }
            return;
        }
        // Only the first tap on an option counts for each question.
        if (answered)
            return;
        answered = true;
        // answer is 1-based: answer 3 is the third button, at index 2.
        Button right = optionButtons[questions.get(questionIndex).answer - 1];
        if (view == right)
            correct++;
        else
            view.setBackgroundResource(R.color.quiz_wrong);
        right.setBackgroundResource(R.color.quiz_right);
        nextButton.setVisibility(View.VISIBLE);
    }

    public void finishLevel() {
        int total = questions.size();
        // Four fifths rounded up: 10 questions need 8, and 7 need (28 + 4) / 5 = 6.
        int needed = (total * 4 + 4) / 5;
        boolean passed = correct >= needed;
        QuizHomeActivity.saveQuizResult(this, level, correct, total, passed);
        progressView.setText("");
        questionView.setText(passed ? getString(R.string.quiz_passed, level, correct, total)
                : getString(R.string.quiz_failed, level, correct, total, needed));
        // The options are hidden, leaving the result text and the next button.
        for (Button button : optionButtons)
            button.setVisibility(View.GONE);
        // From here the next button closes the screen.
        finished = true;
        nextButton.setText(R.string.quiz_done);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
