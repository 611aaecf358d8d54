/*
 * Declares one no-argument callback, onDone, for signalling that work finished.
 */
package unnamed;

public interface Callbacks {
    interface Listener {
        void onDone();
    }
}
