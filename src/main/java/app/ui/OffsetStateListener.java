package app.ui;

/**
 * Told whether the app bar is fully expanded (atTop) or fully collapsed (atBottom).
 */
public interface OffsetStateListener {
    void onOffsetState(boolean atTop, boolean atBottom);
}
