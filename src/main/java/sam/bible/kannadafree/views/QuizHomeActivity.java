package sam.bible.kannadafree.views;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.ui.listeners.QuizLevelsClickListener;
import app.ui.listeners.QuizStartClickListener;
import app.ui.listeners.QuizStatsClickListener;

import sam.bible.kannadafree.R;

/**
 * Quiz home: the user's score (levels passed) and the start, levels and statistics buttons. The
 * score and every level's result live in the internal file named by quiz_user_file, as
 * {"score": levels passed, "results": [{"level", "correct", "total", "passed"}, ...]}; an empty
 * file (a new user, or after a full reset) means score 0 and no results.
 */
public class QuizHomeActivity extends AppCompatActivity {

    public int quizScore;
    public TextView scoreView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_home);
        setTitle(getString(R.string.quiz));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.quizContainer).setBackgroundResource(ThemeResources.getSongBackgroundDrawable());
        scoreView = findViewById(R.id.txtQuizScore);
        scoreView.setTextColor(getResources().getColor(ThemeResources.getTextColor()));
        findViewById(R.id.btnQuizStart).setOnClickListener(new QuizStartClickListener(this));
        findViewById(R.id.btnQuizLevels).setOnClickListener(new QuizLevelsClickListener(this));
        findViewById(R.id.btnQuizStats).setOnClickListener(new QuizStatsClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return, so a level just passed shows at once.
        quizScore = readQuizUser(this).optInt("score");
        scoreView.setText(getString(R.string.quiz_score, quizScore,
                Integer.parseInt(getString(R.string.quiz_levels))));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public static JSONObject readQuizUser(Context context) {
        String text = BibleUtils.readInternalFile(context.getString(R.string.quiz_user_file), context);
        try {
            if (!text.isEmpty())
                return new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject user = new JSONObject();
        try {
            user.put("score", 0);
            user.put("results", new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Adds one played level to the results; a passed level that is the next one raises the score.
     */
    public static void saveQuizResult(Context context, int level, int correct, int total, boolean passed) {
        JSONObject user = readQuizUser(context);
        try {
            JSONObject result = new JSONObject();
            result.put("level", level);
            result.put("correct", correct);
            result.put("total", total);
            result.put("passed", passed);
            user.getJSONArray("results").put(result);
            if (passed && level == user.optInt("score") + 1)
                user.put("score", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BibleUtils.writeInternalFile(context.getString(R.string.quiz_user_file), user.toString(), context);
    }
}
