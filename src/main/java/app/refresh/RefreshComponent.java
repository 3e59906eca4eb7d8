package app.refresh;

/**
 * A part of the refresh layout (header, footer or content) that the kernel drives.
 */
public interface RefreshComponent {
}
