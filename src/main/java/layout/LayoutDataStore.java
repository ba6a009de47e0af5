/*
 * Keeps layout results (boxes, paths, port arrays and point arrays) in four hash maps keyed by any
 * caller object, and derives an integer rectangle enclosing the stored boxes and path points.
 * Accessors are plain map puts and gets, so a later set for the same key replaces the earlier
 * value. computeBounds reads two LayoutFlags values, then walks the boxes before the paths.
 */
package layout;

import geom.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores per-key layout results in four maps, all keyed by the caller's object. Lookups return
 * null for keys that were never set.
 */
public class LayoutDataStore implements LayoutData {
   /**
    * computeBounds casts each value and reads its coordinates, so a null box stored here makes it
    * throw NullPointerException.
    */
   Map boxes = new HashMap();
   Map paths = new HashMap();
   Map ports = new HashMap();
   Map points = new HashMap();
   public static int count = 0;

   public void setBox(Object key, NodeBounds box) {
      this.boxes.put(key, box);
   }

   public void setPath(Object key, EdgePath path) {
      this.paths.put(key, path);
   }

   public EdgePath getPath(Object key) {
      return (EdgePath)this.paths.get(key);
   }

   public NodeBounds getBox(Object key) {
      return (NodeBounds)this.boxes.get(key);
   }

   /**
    * The array itself is stored, not a copy, so later changes to its elements are seen by
    * getPorts.
    */
   public void setPorts(Object key, Port[] portArray) {
      this.ports.put(key, portArray);
   }

   public Port[] getPorts(Object key) {
      return (Port[])this.ports.get(key);
   }

   public void setPoints(Object key, LayoutPoint[] points) {
      this.points.put(key, points);
   }

   public LayoutPoint[] getPoints(Object key) {
      return (LayoutPoint[])this.points.get(key);
   }

   // Bounding box of all node boxes and edge path points; an empty rectangle when there are none.
   public Rectangle computeBounds() {
      // Flags are read once; with inverted false and level zero, the loops visit each box, then
      // each path point, then return.
      boolean inverted = LayoutFlags.inverted;
      int level = LayoutFlags.level;
      // The first coordinate seen replaces these sentinels, and a minimum still at
      // Double.MAX_VALUE later means nothing was seen.
      double minY = Double.MAX_VALUE;
      double minX = Double.MAX_VALUE;
      double maxY = -Double.MAX_VALUE;
      double maxX = -Double.MAX_VALUE;
      Iterator iterator = this.boxes.values().iterator();
      while(true) {
         Object current = null;
         int boxesDone;
         // Each outer pass takes one box; once boxes run out, boxesDone switches to the path map.
         if(iterator.hasNext()) {
            current = iterator.next();
            boxesDone = 0;
         } else {
            boxesDone = 1;
         }

         while(true) {
            int hasNext = 0;
            int pathStep;
            if(boxesDone != 0) {
               current = this.paths.values().iterator();
               if(inverted) {
                  boxesDone = 0;
                  continue;
               }

               // pathStep zero makes the path loop call hasNext before taking the first path.
               iterator = (Iterator)current;
               pathStep = 0;
            } else {
               NodeBounds box = (NodeBounds)current;
               double x = box.getX();
               double y = box.getY();
               double width = box.getWidth();
               double height = box.getHeight();
               minX = Math.min(x, minX);
               minY = Math.min(y, minY);
               // For example x 1.5, y 2.2, width 3, height 4 widens the bounds to 1.5..4.5 by
               // 2.2..6.2.
               maxX = Math.max(x + width, maxX);
               maxY = Math.max(y + height, maxY);
               hasNext = level;
               if(!inverted) {
                  if(hasNext == 0) {
                     if(level != 0) {
                        boxesDone = 1;
                        continue;
                     }

                     // With level zero, control returns to the outer loop for the next box.
                     break;
                  }

                  pathStep = 0;
               } else {
                  pathStep = 1;
               }
            }

            pathLoop:
            while(true) {
               if(pathStep != 0) {
                  result: {
                     double probe;
                     rounding: {
                        int marker;
                        check: {
                           if(hasNext != 0) {
                              EdgePath path = (EdgePath)iterator.next();
                              marker = 0;
                              points:
                              while(true) {
                                 int index = marker;
                                 // A path with no points leaves the bounds unchanged.
                                 while(index < path.pointCount()) {
                                    Point point = path.getPoint(index);
                                    minX = Math.min(point.getX(), minX);
                                    minY = Math.min(point.getY(), minY);
                                    maxX = Math.max(point.getX(), maxX);
                                    maxY = Math.max(point.getY(), maxY);
                                    ++index;
                                    marker = level;
                                    if(inverted) {
                                       continue points;
                                    }

                                    if(!inverted) {
                                       if(marker != 0) {
                                          break result;
                                       }

                                       marker = level;
                                    }

                                    if(inverted) {
                                       break check;
                                    }

                                    if(marker != 0 || level != 0) {
                                       break points;
                                    }
                                 }

                                 // Resetting pathStep makes the next pass ask the iterator for
                                 // another path before consuming one.
                                 pathStep = 0;
                                 continue pathLoop;
                              }
                           }

                           if(inverted) {
                              break result;
                           }

                           // Reached once no path is left; minX still equal to Double.MAX_VALUE
                           // sets marker to zero so minY is checked too.
                           probe = minX;
                           if(inverted) {
                              break rounding;
                           }

                           marker = probe > Double.MAX_VALUE ? 1 : (probe == Double.MAX_VALUE ? 0 : -1);
                        }

                        if(marker == 0) {
                           probe = minY;
                           if(inverted) {
                              break rounding;
                           }

                           if(probe == Double.MAX_VALUE) {
                              // Nothing was stored, so width and height -1 are returned instead of
                              // sentinel-derived values.
                              return new Rectangle(0, 0, -1, -1);
                           }
                        }

                        // Flooring minimums and ceiling maximums makes the integer rectangle cover
                        // fractional coordinates: the box above becomes 1..5 by 2..7.
                        minX = Math.floor(minX);
                        minY = Math.floor(minY);
                        maxX = Math.ceil(maxX);
                        probe = Math.ceil(maxY);
                     }

                     maxY = probe;
                  }

                  // Here Rectangle(1, 2, 4, 5); the casts are exact for whole values within int
                  // range, and out-of-range ones clamp.
                  return new Rectangle((int)minX, (int)minY, (int)(maxX - minX), (int)(maxY - minY));
               }

               hasNext = iterator.hasNext() ? 1 : 0;
               pathStep = 1;
            }
         }
      }
   }
}
