package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the generated view bindings; a tap while the last one is still handled is
 * dropped.
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
