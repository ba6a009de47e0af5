/*
 * Declares a callback that yields a Point from node bounds, a coordinate pair and a direction,
 * plus two lookup keys.
 */
package layout;

import geom.Point;

public interface IntersectionCalculator {
   Object sourceKey = "y.layout.IntersectionCalculator.SOURCE_INTERSECTION_CALCULATOR_DPKEY";
   Object targetKey = "y.layout.IntersectionCalculator.TARGET_INTERSECTION_CALCULATOR_DPKEY";

   Point calculateIntersection(NodeBounds bounds, double x, double y, double dx, double dy);
}
