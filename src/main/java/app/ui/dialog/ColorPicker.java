/*
 * Builds an AlertDialog around an editable text and a row of tappable colour swatches. The
 * swatches and the positive button share this object as their click handler, and colorCode is the
 * state between them: tapping a swatch updates it and recolours the text, and the OK button passes
 * the current text and colorCode to the listener. Cancel closes the dialog without calling the
 * listener.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import sam.bible.kannadafree.R;

/**
 * Edits a text of the photo editor: the text itself and one of a few colours. The done button
 * hands both to the listener.
 */
public class ColorPicker implements View.OnClickListener, DialogInterface.OnClickListener {

    public interface DialogColorPickerListener {
        void onTextEdited(String text, int colorCode);
    }

    /**
     * The swatches appear in this order.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.YELLOW, Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.MAGENTA};

    public final AlertDialog dialog;
    public final EditText textView;
    public final DialogColorPickerListener listener;
    /**
     * Starts as the colour passed in, so pressing OK without tapping a swatch returns that colour
     * unchanged.
     */
    public int colorCode;

    public ColorPicker(Context context, String text, int colorCode, DialogColorPickerListener listener) {
        this.listener = listener;
        this.colorCode = colorCode;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
        textView = view.findViewById(R.id.colorPickerText);
        textView.setText(text);
        textView.setTextColor(colorCode);
        LinearLayout colorsLayout = view.findViewById(R.id.colorPickerColors);
        // 40 dp converted to pixels, for example density 2 gives 80 px swatches with 10 px margins
        // on each side.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int color : COLORS) {
            View swatch = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setLayoutParams(params);
            swatch.setBackgroundColor(color);
            // The colour is stored as the tag because onClick(View) reads it back from there.
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            colorsLayout.addView(swatch);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.edit_text_color)
                .setView(view)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    /** A swatch was tapped: it becomes the colour, shown on the text. */
    @Override
    public void onClick(View swatch) {
        colorCode = (Integer) swatch.getTag();
        textView.setTextColor(colorCode);
    }

    /** The done button. */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Reads the text at the moment OK is pressed, so edits typed in the field are included.
        listener.onTextEdited(textView.getText().toString(), colorCode);
    }
}
