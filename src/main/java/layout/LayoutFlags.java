/*
 * Public static fields, so one change affects every store in the JVM.
 */
package layout;

/** Switches read by LayoutDataStore.computeBounds(); the defaults take its plain path. */
public class LayoutFlags {
   public static boolean inverted = false;
   public static int level = 0;
}
