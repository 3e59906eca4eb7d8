/*
 * Single call asking the implementer to clear the user session.
 */
package app.view;

public interface VoidCallback {
    void clearUserSession();
}
