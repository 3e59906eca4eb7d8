package app.refresh;

/**
 * Holds the refreshable content a header view follows.
 */
public interface ContentHolder {
}
