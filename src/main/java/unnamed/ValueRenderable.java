/*
 * Entry provider adding value-text styling: dash effect, highlight and visibility flags, and text
 * size scale.
 */
package unnamed;

import android.graphics.DashPathEffect;

public interface ValueRenderable<T extends ChartEntry> extends ChartEntryProvider<T> {
    DashPathEffect getValueDashPathEffect();
    boolean isValueHighlightEnabled();
    boolean isVisibleValues();
    float getValueTextSizeScale();
}
