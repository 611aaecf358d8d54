package unnamed;

/**
 * Type of the chart contracts; no chart is drawn.
 */
public class ValueFormatter {
}
