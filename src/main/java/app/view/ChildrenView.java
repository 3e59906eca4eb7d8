package app.view;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.MyChildren;

import java.util.List;

/**
 * 孩子视图
 */
public interface ChildrenView extends BaseView {

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息资源
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置孩子数量
     *
     * @param count 孩子数量
     */
    void setChildCount(int count);

    /**
     * 刷新
     */
    void refresh();

    /**
     * 设置空视图是否可见
     *
     * @param visible 是否可见
     */
    void setEmptyVisible(boolean visible);

    /**
     * 设置小孩信息
     *
     * @param titleId      标题资源ID
     * @param childrenList 小孩信息
     */
    void showChildren(@StringRes int titleId, List<MyChildren> childrenList);

    /**
     * 设置学生姓名
     *
     * @param name 学生姓名
     */
    void showName(String name);

    /**
     * 设置提示信息
     *
     * @param hint 提示信息
     */
    void showHint(String hint);
}
