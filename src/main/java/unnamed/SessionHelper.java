package unnamed;

import android.content.Context;

/**
 * Created by the dashboard for its session; it has no members of its own.
 */
public class SessionHelper {
    public SessionHelper(Context context) {
    }
}
