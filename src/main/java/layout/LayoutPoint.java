/*
 * Carries no state; stores hand back the same arrays by key.
 */
package layout;

public class LayoutPoint {
}
