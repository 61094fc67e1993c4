/*
 * Opens the quiz statistics screen only when the quiz home screen's score is above zero. Otherwise
 * it shows a snackbar saying there is nothing to show.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.views.QuizHomeActivity;
import sam.bible.kannadafree.views.QuizStatsActivity;

public final class QuizStatsClickListener implements View.OnClickListener {

    public final QuizHomeActivity quizHome;

    public QuizStatsClickListener(QuizHomeActivity quizHome) {
        this.quizHome = quizHome;
    }

    @Override
    public final void onClick(View view) {

        if (quizHome.quizScore > 0) {
            Intent intent = new Intent(quizHome, QuizStatsActivity.class);
            quizHome.startActivity(intent);
        }
        else {
            // A score of 0 or any negative value ends here with the message instead of navigating.
            Snackbar.make(quizHome.findViewById(android.R.id.content), quizHome.getString(R.string.nothing_to_show), 0).show();
        }

    }
}
