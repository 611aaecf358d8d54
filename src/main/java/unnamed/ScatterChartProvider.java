/*
 * Binds ChartRenderable to ScatterEntry and declares no members of its own.
 */
package unnamed;

public interface ScatterChartProvider extends ChartRenderable<ScatterEntry> {

}
