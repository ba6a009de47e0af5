package layout;

import geom.Point;

public interface IntersectionCalculator {
   /**
    * Interface fields are implicitly public static final, so each key string is built once and
    * shared by all users.
    */
   Object sourceKey = begin$sourceKey();
   Object targetKey = begin$targetKey();

   Point calculateIntersection(NodeBounds bounds, double x, double y, double dx, double dy);

   static Object begin$sourceKey() {
      return "y.layout.IntersectionCalculator.SOURCE_INTERSECTION_CALCULATOR_DPKEY";
   }

   static Object begin$targetKey() {
      return "y.layout.IntersectionCalculator.TARGET_INTERSECTION_CALCULATOR_DPKEY";
   }
}
