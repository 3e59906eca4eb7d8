/*
 * Content side of a refresh layout: a chainable nested switch plus its non-null layout.
 */
package app.refresh;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface RefreshContent {
    RefreshContent setEnableNested(boolean nested);

    @NonNull
    ViewGroup getLayout();
}
