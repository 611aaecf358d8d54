/*
 * loadFromAttributes reads a text view's attributes, setting all caps and keeping any drawable
 * tint list and mode in a TintInfo, and onSetTextAppearance applies all caps again from a later
 * text appearance. applyCompoundDrawablesTints then tints each compound drawable with the kept
 * tint, so it does something only after loadFromAttributes has found a tint.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;

/**
 * Applies a text view's all-caps setting from its attributes and text appearances, and tints its
 * compound drawables with its drawable tint.
 */
public class TextAppearanceHelper {
    /**
     * Order matters: index 0 is the tint list and index 1 the mode, as read below by hasValue(0)
     * and hasValue(1).
     */
    private static final int[] DRAWABLE_TINT_ATTRS = {android.R.attr.drawableTint, android.R.attr.drawableTintMode};
    private final TextView view;
    private final TintInfo drawableTint = new TintInfo();

    public TextAppearanceHelper(TextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = view.getContext();
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        if (a.hasValue(R.styleable.AppCompatTextView_textAllCaps)) {
            view.setAllCaps(a.getBoolean(R.styleable.AppCompatTextView_textAllCaps, false));
        }
        // The first typed array is recycled before the variable is reused for the tint attributes.
        a.recycle();
        a = TintTypedArray.obtainStyledAttributes(context, attrs, DRAWABLE_TINT_ATTRS, defStyleAttr, 0);
        if (a.hasValue(0)) {
            drawableTint.mTintList = a.getColorStateList(0);
            drawableTint.mHasTintList = true;
        }
        if (a.hasValue(1)) {
            // -1 is the default when the mode has no int value, and null is the fallback mode
            // passed to parseTintMode.
            drawableTint.mTintMode = DrawableUtils.parseTintMode(a.getInt(1, -1), null);
            drawableTint.mHasTintMode = true;
        }
        a.recycle();
    }

    public void onSetTextAppearance(Context context, int resId) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, resId, R.styleable.TextAppearance);
        if (a.hasValue(R.styleable.TextAppearance_textAllCaps)) {
            view.setAllCaps(a.getBoolean(R.styleable.TextAppearance_textAllCaps, false));
        }
        a.recycle();
    }

    public void applyCompoundDrawablesTints() {
        // With neither tint set, the drawables are left untouched.
        if (drawableTint.mHasTintList || drawableTint.mHasTintMode) {
            for (Drawable drawable : view.getCompoundDrawables()) {
                if (drawable != null) {
                    // The view's current drawable state picks the colour out of a state-dependent
                    // tint list.
                    AppCompatDrawableManager.tintDrawable(drawable, drawableTint, view.getDrawableState());
                }
            }
        }
    }
}
