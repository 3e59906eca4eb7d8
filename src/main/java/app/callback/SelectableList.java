/*
 * Toggles a list's edit mode and reports its item count.
 */
package app.callback;

public interface SelectableList {
    void setEditable(boolean edit);
    int getCount();
}
