/*
 * Reads and writes the MPEG-4 SL config descriptor (tag 6), whose payload here is a single
 * predefined byte. decode reads that byte, and encode writes tag, length and value into a 3-byte
 * buffer. equals and hashCode compare only predefined, so they stay consistent with each other.
 */
package mp4.descriptor;

import app.binary.BinaryReader;
import app.binary.BinaryWriter;

import java.nio.ByteBuffer;

@ChildCache(tags = {0x6})
public class SLConfigDescriptor extends Descriptor {
    public int predefined;

    public int getSizeOfInstance() {
        // Tag byte, one-byte length and the predefined value make 3 bytes, matching the buffer
        // size in encode.
        return 1 + 1 + 1;
    }

    @Override
    public void decode(ByteBuffer data) {
        // Only the first payload byte is read.
        predefined = BinaryReader.readUInt8(data);
    }

    public ByteBuffer encode() {
        ByteBuffer data = ByteBuffer.allocate(3);
        // tag、长度、predefined
        BinaryWriter.writeUInt8(data, 6);
        // The length is fixed at 1 because the payload written is only the predefined byte.
        BinaryWriter.writeUInt8(data, 1);
        BinaryWriter.writeUInt8(data, predefined);
        return data;
    }

    public void setPredefined(int predefined) {
        this.predefined = predefined;
    }

    @Override
    public int hashCode() {
        return predefined;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SLConfigDescriptor.class != o.getClass()) return false;

        SLConfigDescriptor that = (SLConfigDescriptor) o;

        if (predefined != that.predefined) return false;

        return true;
    }

    @Override
    public String toString() {
        return "SLConfigDescriptor{" +
                "predefined=" + predefined +
                '}';
    }
}
