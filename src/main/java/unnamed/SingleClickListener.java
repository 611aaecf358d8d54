package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes on a tap only when the last one is at least a second old.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long lastClickTime = -MIN_INTERVAL;

    public abstract void onSingleClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }
}
