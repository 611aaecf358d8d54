/*
 * Value renderable adding icon drawing, icon size and offset, and a fill drawable with its alpha.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface IconRenderable<T extends ChartEntry> extends ValueRenderable<T> {
    boolean isDrawIconsEnabled();

    float getIconSize();
    int getIconsOffset();
    Drawable getFillDrawable();
    int getFillAlpha();
}
