package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A tint list and mode, each with whether it was set.
 */
public class TintInfo {
    public ColorStateList mTintList;
    public PorterDuff.Mode mTintMode;
    public boolean mHasTintList;
    public boolean mHasTintMode;

    void clear() {
        mTintList = null;
        mHasTintList = false;
        mTintMode = null;
        mHasTintMode = false;
    }
}
