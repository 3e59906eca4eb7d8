/*
 * Stands apart from BaseView: it exposes the host FragmentActivity, switches load more, and starts
 * an activity from an Intent and a class.
 */
package app.view;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * 导航
 */
public interface NavigationView {
    FragmentActivity getHostActivity();
    void setLoadMoreEnabled(boolean enabled);
    void startTargetActivity(Intent data, Class<?> clazz);
}
