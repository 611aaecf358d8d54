/*
 * Per-data-set contract that renderers query: visibility and highlight flags, x and y bounds,
 * entry lookup by index, touch point or x value, the axis it plots against, and styling for value
 * text and legend forms.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.List;

public interface ChartRenderable<T extends ChartEntry> {

    boolean isVisible();
    boolean isHighlightEnabled();
    boolean needsFormatter();
    int getSize();

    float getYMin();
    float getYMax();

    float getXMin();
    float getXMax();

    int getValueCount();

    void updateRange(float fromXValue, float toXValue);

    String getDescription();

    T getEntryAt(float xPos, float yPos);

    int getEntryIndex(int xIndex);

    List<Integer> getXVals();

    T getEntryForXValue(float xValue, float closestToY, EntrySet.Rounding rounding);

    List<T> getEntriesForXValue(float xValue);

    ChartAxis.Side getAxisDependencyValue();

    AxisDependency getAxisDependency();

    int indexOf(T entry);

    T getEntryForIndex(int index);

    int getIndexInEntries(int xIndex);

    Typeface getTypeface();

    float getValueTextSize();

    boolean isDrawValues();

    ValueFormatter getValueFormatter();
    float getFormSize();
    float getFormLineWidth();
    DashPathEffect getFormLineDashEffect();
    ChartLegend.Form getForm();

    boolean isDrawIcons();

    /**
     * Only the AxisDependency form has a setter; getAxisDependencyValue reports the side as
     * ChartAxis.Side instead.
     */
    void setAxisDependency(AxisDependency axisDependency);
}
