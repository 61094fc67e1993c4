/*
 * Keeps the action bar title in step with the navigation drawer. Opening the drawer shows
 * MainActivity's drawerTitle and closing it restores originalTitle. Both call
 * invalidateOptionsMenu, so the options menu is prepared again for the new state.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import sam.bible.kannadafree.views.MainActivity;

public class MainDrawerToggle extends ActionBarDrawerToggle {

    public final MainActivity activity;

    /**
     * mainActivity supplies the titles and the menu; activity is only passed to the superclass
     * along with the drawer, the toolbar and the open/close description resources.
     */
    public MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int toggleOpen, int toggleClose) {
        super(activity, drawerLayout, toolbar, toggleOpen, toggleClose);
        this.activity = mainActivity;
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.getSupportActionBar().setTitle(activity.originalTitle);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View view) {
        activity.getSupportActionBar().setTitle(activity.drawerTitle);
        activity.invalidateOptionsMenu();
    }
}
