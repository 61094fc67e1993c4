/*
 * Shares the daily verse through a chooser: the subject is its reference, and the body is
 * shareText, the reference in parentheses, then the app name and a store link built from the
 * fragment's package name.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import app.bible.core.model.Verse;
import sam.bible.kannadafree.R;

public class ShareVerseListener implements View.OnClickListener {
    public final HomeFragment fragment;

    /**
     * Passed apart from the verse so the shared words can be the text as shown, romanised or not.
     */
    public final String shareText;
    public final Verse verse;

    public ShareVerseListener(HomeFragment fragment, Verse verse, String shareText) {
        this.fragment = fragment;
        this.verse = verse;
        this.shareText = shareText;
    }
    @Override
    public void onClick(View view) {

        Intent shareVerseIntent = new Intent(Intent.ACTION_SEND);
        shareVerseIntent.setType("text/plain");
        shareVerseIntent.putExtra(Intent.EXTRA_SUBJECT, verse.getReference());
        shareVerseIntent.putExtra(Intent.EXTRA_TEXT, shareText + " (" + verse.getReference() + ")\n\n"
                + fragment.getString(R.string.app_name) + " (https://play.google.com/store/apps/details?id="
                + fragment.getContext().getPackageName() + ")");
        // Strings and the activity start go through the home fragment, so it must still be
        // attached when clicked.
        fragment.startActivity(Intent.createChooser(shareVerseIntent, fragment.getString(sam.bible.kannadafree.R.string.share_via)));
    }
}
