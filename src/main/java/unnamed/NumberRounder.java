/*
 * Rounds a double to a set number of decimals by formatting it with a US-locale NumberFormat using
 * HALF_UP and no grouping, then parsing the text back. For example, 1.25 with one decimal becomes
 * "1.3", then 1.3. Any failure is logged and rethrown as a plain Exception.
 */
package unnamed;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberRounder {

  public static final String TAG = "VWa";

  public static double roundDouble(final double d, final int decimalPlace) throws Exception {
    try {
      NumberFormat format = NumberFormat.getInstance(Locale.US);
      format.setMaximumFractionDigits(decimalPlace);
      format.setMinimumFractionDigits(decimalPlace);
      format.setRoundingMode(RoundingMode.HALF_UP);
      format.setGroupingUsed(false);
      return Double.parseDouble(format.format(d));
    } catch (Throwable t) {
      SdkLogger.e(TAG, "Unable to round double number");
      throw new Exception("Unable to round double number");
    }
  }
}
