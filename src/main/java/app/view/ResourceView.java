package app.view;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 资源视图
 */
public interface ResourceView extends BaseView {

    /**
     * 设置内容文本
     *
     * @param title 内容文本
     */
    void setText(String title);

    /**
     * 设置子标题
     *
     * @param subtitle 子标题提示
     */
    void setSubtitle(String subtitle);

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    void setProgress(int progress);

    /**
     * 设置文本和图标
     *
     * @param code      文本
     * @param codeResId 图标资源ID
     */
    void setIcon(String code, @DrawableRes int codeResId);

    /**
     * 显示信息
     *
     * @param stringId 信息ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置标题
     *
     * @param titleStringId 标题ID
     */
    void showTitle(@StringRes int titleStringId);

    /**
     * 显示消息对话框
     *
     * @param title       标题
     * @param message     消息
     * @param acceptStringId    按钮文本ID
     */
    void showDialog(String title,
                    String message,
                    @StringRes int acceptStringId);

    /**
     * 设置摘要
     *
     * @param summary 摘要
     */
    void setSummary(String summary);

    /**
     * 显示错误
     *
     * @param stringId 错误ID
     */
    void showError(@StringRes int stringId);

    /**
     * 设置说明
     *
     * @param note 说明
     */
    void setNote(String note);

    /**
     * 显示警告
     *
     * @param stringId 警告ID
     */
    void showWarning(@StringRes int stringId);

    /**
     * 显示信息
     *
     * @param stringId 信息ID
     */
    void showInfo(@StringRes int stringId);

    /**
     * 显示动作
     *
     * @param titleId  标题ID
     * @param actionId 动作ID
     * @param cancelId 取消ID
     * @param countId  数量ID
     * @param count    数量
     */
    void showCountOptions(@StringRes int titleId,
                          @StringRes int actionId,
                          @StringRes int cancelId,
                          @StringRes int countId,
                          int count);

    /**
     * 显示提示
     *
     * @param hintId 提示ID
     */
    void showHint(@StringRes int hintId);

    /**
     * 设置标签
     *
     * @param labelId 标签ID
     */
    void showLabel(@StringRes int labelId);

    /**
     * 设置数量
     *
     * @param count 数量
     */
    void setCount(int count);

    /**
     * 设置标题
     *
     * @param title 标题
     */
    void setCaption(String title);

    /**
     * 设置图标和颜色
     *
     * @param iconResId 图标资源ID
     * @param colorResId 颜色资源ID
     * @param isEnabled 是否启用
     */
    void setIconAndColor(@DrawableRes int iconResId, @ColorRes int colorResId, boolean isEnabled);

    /**
     * 设置级别
     *
     * @param level 级别
     */
    void setLevel(int level);
}
