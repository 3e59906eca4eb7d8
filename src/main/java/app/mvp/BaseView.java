package app.mvp;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.StringRes;

/**
 * 设置所有视图都有的接口
 */
public interface BaseView {

    /**
     * 取消加载提示框
     */
    void dismissLoading();

    /**
     * 显示等待中加载
     */
    void showLoading();

    /**
     * 显示信息
     *
     * @param message 普通文本
     */
    void showToast(String message);

    /**
     * 显示信息
     *
     * @param message 普通文本资源ID
     */
    void showToastResId(@StringRes int message);

    /**
     * 结束当前页面
     */
    void finishPage();

    /**
     * 启动下个页面
     *
     * @param intent 页面意图
     */
    void startActivity2(Intent intent);

    /**
     * 设置回传结果
     *
     * @param requestCode 请求码
     * @param intent      请求意图
     */
    void setActivityResult(int requestCode, Intent intent);

    /**
     * 通过意图启动下个页面
     *
     * @param intent         意图对象
     * @param pageClass      下个页面类
     * @param requestLauncher Activity Result APIs
     */
    <I> void startActivityWithLauncher(Intent intent, Class<?> pageClass, ActivityResultLauncher<I> requestLauncher);

    /**
     * 通过类名启动下个页面
     *
     * @param intent    启动意图
     * @param pageClass 下个页面类名
     */
    void startActivityTo(Intent intent, Class<?> pageClass);

}
