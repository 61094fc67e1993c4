/*
 * Sums up the whole quiz history from QuizHomeActivity.readQuizUser into three lines: levels
 * passed out of all levels, how many plays were saved, and right answers over questions asked.
 * Every saved play counts, passed or failed, including repeats of the same level.
 */
package sam.bible.kannadafree.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bible.helper.ThemeResources;

import sam.bible.kannadafree.R;

/**
 * The user's quiz statistics: levels passed, levels played and right answers over all plays.
 */
public class QuizStatsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_results);
        setTitle(getString(R.string.quiz_show_stats));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.quizContainer).setBackgroundResource(ThemeResources.getSongBackgroundDrawable());
        JSONObject user = QuizHomeActivity.readQuizUser(this);
        JSONArray results = user.optJSONArray("results");
        // Totals start at zero, so with no results the last line reads 0 over 0.
        int correct = 0, total = 0;
        for (int i = 0; i < results.length(); i++) {
            // Adds every play, not only the best per level. Plays of 7/10 and 9/10 give 16 over
            // 20.
            correct += results.optJSONObject(i).optInt("correct");
            total += results.optJSONObject(i).optInt("total");
        }
        String[] rows = {
                getString(R.string.quiz_stat_levels, user.optInt("score"), Integer.parseInt(getString(R.string.quiz_levels))),
                getString(R.string.quiz_stat_played, results.length()),
                getString(R.string.quiz_stat_answers, correct, total)};
        TextView resultsView = findViewById(R.id.txtQuizResults);
        resultsView.setTextColor(getResources().getColor(ThemeResources.getTextColor()));
        resultsView.setText(TextUtils.join("\n", rows));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
