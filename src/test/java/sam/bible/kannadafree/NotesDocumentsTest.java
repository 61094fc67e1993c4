/*
 * Covers the notes screens (list, editor, viewer, delete, PDF share and download), the documents
 * screens, and a book's introduction. Each screen is opened from a home grid card or a row, as the
 * user would open it. Notes live in notes.json in the files folder as a JSON array of objects
 * holding a title and HTML content. writeNotes and readNotes handle that file directly, so tests
 * can set up and check notes without the UI. setUp clears FileProvider's static roots, builds the
 * main screen, deletes notes.json and drops the launch intents. startNext then builds whichever
 * activity was asked for last, and the tests chain screens through it.
 */
package sam.bible.kannadafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.bible.helper.AppPrefs;
import app.bible.model.HomeItem;
import sam.bible.kannadafree.views.DocumentDetailActivity;
import sam.bible.kannadafree.views.MainActivity;

/** Notes (list, editor, view, delete, PDF) and documents, reached from the home grid's cards. */
@RunWith(RobolectricTestRunner.class)
public class NotesDocumentsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's roots in a static cache; every test has new folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it is made accessible and read with a null receiver.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each test starts with no notes unless it writes some. The empty-list test depends on
        // this.
        main.deleteFile("notes.json");
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    /** Taps the home grid card with the given title and starts the screen it opens. */
    private Activity openCard(int title) {
        AdapterView<?> grid = main.findViewById(R.id.homepage_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((HomeItem) grid.getAdapter().getItem(i)).title.equals(main.getString(title))) {
                grid.performItemClick(null, i, i);
                return startNext();
            }
        }
        throw new AssertionError("no card " + main.getString(title));
    }

    /** Starts the activity that the last tap asked for, as the system would. */
    @SuppressWarnings("unchecked")
    private Activity startNext() {
        // Although it reads the main screen's shadow, this call also returns intents started by
        // the list, viewer and editor screens. openNote and the edit step rely on that.
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            // A missing class becomes an AssertionError, so callers need not declare a checked
            // exception.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void writeNotes(String json) throws Exception {
        // Replaces any existing file with the given JSON, encoded as UTF-8.
        Files.write(new File(main.getFilesDir(), "notes.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private JSONArray readNotes() throws Exception {
        return new JSONArray(new String(Files.readAllBytes(new File(main.getFilesDir(), "notes.json").toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Depth-first search that returns the first view of the type in pre-order, or null if none. It
     * finds the title box inside the save dialog, which is looked up by type rather than by id.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Types styled text into the editor, taps save, gives the title and taps OK; true if the editor closes. */
    private boolean saveNote(Activity editor, String text, String title, String expectedTitle) {
        SpannableString styled = new SpannableString(text);
        // Bolds the first six characters, which is the whole first word of both texts used here,
        // "Praise" and "Thanks". The saved HTML must then wrap that word in <b>.
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((EditText) editor.findViewById(R.id.arEditText)).setText(styled);
        shadowOf(editor).clickMenuItem(R.id.saveNote);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        // The title box is filled in advance: empty for a new note, and the current title when
        // editing.
        assertEquals(expectedTitle, input.getText().toString());
        input.setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns whether the editor is finishing after pending work ran. It is true when the note
        // was saved and the editor closed, false when saving failed and the editor stayed open.
        return editor.isFinishing();
    }

    private Activity openNote(int position) {
        Activity list = openCard(R.string.notes);
        ((ListView) list.findViewById(R.id.list_view)).getChildAt(position).performClick();
        return startNext();
    }

    @Test
    public void withNoNotesTheEmptyMessageShows() {
        Activity list = openCard(R.string.notes);
        assertEquals(0, ((ListView) list.findViewById(R.id.list_view)).getCount());
        TextView empty = list.findViewById(R.id.txtNothingHere);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(R.string.nothing_to_show), empty.getText().toString());
    }

    @Test
    public void newNoteIsAppendedAndEditingChangesItInPlace() throws Exception {
        writeNotes("[{\"title\":\"Old\",\"content\":\"<p>kept</p>\"}]");
        Activity list = openCard(R.string.notes);
        shadowOf(list).clickMenuItem(R.id.addNote);
        // The new note is added after the existing one, at index 1. The existing note is not
        // replaced.
        assertTrue(saveNote(startNext(), "Praise the Lord", "Prayer", ""));
        JSONArray notes = readNotes();
        assertEquals(2, notes.length());
        assertEquals("Old", notes.getJSONObject(0).getString("title"));
        assertEquals("Prayer", notes.getJSONObject(1).getString("title"));
        assertTrue(notes.getJSONObject(1).getString("content"), notes.getJSONObject(1).getString("content").contains("<b>Praise</b> the Lord"));

        Activity view = openNote(1);
        assertEquals("Prayer", view.getTitle().toString());
        EditText shown = view.findViewById(R.id.arEditText);
        assertEquals("Praise the Lord", shown.getText().toString().trim());
        // The viewer shows the plain text with exactly one bold span, rebuilt from the stored
        // HTML.
        assertEquals(1, shown.getText().getSpans(0, shown.length(), StyleSpan.class).length);

        shadowOf(view).clickMenuItem(R.id.editNote);
        Activity editor = startNext();
        assertEquals("Prayer", editor.getTitle().toString());
        assertEquals("Praise the Lord", ((EditText) editor.findViewById(R.id.arEditText)).getText().toString().trim());
        // Editing keeps the note at index 1 and changes its title and content. Index 0's content
        // stays byte for byte as written.
        assertTrue(saveNote(editor, "Thanks be to God", "Thanks", "Prayer"));
        notes = readNotes();
        assertEquals(2, notes.length());
        assertEquals("<p>kept</p>", notes.getJSONObject(0).getString("content"));
        assertEquals("Thanks", notes.getJSONObject(1).getString("title"));
        assertTrue(notes.getJSONObject(1).getString("content").contains("<b>Thanks</b> be to God"));
    }

    @Test
    public void aNotesFileThatIsNoListKeepsTheNewNoteInTheEditor() throws Exception {
        // The file is a cut-off JSON object and not an array. Saving then fails, the editor stays
        // open, a toast says the note was not saved, and the file is left as it was.
        writeNotes("{\"title\":");
        Activity list = openCard(R.string.notes);
        shadowOf(list).clickMenuItem(R.id.addNote);
        assertFalse(saveNote(startNext(), "Praise the Lord", "Prayer", ""));
        assertEquals(main.getString(R.string.note_not_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("{\"title\":", new String(Files.readAllBytes(new File(main.getFilesDir(), "notes.json").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void deleteAsksThenRemovesOnlyThatNote() throws Exception {
        writeNotes("[{\"title\":\"A\",\"content\":\"a\"},{\"title\":\"B\",\"content\":\"b\"},{\"title\":\"C\",\"content\":\"c\"}]");
        Activity view = openNote(1);
        assertEquals("B", view.getTitle().toString());
        shadowOf(view).clickMenuItem(R.id.deleteNote);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the prompt leaves all three notes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, readNotes().length());

        shadowOf(view).clickMenuItem(R.id.deleteNote);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming removes only note B and closes the viewer. A and C keep their order.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isFinishing());
        JSONArray notes = readNotes();
        assertEquals(2, notes.length());
        assertEquals("A", notes.getJSONObject(0).getString("title"));
        assertEquals("C", notes.getJSONObject(1).getString("title"));
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void shareWritesThePdfAndOffersIt() throws Exception {
        writeNotes("[{\"title\":\"Psalm\",\"content\":\"<p><b>Sing</b></p>\"}]");
        Activity view = openNote(0);
        shadowOf(view).clickMenuItem(R.id.shareNote);
        // Sharing writes the PDF to images/Note.pdf in the cache folder before the chooser is
        // offered.
        File pdf = new File(view.getCacheDir(), "images/Note.pdf");
        assertTrue(ShadowPdfDocument.textOf(pdf).contains("Sing"));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's FileProvider authority, not a plain file
        // path. The message text is "Note: " followed by the title.
        assertEquals("sam.bible.kannadafree.provider", uri.getAuthority());
        assertEquals("Note: Psalm", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void downloadWritesThePdfAfterThePermission() throws Exception {
        writeNotes("[{\"title\":\"Psalm\",\"content\":\"<p>Sing</p>\"}]");
        Activity view = openNote(0);
        shadowOf(view).clickMenuItem(R.id.downloadNote);
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bible Notes/Psalm.pdf");
        // No file is written until the storage permission is granted. The request comes first.
        assertFalse(pdf.exists());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(view).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer a permission request by itself, so the granted result is fed
        // back by hand with request code 2.
        view.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Once granted, the PDF is written under the Downloads folder as "Bible
        // Notes/<title>.pdf", and a toast confirms it.
        assertTrue(ShadowPdfDocument.textOf(pdf).contains("Sing"));
        assertEquals(main.getString(R.string.pdf_downloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void documentRowOpensItsText() {
        Activity list = openCard(R.string.documents);
        ListView listView = list.findViewById(R.id.list_view);
        // Five documents are listed, numbered from 1, so row 1 is titled "2. …".
        assertEquals(5, listView.getCount());
        TextView second = listView.getChildAt(1).findViewById(R.id.text);
        assertEquals("2. ದಾಖಲೆ 2", second.getText().toString());
        listView.getChildAt(1).performClick();
        Activity detail = startNext();
        assertEquals("2. ದಾಖಲೆ 2", detail.getTitle().toString());
        String text = ((TextView) detail.findViewById(R.id.txtContent)).getText().toString();
        assertTrue(text, text.startsWith("ಇದು ದಾಖಲೆ 2 ರ ಮಾದರಿ ಪಠ್ಯ."));
    }

    @Test
    public void aDocumentHoldsTheScreenLockOnlyWhileOnShow() {
        AppPrefs.prefs.edit().putBoolean(main.getString(R.string.prefScreenLock), true).commit();
        ((ListView) openCard(R.string.documents).findViewById(R.id.list_view)).getChildAt(0).performClick();
        // The controller is handed over so the helper can drive the document screen's lifecycle
        // while checking the screen lock.
        ReaderTest.assertScreenLockHeldOnlyWhileOnShow(Robolectric.buildActivity(DocumentDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup());
    }

    @Test
    public void documentsFollowRomaniseAndFontSize() {
        // Committed before the card opens, so both the list and the detail screen read romanising
        // on and a font size of 24.
        AppPrefs.prefs.edit().putBoolean(main.getString(R.string.prefRomanise), true)
                .putString(main.getString(R.string.prefFontSize), "24").commit();
        ListView listView = openCard(R.string.documents).findViewById(R.id.list_view);
        String title = ((TextView) listView.getChildAt(0).findViewById(R.id.text)).getText().toString();
        // The title keeps its "1. " number but has no character in the Kannada Unicode block
        // U+0C80–U+0CFF.
        assertTrue(title, title.startsWith("1. ") && !title.matches(".*[\\u0C80-\\u0CFF].*"));
        listView.getChildAt(0).performClick();
        TextView content = startNext().findViewById(R.id.txtContent);
        // (?s) lets "." cross line breaks, so Kannada anywhere in multi-line content would fail
        // the check.
        assertFalse(content.getText().toString(), content.getText().toString().matches("(?s).*[\\u0C80-\\u0CFF].*"));
        // 24 sp becomes pixels as 24 × scaledDensity. The delta of 0.01 absorbs float rounding.
        assertEquals(24 * main.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01);
    }

    @Test
    public void bookHeaderShowsTheBooksIntroduction() {
        Activity books = openCard(R.string.books);
        ListView bookList = books.findViewById(R.id.list_view);
        bookList.performItemClick(bookList.getChildAt(0), 0, 0);
        Activity chapters = startNext();
        // Tapping the chapter screen's header opens the first book's introduction, titled with its
        // number, and its text gives the chapter count, 50.
        chapters.findViewById(R.id.txtHeader).performClick();
        Activity intro = startNext();
        assertEquals("1. ಆದಿಕಾಂಡ ಪುಸ್ತಕದ ಪರಿಚಯ", intro.getTitle().toString());
        String text = ((TextView) intro.findViewById(R.id.txtContent)).getText().toString();
        assertTrue(text, text.contains("Genesis") && text.contains("ಆದಿಕಾಂಡ ಪುಸ್ತಕದಲ್ಲಿ 50 ಅಧ್ಯಾಯಗಳಿವೆ."));
    }
}
