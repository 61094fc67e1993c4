/*
 * Lists each passed level with the score of the play that passed it, from the quiz file that
 * QuizHomeActivity.readQuizUser reads. The list has exactly as many rows as the saved score, and
 * row n holds level n. Each result is written into its level's row, so for a level passed more
 * than once, the last passing result in the file is shown.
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
 * The levels passed, each with the result that passed it.
 */
public class QuizLevelsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_results);
        setTitle(getString(R.string.quiz_show_levels));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.quizContainer).setBackgroundResource(ThemeResources.getSongBackgroundDrawable());
        JSONObject user = QuizHomeActivity.readQuizUser(this);
        JSONArray results = user.optJSONArray("results");
        // Sized by the score rather than by the number of results, because the score counts levels
        // passed in order; with score 3 the rows are levels 1 to 3.
        String[] rows = new String[user.optInt("score")];
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.optJSONObject(i);
            int level = result.optInt("level");
            // Failed plays and levels above the score are skipped. For results [level 2 passed
            // 6/10, level 2 passed 9/10] with score 2, row index 1 ends up showing 9/10.
            if (result.optBoolean("passed") && level <= rows.length)
                rows[level - 1] = getString(R.string.quiz_level_result, level,
                        result.optInt("correct"), result.optInt("total"));
        }
        TextView resultsView = findViewById(R.id.txtQuizResults);
        resultsView.setTextColor(getResources().getColor(ThemeResources.getTextColor()));
        // Rows are joined one per line in level order.
        resultsView.setText(TextUtils.join("\n", rows));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
