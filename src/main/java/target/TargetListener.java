package target;

/**
 * Marker type for listeners of a target; it declares no members.
 */
public interface TargetListener {
}
