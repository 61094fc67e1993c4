/*
 * Starts a quiz only while the quiz home screen's score is below the level count stored as a
 * string resource. At or above that count, it shows a nothing-to-show snackbar instead.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.QuizActivity;
import sam.bible.kannadafree.views.QuizHomeActivity;

public final class QuizStartClickListener implements View.OnClickListener {

    public final QuizHomeActivity quizHome;

    public QuizStartClickListener(QuizHomeActivity quizHome) {
        this.quizHome = quizHome;
    }

    @Override
    public final void onClick(View view) {

        // The resource must hold digits, or parseInt throws. With a value of 10, scores 0 to 9
        // start a quiz and a score of 10 does not.
        int maxLevel = Integer.parseInt(quizHome.getString(R.string.quiz_levels));
        if (quizHome.quizScore < maxLevel) {
            Intent intent = new Intent(quizHome, QuizActivity.class);
            quizHome.startActivity(intent);
        }
        else {
            Snackbar.make(quizHome.findViewById(android.R.id.content), quizHome.getString(R.string.nothing_to_show), 0).show();
        }

    }
}
