/*
 * Shows a full-screen overlay with a title and an HTML body read from the shared
 * BibleData.popupContent, so that content must be set before showInfoPopup is called. Text size
 * and typeface follow the user's reading settings. The popup stays open until its close button is
 * pressed.
 */
package app.bible.helper;

import android.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import sam.bible.kannadafree.R;

public class InfoPopup {
    public void showInfoPopup(View anchorView) {
        View popupView;
        LayoutInflater layoutInflater = (LayoutInflater) anchorView.getContext().getSystemService(anchorView.getContext().LAYOUT_INFLATER_SERVICE);

        popupView = layoutInflater.inflate(R.layout.layout_overlay, null);

        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        final PopupWindow popup = new PopupWindow(popupView,ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT,true);

        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        TextView txtTitle = (TextView)popupView.findViewById(R.id.txtTitle);
        TextView txtContent = (TextView)popupView.findViewById(R.id.txtContent);
        Button btnClose = (Button)popupView.findViewById(R.id.btnClose);

        txtTitle.setText(BibleData.popupContent.title);
        // Html.FROM_HTML_MODE_COMPACT requires API level 24 or higher.
        txtContent.setText(Html.fromHtml(BibleData.popupContent.content, Html.FROM_HTML_MODE_COMPACT));

        txtTitle.setTextSize(BibleUtils.getFontSize());
        txtContent.setTextSize(BibleUtils.getFontSize());

        // When no custom typeface is set, both views keep their default one.
        if(BibleUtils.getDefaultTypeface() != null) {
            txtTitle.setTypeface(BibleUtils.getDefaultTypeface());
            txtContent.setTypeface(BibleUtils.getDefaultTypeface());
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });

        // Consume touches so they do not reach the views below the overlay
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
}
