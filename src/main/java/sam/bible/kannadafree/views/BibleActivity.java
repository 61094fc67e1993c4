/*
 * The main reader: a ViewPager with one page per chapter (1189), where each page is a
 * BibleFragment built from its position. The static chapterIndex, bookName and chapterNumber hold
 * the current position for this class and the shared listeners, and BibleData.currentVerses holds
 * the shown chapter's verses for export. showVerse ties these together: it syncs the header and
 * pager, saves lastReading and sends a verse to the cast receiver. A full wake lock keeps the
 * screen on while the reader is visible, and cast session listeners are added in onResume and
 * removed in onPause. As the Html2Pdf callback, onSuccess names the finished PDF after the first
 * verse's book and chapter and registers it in Downloads.
 */
package sam.bible.kannadafree.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import app.transliteration.ScriptConverter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import io.github.lucasfsc.html2pdf.Html2Pdf;

import java.io.File;
import java.util.ArrayList;

import app.ui.adapter.VerseReferenceAdapter;
import app.screens.BibleFragment;
import app.bible.core.model.Verse;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.ui.listeners.BibleMenuClickListener;
import app.ui.listeners.BibleNavClickListener;
import app.ui.listeners.BiblePageChangeListener;
import app.ui.listeners.BooksDialogClickListener;
import app.ui.listeners.BibleChapterDialogClickListener;
import app.ui.listeners.ReferenceSelectListener;

import org.json.JSONObject;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.util.MaterialRippleLayout;

public class BibleActivity extends FragmentActivity implements
		Html2Pdf.OnCompleteConversion {

	/**
	 * Static, with -1 meaning no verse to jump to. It is read with its own value as the default,
	 * so a value from an earlier launch stays when the extra is missing.
	 */
	public static int verseToGotoIndex = -1;
	public static int chapterIndex;
	public static int chapterNumber;
	public static String bookName;
	public Context context;
	/**
	 * Stays null when the screen-lock setting is off, which is why every lifecycle method checks
	 * it for null first.
	 */
	public PowerManager.WakeLock wakeLock;
	public TextView bookNameView,
			menuButton;
	public static LinearLayout bibleContainer;
	public TextView recentButton;
	/**
	 * Number of chapters in the Bible and the page count of the pager, so page positions equal
	 * chapter indexes.
	 */
	public int chapterCount = 1189;
	public MaterialRippleLayout recentContainer;
	public ViewPager pager;
	public PagerAdapter pagerAdapter;
	public MaterialRippleLayout bookPicker,
			chapterPicker;
	public TextView downIconView;
	public TextView chapterView;
	public TextView chapterPickIcon;
	public MediaRouteButton castButton;

	@SuppressLint("InvalidWakeLockTag")
	@Override
	public void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.activity_bible);

		context = this;
		// The chapter comes from the "chapterIndex" extra, or else from the saved lastReading
		// preference, or else 0.
		chapterIndex = getIntent().getIntExtra("chapterIndex",
				AppPrefs.prefs.getInt(BibleUtils.getString(R.string.lastReading), 0));
		verseToGotoIndex = getIntent().getIntExtra("verseToGotoIndex",
				verseToGotoIndex);
		// bookName and chapterNumber must be set before showVerse runs, because it writes them to
		// the header and recomputes the index from them.
		loadChapterInfo(chapterIndex);
		bibleContainer = (LinearLayout) findViewById(R.id.bibleCont);
		menuButton = (TextView) findViewById(R.id.btn_menu);
		recentButton = (TextView) findViewById(R.id.btn_recent);
		bookNameView = (TextView) findViewById(R.id.txt_book);
		downIconView = (TextView) findViewById(R.id.txt_down_icon);
		chapterView = (TextView) findViewById(R.id.txt_chapter);
		chapterPickIcon = (TextView) findViewById(R.id.txt_icon);
		castButton = (MediaRouteButton) findViewById(R.id.castButton);

		bookPicker = (MaterialRippleLayout) findViewById(R.id.bookPicker);
		bookPicker.setOnClickListener(new BooksDialogClickListener(this));

		chapterPicker = (MaterialRippleLayout) findViewById(R.id.chapterPicker);
		chapterPicker.setOnClickListener(new BibleChapterDialogClickListener(this));

		recentContainer = (MaterialRippleLayout) findViewById(R.id.recentContainer);
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new ChapterPagerAdapter(this.getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new BiblePageChangeListener(this));
		pagerAdapter.notifyDataSetChanged();
		// Pages and chapter indexes share one numbering, so the pager jumps straight to the
		// chapter.
		pager.setCurrentItem(chapterIndex);
		// getItem() always builds a new BibleFragment (see ChapterPagerAdapter), so verses are read from
		// that new instance rather than from the page the pager hosts.
		BibleData.currentVerses = ((BibleFragment) ((ChapterPagerAdapter) pagerAdapter)
				.getItem(chapterIndex)).verses;
		// Index 0 is the pager's starting page, so setCurrentItem(0) changes nothing. The header,
		// saved position and cast verse are set here by calling showVerse directly.
		if (chapterIndex == 0) {
			showVerse();
		}
		findViewById(R.id.bookPick).setBackgroundResource(
				ThemeResources.getTabColor());
		bookNameView.setTextColor(getResources()
				.getColor(ThemeResources.getHighlightColor()));
		bookNameView.setTextSize(BibleUtils.getFontSize());
		downIconView.setTextColor(getResources()
				.getColor(ThemeResources.getHighlightColor()));
		downIconView.setTextSize(BibleUtils.getFontSize());
		findViewById(R.id.chapterPick).setBackgroundResource(
				ThemeResources.getTabColor());
		chapterView.setTextColor(getResources()
				.getColor(ThemeResources.getHighlightColor()));
		chapterView.setTextSize(BibleUtils.getFontSize());
		chapterPickIcon.setTextColor(getResources()
				.getColor(ThemeResources.getHighlightColor()));
		chapterPickIcon.setTextSize(BibleUtils.getFontSize());

		// The cast icon is tinted with the theme highlight colour. SRC_ATOP keeps the icon's shape
		// and replaces only its colour, and the button's current drawable state is copied onto it.
		Drawable mediaRouteMenuItemDrawable = getResources().getDrawable(
				R.drawable.ic_cast);
		mediaRouteMenuItemDrawable.setColorFilter(
				getColor(ThemeResources
						.getHighlightColor()), PorterDuff.Mode.SRC_ATOP);
		mediaRouteMenuItemDrawable.setState(castButton.getDrawableState());
		castButton.setRemoteIndicatorDrawable(mediaRouteMenuItemDrawable);
		menuButton.setTextColor(getResources()
				.getColor(ThemeResources.getHighlightColor()));
		// The menu glyph is drawn 2 units larger than the shared font size.
		menuButton.setTextSize(BibleUtils.getFontSize() + 2);
		findViewById(R.id.bibleHeader).setBackgroundResource(
				ThemeResources.getTabColor());
		findViewById(R.id.bibleBody).setBackgroundResource(ThemeResources.getTabBackgroundDrawable());
		if (BibleUtils.getDefaultTypeface() != null) {
			bookNameView.setTypeface(BibleUtils.getDefaultTypeface());
			chapterView.setTypeface(BibleUtils.getDefaultTypeface());
		}
		menuButton.setOnClickListener(new BibleMenuClickListener(this));
		// A "cast" extra shows the recents button and hides the cast button.
		// showVerse reads the same extra once, as the verse position to cast.
		boolean flag = getIntent()
				.hasExtra("cast");
		if (flag) {
			recentContainer.setVisibility(View.VISIBLE);
			castButton.setVisibility(View.GONE);
			recentButton.setTextColor(getResources()
					.getColor(ThemeResources.getHighlightColor()));
			recentButton.setTextSize(BibleUtils.getFontSize() + 2);
			recentButton.setOnClickListener(new BibleNavClickListener(this));
		}
		// Cast setup runs whether or not the cast button was hidden above.
		CastButtonFactory.setUpMediaRouteButton(context, castButton);
		// The lock has no timeout and keeps the screen fully on while the reader is on show: onPause
		// releases it and onResume takes it again.
		if (BibleUtils.isScreenLockEnabled()) {
			PowerManager _pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = _pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
					"Verse Page Prevent");
			wakeLock.acquire();
		}
		BibleUtils.loadAds((AdView) findViewById(R.id.adView), this);
	}

	/**
	 * Sets the static bookName and chapterNumber from a chapter index. The chapter info holds the
	 * book name at [0] and a number at [1] that is parsed from its string form.
	 */
	public final void loadChapterInfo(int index) {
		Object[] chapterInfo = BibleData.getChapterInfo(index);
		bookName = chapterInfo[0].toString();
		chapterNumber = Integer
				.parseInt(chapterInfo[1].toString());
	}

	/**
	 * Opens the verse grid of the chapter being read (the chapter menu's first action).
	 */
	public final void openVerseSelection() {
		Intent intent = new Intent(this, GotoVerse.class);
		intent.putExtra("book", bookName);
		intent.putExtra("chapter", chapterNumber);
		startActivity(intent);
	}

	/**
	 * Shows the recent references in a dialog. The "recents" preference is a comma-separated
	 * string, so "a,b" gives two rows. An empty string gives an empty list, because splitting ""
	 * would otherwise produce one blank row. The list is also stored in BibleData.recentList, and
	 * the item listener receives both this activity and the dialog.
	 */
	public final void showRecentsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = getLayoutInflater().inflate(
				R.layout.layout_books, null);
		ListView booksList = (ListView) dialogView
				.findViewById(R.id.booksList);
		booksList.setVisibility(View.VISIBLE);
		JSONObject json = BibleData.bibleJson;
		ArrayList<String> list = new ArrayList<String>();
		String recentsPref = AppPrefs.prefs.getString("recents", "");
		if (!recentsPref.equals("")) {
			String[] recentVerses = recentsPref.split(",");
			for (int i = 0; i < recentVerses.length; ++i) {
				list.add(recentVerses[i]);
			}
		}
		BibleData.recentList = list;
		booksList.setAdapter(new VerseReferenceAdapter(this,
				list));
		builder.setView(dialogView);
		final Dialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setTitle(getString(R.string.recents) + ":");
		alertDialog.show();
		booksList.setOnItemClickListener(new ReferenceSelectListener(this,
				alertDialog));
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Turning to landscape opens the slide show, unless the enter-slide-on-rotate preference
		// (default true) is off. The exit-on-portrait flag is passed as the string "true", not as
		// a boolean.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			boolean enterSlideOnRotate = AppPrefs.prefs.getBoolean(BibleUtils.getString(R.string.prefEnterSlideOnRotate), true);
			if (enterSlideOnRotate) {
				Intent intent = new Intent(BibleActivity.this,
						SlideShowActivity.class);
				intent.putExtra("EXIT_ON_PORTRAIT", "true");
				startActivity(intent);
			}
		}
	}

	/**
	 * Refreshes the header, moves the pager and saves lastReading, then sends one verse to the
	 * cast receiver. Without a "cast" extra this is the first verse; the extra is used for the
	 * verse that was opened only, later moves cast their first verse. In break-verse mode the extra
	 * plus one goes through toListPosition; otherwise it is the list position directly, so cast=4
	 * picks position 4.
	 */
	public final void showVerse() {
		int index = getIntent().getIntExtra(
				"cast", -1);
		// The extra is overwritten with -1 after reading, so the cast position is used only once.
		if (index != -1)
			getIntent().putExtra("cast", -1);
		bookNameView.setText(bookName);
		chapterView.setText(chapterNumber + "");
		// The index is recomputed from the book and chapter, because callers may have changed only
		// bookName and chapterNumber.
		chapterIndex = BibleData.getChapterIndex(bookName, chapterNumber);
		pager.setCurrentItem(chapterIndex);
		BibleData.currentVerses = ((BibleFragment) ((ChapterPagerAdapter) pagerAdapter)
				.getItem(chapterIndex)).verses;
		BibleUtils.saveIntPrefAndBackup(BibleUtils.getString(R.string.lastReading), chapterIndex, this);
		// The shared verse position restarts at the first verse of the chapter.
		BibleData.verseIndex = 0;
		ArrayList<Verse> displayVerses = ((BibleFragment) ((ChapterPagerAdapter) pagerAdapter)
				.getItem(pager.getCurrentItem())).verses;
		Verse verse = null;
		if (index == -1) {
			verse = displayVerses.get(0);
		} else {
			// In break-verse mode the list holds more rows than verses, so the verse number (extra
			// plus one) is mapped to a list row. Otherwise the extra is used as the row itself.
			if (BibleUtils.isBreakVerseEnabled()) {
				verse = displayVerses
						.get(BibleData.toListPosition(index + 1));
			} else {
				verse = displayVerses
						.get(index);
			}
		}
		// The chosen verse goes out with the cast_verse message string, and -1 is passed as the
		// final argument.
		BibleUtils.sendCastMessage(getString(R.string.cast_verse),
				getApplicationContext(), verse, -1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The lock is released only if it is still held, since onPause may already have released
		// it.
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
		BibleUtils.sessionManager
				.removeSessionManagerListener(BibleUtils.sessionListener);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request codes 2 and 3 both rerun the PDF export of the current chapter once the first
		// permission is granted. A denial does nothing.
		if ((requestCode == 2 || requestCode == 3) && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			BibleUtils.exportOnlinePdf(this, BibleData.currentVerses);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The lock is taken again only if it exists and was released in onPause.
		if (wakeLock != null && !wakeLock.isHeld())
			wakeLock.acquire();
		BibleUtils.sessionManager
				.getCurrentCastSession();
		// The cast session listener is added here and removed in onPause, so it is registered only
		// while the reader is in the foreground.
		BibleUtils.sessionManager
				.addSessionManagerListener(BibleUtils.sessionListener);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * A state pager adapter keeps only the pages near the current one alive and rebuilds the
	 * others through getItem when needed.
	 */
	public class ChapterPagerAdapter extends FragmentStatePagerAdapter {

		@Override
		public int getCount() {
			return chapterCount;
		}

		public ChapterPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			// The position is given both to the constructor and as the "position" argument, so it
			// is still available to a fragment that is recreated from its arguments.
			Fragment fragment = new BibleFragment(position);
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			fragment.setArguments(bundle);
			return fragment;
		}
	}

	@Override
	public void onSuccess() {
		Verse verse = BibleData.currentVerses.get(0);
		String path = verse.book + " " + verse.chapter
				+ (BibleUtils.isCompareVersionEnabled() ? " | "
						+ verse.getCompareBookName() + " " + verse.chapter
						: "");
		if (BibleUtils.isRomanised()) {
			path = ScriptConverter.romanise(path);
		}
		File file = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"Online Bibles/" + path + ".pdf");
		BibleUtils.addToDownloads(file, context,
				"application/pdf", String.format(
						getString(R.string.chapter_pdf_downloaded), path));
	}

	@Override
	public void onFailed() {
	}
}
