package sam.bible.kannadafree.views;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleUtils;

import sam.bible.kannadafree.R;

/**
 * Shows the slide text that the host broadcasts to this device.
 */
public class MeetingPresentationActivity extends Activity{

    /**
     * Static so MeetingActivity.payloadCallback can write received text into it; null once the
     * screen that showed it is destroyed.
     */
    public static TextView slideTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_presentation);
        slideTextView = findViewById(R.id.txtSlide);
        // Size from preferences, defaulting to 35 (sp, per setTextSize(float)).
        slideTextView.setTextSize(AppPrefs.prefs.getInt(BibleUtils.getString(R.string.prefPresentationFontSize), 35));
        Typeface tf = BibleUtils.getDefaultTypeface();
        if(tf != null){
            slideTextView.setTypeface(tf);
        }
        AdView adView = findViewById(R.id.adView);
        BibleUtils.loadAds(adView, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A closed screen's view no longer takes the text that arrives.
        if (slideTextView == findViewById(R.id.txtSlide))
            slideTextView = null;
    }
}
