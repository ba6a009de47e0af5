/*
 * Carries no state; stores keep arrays of it per key through setPorts.
 */
package layout;

public class Port {
}
