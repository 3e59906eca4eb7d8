package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 标题视图
 */
public interface TitleView extends BaseView {

    /**
     * 设置描述
     *
     * @param description 描述
     */
    void setDescription(String description);

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    void setProgress(int progress);

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置加载状态
     *
     * @param load 加载状态
     */
    void setStatus(LoadingPagerLayout.Status load);

    /**
     * 获取标题
     *
     * @return 标题
     */
    String getTitle();
}
