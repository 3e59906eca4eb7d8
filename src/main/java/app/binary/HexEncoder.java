package app.binary;

public class HexEncoder {
    /**
     * Encodes bytes as hexadecimal text (0-F).
     *
     * @param bytes Source bytes.
     * @return Hexadecimal string containing bytes in source order.
     */
    public static String toHex(byte[] bytes) {
        return toHexGrouped(bytes, 0);
    }

    public static final char[] HEX_DIGITS = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /** Encodes bytes as hexadecimal text, putting a '-' between every nGroupEvery bytes when nGroupEvery is positive. */
    public static String toHexGrouped(byte[] bytes, int nGroupEvery) {
        // Sized for bytes.length / nGroupEvery dashes, which is at least the number written; c
        // trims any spare slot.
        char[] hexChars = new char[(bytes.length * 2) + (nGroupEvery > 0 ? bytes.length / nGroupEvery : 0)];
        int c = 0;
        for (int j = 0; j < bytes.length; j++) {
            if (nGroupEvery > 0 && j % nGroupEvery == 0 && c > 0) {
                hexChars[c++] = '-';
            }

            // Mask so negative bytes index 0-15 instead of going negative.
            int v = bytes[j] & 0xFF;
            hexChars[c++] = HEX_DIGITS[v >>> 4];
            hexChars[c++] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars, 0, c);
    }
}
