/*
 * Page combining host-activity access, a LoadingPagerLayout status, add, footer and hint
 * visibility, action description and title by int value, and a tip from an int.
 */
package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 页面状态
 */
public interface PageStateView extends BaseView {
    AppCompatActivity getHostActivity();
    void setAddVisible(int visibility);
    void setFooterVisible(int visibility);
    void setHintVisible(int visibility);
    void setActionDesc(int resId);
    void setTitleRes(int resId);
    void setStatus(LoadingPagerLayout.Status status);
    void showTip(int titleResId);
}
