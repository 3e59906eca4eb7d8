package app.view;

import android.content.Context;
import android.view.View;

import app.mvp.BaseView;

/**
 * 上下文视图
 */
public interface ContextView extends BaseView {

    /**
     * 设置角标
     *
     * @param badge 角标
     */
    void setBadgeText(String badge);

    /**
     * 添加视图
     *
     * @param view 视图
     */
    void addView(View view);

    /**
     * 获取上下文
     */
    Context getContext();

    /**
     * 设置姓名
     *
     * @param name 姓名
     */
    void setNameText(String name);

    /**
     * 设置手机号
     *
     * @param phoneNumber 手机号
     */
    void setPhoneText(String phoneNumber);

    /**
     * 设置邮箱
     *
     * @param email 邮箱
     */
    void setEmailText(String email);

    /**
     * 设置地址
     *
     * @param address 地址
     */
    void setAddressText(String address);

    /**
     * 设置备注
     *
     * @param remarks 备注
     */
    void setRemarkText(String remarks);

    /**
     * 设置标签
     *
     * @param tags 标签
     */
    void setTagText(String tags);

    /**
     * 设置索引
     *
     * @param pos 索引
     */
    void setIndex(int pos);

    /**
     * 设置代码
     *
     * @param code 代码
     */
    void setCodeText(String code);

    /**
     * 设置颜色
     *
     * @param labelColor 颜色
     */
    void setColor(int labelColor);

    /**
     * 设置标签
     *
     * @param label 标签
     * @param count 数量
     */
    void setLabelWithCount(String label, int count);
}
