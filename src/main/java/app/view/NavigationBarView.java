package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 导航栏视图
 */
public interface NavigationBarView extends BaseView {

    /**
     * 设置导航栏按钮的索引
     * @param position 索引值
     */
    void setIndex(int position);

    /**
     * 显示提示信息
     * @param stringId 提示信息的资源ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 隐藏导航栏
     */
    void hideBar();
}
