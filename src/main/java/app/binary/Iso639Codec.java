package app.binary;

import java.nio.charset.StandardCharsets;

/**
 * Text of box strings: UTF-8 bytes to String and back; null stays null.
 */
public final class Iso639Codec {

    public static String decode(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static byte[] encode(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
