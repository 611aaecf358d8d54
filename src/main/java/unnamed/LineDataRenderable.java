/*
 * Line data-set styling: drawing mode, circles and their holes, line width, dash effect, and fill,
 * with colors looked up by index and a fill formatter.
 */
package unnamed;

import android.graphics.DashPathEffect;

public interface LineDataRenderable extends IconRenderable<ChartEntry> {

    boolean isDrawCubic();

    boolean isDrawCircles();

    int getCircleColor();

    float getLineWidth();

    boolean isDrawFilled();

    int getFillColor(int index);

    LineSet.Mode getMode();

    DashPathEffect getDashPathEffect();
    FillFormatter getFillFormatter();

    float getCircleRadius();

    float getCircleHoleRadius();

    int getCircleHoleColor();

    /**
     * Stepped lines remain only as this deprecated flag, next to getMode.
     */
    @Deprecated
    boolean isDrawSteppedLine();
}
