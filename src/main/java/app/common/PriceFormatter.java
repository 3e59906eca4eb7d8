package app.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact money arithmetic and the money text the screens show: two decimals, rounded half up,
 * e.g. 12.5 gives "12.50".
 */
public class PriceFormatter {

    public static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(double price) {
        return format(price);
    }

    public static String formatPrice(String price) {
        return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static BigDecimal multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b));
    }

    public static BigDecimal add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b));
    }

    /**
     * a / b to the given scale; roundingMode is a BigDecimal.ROUND_* value (4 = half up).
     */
    public static BigDecimal calculate(double a, double b, int scale, int roundingMode) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.valueOf(roundingMode));
    }

    /**
     * Price of the whole course: the price per lesson times the number of lessons.
     */
    public static BigDecimal calculatePrice(double price, int lessons) {
        return multiply(price, lessons);
    }
}
