/*
 * ListView contract that adds and removes tab text views, sets the title, exposes the host
 * activity and starts or stops a banner.
 */
package app.view;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.ListView;

public interface TabHostView extends ListView {
    void addTabTextView(View targetView);
    void removeExtraTabs();
    AppCompatActivity getActivity();
    void setTitleRes(int titleRes);
    void startBanner();
    void stopBanner();
}
