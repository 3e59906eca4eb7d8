package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 列表视图接口
 */
public interface StatusListView extends BaseView {

    /**
     * 显示状态
     *
     * @param type 状态类型
     */
    void showStatus(int type);

    /**
     * 显示信息
     *
     * @param stringId 信息文本
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置是否可加载更多
     *
     * @param enabled 是否启用
     */
    void setLoadMoreEnabled(boolean enabled);

    /**
     * 设置数量
     *
     * @param count 数量
     */
    void setCount(int count);

    /**
     * 重置
     */
    void reset();

    /**
     * 设置文本
     *
     * @param text 文本
     */
    void setText(String text);
}
