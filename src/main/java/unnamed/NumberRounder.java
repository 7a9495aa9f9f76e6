/*
 * Rounds by formatting the value as text with exactly the given number of decimal places, using
 * HALF_UP, and parsing that text back into a double.
 */
package unnamed;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/*
 * Rounds a double to a given number of decimal places using HALF_UP rounding.
 */
public class NumberRounder {

  public static final String TAG;

  static {
    TAG = "bi1";
  }

  public static double roundHalfUp(double valueToRound, int numberOfDecimalPlaces) throws Exception {

    try {
      // Locale.US and turning grouping off keep the text in a form Double.parseDouble accepts,
      // with a dot separator and no commas. Example: 1.25 with one place formats as "1.3", which
      // parses to 1.3.
      NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
      numberFormat.setMaximumFractionDigits(numberOfDecimalPlaces);
      numberFormat.setMinimumFractionDigits(numberOfDecimalPlaces);
      numberFormat.setRoundingMode(RoundingMode.HALF_UP);
      numberFormat.setGroupingUsed(false);

      String roundedStr = numberFormat.format(valueToRound);

      return Double.parseDouble(roundedStr);

    } catch (Throwable e) {
      // Any failure is logged and rethrown as a plain Exception.
      Logger.error(TAG, "Unable to round double number");
      throw new Exception("Unable to round double number");
    }
  }

}
