/*
 * Marker type for footer components, adding no members to RefreshComponent.
 */
package app.refresh;

public interface RefreshFooterComponent extends RefreshComponent {
}
