package unnamed;

/**
 * Stand-in for the module of a service kit that is not served: the app hands it to
 * ServiceInitializer at start-up, and it has no members.
 */
public class ServiceModule {
}
