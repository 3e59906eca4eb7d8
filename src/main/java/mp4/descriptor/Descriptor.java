package mp4.descriptor;

import java.nio.ByteBuffer;

/**
 * Base of the MPEG-4 descriptors: the tag and the payload size read from the descriptor header;
 * decode reads the payload.
 */
public abstract class Descriptor {
    public int tag;
    public int sizeOfInstance;

    public abstract void decode(ByteBuffer data);

    public int getSize() {
        return sizeOfInstance;
    }
}
