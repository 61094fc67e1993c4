/*
 * Implements the tab strip listener with no code of its own; the constructor ignores its activity
 * argument.
 */
package app.ui.listeners;

import sam.bible.kannadafree.util.PagerSlidingTabStrip;
import sam.bible.kannadafree.views.MainActivity;

public class PagerTabListener implements PagerSlidingTabStrip.TabStripListener {
    public PagerTabListener(final MainActivity activity) {
    }
}
