/*
 * Static helpers that search a boolean array and order false before true.
 */
package primitives;

public final class Booleans {

    public static boolean contains(boolean[] array, boolean target) {
        // An empty array gives false; a null array throws NullPointerException.
        for (boolean value : array) {
            if (value == target) {
                return true;
            }
        }
        return false;
    }

    public static int compare(boolean a, boolean b) {
        return a == b ? 0 : (a ? 1 : -1);
    }

}
