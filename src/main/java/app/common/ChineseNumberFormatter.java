package app.common;

/**
 * Writes a whole number in Chinese numerals, as in "第十二节": 1 gives "一", 10 "十", 21 "二十一",
 * 105 "一百零五", 10010 "一万零一十".
 */
public class ChineseNumberFormatter {
    public static final String DIGITS = "零一二三四五六七八九";
    public static final String[] UNITS = {"", "十", "百", "千"};

    public static String format(int number) {
        if (number < 0) return "负" + format(-number);
        if (number == 0) return "零";
        String text = formatGroups(number);
        // 10 to 19 are read "十", "十一"..., without the leading "一".
        return text.startsWith("一十") ? text.substring(1) : text;
    }

    public static String toChineseNumber(int number) {
        return format(number);
    }

    /**
     * Groups of four digits joined by "万" and "亿", with "零" where a group starts with zeros.
     */
    public static String formatGroups(int number) {
        if (number < 10000) return formatSection(number);
        int unitValue = number >= 100000000 ? 100000000 : 10000;
        int high = number / unitValue;
        int low = number % unitValue;
        String text = formatGroups(high) + (unitValue == 10000 ? "万" : "亿");
        if (low == 0) return text;
        return text + (low < unitValue / 10 ? "零" : "") + formatGroups(low);
    }

    /**
     * 1 to 9999, with "零" for a gap between digits: 1005 gives "一千零五".
     */
    public static String formatSection(int number) {
        StringBuilder builder = new StringBuilder();
        boolean zeroPending = false;
        for (int unit = 3; unit >= 0; unit--) {
            int divisor = (int) Math.pow(10, unit);
            int digit = number / divisor % 10;
            if (digit == 0) {
                if (builder.length() > 0) zeroPending = true;
                continue;
            }
            if (zeroPending) builder.append('零');
            zeroPending = false;
            builder.append(DIGITS.charAt(digit)).append(UNITS[unit]);
        }
        return builder.toString();
    }
}
