package primitives;

import com.google.common.base.Preconditions;

public final class Longs {

    /**
     * Returns the greatest value present in {@code array}.
     *
     * @param array a <i>nonempty</i> array of {@code long} values
     * @return the value present in {@code array} that is
     * greater than or equal to every other value in the array
     * @throws IllegalArgumentException if {@code array} is empty
     */
    public static long max(long... array) {
        // A call with no arguments passes an empty array, and this throws
        // IllegalArgumentException. A null array throws NullPointerException when its length is
        // read.
        Preconditions.checkArgument(array.length > 0);
        long max = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }

    public static int compare(long a, long b) {
        // Compares directly instead of subtracting, so extreme values cannot overflow. For
        // example, Long.MIN_VALUE against 1 still gives -1.
        return (a < b) ? -1 : ((a > b) ? 1 : 0);
    }

    public static int hash(long value) {
        // XORs the high 32 bits into the low 32 bits before narrowing, so both halves affect the
        // result. For example, 1L << 32 hashes to 1, not 0.
        return (int) (value ^ (value >>> 32));
    }

}
