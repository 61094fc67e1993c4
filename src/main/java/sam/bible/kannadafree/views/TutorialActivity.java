/*
 * Shows the tutorial_steps string array as a plain list, one row per entry, under the tutorials
 * title, with Up acting as Back.
 */
package sam.bible.kannadafree.views;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import sam.bible.kannadafree.R;

/**
 * The tutorials from the drawer: one short how-to per row.
 */
public class TutorialActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.tutorials);
        ListView listView = findViewById(R.id.list_view);
        // The platform's one-line list row displays each entry as it is written in the array, in
        // array order.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.tutorial_steps)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
