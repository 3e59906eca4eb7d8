/*
 * Decodes unsigned integers, signed fixed-point numbers, packed language codes and strings from a
 * ByteBuffer, each call consuming its bytes from the buffer's current position. Most methods
 * assemble bytes by hand in big-endian order, while readUInt32 and readUInt64 use getInt, which
 * follows the buffer's configured order (big-endian by default).
 */
package app.binary;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/** Reads big-endian values from a {@link ByteBuffer}. */
public final class BinaryReader {

  public static String readFourCc(ByteBuffer buffer) {
    byte[] type = new byte[4];
    buffer.get(type);
    try {
      return new String(type, "ISO-8859-1");
    } catch (UnsupportedEncodingException e) {
      // ISO-8859-1 is always supported, so this should not happen
      throw new RuntimeException(e);
    }
  }

  public static double readFixed2_30(ByteBuffer buffer) {
    int val = 0;
    byte[] tmp = new byte[4];
    buffer.get(tmp);
    // The masks stop each byte's sign extension; e.g. bytes 40 00 00 00 give 0x40000000, which
    // divided by 2^30 is 1.0, and a set top bit yields a negative value.
    val |= (tmp[0] << 24) & 0xFF000000;
    val |= (tmp[1] << 16) & 0x00FF0000;
    val |= (tmp[2] << 8) & 0x0000FF00;
    val |= tmp[3] & 0x000000FF;
    return val / (double) (1 << 30);
  }

  public static double readFixed16_16(ByteBuffer buffer) {
    int val = 0;
    byte[] tmp = new byte[4];
    buffer.get(tmp);
    val |= (tmp[0] << 24) & 0xFF000000;
    val |= (tmp[1] << 16) & 0x00FF0000;
    val |= (tmp[2] << 8) & 0x0000FF00;
    val |= tmp[3] & 0x000000FF;
    return val / (double) (1 << 16);
  }

  public static float readFixed8_8(ByteBuffer buffer) {
    short val = 0;
    byte[] tmp = new byte[2];
    buffer.get(tmp);
    // The compound assignment narrows back to short, so the value is signed: bytes 01 80 give 384
    // / 256 = 1.5, and FF 00 gives -1.0.
    val |= (tmp[0] << 8) & 0x0000FF00;
    val |= tmp[1] & 0x000000FF;
    return val / (float) (1 << 8);
  }

  public static String readLanguage(ByteBuffer buffer) {
    int lang = readUInt16(buffer);

    // three 5-bit letters, each stored as its offset from 0x60
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < 3; i++) {
      // E.g. 0x15C7 splits into 5, 14 and 7, and adding 0x60 gives "eng"; the top bit of the 16 is
      // ignored.
      int ch = ((lang >> ((2 - i) * 5)) & 0x1f) + 0x60;
      builder.append((char) ch);
    }
    return builder.toString();
  }

  public static String readString(ByteBuffer buffer, int len) {
    byte[] data = new byte[len];
    buffer.get(data);

    return Iso639Codec.decode(data);
  }

  public static int readUInt16(ByteBuffer buffer) {
    int uint16 = 0;

    uint16 += toUnsigned(buffer.get()) << 8;
    uint16 += toUnsigned(buffer.get());

    return uint16;
  }

  public static int readUInt24(ByteBuffer buffer) {
    int uint24 = 0;

    uint24 += readUInt16(buffer) << 8;
    uint24 += toUnsigned(buffer.get());

    return uint24;
  }

  public static long readUInt32(ByteBuffer buffer) {
    long uint32 = buffer.getInt();

    // to make sure JVM doesn't insert sign bits for us
    if (uint32 < 0) {
      // getInt returns a signed int, so adding 2^32 turns -1 (bytes FF FF FF FF) into 4294967295.
      uint32 += 1L << 32;
    }

    return uint32;
  }

  public static long readUInt64(ByteBuffer buffer) {
    long uint64 = 0;
    uint64 += readUInt32(buffer) << 32;

    // The shifted high word is negative when its top bit is set, that is for values of 2^63 or
    // more, which a long cannot hold.
    if (uint64 < 0)
      throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");

    uint64 += readUInt32(buffer);

    return uint64;
  }

  public static int readUInt8(ByteBuffer buffer) {
    int uint8 = toUnsigned(buffer.get());

    return uint8;
  }

  public static int toUnsigned(byte signed) {
    int unsignedByte = signed;

    if (unsignedByte < 0) {
      unsignedByte += 1 << 8;
    }

    return unsignedByte;
  }
}
