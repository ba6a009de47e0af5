/*
 * Stores layout results per key of any type, one box, path, ports and points each, and computes
 * one integer Rectangle over them.
 */
package layout;

import java.awt.Rectangle;

public interface LayoutData {
   void setBox(Object key, NodeBounds box);

   NodeBounds getBox(Object key);

   void setPath(Object key, EdgePath path);

   EdgePath getPath(Object key);

   void setPorts(Object key, Port[] portArray);

   Port[] getPorts(Object key);

   void setPoints(Object key, LayoutPoint[] points);

   LayoutPoint[] getPoints(Object key);

   Rectangle computeBounds();
}
