/*
 * View callbacks for load start and end, launching an activity for a result, and a state code.
 */
package app.callback;

import android.content.Intent;

public interface BaseView {

    void onLoadStart();
    void onLoadEnd();
    void startActivityForResult(Intent intent, Class<?> targetClazz);
    void setState(int state);
}
