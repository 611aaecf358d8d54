/*
 * Bar data-set contract adding counts, group spacing, a shadow flag and axis labels to entry
 * access.
 */
package unnamed;

public interface BarLineChartProvider extends ChartEntryProvider<BarEntry> {
    int getDataSetCount();
    int getXAxisLabelCount();
    float getGroupSpace();
    int getBarWidthCount();
    boolean isDrawBarShadow();
    int getVisibleBarCount();
    String[] getLabels();
}
