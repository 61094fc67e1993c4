package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.c.ActionBarDrawerToggle;
import sam.bible.kannadafree.views.MainActivity;

public class MainDrawerToggle extends ActionBarDrawerToggle {

    public final MainActivity activity;

    public MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int toggleOpen, int toggleClose) {
        super(activity, drawerLayout, toolbar, toggleOpen, toggleClose);
        this.activity = mainActivity;
    }

    @Override
    public void a(View view) {
        activity.getSupportActionBar().u(activity.title);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void b(View view) {
        activity.getSupportActionBar().u(activity.drawerTitle);
        activity.invalidateOptionsMenu();
    }
}
