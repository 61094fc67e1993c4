/*
 * Click handler that passes its stored layout and label to HomeFragment.toggleDailyVerse, the same
 * call the collapse handler makes. The two handlers therefore drive one shared toggle, and the
 * clicked view is ignored.
 */
package app.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ExpandClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final LinearLayout layout;
    public final TextView label;


    @Override
    public final void onClick(View view) {
        fragment.toggleDailyVerse(this.layout, this.label);
    }


    public ExpandClickListener(HomeFragment homeFragment, LinearLayout linearLayout, TextView textView) {
        this.fragment = homeFragment;
        this.layout = linearLayout;
        this.label = textView;
    }
}
