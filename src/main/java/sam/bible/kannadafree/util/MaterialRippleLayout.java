package sam.bible.kannadafree.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame around one clickable child. A touch anywhere inside goes to this layout's own click
 * listener, and the pressed state shows the platform's touch feedback over the child.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        TypedArray feedback = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(feedback.getDrawable(0));
        feedback.recycle();
    }

    /**
     * Once a click listener is set, the child's own touch handling is bypassed so the tap reaches
     * that listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return hasOnClickListeners() || super.onInterceptTouchEvent(event);
    }
}
