package app.view;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * 导航
 */
public interface NavigationView {

    /**
     * 获取 FragmentActivity
     *
     * @return FragmentActivity
     */
    FragmentActivity getFragmentActivity();

    /**
     * 设置按钮状态
     *
     * @param enabled 是否可用
     */
    void setEnabled(boolean enabled);

    /**
     * 跳转页面
     *
     * @param intent 意图
     * @param cls    页面
     */
    void navigateTo(Intent intent, Class<?> cls);
}
