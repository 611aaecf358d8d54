package unnamed;

/**
 * A single-method contract, so an implementation can be given as a lambda.
 */
public interface PointHighlighter {

    /**
     * Returns the highlight for the given touch point.
     */
    TouchHighlight getHighlight(float x, float y);
}
