package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

/**
 * 页面状态
 */
public interface PageStateView extends BaseView {

    /**
     * 设置当前展示状态
     *
     * @param status 当前状态
     */
    void setStatus(LoadingPagerLayout.Status status);

    /**
     * 显示空状态
     *
     * @param stringId 空提示
     */
    void showEmpty(@StringRes int stringId);

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息
     */
    void showMessage(@StringRes int stringId);

    /**
     * 显示标题
     *
     * @param titleId 标题文本
     */
    void showTitle(@StringRes int titleId);

    /**
     * 获取 AppCompatActivity
     *
     * @return AppCompatActivity
     */
    AppCompatActivity getActivity();

    /**
     * 设置当前页
     *
     * @param i 当前页
     */
    void setPage(int i);

    /**
     * 设置数量
     *
     * @param count 数量
     */
    void setCount(int count);

    /**
     * 设置总页数
     *
     * @param totalPage 总页数
     */
    void setTotal(int totalPage);
}
