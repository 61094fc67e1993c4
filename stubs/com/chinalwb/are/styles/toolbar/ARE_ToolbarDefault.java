// Stand-in for the Android Rich Editor's default toolbar (com.chinalwb.are.styles.toolbar), which no
// registry here serves: a bar of buttons, one for each tool item.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal, scrolling bar holding one button for each tool item, in the order added.
 */
public class ARE_ToolbarDefault extends HorizontalScrollView implements IARE_Toolbar {
    private final List<IARE_ToolItem> toolItems = new ArrayList<>();
    private LinearLayout container;
    private AREditText editText;

    public ARE_ToolbarDefault(Context context) {
        super(context);
        init();
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addToolbarItem(IARE_ToolItem toolItem) {
        toolItems.add(toolItem);
        container.addView(toolItem.getView(getContext()));
        if (editText != null) {
            toolItem.setEditText(editText);
        }
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
        for (IARE_ToolItem toolItem : toolItems) {
            toolItem.setEditText(editText);
        }
    }
}
