package unnamed;

import android.content.Context;

/**
 * Created by the result screen; it has no members of its own.
 */
public class ResultHelper {
    public ResultHelper(Context context) {
    }
}
