/*
 * Click handler that passes its stored layout and label to HomeFragment.toggleDailyVerse. The
 * clicked view is ignored, so the same result follows from any view it is attached to.
 */
package app.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CollapseClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final LinearLayout layout;
    public final TextView label;


    @Override
    public final void onClick(View view) {
        fragment.toggleDailyVerse(this.layout, this.label);
    }


    public CollapseClickListener(HomeFragment homeFragment, LinearLayout linearLayout, TextView textView) {
        this.fragment = homeFragment;
        this.layout = linearLayout;
        this.label = textView;
    }
}
