/*
 * Appends each reported point to the collector's points; points are dropped while collector is
 * null.
 */
package unnamed;

public class ResultPointCollector implements FoundCallback {
  public PointCollection collector;

  @Override
  public void foundPossibleResultPoint(Point2 point) {
    if (collector != null) {
      collector.points.add(point);
    }
  }
}
