package unnamed;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

public class EditorInputConnection {

    /**
     * Hands the view's hint to the keyboard when the editor info has none, so that a full-screen
     * keyboard can show it.
     */
    public static InputConnection wrap(InputConnection connection, EditorInfo outAttrs, View view) {
        if (connection != null && outAttrs.hintText == null && view instanceof TextView) {
            outAttrs.hintText = ((TextView) view).getHint();
        }
        return connection;
    }
}
