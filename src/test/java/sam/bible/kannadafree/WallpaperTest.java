/*
 * Robolectric tests of the verse wallpaper screen, reached from the home screen's verse card: the
 * preview text, a font pick that carries to the next page, sharing, saving once storage is
 * allowed, and the photo editor's text and colour edit and save. setUp builds a fresh MainActivity
 * for each test. Three helpers drain the main looper, launch whatever activity another one last
 * started, and find the resumed fragment of a type. Every test first calls openFromHome, so the
 * home fragment must be shown once the looper is idle.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.bible.core.model.Verse;
import app.bible.helper.BibleUtils;
import app.screens.HomeFragment;
import app.screens.WallpaperFragment;
import sam.bible.kannadafree.views.MainActivity;
import sam.bible.kannadafree.views.PhotoEditorActivity;
import sam.bible.kannadafree.views.WallpaperActivity;

/** Verse wallpaper, its font, share and save, and the photo editor. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    MainActivity main;

    @Before
    public void setUp() {
        // selectedFont is static, so it would carry a font picked in one test into the next test's
        // preview unless it is cleared here.
        WallpaperActivity.selectedFont = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Robolectric holds posted work, such as fragment transactions and handler posts, until
        // the looper is idled; draining it lets the checks see the finished state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Activity from, Class<T> type) {
        // Builds the activity from the intent that the other activity last started, so it gets the
        // extras the click put there. getNextStartedActivity takes that intent off Robolectric's
        // queue, so a later call sees the next intent.
        T activity = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the first fragment of the type that is resumed, in the manager's order, or null when
     * there is none.
     */
    static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment) && fragment.isResumed())
                return type.cast(fragment);
        return null;
    }

    /** Today's verse card's wallpaper button. */
    WallpaperActivity openFromHome() {
        // Without this idle the home fragment may not be resumed yet, shown returns null and the
        // click fails.
        idle();
        shown(main, HomeFragment.class).getView().findViewById(R.id.btnWallpaper).performClick();
        return start(main, WallpaperActivity.class);
    }

    @Test
    public void showsTheVerseAndAFontPickChangesThePreview() {
        WallpaperActivity wallpapers = openFromHome();
        Verse verse = wallpapers.verse;
        WallpaperFragment page = shown(wallpapers, WallpaperFragment.class);
        // The preview shows the verse text, a blank line, then its reference.
        assertEquals(verse.text + "\n\n" + verse.getReference(), page.preview.getText().toString());

        page.fontNameView.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.booksList);
        // Takes the name of the list's second entry before clicking it, so the label and typeface
        // can be checked against it.
        String font = (String) list.getAdapter().getItem(1);
        shadowOf(list).performItemClick(1);
        assertEquals(font, page.fontNameView.getText().toString());
        // assertSame passes only if loadTypeface returns the same object for a name it has already
        // loaded.
        assertSame(BibleUtils.loadTypeface(font, false), page.preview.getTypeface());

        // The next background keeps the picked font.
        wallpapers.pager.setCurrentItem(1);
        // Idling runs the page change, so shown finds the new page resumed and not the old one.
        idle();
        WallpaperFragment next = shown(wallpapers, WallpaperFragment.class);
        assertNotSame(page, next);
        assertEquals(font, next.fontNameView.getText().toString());
    }

    @Test
    public void shareOffersTheImageAndSaveWritesAPngOnceAllowed() {
        WallpaperActivity wallpapers = openFromHome();
        WallpaperFragment page = shown(wallpapers, WallpaperFragment.class);
        page.getView().findViewById(R.id.btnShareWallpaper).performClick();
        // Sharing starts a chooser; the send intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(wallpapers).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(wallpapers.verse.text));
        // The image is written to the cache before the share starts.
        assertTrue(new File(wallpapers.getCacheDir(), "images/image.png").length() > 0);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), wallpapers.getString(R.string.app_name));
        page.getView().findViewById(R.id.btnSaveWallpaper).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(wallpapers).getLastRequestedPermission().requestedPermissions[0]);
        // Without the permission the click only asks for it; a null list means the folder was
        // never created.
        assertNull(folder.list());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.getView().findViewById(R.id.btnSaveWallpaper).performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }

    @Test
    public void photoEditorChangesTheTextAndColourAndSaves() throws Exception {
        WallpaperActivity wallpapers = openFromHome();
        shown(wallpapers, WallpaperFragment.class).getView().findViewById(R.id.btnEditWallpaper).performClick();
        PhotoEditorActivity editor = start(wallpapers, PhotoEditorActivity.class);

        ViewGroup added = (ViewGroup) editor.photoEditorView.getChildAt(editor.photoEditorView.getChildCount() - 1);
        TextView text = added.findViewById(ja.burhanrashid52.photoeditor.R.id.tvPhotoEditorText);
        assertTrue(text.getText().toString().startsWith(wallpapers.verse.text));
        // A long press on the text: the editor hands it to the activity.
        editor.onEditTextChangeListener(added, text.getText().toString(), text.getCurrentTextColor());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.colorPickerText)).setText("Edited");
        ((ViewGroup) picker.findViewById(R.id.colorPickerColors)).getChildAt(2).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Edited", text.getText().toString());
        assertEquals(Color.YELLOW, text.getCurrentTextColor());

        editor.findViewById(R.id.btnSavePhoto).performClick();
        // Saving finishes on its own timing, so this polls up to 600 times with 50 ms waits (about
        // 30 s), idling each time so posted callbacks can finish the activity.
        for (int i = 0; i < 600 && !editor.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(editor.isFinishing());
        // The saved image is the picture on show: its size, the background filling it.
        Bitmap saved = BitmapFactory.decodeFile(editor.savedFile.getPath());
        assertEquals(editor.photoEditorView.getWidth(), saved.getWidth());
        assertEquals(editor.photoEditorView.getHeight(), saved.getHeight());
        // The background's bounds must cover the whole saved bitmap, and its corner pixel must
        // match the first background.
        assertEquals(new Rect(0, 0, saved.getWidth(), saved.getHeight()), editor.photoEditorView.getSource().getDrawable().getBounds());
        assertEquals(BitmapFactory.decodeResource(editor.getResources(), WallpaperActivity.BACKGROUNDS[0]).getPixel(0, 0), saved.getPixel(0, 0));
    }
}
