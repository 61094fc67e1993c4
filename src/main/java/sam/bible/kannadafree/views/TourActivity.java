/*
 * Steps through the tour pages from the tour_pages array, one at a time, with a single button. The
 * button reads "next" until the last page, where it reads "done" and a click closes the activity.
 * The current tour version is saved into the tour-version preference as soon as the tour opens.
 */
package sam.bible.kannadafree.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.bible.helper.BibleUtils;

import sam.bible.kannadafree.R;

/**
 * The first-run tour, one page at a time. Showing it records the current tour version, so
 * BibleUtils.isTourOutdated() stays false until a newer tour ships.
 */
public class TourActivity extends AppCompatActivity implements View.OnClickListener {
    public String[] pages;
    /**
     * Starts at 0, the first page; onClick only ever raises it.
     */
    public int page;
    public TextView pageView;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        pages = getResources().getStringArray(R.array.tour_pages);
        pageView = findViewById(R.id.txtTourPage);
        nextButton = findViewById(R.id.btnTourNext);
        nextButton.setOnClickListener(this);
        showPage();
        // The version is saved on opening, so leaving the tour early still marks it as seen.
        BibleUtils.replaceIntOption(getString(R.string.prefTourVersion),
                getResources().getInteger(R.integer.tour_version));
    }

    public void showPage() {
        pageView.setText(pages[page]);
        // With 3 pages, pages 0 and 1 show "next" and page 2 shows "done".
        nextButton.setText(page == pages.length - 1 ? R.string.tour_done : R.string.tour_next);
    }

    @Override
    public void onClick(View view) {
        // A click on the last page closes the tour; on any other page it moves one page forward.
        if (page == pages.length - 1) {
            finish();
        } else {
            page++;
            showPage();
        }
    }
}
