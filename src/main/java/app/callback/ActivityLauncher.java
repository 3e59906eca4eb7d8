/*
 * Callback that starts an activity from an Intent and a target class.
 */
package app.callback;

import android.content.Intent;

public interface ActivityLauncher {
    void startActivity(Intent intent, Class<?> targetClazz);
}
