/*
 * Turns a count into a short label: under 1000 as is, under a million with a "K" suffix, and above
 * that with an "M" suffix.
 */
package fish.live.utils;

import java.math.BigDecimal;

public final class CountFormatter {

    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 1000000) {
            // Example: 1500 becomes 1500.0 / 1000.0 = 1.50, which prints as "1.5K".
            return String.valueOf(divideToDouble(count, 1000)) + "K";
        } else {
            return String.valueOf(divideToDouble(count, 1000000)) + "M";
        }
    }


    private static double divideToDouble(long b1, float b2) {
        BigDecimal Bb1 = new BigDecimal(String.valueOf((double) b1));
        BigDecimal Bb2 = new BigDecimal(String.valueOf((double) b2));
        // Two decimal places, half-up: 1234567 gives 1.23, so the label is "1.23M".
        return Bb1.divide(Bb2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();

    }
}
