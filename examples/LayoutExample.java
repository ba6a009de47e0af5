/*
 * Stores two node boxes and one three-point edge in a LayoutDataStore, then prints the bounds it
 * computes over all of them.
 */
import geom.Point;
import layout.EdgePath;
import layout.IntersectionCalculator;
import layout.LayoutDataStore;
import layout.NodeBounds;

// Stores two boxes and the edge between them, and prints the bounds of them all.
public class LayoutExample {
   public static void main(String[] args) {
      LayoutDataStore store = new LayoutDataStore();
      NodeBounds a = new NodeBounds(1.5, 2.2, 3, 4);
      NodeBounds b = new NodeBounds(12, 0.5, 2, 2);
      store.setBox("a", a);
      store.setBox("b", b);
      // Ignores its four number arguments and returns the box centre, so box a gives (3, 4.2) and
      // box b gives (13, 1.5).
      IntersectionCalculator centre = (box, x, y, dx, dy) -> new Point(box.getX() + box.getWidth() / 2, box.getY() + box.getHeight() / 2);
      store.setPath("a-b", new EdgePath(centre.calculateIntersection(a, 0, 0, 1, 0), new Point(8, 9.5), centre.calculateIntersection(b, 0, 0, -1, 0)));
      System.out.println("bounds: " + store.computeBounds());
   }
}
