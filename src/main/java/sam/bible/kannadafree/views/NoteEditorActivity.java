/*
 * Edits one rich-text note. onCreate fills an AREditText's toolbar with formatting items, and if
 * the intent carries an "index", it loads that note's HTML and enters editing mode. Saving opens a
 * title dialog whose positive button hands this activity and the title field to
 * NoteSaveClickListener. The fields are public so that this and the other listeners,
 * ToolbarScrollListener and ArrowClickListener, can read and change editor state. A noteIndex of
 * -1 with isEditing false means a new note.
 */
package sam.bible.kannadafree.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Code;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Subscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Undo;
import com.google.android.gms.ads.AdView;

import app.bible.model.ChapterContent;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.core.listeners.ArrowClickListener;
import app.ui.listeners.NoOpDialogClickListener;
import app.ui.listeners.NoteSaveClickListener;
import app.bible.core.listeners.ToolbarScrollListener;

import sam.bible.kannadafree.R;

public class NoteEditorActivity extends AppCompatActivity {

    public AREditText editText;
    public Context context;
    public static final int defaultValue = 0;
    /**
     * A value of -1 means a new note; any other value is a position in the list returned by
     * BibleUtils.loadNotes.
     */
    public int noteIndex = -1;
    /**
     * currentNote is set only when an existing note is loaded, and the title code dereferences it
     * only while isEditing is true.
     */
    public ChapterContent currentNote;
    public boolean isEditing = false, hasChanges;
    public IARE_Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_editor);
        context = this;
        editText = (AREditText) findViewById(R.id.arEditText);
        toolbar = findViewById(R.id.areToolbar);

        ARE_ToolItem_Bold spanBoldHandler = new ARE_ToolItem_Bold();
        ARE_ToolItem_Italic spanItalicHandler = new ARE_ToolItem_Italic();
        ARE_ToolItem_Strikethrough spanStrikethroughHandler = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_Subscript spanSubscriptHandler = new ARE_ToolItem_Subscript();
        ARE_ToolItem_Quote spanQuoteHandler = new ARE_ToolItem_Quote();
        ARE_ToolItem_Hr spanHrHandler = new ARE_ToolItem_Hr();
        ARE_ToolItem_ListNumber spanListNumberHandler = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_Code spanCodeHandler = new ARE_ToolItem_Code();

        ARE_ToolItem_Undo spanUndoHandler = new ARE_ToolItem_Undo();
        ARE_ToolItem_ListBullet spanListBulletHandler = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_AlignmentCenter spanAlignmentHandler = new ARE_ToolItem_AlignmentCenter();

        ARE_ToolItem_FontColor spanFontColorHandler = new ARE_ToolItem_FontColor();
        ARE_ToolItem_Image spanImageHandler = new ARE_ToolItem_Image();

        ARE_ToolItem_FontSize spanFontSizeHandler = new ARE_ToolItem_FontSize();
        ARE_ToolItem_Link spanLinkHandler = new ARE_ToolItem_Link();

        // Every item built above is added to the toolbar here, in a different order from the one
        // in which they were created.
        toolbar.addToolbarItem(spanListBulletHandler);
        toolbar.addToolbarItem(spanAlignmentHandler);
        toolbar.addToolbarItem(spanFontColorHandler);
        toolbar.addToolbarItem(spanFontSizeHandler);
        toolbar.addToolbarItem(spanLinkHandler);
        toolbar.addToolbarItem(spanHrHandler);
        toolbar.addToolbarItem(spanListNumberHandler);
        toolbar.addToolbarItem(spanBoldHandler);
        toolbar.addToolbarItem(spanItalicHandler);
        toolbar.addToolbarItem(spanStrikethroughHandler);
        toolbar.addToolbarItem(spanSubscriptHandler);
        toolbar.addToolbarItem(spanUndoHandler);
        toolbar.addToolbarItem(spanQuoteHandler);
        toolbar.addToolbarItem(spanCodeHandler);
        toolbar.addToolbarItem(spanImageHandler);

        // This links the editor to the toolbar so that the toolbar's items act on this text.
        editText.setToolbar(toolbar);
        TextView btnArrow = findViewById(R.id.btnArrow);
        // The scroll listener is attached only when the toolbar is the default implementation,
        // since that is the only type cast to a View here. The arrow's click handler is set either
        // way.
        if (this.toolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) toolbar).getViewTreeObserver().addOnScrollChangedListener(new ToolbarScrollListener(this, btnArrow));
        }
        btnArrow.setOnClickListener(new ArrowClickListener(this));
        // The "index" extra falls back to -1 when it is absent, so a plain launch opens an empty
        // new note. An index of 2, for example, loads the third note from BibleUtils.loadNotes.
        int index = getIntent().getIntExtra("index", noteIndex);
        noteIndex = index;
        if (noteIndex != -1) {
            // The notes are read again on every open, and the stored HTML is parsed back into
            // styled text in the editor.
            ChapterContent note = currentNote = BibleUtils.loadNotes(context).get(index);
            editText.fromHtml(note.content);
            isEditing = true;
        }
        // Requesting focus together with SOFT_INPUT_STATE_VISIBLE shows the keyboard as soon as
        // the screen opens.
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar takes the theme's tab color.
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(ThemeResources.getTabColor())));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // An existing note shows its own title; a new note shows the generic note label.
        setTitle((isEditing ? currentNote.title : getString(R.string.context_menu_note)));
        AdView adView = findViewById(R.id.adView);
        BibleUtils.loadAds(adView, this);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.saveNote:
                // The title field starts empty for a new note and is prefilled with the current
                // title when editing. Cancel does nothing, and the dialog cannot be dismissed by
                // tapping outside it.
                final EditText input = new EditText(context);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setTitle(getString(R.string.notes));
                dialogBuilder.setMessage(isEditing ? getString(R.string.set_note_title) : getString(R.string.note_title));
                dialogBuilder.setCancelable(false);
                dialogBuilder.setView(input);
                if (isEditing) {
                    input.setText(currentNote.title);
                }
                dialogBuilder.setPositiveButton(getString(R.string.okay), new NoteSaveClickListener(this, input));
                dialogBuilder.setNegativeButton(getString(R.string.s_cancel), NoOpDialogClickListener.INSTANCE);
                dialogBuilder.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_note_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.popBackStackImmediate()) {
            return true;
        } else {
            onBackPressed();
            return super.onSupportNavigateUp();
        }
    }
}
