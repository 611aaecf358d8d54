package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public class AppCompatDrawableManager {

    /**
     * Tints the drawable with the colour the tint list gives for the state, in the tint's mode
     * (SRC_IN when it has none); a tint with neither set clears the drawable's tint.
     */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        if (tint.mHasTintList || tint.mHasTintMode) {
            PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : PorterDuff.Mode.SRC_IN;
            if (tint.mHasTintList && tint.mTintList != null && mode != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(tint.mTintList.getColorForState(state, Color.TRANSPARENT), mode));
            } else {
                drawable.clearColorFilter();
            }
        } else {
            drawable.clearColorFilter();
        }
    }
}
