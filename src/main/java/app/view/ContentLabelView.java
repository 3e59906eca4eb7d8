package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 内容标签视图
 */
public interface ContentLabelView extends BaseView {

    /**
     * 获取内容
     *
     * @return 内容
     */
    String getContent();

    /**
     * 显示信息
     *
     * @param stringId 信息ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 显示标题
     *
     * @param titleId 标题ID
     */
    void showTitle(@StringRes int titleId);

    /**
     * 显示选项
     *
     * @param titleId         标题ID
     * @param cancelStringId  取消ID
     * @param confirmStringId 确认ID
     */
    void showOptions(@StringRes int titleId, @StringRes int cancelStringId, @StringRes int confirmStringId);
}
