/*
 * BitmapMapper that casts its input to HttpResponse2 and passes the response data, with the stored
 * scale and enabled flag, to the scaler.
 */
package unnamed;

public final class ScaledDataMapper implements BitmapMapper {
  public final DataScaler scaler;
  public final double scale;
  public final boolean enabled;

  public ScaledDataMapper(DataScaler scaler, double scale, boolean enabled) {
    this.scaler = scaler;
    this.scale = scale;
    this.enabled = enabled;
  }

  @Override
  public final Object apply(Object input) {
    return this.scaler.scale(((HttpResponse2) input).data, scale, enabled);
  }
}
