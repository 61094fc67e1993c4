package sam.bible.kannadafree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.URL;
import java.util.Scanner;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleData;
import app.bible.helper.BibleUtils;
import sam.bible.kannadafree.util.WebServer;
import sam.bible.kannadafree.views.AppListActivity;
import sam.bible.kannadafree.views.BasicContentActivity;
import sam.bible.kannadafree.views.BibleActivity;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.PresenterActivity;

/** Presenter page on the local web server, our apps, copyright and credits. */
@RunWith(RobolectricTestRunner.class)
public class PresenterAppsTest {
    /**
     * Kept so a test can pause and resume the main screen after changing a preference.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() {
        // Binding to loopback makes the address shown on the presenter screen the same one the
        // test then fetches.
        System.setProperty(BibleUtils.HOST_PROPERTY, "127.0.0.1");
        // Reset so the main screen may start the server again in this test.
        BibleData.serverStarted = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // Stops the server a test started so the next test can bind the same port.
        if (WebServer.server != null) WebServer.server.stop();
        WebServer.server = null;
        BibleData.serverStarted = false;
        System.clearProperty(BibleUtils.HOST_PROPERTY);
    }

    /** The body of a GET (an error status throws). */
    static String get(String address) throws Exception {
        // The "\\A" delimiter makes the whole stream one token; an empty body would make next()
        // throw instead of returning "".
        return new Scanner(new URL(address).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Taps the home grid card with this title and starts the screen it opens. */
    <T extends Activity> T openFromHome(int titleRes, Class<T> screen) {
        // Cards are matched through BibleData.getHomeItems by index, so this relies on the grid
        // listing the home items in the same order.
        GridView grid = main.findViewById(R.id.homepage_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (BibleData.getHomeItems().get(i).title.equals(main.getString(titleRes)))
                grid.performItemClick(null, i, i);
        // Null when no card matched, which fails on the next line.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void lowerThirdServesThePresenterPageAndTheVerseOnShow() throws Exception {
        // The presenter page files are already in the files directory, but no server runs until
        // the lower-third setting is on.
        assertTrue(new File(main.getFilesDir(), "app/index.html").isFile());
        assertNull(WebServer.server);
        AppPrefs.prefs.edit().putBoolean(main.getString(R.string.prefLowerThird), true).commit();
        // Pausing and resuming gives the main screen a chance to act on the changed setting before
        // the drawer is used.
        controller.pause().resume();

        // Drawer entry 2 must open PresenterActivity, whose info text shows the server address.
        main.drawerList.performItemClick(null, 2, 2);
        PresenterActivity presenter = Robolectric.buildActivity(PresenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        String address = "http://127.0.0.1:" + PresenterActivity.PORT + "/";
        assertTrue(presenter.presenterInfoView.getText().toString().contains(address));

        assertTrue(get(address).contains("id=\"lowerThird\""));
        // Opening a reader fills BibleData.currentVerses, and the "text" endpoint then starts with
        // the first verse's reference on its own line.
        Robolectric.buildActivity(BibleActivity.class).setup();
        String text = get(address + "text");
        assertTrue(text, text.startsWith(BibleData.currentVerses.get(0).getReference() + "\n"));
    }

    @Test
    public void ourAppsListsFourEntriesAndATapOpensTheirPage() {
        AppListActivity apps = openFromHome(R.string.our_apps, AppListActivity.class);
        ListView list = apps.listView;
        // Each of the four rows is built through the adapter, then checked for its title, a loaded
        // image and the view intent its tap fires.
        assertEquals(4, list.getCount());
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(BibleData.appItems.get(i).title, ((TextView) row.findViewById(R.id.appTitle)).getText());
            assertNotNull(((ImageView) row.findViewById(R.id.appImage)).getDrawable());
            row.performClick();
            Intent view = shadowOf(apps).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The entry with a package opens its store page, the others their web page.
            assertEquals(i == 0 ? "market://details?id=sam.songbook.kannada" : BibleData.appItems.get(i).url,
                    view.getDataString());
        }
    }

    @Test
    public void copyrightAndCreditsShowTheirText() {
        // Each screen must take the card's title and show its own text.
        BasicContentActivity copyright = openFromHome(R.string.s_copyright, BasicContentActivity.class);
        assertEquals(main.getString(R.string.s_copyright), copyright.getTitle().toString());
        assertTrue(copyright.contentView.getText().toString().contains("public domain"));
        BasicContentActivity credits = openFromHome(R.string.s_credits, BasicContentActivity.class);
        assertEquals(main.getString(R.string.s_credits), credits.getTitle().toString());
        assertTrue(credits.contentView.getText().toString().contains("NanoHTTPD"));
    }
}
