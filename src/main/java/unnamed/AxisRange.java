/*
 * Mutable float bounds with a half-open membership test.
 */
package unnamed;

public final class AxisRange {
    public float max;
    public float min;

    /**
     * Excludes min and includes max: with min 0 and max 10, 0 gives false and 10 gives true.
     */
    public boolean isInRange(float value){
        return value > min && value <= max;
    }
}
