/*
 * Keeps a view's background tint list and mode in one TintInfo and re-tints the current background
 * whenever either is set or the background changes. Values come from the view's XML attributes
 * through loadFromAttributes or from the setters, and each path ends in
 * applySupportBackgroundTint, which hands the view's drawable state to AppCompatDrawableManager.
 * The owning view must call the background hooks after it swaps its background, so that the new
 * drawable gets the tint.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

/**
 * Tints a view's background with the tint set on it, from its attributes or its setters.
 */
public class BackgroundTintHelper {
    private final View view;
    /**
     * The has-flags record that a value was set even when that value is null, and they decide
     * whether tinting happens at all.
     */
    private final TintInfo tint = new TintInfo();

    public BackgroundTintHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs,
                R.styleable.ViewBackgroundHelper, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
                // Going through the setter sets the flag and applies the tint at once; attributes
                // missing from the XML leave the flags false, so no tint is applied.
                setSupportBackgroundTintList(a.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint));
            }
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
                // An unknown mode value maps to null; with the mode flag set, tintDrawable then
                // clears the filter instead of tinting.
                setSupportBackgroundTintMode(DrawableUtils.parseTintMode(
                        a.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            // Recycling in finally returns the typed array even if reading a value throws.
            a.recycle();
        }
    }

    /**
     * The resource id is not used; only the tint is reapplied to whatever background the view now
     * has.
     */
    public void setBackgroundResource(int resId) {
        applySupportBackgroundTint();
    }

    public void setBackgroundDrawable(Drawable background) {
        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintList(ColorStateList tintList) {
        tint.mTintList = tintList;
        tint.mHasTintList = true;
        applySupportBackgroundTint();
    }

    public ColorStateList getSupportBackgroundTintList() {
        return tint.mTintList;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        tint.mTintMode = tintMode;
        tint.mHasTintMode = true;
        applySupportBackgroundTint();
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return tint.mTintMode;
    }

    public void applySupportBackgroundTint() {
        Drawable background = view.getBackground();
        // With no background, or with neither value ever set, the drawable is left untouched
        // rather than cleared.
        if (background != null && (tint.mHasTintList || tint.mHasTintMode)) {
            AppCompatDrawableManager.tintDrawable(background, tint, view.getDrawableState());
        }
    }
}
