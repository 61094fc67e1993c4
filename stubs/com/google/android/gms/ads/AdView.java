// Stand-in for Google Mobile Ads' AdView (play-services-ads): the ad service is not here, so a
// loaded ad is a plain placeholder banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner slot for layouts. Until an ad is loaded it shows nothing; loadAd shows a placeholder
 * banner in its place.
 */
public class AdView extends FrameLayout {
    private TextView banner;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd(AdRequest request) {
        if (banner == null) {
            banner = new TextView(getContext());
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.rgb(255, 213, 79));
            int height = Math.round(50 * getResources().getDisplayMetrics().density);
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        setVisibility(VISIBLE);
    }
}
