/*
 * Chart view adding per-axis transformers and inversion flags, the visible x bounds, and a getData
 * narrowed to AxisChartData.
 */
package unnamed;

public interface DataTransformProvider extends ChartDataProvider {

    Transformer getTransformer(ChartAxis.Side axis);

    boolean isInverted(ChartAxis.Side axis);

    AxisChartData getData();

    float getLowestVisibleX();
    float getHighestVisibleX();

}
