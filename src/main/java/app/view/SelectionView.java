/*
 * Child selection screen: it reloads, switches between content and a no-child panel, fills
 * portrait, name and info, toggles switch-child visibility, and opens an option dialog.
 */
package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

/**
 * 选择视图
 */
public interface SelectionView extends BaseView {
    void reloadPage();
    void setSwitchChildVisibility(int visible);
    void loadPortrait(String portraitUrl);
    void setInfo(String text);
    void setName(String text);
    void showOptionDialog(int titleResId, List<ISingleOption> options, int cancelResId);
    void showContent();
    void showNoChildPanel();
}
