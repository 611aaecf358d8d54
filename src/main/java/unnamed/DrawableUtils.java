package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class DrawableUtils {

    /**
     * Brings a drawable's state up to date before it is tinted, so that the tint applies to the
     * state it shows.
     */
    public static void fixDrawable(Drawable drawable) {
        int[] state = drawable.getState();
        drawable.setState(state.length == 0 ? new int[]{android.R.attr.state_checked} : StateSet.NOTHING);
        drawable.setState(state);
    }

    /**
     * The mode of a tintMode attribute value, or defaultMode for a value that names none.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }
}
