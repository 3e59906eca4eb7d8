/*
 * Adds a nested-scroll switch to RefreshComponent. RestrictTo limits its callers to the library
 * and to subclasses.
 */
package app.refresh;

import androidx.annotation.RestrictTo;

public interface NestedRefreshComponent extends RefreshComponent {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP,RestrictTo.Scope.SUBCLASSES})
    boolean setNestedScrollEnabled(boolean enabled);
}
