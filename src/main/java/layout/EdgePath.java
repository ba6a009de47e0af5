/*
 * Keeps an edge's points in the given order, in the very array passed; getPoint throws outside 0
 * to pointCount() - 1.
 */
package layout;

import geom.Point;

public class EdgePath {
   private final Point[] points;

   public EdgePath(Point... points) {
      this.points = points;
   }

   public int pointCount() {
      return this.points.length;
   }

   public Point getPoint(int index) {
      return this.points[index];
   }
}
