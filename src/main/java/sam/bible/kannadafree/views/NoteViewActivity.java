/*
 * Shows one saved note, chosen by its position in the stored notes list, as rich text, and offers
 * edit, share, delete and download from the action bar. The note is reloaded from storage on every
 * resume, so changes made in the editor appear on return. Share turns the note's HTML into a PDF
 * in the cache directory with this activity as the completion listener. onSuccess then branches on
 * the static option field to open a share chooser or register a download. Download waits for
 * write-storage permission, and delete rewrites the notes file after a confirmation dialog.
 */
package sam.bible.kannadafree.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.chinalwb.are.AREditText;
import com.google.android.gms.ads.AdView;

import io.github.lucasfsc.html2pdf.Html2Pdf;

import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.ui.listeners.ShareNoteDialogClickListener;

import java.io.File;
import java.util.ArrayList;

import app.bible.model.ChapterContent;

import org.json.JSONArray;
import org.json.JSONException;

import sam.bible.kannadafree.R;

public class NoteViewActivity extends AppCompatActivity implements Html2Pdf.OnCompleteConversion {
	/**
	 * Records which menu action last started, so onSuccess knows whether to share or register a
	 * download; being static, it is shared by every instance.
	 */
	public static int option;
	public static final int SHARE_NOTE = 0;
	public static final int DOWNLOAD_NOTE = 1;

	private Context context;
	private AREditText arEditText;
	private ChapterContent note;
	/**
	 * Position in the list from BibleUtils.loadNotes; removeNote deletes the same position from
	 * the raw JSON array, so both must keep the same order.
	 */
	private int noteIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_view);
		context = this;
		arEditText = (AREditText) findViewById(R.id.arEditText);
		// showNote indexes the loaded list with this value, so the launching intent must carry a
		// valid "id".
		noteIndex = getIntent().getIntExtra("id", -1);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ThemeResources.getTabColor())));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		BibleUtils.loadAds((AdView) findViewById(R.id.adView), context);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.notes_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.editNote:
				editNote();
				return true;
			case R.id.shareNote:
				// Set before the conversion starts so the conversion callback takes the share
				// branch.
				option = SHARE_NOTE;
				shareNote();
				return true;
			case R.id.deleteNote:
				deleteNote();
				return true;
			case R.id.downloadNote:
				option = DOWNLOAD_NOTE;
				downloadNote();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Popping a fragment counts as handling up; only when nothing was popped does it fall back
		// to a back press.
		if (getSupportFragmentManager()
				.popBackStackImmediate()) {
			return true;
		}
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading here rather than in onCreate picks up edits saved in NoteEditorActivity when the
		// user comes back.
		showNote();
	}

	private void showNote() {
		ArrayList<ChapterContent> notes = BibleUtils.loadNotes(context);
		note = notes.get(noteIndex);
		// Empties the editor before the stored HTML is loaded again on each resume.
		arEditText.clearComposingText();
		arEditText.getText().clear();
		arEditText.fromHtml(note.content);
		setTitle(note.title);
	}

	private void editNote() {
		Intent noteEditorActivity = new Intent(this, NoteEditorActivity.class);
		// NoteEditorActivity receives the same position under the "index" key.
		noteEditorActivity.putExtra("index", noteIndex);
		startActivity(noteEditorActivity);
	}

	private void shareNote() {
		ChapterContent chapterContent = note;
		// onSuccess rebuilds this same cache "images" path and "Note.pdf" name to find the output,
		// so the two must stay in step.
		File shareDir = new File(getCacheDir(), "images");
		try {
			shareDir.mkdirs();
			File file = new File(shareDir + "/" + "Note.pdf");
			String html = chapterContent.content;
			// The credits string goes after the note body, so it ends the PDF.
			html = html + BibleUtils.getString(R.string.pdf_credits);
			// Passing this as the listener routes the result to onSuccess or onFailed.
			new Html2Pdf.Companion.Builder().context(this).html(html).file(file).build().convertToPdf(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deleteNote() {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		String message = getString(R.string.del_confirmation);
		// The del_confirmation string becomes the dialog title and del_note the body.
		alert.setTitle(message);
		String title = getString(R.string.del_note);
		alert.setMessage(title);
		// Not cancelable, so the dialog closes only through yes or no.
		alert.setCancelable(false);
		// The method reference matches DialogInterface.OnClickListener, so yes runs removeNote.
		alert.setPositiveButton(getString(R.string.yes), this::removeNote);
		alert.setNegativeButton(getString(R.string.no), ShareNoteDialogClickListener.INSTANCE);
		alert.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both codes lead to export; this class itself requests with code 2 only.
		if (requestCode == 2 || requestCode == 3) {
			// An empty result array means the request was interrupted, so export runs only when
			// the first permission was granted.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				BibleUtils.exportNotePdf(this, note);
			}
		}
	}

	/**
	 * Returns true at once when granted. Otherwise it shows the system prompt with code 2 and
	 * returns false, leaving the export to onRequestPermissionsResult.
	 */
	public boolean isWriteStoragePermissionGranted() {
		if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			return false;
		}
	}

	private void downloadNote() {
		if (isWriteStoragePermissionGranted()) {
			BibleUtils.exportNotePdf(this, note);
		}
	}

	// PDF conversion callbacks
	@Override
	public void onSuccess() {
		if (option == DOWNLOAD_NOTE) {
			// Builds Downloads/Bible Notes/<title>.pdf, with the note title used directly as the
			// file name.
			File outputFileAfterDownload = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bible Notes/" + note.title + ".pdf");
			BibleUtils.addToDownloads(outputFileAfterDownload, context, "application/pdf", getString(R.string.pdf_downloaded));
		} else if (option == SHARE_NOTE) {
			ChapterContent chapterContent = note;
			File shareDir = new File(getCacheDir(), "images");
			File file = new File(shareDir, "Note.pdf");
			// The authority, package name plus ".provider", must match a FileProvider declared in
			// the manifest.
			Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
			if (contentUri != null) {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				String text = String.format(BibleUtils.getString(R.string.note_share_text), chapterContent.title);
				shareIntent.putExtra(Intent.EXTRA_TEXT, text);
				shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
				shareIntent.setType("application/pdf");
				// Lets the receiving app read the content URI without storage permission.
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// setDataAndType replaces the type set above with the one the content resolver
				// reports for this URI.
				shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
				startActivity(Intent.createChooser(shareIntent, BibleUtils.getString(R.string.share_via)));
			}
		}
	}

	@Override
	public void onFailed() {
	}

	/**
	 * Parses the notes file as a JSON array, drops the entry at noteIndex and writes the array
	 * back. If parsing fails, nothing is written, but the activity still closes.
	 */
	public void removeNote(DialogInterface dialog, int which) {
		int noteNumber = noteIndex;
		Context context = this.context;
		ArrayList<ChapterContent> arrayList = new ArrayList<>();
		String notes = BibleUtils.readInternalFile(BibleUtils.getString(R.string.notes_file), context);
		ArrayList<ChapterContent> remainingNotes = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(notes);
			// JSONArray.remove shifts later entries down; for example, deleting index 1 of five
			// makes the old index 2 the new 1.
			jsonArray.remove(noteNumber);
			BibleUtils.writeInternalFile(BibleUtils.getString(R.string.notes_file), jsonArray.toString(), context);
		} catch (JSONException e) {
		}
		// Returns to the previous screen; NotesListActivity reloads its list in onResume.
		finish();
	}
}
