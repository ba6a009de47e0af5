/*
 * Checks that LayoutDataStore keeps box, ports and points apart under one key and returns the same
 * instances, that a key with no stored path gives null, and how bounds are computed.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import geom.Point;
import java.awt.Rectangle;
import org.junit.Test;

public class LayoutDataStoreTest {
   @Test
   public void storesResultsPerKeyWithPointsBesidePorts() {
      LayoutDataStore store = new LayoutDataStore();
      NodeBounds box = new NodeBounds(0, 0, 1, 1);
      LayoutPoint[] points = {new LayoutPoint()};
      store.setBox("n", box);
      Port[] ports = {new Port()};
      store.setPorts("n", ports);
      store.setPoints("n", points);
      assertSame(box, store.getBox("n"));
      assertSame(points, store.getPoints("n"));
      assertSame(ports, store.getPorts("n"));
      assertNull(store.getPath("n"));
   }

   @Test
   public void boundsSpanBoxesAndPathPoints() {
      LayoutDataStore store = new LayoutDataStore();
      // An empty store gives a Rectangle of width and height -1.
      assertEquals(new Rectangle(0, 0, -1, -1), store.computeBounds());
      store.setBox("a", new NodeBounds(1.5, 2.2, 3, 4));
      store.setPath("e", new EdgePath(new Point(-0.5, 3), new Point(2, 7.5)));
      // The box and the path points span x -0.5 to 4.5 and y 2.2 to 7.5; the expected rectangle
      // widens this to whole numbers, -1 to 5 and 2 to 8.
      assertEquals(new Rectangle(-1, 2, 6, 6), store.computeBounds());
   }
}
