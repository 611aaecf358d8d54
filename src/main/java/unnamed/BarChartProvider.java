/*
 * Chart-level queries a bar renderer needs, on top of data transforms.
 */
package unnamed;

public interface BarChartProvider extends DataTransformProvider {

    BarData getBarData();

    boolean isHighlightFullBarEnabled();

    boolean isDrawValueAboveBar();

    boolean isDrawBarShadowEnabled();
}
