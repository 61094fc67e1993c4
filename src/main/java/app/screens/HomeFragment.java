/*
 * Builds the home tab: a daily-verse card and a grid of home items. onCreateView shows today's
 * verse from BibleData, romanised if enabled, then applies the preferences for hiding the card and
 * for its default collapsed or expanded state. The card's buttons get listener objects that keep
 * this fragment and the views or verse they act on. Grid clicks go to onItemClick, which either
 * starts the item's activity class with its extras or, for items without one, picks an action by
 * matching the item's title: the songbook app, the payment screen, or sharing the app.
 */
package app.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.transliteration.ScriptConverter;

import app.ui.adapter.HomeGridAdapter;
import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.model.HomeItem;
import app.bible.core.model.Verse;

import sam.bible.kannadafree.R;
import sam.bible.kannadafree.util.MaterialRippleLayout;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.PaymentActivity;

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * The expanded state lives only in the icon text: the down icon means expanded, so a click
     * sets the right icon and hides the body, and any other text leads to the down icon and a
     * visible body.
     */
    public final void toggleDailyVerse(LinearLayout todaysVerseBody, TextView toggleIcon) {
        if (toggleIcon.getText().toString().equals(getString(R.string.down_icon))) {
            toggleIcon.setText(getString(R.string.right_icon));
            todaysVerseBody.setVisibility(View.GONE);
        }

        else {
            toggleIcon.setText(getString(R.string.down_icon));
            todaysVerseBody.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        MaterialRippleLayout btnMinimize, btnGoto;
        CardView dailyVerseCard = (CardView) rootView.findViewById(R.id.dailyVerseCont);
        LinearLayout todaysVerseBody = (LinearLayout) rootView.findViewById(R.id.todaysVerseBody);
        TextView
                txtContent = rootView.findViewById(R.id.txtContent),
                txtRef = rootView.findViewById(R.id.txtRef),
                txtTitle = rootView.findViewById(R.id.txtTitle),
                toggleIcon = rootView.findViewById(R.id.toggleIcon);

        btnMinimize = rootView.findViewById(R.id.btnToggle);
        btnGoto = rootView.findViewById(R.id.btnGoto);

        //Today's verse
        Verse todaysVerse = BibleData.getTodaysVerse();

        // This string, romanised or not, is also what the share listener sends, so shared text
        // matches what is shown.
        String verse = todaysVerse.text;
        if (BibleUtils.isRomanised())
            verse = ScriptConverter.romanise(verse);
        txtContent.setText(verse);

        txtRef.setText(todaysVerse.getReference());

        // Fonts are changed only when a default typeface exists; the reference uses
        // getCurrentTypeface(true) rather than the default.
        if (BibleUtils.getDefaultTypeface() != null) {
            txtContent.setTypeface(BibleUtils.getDefaultTypeface());
            txtRef.setTypeface(BibleUtils.getCurrentTypeface(true));
        }

        TextView txtFavorite = rootView.findViewById(R.id.btnFavorite),
                txtShare = rootView.findViewById(R.id.btnShare),
                txtWallpaper = rootView.findViewById(R.id.btnWallpaper);

        // Each label is an icon glyph, a space, then the word.
        txtFavorite.setText(getText(R.string.favorite_icon) + " " + getString(R.string.favorite));
        txtShare.setText(getText(R.string.share_icon) + " " + getString(R.string.share));
        txtWallpaper.setText(getText(R.string.image_icon) + " " + getString(R.string.wallpaper));

        // The preference defaults to true, so the card is hidden only when it is explicitly turned
        // off.
        if(!AppPrefs.prefs.getBoolean(BibleUtils.getString(R.string.prefDailyVerse), true))
            dailyVerseCard.setVisibility(View.GONE);

        // Defaults to "Collapsed"; any stored value other than exactly "Collapsed" shows the body
        // expanded.
        String todaysVerseDefaultView = AppPrefs.prefs.getString(BibleUtils.getString(R.string.prefDailyVerseView), "Collapsed");

        if(todaysVerseDefaultView.equals("Collapsed")) {
            toggleIcon.setText(getString(R.string.right_icon));
            todaysVerseBody.setVisibility(View.GONE);
        }

        else
        {
            toggleIcon.setText(getString(R.string.down_icon));
            todaysVerseBody.setVisibility(View.VISIBLE);
        }

        // The title and the minimize button receive the same body and icon, so both act on the
        // same views.
        txtTitle.setOnClickListener(new ExpandClickListener(this, todaysVerseBody, toggleIcon));
        btnMinimize.setOnClickListener(new CollapseClickListener(this, todaysVerseBody, toggleIcon));
        btnGoto.setOnClickListener(new GotoChapterClickListener(this, todaysVerse));
        txtFavorite.setOnClickListener(new FavoriteClickListener(this, todaysVerse));
        txtShare.setOnClickListener(new ShareVerseListener(this, todaysVerse, verse));
        txtWallpaper.setOnClickListener(new WallpaperClickListener(this, todaysVerse));

        LinearLayout homePageContainer = (LinearLayout) rootView.findViewById(R.id.homePageContainer);
        homePageContainer.setBackgroundResource(ThemeResources.getTabBackgroundDrawable());

        GridView gridView = (GridView) rootView.findViewById(R.id.homepage_grid);
        HomeGridAdapter homeGridAdapter = new HomeGridAdapter(getContext());
        gridView.setAdapter(homeGridAdapter);
        gridView.setOnItemClickListener(this);

        // ViewCompat.setElevation takes pixels, so this is 50 px, not dp.
        ViewCompat.setElevation(rootView, 50);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getInt("position");
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Assumes the grid position is also the index in BibleData.getHomeItems().
        HomeItem selectedGridCard = (HomeItem) BibleData.getHomeItems().get(position);
        Intent intent;

        if (selectedGridCard.activityClass != null) {
            // Uses MainActivity.appContext, not this fragment's context, to build the intent.
            intent = new Intent(MainActivity.appContext, selectedGridCard.activityClass);

            if (selectedGridCard.extras != null)
                intent.putExtras(selectedGridCard.extras);
            startActivity(intent);
        }
        else {

            // Items without an activity class are told apart only by their title strings, so a
            // title that matches none of these does nothing.
            if (selectedGridCard.title.equals(getString(R.string.songs))) {

                PackageManager pm = getContext().getPackageManager();
                String songbookPackageUri = getString(R.string.songbook);
                // Null when no launch intent exists for that package, such as when the songbook
                // app is not installed.
                Intent app = pm.getLaunchIntentForPackage(songbookPackageUri);

                if (app == null) {

                    // Tries the market scheme first and, if no activity handles it, falls back to
                    // the web store page for the same package.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                            getString(R.string.songbook)));

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +
                                getString(R.string.songbook)));
                        startActivity(intent);
                    }
                }
                else {
                    startActivity(app);
                }
            }
            else if(selectedGridCard.title.equals(getString(R.string.remove_ads)))
            {
                intent = new Intent(MainActivity.appContext, PaymentActivity.class);
                startActivity(intent);
            }
            else if(selectedGridCard.title.equals(getString(R.string.share))) {
                intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareSubject = getString(R.string.download_title);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
                // The shared text is the download message followed by a store link built from this
                // app's package name.
                String shareContent = getString(R.string.download_content) + " https://play.google.com/store/apps/details?id=" +
                        getContext().getPackageName();
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareContent);
                startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
            }
        }
    }
}
