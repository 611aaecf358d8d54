/*
 * A renderable data set that can also report its entry count.
 */
package unnamed;

public interface ChartEntryProvider<T extends ChartEntry> extends ChartRenderable<T>
{
    int getEntryCount();
}
