/*
 * Transform-capable chart that exposes its line data to a line renderer.
 */
package unnamed;

public interface LineChartProvider extends DataTransformProvider {
    LineData getLineData();
}
