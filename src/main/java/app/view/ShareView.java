package app.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import app.mvp.BaseView;

/**
 * 分享视图
 */
public interface ShareView extends BaseView {

    /**
     * 设置标题
     *
     * @param title 标题
     */
    void setTitle(String title);

    /**
     * 设置标签
     *
     * @param catalog 标签
     */
    void setTag(String catalog);

    /**
     * 设置作者
     *
     * @param author 作者
     */
    void setAuthor(String author);

    /**
     * 设置摘要
     *
     * @param describe 摘要
     */
    void setDescription(String describe);

    /**
     * 设置内容文本
     *
     * @param title 内容文本
     */
    void setContentText(String title);

    /**
     * 设置子标题
     *
     * @param subtitle 子标题提示
     */
    void setSubtitle(String subtitle);

    /**
     * 设置脚注
     *
     * @param footnote 脚注文本
     */
    void setFootnote(String footnote);

    /**
     * 显示信息
     *
     * @param stringId 信息ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置样式
     *
     * @param styleId 样式ID
     */
    void setStyle(int styleId);

    /**
     * 设置渠道名称
     *
     * @param channelName 渠道名称
     */
    void setChannelName(String channelName);

    /**
     * 设置资源
     *
     * @param code 资源
     */
    void setPlatformIcon(int code);

    /**
     * 添加视图
     *
     * @param view 视图
     */
    void addView(View view);

    /**
     * 设置链接
     *
     * @param link 链接
     */
    void setLink(String link);

    /**
     * 设置列数
     *
     * @param count  列数
     */
    void setColumnCount(int count);

    /**
     * 设置复制文本
     *
     * @param text 复制文本
     */
    void setCopyText(String text);

    /**
     * 设置图片链接
     *
     * @param url 图片链接
     */
    void setImageUrl(String url);

    /**
     * 设置海报文本
     *
     * @param text 海报文本
     */
    void setPosterText(String text);

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    Context getContext();

    /**
     * 设置文本颜色
     *
     * @param colorResId 文本颜色
     */
    void setTextColor(int colorResId);

    /**
     * 设置分享类型
     *
     * @param type 分享类型
     */
    void setShareType(int type);

    /**
     * 设置链接
     *
     * @param url 链接
     */
    void setUrl(String url);
}
