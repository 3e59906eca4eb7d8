/*
 * Declares a getter for a target object, plus an empty nested Tag interface.
 */
package target;

public interface TargetHolder {
    Object getTarget();

    public static interface Tag {
    }
}
