package unnamed;

/**
 * Type of the chart contracts; no chart is drawn yet.
 */
public class BarData {
}
