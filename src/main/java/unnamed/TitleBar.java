package unnamed;

import androidx.appcompat.app.ActionBar;

/**
 * The title of a screen's action bar.
 */
public class TitleBar {
    private final ActionBar actionBar;

    public TitleBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(String title) {
        actionBar.setTitle(title);
    }
}
