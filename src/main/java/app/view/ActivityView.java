package app.view;

import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 活动视图
 */
public interface ActivityView extends BaseView {
    /**
     * 获取活动
     *
     * @return 活动
     */
    AppCompatActivity getActivity();

    /**
     * 设置标题
     *
     * @param title 标题
     */
    void setTitle(String title);

    /**
     * 设置加载状态
     *
     * @param state 加载状态
     */
    void setStatus(LoadingPagerLayout.Status state);
}
