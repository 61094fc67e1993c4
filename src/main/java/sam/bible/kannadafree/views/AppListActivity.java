/*
 * Shows a list of related apps and sites in a DynamicListView with a tab-style background. The
 * static BibleData.appItems list is filled with four hard-coded entries only while it is still
 * null, so every later opening reuses the same list. The AppListAdapter is built from this
 * activity alone and does not receive the list. The title comes from a string resource, and the up
 * arrow closes the screen.
 */
package sam.bible.kannadafree.views;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import java.util.ArrayList;

import app.ui.adapter.AppListAdapter;
import app.bible.model.AppItem;
import app.bible.helper.BibleData;

import sam.bible.kannadafree.R;

public class AppListActivity extends AppCompatActivity {

	public DynamicListView listView;

	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_team);
		listView = (DynamicListView) findViewById(R.id.dynamic_listview);
		listView.setBackgroundResource(R.drawable.tab_default_bg);
		// The null check makes the static list a once-per-process cache: the entries are added
		// only once, so reopening this screen never duplicates them.
		if (BibleData.appItems == null) {
			BibleData.appItems = new ArrayList<AppItem>();
			// Each AppItem takes an index, a title, a description, an icon URL and a target URL,
			// followed by one more string. That string is an app id for this first entry and empty
			// for the three web entries that follow.
			BibleData.appItems.add(new AppItem(0,
					"Kannada Christian Songs",
					"This app helps you to carry 4000+ Kannada christian songs in your pocket."
					,
					"https://play-lh.googleusercontent.com/t4Imibj7DA_KDTaXpiqsFNiWyQ6PvC6761p__7EdqY-AZ7Z6z99YsfG2rYcYB7q_BIxV=s180-rw",
					"https://play.google.com/store/apps/details?id=sam.songbook.kannada",
					"sam.songbook.kannada"));
			
			BibleData.appItems.add(new AppItem(1,
					"Online Bibles",
					"Read the Bible online, in a variety of other languages, translations and versions.",
					"https://scripture-reader.example/assets/images/logo/logo-white.png",
					"https://scripture-reader.example/index.php?id=kannada&ref=GEN.1&lang=kannada",
					""));
			
			BibleData.appItems.add(new AppItem(2,
					"Online Songbook",
					"Christian Songbook - Ultimate online songbook includes "
							+ "30,000+ songs in languages such as Tamil, English, Hindi, Telugu, Malayalam, Nepali, Kannada, Arabic, Chinese, Kamba, Russian & Swahili.",
					"https://ik.imagekit.io/pukqq5vmw/cs/images/cs_logo.png",
					"https://hymnal-site.example",
					""));

			// The indexes run from 0 to 3 in the order of insertion, so each entry's index matches
			// its position in the list.
			BibleData.appItems.add(new AppItem(3, "More Apps",
					"Checkout the list of all our Android apps.",
					"https://studio-site.example/images/studio-logo.png", "https://studio-site.example/portfolio.php#mobile-apps", ""));
		}
		ArrayList<AppItem> appItems = BibleData.appItems;
		// The adapter gets only the activity, so whatever it shows is read from elsewhere and not
		// from the local variable above.
		listView.setAdapter(new AppListAdapter(this));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getString(R.string.our_apps));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The home (up) button closes this activity directly and reports the event as handled;
		// every other item goes to the default handling.
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}
}
