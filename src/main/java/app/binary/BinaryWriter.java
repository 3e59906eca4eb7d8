/*
 * Encodes values into a ByteBuffer in the byte layouts BinaryReader decodes, advancing the
 * buffer's position. Integer writers keep only the low bits of their argument, and fixed-point
 * writers scale by a power of two and then truncate toward zero.
 */
package app.binary;

import java.nio.ByteBuffer;

/** Writes big-endian values to a {@link ByteBuffer}. */
public final class BinaryWriter {

  public static void writeFixed2_30(ByteBuffer buffer, double num) {
    // Java's double-to-int conversion clamps, so 2.0 or more writes 0x7FFFFFFF; 1.0 writes 40 00
    // 00 00.
    int val = (int) (num * (1 << 30));
    buffer.put((byte) ((val & 0xFF000000) >> 24));
    buffer.put((byte) ((val & 0x00FF0000) >> 16));
    buffer.put((byte) ((val & 0x0000FF00) >> 8));
    buffer.put((byte) (val & 0x000000FF));
  }

  public static void writeFixed16_16(ByteBuffer buffer, double num) {
    int val = (int) (num * (1 << 16));
    buffer.put((byte) ((val & 0xFF000000) >> 24));
    buffer.put((byte) ((val & 0x00FF0000) >> 16));
    buffer.put((byte) ((val & 0x0000FF00) >> 8));
    buffer.put((byte) (val & 0x000000FF));
  }

  public static void writeFixed8_8(ByteBuffer buffer, double num) {
    // The double is narrowed to int and then to short, so 1.5 becomes 384 and is written as 01 80.
    short val = (short) (num * (1 << 8));
    buffer.put((byte) ((val & 0x0000FF00) >> 8));
    buffer.put((byte) (val & 0x000000FF));
  }

  public static void writeLanguage(ByteBuffer buffer, String lang) {
    if (lang.getBytes().length != 3) {
      throw new IllegalArgumentException("\"" + lang + "\" language string isn't exactly 3 characters long!");
    }

    int language = 0;
    for (int i = 0; i < 3; i++) {
      // Inverse of BinaryReader.readLanguage: "eng" packs 5, 14 and 7 into 0x15C7.
      language += (lang.getBytes()[i] - 0x60) << ((2 - i) * 5);
    }

    writeUInt16(buffer, language);
  }

  public static void writeUInt16(ByteBuffer buffer, int val) {
    // E.g. 0x12345 is cut to 0x2345 and written as 23 45.
    val &= 0x0000FFFF;
    // big-endian ordering, MSB goes first
    writeUInt8(buffer, val >> 8);
    writeUInt8(buffer, val & 0x000000FF);
  }

  public static void writeUInt24(ByteBuffer buffer, int val) {
    val &= 0x00FFFFFF;

    writeUInt16(buffer, val >> 8);
    writeUInt8(buffer, val);
  }

  public static void writeUInt32(ByteBuffer buffer, long val) {
    buffer.putInt((int) val);
  }

  public static void writeUInt64(ByteBuffer buffer, long val) {
    buffer.putLong(val);
  }

  public static void writeUInt8(ByteBuffer buffer, int val) {
    val &= 0x000000FF;
    buffer.put((byte) val);
  }

  public static void writeString(ByteBuffer buffer, String val) {
    byte[] text = Iso639Codec.encode(val);

    buffer.put(text);
    // A single zero byte terminates the string after its encoded bytes.
    writeUInt8(buffer, 0);
  }
}
