/*
 * Reads a chapter aloud with text-to-speech and shows pickers for book and chapter, previous, play
 * and next buttons, and a spinning disk while speech runs. All state and views are static, so the
 * shared listeners can call next, play, togglePlayback and stopPlayback on whichever instance last
 * ran onCreate. The order matters: loadBookAndChapter turns chapterIndex into bookName and
 * chapterNumber. updateViews then refreshes the labels, loads the verses for the current
 * contentType and saves the position. play speaks what updateViews loaded. contentType chooses the
 * text: "content" for the main language, or "kjv" or "bbe".
 */
package sam.bible.kannadafree.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.ui.listeners.BookDialogClickListener;
import app.ui.listeners.ChapterDialogClickListener;
import app.ui.listeners.NextChapterClickListener;
import app.ui.listeners.PlayClickListener;
import app.ui.listeners.PreviousChapterClickListener;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.util.MaterialRippleLayout;

public class AudioBible extends AppCompatActivity {

	/**
	 * Position of the chapter across the whole Bible. next() keeps it below 1189, so it runs from
	 * 0 to 1188.
	 */
	public static int chapterIndex;
	public static int chapterNumber;
	public static String bookName;
	public static String displayTitle = "";
	public static TextView referenceView;
	public static TextView verseView;
	public static AppCompatImageView prevButton;
	public static AppCompatImageView playToggleButton;
	public static AppCompatImageView nextButton;
	public static ArrayList<String> verses;
	/**
	 * Passed as its own default to getBooleanExtra and reset to false at the end of onCreate, so
	 * in practice only the "autoplay" extra of the current launch can start playback.
	 */
	public static boolean autoPlay;
	public static ImageView diskImage;
	public static TextView bookNamePick;
	public static TextView bookNamePickIcon;
	public static MaterialRippleLayout bookPicker;
	public static TextView chapterNumberView;
	public static TextView chapterNumberPickIcon;
	public static MaterialRippleLayout chapterPicker;
	public static Context context;
	/**
	 * stopPlayback resets this to -1.
	 */
	public static int currentVerse;
	public static String contentType = "";
	public static RadioGroup contentGroup;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_audio_bible);
		context = this;
		setTitle(getString(R.string.audio_bible));
		// The start chapter is the "chapterIndex" extra if present; otherwise it is the saved
		// lastAudio preference, and 0 if nothing was saved.
		chapterIndex = getIntent().getIntExtra("chapterIndex",
				AppPrefs.prefs.getInt(BibleUtils.getString(R.string.lastAudio), 0));
		autoPlay = getIntent().getBooleanExtra("autoplay", autoPlay);

		// Each creation starts on the main-language text, whatever translation was chosen on an
		// earlier visit.
		contentType = "content";

		bookNamePick = (TextView) findViewById(R.id.txt_book);
		bookNamePickIcon = findViewById(R.id.txt_down_icon);

		chapterNumberView = (TextView) findViewById(R.id.txt_chapter);
		chapterNumberPickIcon = (TextView) findViewById(R.id.txt_icon);

		bookPicker = (MaterialRippleLayout) findViewById(R.id.bookPicker);
		chapterPicker = (MaterialRippleLayout) findViewById(R.id.chapterPicker);
		referenceView = (TextView) findViewById(R.id.txtReference);

		verseView = (TextView) findViewById(R.id.txtVerse);
		prevButton = (AppCompatImageView) findViewById(R.id.btnPrev);
		playToggleButton = (AppCompatImageView) findViewById(R.id.btnPlayToggle);
		nextButton = (AppCompatImageView) findViewById(R.id.btnNext);
		diskImage = (ImageView) findViewById(R.id.imgDisk);
		contentGroup = (RadioGroup) findViewById(R.id.contentGroup);

		findViewById(R.id.bookPick).setBackgroundResource(R.color.material_grey_900);

		bookNamePick.setTextColor(getResources()
				.getColor(R.color.material_yellow_500));

		bookNamePickIcon.setTextColor(getResources()
				.getColor(R.color.material_yellow_500));

		findViewById(R.id.chapterPick)
				.setBackgroundResource(R.color.material_grey_900);

		chapterNumberView
				.setTextColor(getResources()
						.getColor(R.color.material_yellow_500));

		chapterNumberPickIcon
				.setTextColor(getResources()
						.getColor(R.color.material_yellow_500));

		findViewById(R.id.bibleHeader).setBackgroundResource(
				R.color.material_grey_900);

		bookPicker.setOnClickListener(new BookDialogClickListener(this));
		chapterPicker.setOnClickListener(new ChapterDialogClickListener(this));
		prevButton.setOnClickListener(PreviousChapterClickListener.INSTANCE);
		playToggleButton.setOnClickListener(PlayClickListener.INSTANCE);
		nextButton.setOnClickListener(NextChapterClickListener.INSTANCE);
		verseView.setTypeface(BibleUtils.getDefaultTypeface());
		// Speech from an earlier visit may still be running in the shared engine, so the button
		// and disk are set to match it.
		if (BibleUtils.tts.isSpeaking()) {
			playToggleButton.setImageResource(R.drawable.ic_pause);
			Animation anim = AnimationUtils.loadAnimation(context,
					R.anim.rotate);
			diskImage.startAnimation(anim);
		}
		// loadBookAndChapter must run before updateViews, because updateViews reads bookName and
		// chapterNumber to load the verses that play() then speaks.
		loadBookAndChapter();
		updateViews();
		// Opened with "autoplay" (the reader's chapter menu), reading starts at once: on that
		// launch only, not when the screen is re-created or later opened without it.
		if (autoPlay && bundle == null)
			play();
		autoPlay = false;
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		BibleUtils.loadAds((AdView) findViewById(R.id.adView), this);
	}

	public static void loadBookAndChapter() {
		// The returned array holds the book name at [0] and the chapter number at [1]. Both are
		// read through toString, and the number is then parsed.
		Object[] chapterInfo = BibleData.getChapterInfo(chapterIndex);
		bookName = chapterInfo[0].toString();
		chapterNumber = Integer.parseInt(chapterInfo[1]
				.toString());
	}

	/**
	 * On the last chapter (index 1188) nothing happens. Otherwise the index moves on by one, the
	 * labels and verses are refreshed, the old speech is stopped, and the new chapter is read from
	 * its heading.
	 */
	public static void next() {
		// 1189 chapters in total
		if (chapterIndex + 1 < 1189) {
			++chapterIndex;
			loadBookAndChapter();
			updateViews();
			// Stopping first pauses the previous chapter's speech and resets currentVerse before
			// play() queues the new lines.
			stopPlayback();
			play();
		}
	}

	public static void togglePlayback() {
		// While the engine is speaking, a tap pauses it and restores the play icon. When it is
		// silent, play() rebuilds the line list and calls speakVerses again.
		if (BibleUtils.tts.isSpeaking()) {
			BibleUtils.pauseAudio();
			playToggleButton.setImageResource(R.drawable.ic_play);
			diskImage.clearAnimation();
		} else {
			play();
		}
	}

	public static void play() {
		// The pause icon and spinning disk are shown before speech is queued, so the controls
		// already show the playing state.
		playToggleButton.setImageResource(R.drawable.ic_pause);
		Animation anim = AnimationUtils.loadAnimation(
				context, R.anim.rotate);
		diskImage.startAnimation(anim);
		// The first spoken line is a heading such as "X 3" for book X, chapter 3, followed by the
		// verses. For the other translations, the heading takes the book name from
		// AppPrefs.compareBooks and the last argument becomes true.
		ArrayList<String> lines = new ArrayList<String>();
		if (contentType.equals("content")) {
			lines.add(bookName + " " + chapterNumber);
			lines.addAll(verses);
			BibleUtils.speakVerses(lines, 1, false);
		} else {
			// The book name is mapped to its index so that the matching name can be taken from the
			// compareBooks array of the other translation.
			int index = BibleData.getBookIndex(bookName);
			lines.add(AppPrefs.compareBooks[index] + " " + chapterNumber);
			lines.addAll(verses);
			BibleUtils.speakVerses(lines, 1, true);
		}
	}

	public static void stopPlayback() {
		// Marks that no verse is being read. The speech is then paused and the controls return to
		// their idle state.
		currentVerse = -1;
		BibleUtils.pauseAudio();
		playToggleButton.setImageResource(R.drawable.ic_play);
		diskImage.clearAnimation();
	}

	public static void updateViews() {
		bookNamePick.setText(bookName);
		chapterNumberView.setText(chapterNumber + "");
		// For "content" with book X and chapter 3, the title is "X 3". For kjv or bbe, the book
		// name is replaced by its entry in AppPrefs.compareBooks.
		displayTitle = contentType.equals("content") ? bookName + " "
				+ chapterNumber
				: AppPrefs.compareBooks[BibleData.getBookIndex(bookName)]
						+ " " + chapterNumber;
		referenceView.setText(displayTitle);
		verseView.setText("");
		// The index is recomputed from bookName and chapterNumber, so a change made to those two
		// fields alone still ends with a matching chapterIndex.
		chapterIndex = BibleData.getChapterIndex(bookName, chapterNumber);
		// The verse list is fetched for this chapter's key and the current contentType, and play()
		// reads it afterwards.
		verses = AppPrefs.databaseHelper.getVerseLines(
				BibleData.getChapterKey(chapterIndex), contentType);
		// Saving lastAudio lets the next opening without a "chapterIndex" extra resume at this
		// chapter.
		BibleUtils.saveIntPrefAndBackup(BibleUtils.getString(R.string.lastAudio), chapterIndex, context);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		int action = getIntent().getIntExtra("action", -1);
		System.out.println("" + action);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.settings:

			// Settings opens with type "audio" and request code 1, and selecting it returns true.
			Intent intent = new Intent(this,
					SettingsActivity.class);
			intent.putExtra("type", "audio");
			startActivityForResult(intent, 1);
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Any fragment on the back stack is popped first. Only with an empty stack does up act
		// like back.
		if (getSupportFragmentManager().popBackStackImmediate()) {
			return true;
		}
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	/**
	 * The checked radio button's label sets contentType: the language string resource gives
	 * "content", "KJV" gives "kjv", and "BBE" gives "bbe". Any other label leaves contentType
	 * unchanged, but the views still reload and playback restarts from the heading.
	 */
	public void setContentType(View view) {

		RadioButton radioButton = (RadioButton) findViewById(contentGroup
				.getCheckedRadioButtonId());
		String text = radioButton.getText().toString();
		if (text.equals(getString(R.string.language))) {
			contentType = "content";
		} else if (text.equals("KJV")) {
			contentType = "kjv";
		} else if (text.equals("BBE")) {
			contentType = "bbe";
		}
		updateViews();
		stopPlayback();
		play();
	}
}
