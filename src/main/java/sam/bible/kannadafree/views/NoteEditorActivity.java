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

import c.c.a.o.r.b_2;
import c.c.a.o.r.c_2;
import c.c.a.o.r.d_2;
import c.c.a.o.r.e_2;
import c.c.a.o.r.f_2;
import c.c.a.o.r.g_2;
import c.c.a.o.r.h_2;
import c.c.a.o.r.i_2;
import c.c.a.o.r.j_2;
import c.c.a.o.r.k_2;
import c.c.a.o.r.l_2;
import c.c.a.o.r.m;
import c.c.a.o.r.n;
import c.c.a.o.r.o;
import c.c.a.o.r.p;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.google.android.gms.ads.AdView;

import app.bible.model.ChapterContent;
import app.bible.helper.BibleUtils;
import app.bible.helper.ThemeResources;
import app.bible.core.listeners.ArrowClickListener;
import app.ui.listeners.NoOpDialogClickListener;
import app.ui.listeners.NoteSaveClickListener;
import app.bible.core.listeners.ToolbarScrollListener;

import sam.bible.kannadafree.R;

/**
 * Creates a new note or edits an existing one. The "index" intent extra picks which.
 */
public class NoteEditorActivity extends AppCompatActivity {

    public AREditText editText;
    public Context context;
    public static final int defaultValue = 0;
    /**
     * -1 means a new note. Any other value is a position in the list from BibleUtils.loadNotes.
     */
    public int noteIndex = -1;
    public ChapterContent currentNote;
    public boolean isEditing = false, hasChanges;
    public c.c.a.o.q.b_2 toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_editor);
        context = this;
        editText = (AREditText) findViewById(R.id.arEditText);
        toolbar = (c.c.a.o.q.b_2) findViewById(R.id.areToolbar);

        f_2 spanBoldHandler = new f_2();
        j_2 spanItalicHandler = new j_2();
        p spanTHandler = new p();
        o spanSHandler = new o();
        n spanQuoteHandler = new n();
        m spanHHandler = new m();
        l_2 spanDivingHandler = new l_2();
        i_2 spanCodeHandler = new i_2();

        k_2 spanUndoHandler = new k_2();
        c_2 spanUlHandler = new c_2();
        b_2 spanAlignmentHandler = new b_2();

        d_2 spanFontColorHandler = new d_2();
        e_2 spanImageHandler = new e_2();

        g_2 spanFontSizeHandler = new g_2();
        h_2 spanLinkHandler = new h_2();

        toolbar.a(spanUlHandler);
        toolbar.a(spanAlignmentHandler);
        toolbar.a(spanFontColorHandler);
        toolbar.a(spanFontSizeHandler);
        toolbar.a(spanLinkHandler);
        toolbar.a(spanHHandler);
        toolbar.a(spanDivingHandler);
        toolbar.a(spanBoldHandler);
        toolbar.a(spanItalicHandler);
        toolbar.a(spanTHandler);
        toolbar.a(spanSHandler);
        toolbar.a(spanUndoHandler);
        toolbar.a(spanQuoteHandler);
        toolbar.a(spanCodeHandler);
        toolbar.a(spanImageHandler);

        editText.setToolbar(toolbar);
        TextView btnArrow = findViewById(R.id.btnArrow);
        // The scroll listener is attached only when the toolbar is an ARE_ToolbarDefault. The
        // arrow button's click listener is set either way.
        if (this.toolbar instanceof ARE_ToolbarDefault) {
            ((ARE_ToolbarDefault) toolbar).getViewTreeObserver().addOnScrollChangedListener(new ToolbarScrollListener(this, btnArrow));
        }
        btnArrow.setOnClickListener(new ArrowClickListener(this));
        // A missing "index" extra falls back to -1, which opens an empty note.
        int index = getIntent().getIntExtra("index", noteIndex);
        noteIndex = index;
        if (noteIndex != -1) {
            // currentNote is set only on this path. That is why the title, and the save dialog's
            // prefill, read it only when isEditing is true.
            ChapterContent note = currentNote = BibleUtils.loadNotes(context).get(index);
            editText.a(note.content);
            isEditing = true;
        }
        // Focuses the editor and asks for the soft keyboard to show on open.
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(ThemeResources.getTabColor())));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // An existing note shows its own title. A new note shows the generic note label.
        setTitle((isEditing ? currentNote.title : getString(R.string.context_menu_note)));
        AdView adView = findViewById(R.id.adView);
        BibleUtils.loadAds(adView, this);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.saveNote:
                final EditText input = new EditText(context);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setTitle(getString(R.string.notes));
                // Editing shows a different prompt, and the input is prefilled with the current
                // title.
                dialogBuilder.setMessage(isEditing ? getString(R.string.set_note_title) : getString(R.string.note_title));
                dialogBuilder.setCancelable(false);
                dialogBuilder.setView(input);
                if (isEditing) {
                    input.setText(currentNote.title);
                }
                // The actual save happens in NoteSaveClickListener, which receives this activity
                // and the title input.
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
