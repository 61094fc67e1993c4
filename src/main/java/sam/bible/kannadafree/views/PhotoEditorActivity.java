/*
 * Sets up a PhotoEditor over the wallpaper image and adds the verse as one text view. The activity
 * is also the editor's listener, its save button's listener and the save callback. The save button
 * picks a new file, savedFile, and hands it to saveAsFile. onSuccess then registers that file and
 * closes, while onFailure shows the error and leaves the editor open. Back and up both go through
 * the discard prompt.
 */
package sam.bible.kannadafree.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.bible.core.model.Verse;
import app.bible.core.model.Wallpaper;
import app.bible.helper.BibleUtils;
import app.ui.dialog.ColorPicker;
import app.ui.listeners.PhotoEditorDialogListener;
import app.ui.listeners.PhotoTextColorListener;
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.ViewType;

import sam.bible.kannadafree.R;

/**
 * Edits a wallpaper ("wallpaper" extra) with its verse ("info" extra) added as a text: tapping the
 * text opens the ColorPicker for its words and colour. Save writes the whole picture on show as a
 * PNG in the pictures folder; leaving without saving asks first.
 */
public class PhotoEditorActivity extends AppCompatActivity implements OnPhotoEditorListener, View.OnClickListener, PhotoEditor.OnSaveListener {
    public PhotoEditor photoEditor;
    public TextView labelView;
    public PhotoEditorView photoEditorView;
    /**
     * Set by onClick before saving and read by onSuccess, so it names the file of the latest save.
     */
    public File savedFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both extras must be present, because each is dereferenced further down.
        Verse verse = (Verse) getIntent().getSerializableExtra("info");
        Wallpaper wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaper");
        labelView = findViewById(R.id.txtPhotoEditorLabel);
        labelView.setText(R.string.label_text);
        photoEditorView = findViewById(R.id.photoEditorView);
        photoEditorView.getSource().setImageResource(wallpaper.drawable);
        // With pinch text scaling on, a pinch on the text resizes it.
        photoEditor = new PhotoEditor.Builder(this, photoEditorView).setPinchTextScalable(true).build();
        // The background fills the picture, as on the wallpaper screen (set after build(), which
        // sizes the source to the image).
        photoEditorView.getSource().setScaleType(ImageView.ScaleType.FIT_XY);
        photoEditorView.getSource().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Routes taps on the added text to onEditTextChangeListener.
        photoEditor.setOnPhotoEditorListener(this);
        String font = WallpaperActivity.selectedFont;
        // The font chosen on the wallpaper screen, or the app's default typeface when none was
        // chosen.
        Typeface typeface = font != null ? BibleUtils.loadTypeface(font, false) : BibleUtils.getDefaultTypeface();
        // The verse, a blank line, then its reference, all in white.
        photoEditor.addText(typeface, verse.text + "\n\n" + verse.getReference(), Color.WHITE);
        findViewById(R.id.btnSavePhoto).setOnClickListener(this);
    }

    /** The save button: writes the edited image. */
    @Override
    public void onClick(View view) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        folder.mkdirs();
        // Named by the current time in milliseconds, so each save gets a new file.
        savedFile = new File(folder, "photo_" + System.currentTimeMillis() + ".png");
        SaveSettings settings = new SaveSettings.Builder().setTransparencyEnabled(false).setCompressFormat(Bitmap.CompressFormat.PNG).build();
        // The editor library does the writing; this activity gets onSuccess or onFailure
        // afterwards.
        photoEditor.saveAsFile(savedFile.getAbsolutePath(), settings, this);
    }

    @Override
    public void onSuccess(String imagePath) {
        // Passes the saved file, its MIME type and a message that ends with the path the editor
        // reports.
        BibleUtils.addToDownloads(savedFile, this, "image/png", getString(R.string.photo_saved) + " " + imagePath);
        // Calls finish directly, so no discard prompt follows a save.
        finishEditing();
    }

    @Override
    public void onFailure(Exception exception) {
        exception.printStackTrace();
        // String.valueOf turns a null message into the text "null" rather than failing. The editor
        // stays open for another try.
        BibleUtils.showMessage(String.valueOf(exception.getMessage()), this);
    }

    /** Leaving asks first; PhotoEditorDialogListener finishes. */
    @Override
    public void onBackPressed() {
        // No has a null listener, which only closes the dialog and keeps editing.
        new AlertDialog.Builder(this)
                .setMessage(R.string.photo_discard)
                .setPositiveButton(R.string.yes, new PhotoEditorDialogListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void finishEditing() {
        finish();
    }

    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
        // The picker starts from the text's current words and colour. PhotoTextColorListener gets
        // rootView so it can apply the choice to that text.
        new ColorPicker(this, text, colorCode, new PhotoTextColorListener(this, rootView)).show();
    }

    /**
     * The remaining editor callbacks have nothing to do here; the interface requires them.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }
}
