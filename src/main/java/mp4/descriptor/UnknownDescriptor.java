/*
 * Keeps the raw payload of a descriptor whose tag has no dedicated class, so it can be shown by
 * toString.
 */
package mp4.descriptor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class UnknownDescriptor extends Descriptor {
    private static final Logger log = Logger.getLogger(UnknownDescriptor.class.getName());

    public ByteBuffer data;

    @Override
    public void decode(ByteBuffer data) {
        // slice shares the incoming buffer's bytes from its current position without moving that
        // position, and the limit bounds the view to getSize() bytes.
        this.data = (ByteBuffer) ((Buffer) data.slice()).limit(getSize());
    }

    @Override
    public String toString() {
        return "UnknownDescriptor{" +
                "tag=" + tag +
                ", sizeOfInstance=" + sizeOfInstance +
                ", data=" + data +
                '}';
    }
}
