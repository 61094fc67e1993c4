/*
 * Lists every saved note in a themed ListView, with a placeholder text shown when there are none.
 * The adapter is rebuilt from freshly loaded notes on every resume, so notes added, edited or
 * deleted in other screens show up on return. The menu opens NoteEditorActivity with no index for
 * a new note, or opens a help video in whatever app handles the view intent.
 */
package sam.bible.kannadafree.views;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import app.ui.adapter.NotesAdapter;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;

import sam.bible.kannadafree.R;

public class NotesListActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_document_list);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		View parentLayout = findViewById(R.id.listContainer);
		parentLayout.setBackgroundResource(ThemeResources.getTabBackgroundDrawable());
		ListView listView = findViewById(R.id.list_view);
		listView.setBackgroundResource(ThemeResources.getCategoryBackgroundColor());
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ThemeResources.getTabColor())));
		BibleUtils.loadAds((AdView) findViewById(R.id.adView), this);
	}

	@Override
	public void onResume() {
		super.onResume();
		getIntent().getExtras();
		ListView listView = findViewById(R.id.list_view);
		// A new adapter over a fresh load on each resume keeps the list in step with the notes
		// file.
		listView.setAdapter(new NotesAdapter(this, BibleUtils.loadNotes(this)));
		TextView tv = findViewById(R.id.txtNothingHere);
		tv.setTextColor(getResources().getColor(ThemeResources.getHeaderColor()));
		// ListView shows this text instead of rows whenever the adapter is empty.
		listView.setEmptyView(tv);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(BibleUtils.getString(R.string.notes));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.notes_list_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
			case R.id.addNote:
				intent = new Intent(this, NoteEditorActivity.class);
				break;
			case R.id.helpIcon:
				// ACTION_VIEW hands the link to any app that can open it; "force_fullscreen" is
				// only an extra that the handler may read.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/XfJgFMIAgNg"));
				intent.putExtra("force_fullscreen", true);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		// Both menu cases reach here with an intent set, because the default case has already
		// returned.
		startActivity(intent);
		return true;
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Same up handling as the note screen: pop a fragment if one is present, otherwise go
		// back.
		if (getSupportFragmentManager()
				.popBackStackImmediate()) {
			return true;
		}
		onBackPressed();
		return super.onSupportNavigateUp();
	}
}
