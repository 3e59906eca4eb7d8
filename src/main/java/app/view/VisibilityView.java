package app.view;

import android.content.Intent;
import android.view.View;

import app.mvp.BaseView;

/**
 * 可见性视图
 */
public interface VisibilityView extends BaseView {

    /**
     * 显示视图
     *
     * @param view 要显示的视图
     */
    void showView(View view);

    /**
     * 隐藏视图
     *
     * @param view 要隐藏的视图
     */
    void hideView(View view);

    /**
     * 导航到指定的意图和窗口类
     *
     * @param intent      意图
     * @param activityCls 窗口类
     */
    void navigateTo(Intent intent, Class<?> activityCls);

    /**
     * 设置视图的可见性
     *
     * @param b 是否可见
     */
    void setVisible(boolean b);

    /**
     * 设置视图的选中状态
     *
     * @param checked 是否选中
     */
    void setChecked(boolean checked);

    /**
     * 设置视图的选择状态
     *
     * @param selected 是否选择
     */
    void setSelected(boolean selected);

    /**
     * 设置视图的展开状态
     *
     * @param expand 是否展开
     */
    void setExpanded(boolean expand);

    /**
     * 设置头部视图
     *
     * @param headerView 要设置的头部视图
     */
    void setHeaderView(View headerView);
}
