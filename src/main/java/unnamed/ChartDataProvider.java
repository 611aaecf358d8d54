/*
 * Minimal chart view: its data, y bounds, and highlight and visibility limits.
 */
package unnamed;

public interface ChartDataProvider {

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    ChartData getData();

    float getYChartMax();
    float getYChartMin();

}
