package app.view;

import app.mvp.BaseView;

/**
 * 开关视图
 */
public interface SwitchView2 extends BaseView {

    /**
     * 设置标签
     *
     * @param label 标签
     */
    void setLabel(String label);

    /**
     * 设置索引
     *
     * @param position 位置
     */
    void setPosition(int position);

    /**
     * 设置状态
     *
     * @param checked 状态
     */
    void setChecked(boolean checked);

    /**
     * 重置
     */
    void reset();
}
