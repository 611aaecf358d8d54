package unnamed;

import android.content.Context;

/**
 * Stand-in for the start-up call of a service kit that is not served: it keeps the module it is
 * given, and does nothing else.
 */
public final class ServiceInitializer {
    private static ServiceModule module;

    private ServiceInitializer() {
    }

    public static void initialize(Context context, ServiceModule serviceModule) {
        module = serviceModule;
    }
}
