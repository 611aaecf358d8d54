package unnamed;

import android.view.View;

/**
 * Click listener whose handler is onViewClick.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    public abstract void onViewClick(View view);

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }
}
