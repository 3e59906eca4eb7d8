package primitives;

import com.google.common.base.Preconditions;

public final class Bytes {

    /**
     * Returns the start position of the first occurrence of the specified {@code target} within {@code array}, or
     * {@code -1} if there is no such occurrence.
     */
    public static int indexOf(byte[] array, byte[] target) {
        // Null inputs fail right away with a message naming the argument, not later inside the
        // loop.
        Preconditions.checkNotNull(array, "array");
        Preconditions.checkNotNull(target, "target");
        // An empty target matches at position 0, even when array is empty.
        if (target.length == 0) {
            return 0;
        }
        find:
        for (int i = 0; i < array.length - target.length + 1; i++) {
            for (int j = 0; j < target.length; j++) {
                if (array[i + j] != target[j]) {
                    // On a mismatch, skip the rest of the inner loop and move to the next start
                    // position.
                    continue find;
                }
            }
            return i;
        }
        return -1;
    }

}
