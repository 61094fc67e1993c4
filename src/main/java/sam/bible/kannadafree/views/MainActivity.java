/*
 * Runs the app's main screen. onCreate first puts process-wide state on static helpers: context
 * and preferences, image loader, database helper, copied assets, text-to-speech and the Cast
 * session manager. It then builds the toolbar, a navigation drawer with a profile header, and a
 * tabbed ViewPager. updateUi fills the drawer header from the current Firebase user and is run
 * again after a sign-in result and on every resume. onResume and onPause add and remove the Cast
 * session listener as a pair, and onResume also shows any pending restart prompt and starts the
 * local web server at most once per process.
 */
package sam.bible.kannadafree.views;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonSyntaxException;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import sam.bible.kannadafree.R;
import app.ui.adapter.DrawerAdapter;
import sam.bible.kannadafree.adapters.ViewPagerAdapter;
import app.ui.listeners.BillingSetupListener;
import app.ui.listeners.MainDrawerToggle;
import app.ui.listeners.MainExitDialogListener;
import app.ui.listeners.PagerTabListener;
import sam.bible.kannadafree.callbacks.PurchaseListener;
import app.ui.listeners.SignInClickListener;
import app.bible.helper.AppImages;
import app.bible.helper.AppPrefs;
import sam.bible.kannadafree.helpers.AssetHelper;
import app.bible.helper.BibleData;
import app.bible.helper.BibleDatabaseHelper;
import app.bible.helper.BibleUtils;
import sam.bible.kannadafree.helpers.RestartListener;
import app.bible.helper.ThemeResources;
import sam.bible.kannadafree.helpers.TtsInitListener;
import sam.bible.kannadafree.helpers.UserDataListener;
import sam.bible.kannadafree.util.PagerSlidingTabStrip;
import sam.bible.kannadafree.util.WebServer;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it holds the most recently created instance. onCreate sets it, and onResume
     * builds its restart dialog from it.
     */
    public static Context appContext;
    public static AdView adView;
    /**
     * Static and assigned in onCreate when the pager view is found. It is null before the first
     * onCreate.
     */
    public static ViewPager viewPager;

    public ListView drawerList;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;

    /**
     * onCreate sets both titles to the activity title.
     */
    public CharSequence drawerTitle;
    public CharSequence originalTitle;

    /**
     * Inflated in onCreate before the first updateUi call. updateUi finds the user name, email and
     * photo views inside it, so it must be set before updateUi runs.
     */
    public View headerView;
    public ViewPagerAdapter pagerAdapter;
    public LinearLayout tabContainer;
    public PagerSlidingTabStrip slidingTab;

    /**
     * Both stay null until the end of onCreate, where the listener is set first and the client is
     * built with it.
     */
    public BillingClient billingClient = null;
    public PurchasesUpdatedListener billingListener = null;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            IdpResponse.fromResultIntent(data);
            if (resultCode == RESULT_OK) {
                // Successfully signed in
               updateUi(FirebaseAuth.getInstance().getCurrentUser());
            }
        }
    }

    /**
     * Shows either the sign-in button or the user block, depending on whether user is null. For a
     * user it fills name, email and photo and attaches a UserDataListener. In both cases it
     * finally sets the sign-in background by theme. It expects headerView to be inflated already.
     */
    public final void updateUi(FirebaseUser user) {
        LinearLayout btnSignInContainer = findViewById(R.id.btnSignInContainer);
        LinearLayout userInfo = findViewById(R.id.userInfo);
        if (user != null) {
            btnSignInContainer.setVisibility(View.GONE);
            userInfo.setVisibility(View.VISIBLE);

            TextView userName = headerView.findViewById(R.id.userName);
            TextView userEmail = headerView.findViewById(R.id.userEmail);

            // Name falls back in order: the stored "username" preference, then the display name,
            // then the phone number. For example, an empty preference and a null display name show
            // the phone number.
            String bname = AppPrefs.prefs.getString("username", "");
            if(bname.equals(""))
                   bname = user.getDisplayName();
            if(bname == null || bname.equals(""))
                bname = user.getPhoneNumber();

            userName.setText(bname);

            userEmail.setText(user.getEmail());
            ImageView imgUser = headerView.findViewById(R.id.imgUser);
            Uri photoUrl = user.getPhotoUrl();
            // Default image address, kept only when the account has no photo URI.
            String url = "http://site.example";
            if (photoUrl != null) {
                url = photoUrl.toString();
            }
            AppImages.load(imgUser, url, null);

            // Name is four points larger than the app font size. For example, a size of 14 gives
            // 18 for the name and 14 for the email.
            userName.setTextSize(BibleUtils.getFontSize()+4);
            userEmail.setTextSize(BibleUtils.getFontSize());

            userName.setTextColor(getResources().getColor(ThemeResources.getSecondaryColor()));
            userEmail.setTextColor(getResources().getColor(ThemeResources.getAccentColor()));

            // Reads false when the preference was never written.
            boolean doItOnce = AppPrefs.prefs.getBoolean("doItOnce",false);
            DatabaseReference usersRef = FirebaseDatabase.a().b().b("users").
                    b(user.getUid());

            // A UserDataListener built from this user and the doItOnce flag is attached to the
            // reference reached through "users" and the user's uid.
            usersRef.a(new UserDataListener(user, doItOnce));

        } else {
            btnSignInContainer.setVisibility(View.VISIBLE);
            userInfo.setVisibility(View.GONE);
        }

        View view = findViewById(R.id.signInBg);
        // Any theme name other than "Light" or "Dark" gets the default gradient.
        switch (BibleUtils.getAppTheme()) {
            case "Light":
                view.setBackgroundResource(R.drawable.gradient_light_bg);
                break;
            case "Dark":
                view.setBackgroundResource(R.drawable.gradient_dark_bg);
                break;
            default:
                view.setBackgroundResource(R.drawable.gradient_default_bg);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // A first back press with the drawer open only closes the drawer.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            androidx.appcompat.app.AlertDialog.Builder exitAlert =
                    new androidx.appcompat.app.AlertDialog.Builder(this);
            exitAlert.setMessage(getString(R.string.exit_alert));
            // Not cancelable, so touching outside or pressing back again does not dismiss it. "No"
            // has a null listener and only closes the dialog.
            exitAlert.setCancelable(false);

            exitAlert.setPositiveButton(getString(R.string.yes), new MainExitDialogListener(this));
            exitAlert.setNegativeButton(getString(R.string.no),null);
            exitAlert.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the window is built without an action bar, which lets the
        // toolbar be installed as the support action bar below.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // These statics are assigned first because the image loader setup reads
        // BibleUtils.appContext and later helpers read AppPrefs.prefs.
        appContext = this;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        BibleUtils.appContext = appContext;
        AppPrefs.prefs = prefs;

        // Create global configuration and initialize ImageLoader with this config
        ImageLoader imageLoader = ImageLoader.getInstance();
        // This checks before building, so no configuration is built once the loader is set.
        // init repeats the check under its lock, and a second initialisation only logs a warning
        // and keeps the first configuration.
        if (!imageLoader.isInited()) {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(BibleUtils.appContext);
            Context context = BibleUtils.appContext.getApplicationContext();
            // Both executors run three threads at priority 3, first in first out.
            builder.threadPoolSize(3);
            builder.threadPriority(3);
            builder.tasksProcessingOrder(QueueProcessingType.FIFO);
            FileNameGenerator fileNameGenerator = new HashCodeFileNameGenerator();
            // Reserve cache goes to "uil-images" when that folder can be used
            File cacheDir = StorageUtils.getCacheDirectory(context, false);
            File imagesDir = new File(cacheDir, "uil-images");
            File reserveDir = imagesDir.exists() || imagesDir.mkdir() ? imagesDir : cacheDir;
            // true prefers external storage for the main cache, while the reserve folder above
            // comes from internal storage.
            File mainDir = StorageUtils.getCacheDirectory(context, true);
            builder.diskCache(new UnlimitedDiskCache(mainDir, reserveDir, fileNameGenerator));
            // Memory cache takes an eighth of the app's memory class
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = activityManager.getMemoryClass();
            // Apps declaring a large heap use the larger memory class.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                memoryClass = activityManager.getLargeMemoryClass();
            }
            // Example: a memory class of 256 MB gives 256 * 1024 * 1024 / 8 = 33554432 bytes, that
            // is 32 MB.
            builder.memoryCache(new LruMemoryCache(memoryClass * 1024 * 1024 / 8));
            builder.imageDownloader(new BaseImageDownloader(context));
            // false turns off decoder logging.
            builder.imageDecoder(new BaseImageDecoder(false));
            builder.defaultDisplayImageOptions(new DisplayImageOptions.Builder().build());
            ImageLoaderConfiguration configuration = builder.build();
            imageLoader.init(configuration);
        }

        // A new helper is created on every onCreate and replaces any earlier one.
        AppPrefs.databaseHelper = new BibleDatabaseHelper(BibleUtils.appContext);

        try {
            // A copy failure is only printed, and startup goes on without the copied assets.
            AssetHelper.copyAssets(BibleUtils.appContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Defaults are loaded only while the map is empty, pairing prefKeys[i] with
        // prefDefaults[i]. prefDefaults must therefore be at least as long as prefKeys.
        if(BibleData.bookIndexes.size() <= 0) {
            for (int i = 0; i < AppPrefs.prefKeys.length; i++)
                BibleData.bookIndexes.put(AppPrefs.prefKeys[i], AppPrefs.prefDefaults[i]);
        }

        // Check presenter app exists in device and matches the current version
        BibleData.presenterAppPath =  new File(getFilesDir(), BibleUtils.getString(R.string.presenter_app_path)).getPath();
        // The resource must hold a decimal integer, otherwise parseInt throws and onCreate stops
        // here.
        BibleData.presenterAppVersion =  Integer.parseInt(BibleUtils.getString(R.string.presenter_app_version));

        boolean presenterAppExists = new File(BibleData.presenterAppPath).exists();
        // The stored version defaults to 1. Example: stored 1 and resource 3 writes 3 and forces
        // an unpack even if the file exists. Once they match, the unpack happens only when the
        // file is missing.
        if(BibleData.presenterAppVersion !=
                prefs.getInt(BibleUtils.getString(R.string.prefPresenterAppVersion),1)) {
            BibleUtils.replaceIntOption(BibleUtils.getString(R.string.prefPresenterAppVersion),
                    BibleData.presenterAppVersion);
            presenterAppExists = false;
        }
        if (!presenterAppExists) {
            BibleUtils.unpackAsset("app");
        }

        // Created once per process, because the engine is kept in a static field that survives
        // later onCreate calls.
        if (BibleUtils.tts == null) {
            BibleUtils.tts = new TextToSpeech(appContext,TtsInitListener.INSTANCE);
        }
        // Schedules the daily verse only on the first run, then clears the flag so later starts
        // skip it.
        if(prefs.getBoolean("firstRunDailyVerse",true)) {
            BibleUtils.scheduleDailyVerse(BibleUtils.getDailyVerseSetting(), BibleUtils.appContext);
            BibleUtils.replaceBoolOption("firstRunDailyVerse", false);
        }

        // get ActionBar and set its title
        BibleUtils.sessionManager  = CastContext.getSharedInstance(this).getSessionManager();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(ThemeResources.getHeaderColor());
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // Non-null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setTitle(getString(R.string.app_display_name));

        drawerLayout = findViewById(R.id.drawer_layout);
        originalTitle = drawerTitle = getTitle();

        drawerList = findViewById(R.id.list_view);
        drawerList.bringToFront();

        // Drawer shadow, unless shadows come from elevation
        Drawable drawerShadow = drawerLayout.getContext().getDrawable(R.drawable.drawer_shadow);
        drawerLayout.setDrawerShadow(drawerShadow, Gravity.START);

        // Custom Profile
        LayoutInflater inflater = getLayoutInflater();
        // Inflated against drawerList with attachToRoot false, so list layout params apply without
        // attaching it twice.
        headerView = inflater.inflate(R.layout.drawer_navigation, drawerList, false);

        ImageView image = headerView.findViewById(R.id.imgUser);
        AppImages.load(image, "http://images.example/newphotos/profileimages/0.jpg", null);
        // Added before setAdapter. The header takes list position 0, so drawer items start at
        // position 1.
        drawerList.addHeaderView(headerView);
        DrawerAdapter DrawerAdapter = new DrawerAdapter(this);
        drawerList.setAdapter(DrawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        switch(BibleUtils.getAppTheme()) {
            case "Light":
                drawerList.setBackgroundResource(R.drawable.drawer_light_bg);
                break;
            case "Dark" :
                drawerList.setBackgroundResource(R.drawable.drawer_dark_bg);
                break;
            default :
                drawerList.setBackgroundResource(R.drawable.drawer_default_bg);
                break;
        }

        // The params object is changed in place, and the new width takes effect when the list is
        // next laid out.
        ViewGroup.LayoutParams params = drawerList
                .getLayoutParams();
        params.width = (int) getResources().getDimension(
                R.dimen.drawer_width_media);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon

        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close);

        drawerLayout.addDrawerListener(drawerToggle);

        // Opens the drawer only on a fresh start, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            drawerLayout.openDrawer(drawerList, true);
        }

        // getIdentifier returns 0 when the drawable name is not found, and then the tint is
        // skipped.
        int abcId = getResources().getIdentifier("abc_ic_ab_back_material",
                "drawable", getPackageName());
        if (abcId != 0) {
            getResources().getDrawable(abcId).setColorFilter(ThemeResources.getTabColor(), PorterDuff.Mode.SRC_ATOP);
        }

        tabContainer = findViewById(R.id.tabContainer);
        slidingTab = findViewById(R.id.slidingTab);
        viewPager = findViewById(R.id.pager);

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Tabs are built from the pager after it has its adapter.
        slidingTab.setViewPager(viewPager);

        // Example: 4 dp on a screen with density 2.0 becomes 8 px, and the int cast drops any
        // fraction.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        viewPager.setCurrentItem(0);
        // PagerTabListener receives this activity and handles taps on the already selected tab.
        slidingTab.setOnTabReselectedListener(new PagerTabListener(this));

        tabContainer.setBackgroundResource(ThemeResources.getTabBackgroundDrawable());
        slidingTab.setBackgroundResource(ThemeResources.getHeaderColor());
        // Indicator colour follows the same three-way theme choice used for the drawer and sign-in
        // backgrounds.
        switch(BibleUtils.getAppTheme()) {
            case "Light":
                slidingTab.setIndicatorColor(getResources().getColor(R.color.tab_light_bg));
                break;
            case "Dark" :
                slidingTab.setIndicatorColor(getResources()
                        .getColor(R.color.material_grey_600));
                break;
            default :
                slidingTab.setIndicatorColor(getResources().getColor(R.color.material_yellow_500));
        }

        Button button = findViewById(R.id.btnSignIn);
        button.setOnClickListener(new SignInClickListener(this));

        // Called only after headerView exists, since updateUi reads views from it.
        updateUi(FirebaseAuth.getInstance().getCurrentUser());

        // The tour opens on top of this screen whenever BibleUtils reports it outdated.
        if(BibleUtils.isTourOutdated())	{
            Intent intent = new Intent(this, TourActivity.class);
            startActivity(intent);
        }

        billingListener = PurchaseListener.INSTANCE;
        BillingClientImpl client = new BillingClientImpl(null, true, this, billingListener);
        billingClient = client;
        // The client field is assigned before BillingSetupListener receives this activity.
        client.c(new BillingSetupListener(this));

        // If the stored text fails to parse, the assignment is skipped and subscriptionJson keeps
        // its previous value.
        try {
            String subscription = AppPrefs.prefs
                    .getString(getString(R.string.pref_subscription), null);
            BibleData.subscriptionJson = subscription != null ? new JSONObject(subscription) : null;
        }catch (JsonSyntaxException | JSONException e) {
        }
        // With no stored subscription the premium check is requested. Otherwise the active flag is
        // computed from the stored data.
        if(BibleData.subscriptionJson == null) {
            // Check Subscription Status
            BibleUtils.callFunction("validatePremium");
        } else
            BibleData.subscriptionActive = BibleUtils.isSubscriptionActive();

        adView =  findViewById(R.id.adView);
        // findViewById returns the same view that was just stored in adView.
        BibleUtils.loadAds((AdView) findViewById(R.id.adView), MainActivity.appContext);
    } // end of onCreate

    //==============================================
    // The click listner for drawerList in the navigationView
    //==============================================
    public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions are fixed indexes into the drawer list, and position 0 is the profile
            // header. The header and any position above 8 only close the drawer.
            if (position == 1) {
                Intent bible = new Intent(MainActivity.this, BibleActivity.class);
                startActivity(bible);

            } else if (position == 2) {
                Intent presentap = new Intent(MainActivity.this, PresenterActivity.class);
                startActivity(presentap);
            } else if (position == 3) {
                Intent about = new Intent(MainActivity.this, MeetingActivity.class);
                startActivity(about);

            } else if (position == 4) {
                Intent settings = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(settings);
            } else if (position == 5) {
                Intent tutorial = new Intent(MainActivity.this,
                        TutorialActivity.class);
                startActivity(tutorial);
            } else if (position == 6) {
                // Opens the address from the online_bibles_url resource in whatever app handles
                // ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.online_bibles_url)));
                startActivity(intent);
            } else if (position == 7) {
                startActivity(new Intent(MainActivity.this, PaymentActivity.class));
            } else if (position == 8) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.download_title));
                // The shared text ends with a store link built from this app's package name.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.download_content) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
            }
            // Runs after every tap, including taps on the header.
            drawerLayout.closeDrawer(drawerList, true);
        }
    } // end of drawerList click listner

    //===============================================
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs after state restore, so the toggle icon matches whether the drawer came back open
        // or closed.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        ActionBarDrawerToggle toggle = drawerToggle;
        toggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so BibleUtils points at the visible instance.
        BibleUtils.mainActivity = MainActivity.this;
        BibleUtils.sessionManager.getCurrentCastSession();
        // Paired with the removal in onPause, so the listener is registered only while the screen
        // is resumed.
        BibleUtils.sessionManager.addSessionManagerListener(BibleUtils.sessionListener);
        // Runs again on resume so sign-in changes made on other screens show in the header.
        updateUi(FirebaseAuth.getInstance().getCurrentUser());
        // The flag is cleared before the dialog is shown, so the prompt appears once per request.
        if(BibleData.restartRequired) {
            BibleData.restartRequired = false;
            new AlertDialog.Builder(MainActivity.appContext)
                    .setTitle(BibleUtils.getString(R.string.app_name))
                    .setMessage(BibleUtils.getString(R.string.app_restart))
                    .setPositiveButton(android.R.string.yes, new RestartListener(this))
                    .show();
        }

        // Starts at most once per process. serverStarted stays true afterwards, and the port is
        // 8801.
        if(BibleUtils.isLowerThirdEnabled() && !BibleData.serverStarted) {
            WebServer.startServer(BibleUtils.getWifiIpAddress(), Integer.parseInt("8801"),
                    BibleData.presenterAppPath);
            BibleData.serverStarted = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        // Attaches the Cast route button to the media_route_menu_item menu entry.
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),menu, R.id.media_route_menu_item);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.settings) {
            final Intent settingsApp = new Intent(MainActivity.this, SettingsActivity.class);
            // Started with request code 1, which onActivityResult does not handle beyond super.
            startActivityForResult(settingsApp, 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume.
        BibleUtils.sessionManager.removeSessionManagerListener(BibleUtils.sessionListener);
    }

} // end of class
