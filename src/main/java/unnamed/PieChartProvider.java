/*
 * Value renderable adding the pie hole color and the slice count.
 */
package unnamed;

public interface PieChartProvider extends ValueRenderable<ChartEntry> {

    int getHoleColor();
    int getSliceCount();
}
