package app.view;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.ListView;

/**
 * View that manages its own tabs and exposes its host AppCompatActivity.
 */
public interface TabHostView extends ListView {
    AppCompatActivity getHostActivity();
    void initTabLayout();
    void showToast(@StringRes int baseName);
    void clearTabs();
    void updateTabs();
    void addTabTextView(View targetView);
}
