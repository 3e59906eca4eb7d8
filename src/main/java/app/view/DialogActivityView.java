package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.ListView;

/**
 * 对话框活动视图
 */
public interface DialogActivityView extends ListView {

    /**
     * 设置标题
     *
     * @param textId 标题ID
     */
    void showTitle(@StringRes int textId);

    /**
     * 获取AppCompatActivity
     */
    AppCompatActivity getActivity();

    /**
     * 显示信息
     *
     * @param stringId 信息ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置暗场
     *
     * @param alpha 暗场透明度
     */
    void setDimAmount(float alpha);

    /**
     * 设置可取消
     *
     * @param cancelable 是否可取消
     */
    void setCancelable(boolean cancelable);

    /**
     * 设置确定文本
     *
     * @param text 确定文本
     */
    void setPositiveText(String text);

    /**
     * 设置取消文本
     *
     * @param text 取消文本
     */
    void setNegativeText(String text);

    /**
     * 完成
     */
    void finish();
}
