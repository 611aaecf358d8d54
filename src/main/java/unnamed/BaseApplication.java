package unnamed;

import android.app.Application;

/**
 * Base of the application class; AppApplication adds the start-up work.
 */
public class BaseApplication extends Application {
}
