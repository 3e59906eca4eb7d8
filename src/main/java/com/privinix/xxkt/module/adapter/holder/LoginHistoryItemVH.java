/*
 * Shows one entry of a saved-login list in one of two forms, chosen by the item type. Type 0 is an
 * account entry with portrait, phone number and an action button that appears only when the entry
 * is not enabled. Any other type is an add-account row with a fixed icon and text, whose root is
 * enabled or disabled from the item's flag. bind stores the item in loginHistory so tap handling
 * can check its enable flag. setOnItemClickListener wires both the row and the action button to
 * one listener.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.LoginHistory;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.ResourceUtils;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 登录历史
 */
public class LoginHistoryItemVH extends RvBaseViewHolder<LoginHistory> {

    public Context context;

    /** 根布局 */
    public final LinearLayoutCompat rootLayout;
    /** 头像 */
    public final AppCompatImageView portraitView;
    /** 内容 */
    public final AppCompatTextView  contentView;
    /** 操作*/
    public final AppCompatImageButton actionButton;

    public LoginHistoryItemVH(Context context, @NonNull View itemView) {
        super(itemView);

        // Used as the image-loading context for the portrait.
        this.context = context;
        rootLayout = itemView.findViewById(R.id.ll_root);
        portraitView = itemView.findViewById(R.id.iv_portrait);
        contentView = itemView.findViewById(R.id.tv_content);
        actionButton = itemView.findViewById(R.id.ibt_action);
    }

    public void bind(LoginHistory data) {
        this.loginHistory = data;

        if(loginHistory != null){
            // 类型
            int itemType = loginHistory.getItemType();
            // 可用
            boolean enable = loginHistory.isEnable();

            // Type 0 is the account layout; every other value falls into the add-account branch
            // below.
            if(itemType == 0){
                // 肖像
                final String portraitPath = loginHistory.getPortrait();
                // 地址
                final String portraitUrl = ImageUrlHelper.getImageBaseUrl() + portraitPath;
                final String portraitUrlEx = MediaUtils2.scaleImageUrl(portraitUrl, ImageConfig.thumbSize, ImageConfig.thumbSize);
                // 内容
                final String content = loginHistory.getPhone();

                // 头像加载
                ImageLoader.getInstance().loadPortrait(context, portraitView, portraitUrlEx, R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
                // 内容显示
                contentView.setText(content);
                // Text color is set in both branches, so a recycled row that showed gray
                // add-account text gets the black account color back.
                contentView.setTextColor(ResourceUtils.getColor(R.color.text_black));

                // 操作
                if(enable){
                    actionButton.setVisibility(View.GONE);
                }else {
                    actionButton.setVisibility(View.VISIBLE);
                }
                // The account row's root stays enabled even when the entry is disabled; the click
                // is filtered later in onItemClicked instead.
                rootLayout.setEnabled(true);
            }else {
                // 头像
                portraitView.setImageResource(R.drawable.ic_gray_add_30);
                // 内容
                contentView.setText(R.string.add_account);

                // 操作
                actionButton.setVisibility(View.GONE);

                // 状态
                rootLayout.setEnabled(enable);
                // For the add-account row, the root's enabled state and the text color follow the
                // same flag, e.g. a disabled entry gets a disabled root and light gray text.
                if(enable){
                    contentView.setTextColor(ResourceUtils.getColor(R.color.text_gray));
                }else {
                    contentView.setTextColor(ResourceUtils.getColor(R.color.text_light_gray));
                }
            }
        }
    }

    /**
     * 当前数据
     */
    public LoginHistory loginHistory;

    public OnLoginHistoryClickListener listener;

    private void onItemClicked(View view){
        if(loginHistory != null){
            boolean isEnable = loginHistory.isEnable();

            // Taps on a disabled entry are dropped here, which covers the account rows whose root
            // stays enabled; the action button does not go through this check.
            if(isEnable){
                if(listener != null){
                    listener.onItemClick(view, getAdapterPosition());
                }
            }
        }
    }

    private void onActionClicked(View view){
        if(listener != null){
            listener.onActionClick(view, getAdapterPosition());
        }
    }

    /**
     * 事件
     * @param listener 回调
     */
    public void setOnItemClickListener(OnLoginHistoryClickListener listener){
        this.listener = listener;

        // 点击
        rootLayout.setOnClickListener(view->{
            onItemClicked(view);
        });

        // 操作
        actionButton.setOnClickListener(view->{
            // The action button reports through onActionClick with no enable check; bind makes it
            // visible only on disabled account rows.
            onActionClicked(view);
        });
    }



    // -----------------------------------------------------------------------------------------------------
    // 回调
    // -----------------------------------------------------------------------------------------------------
    /**
     * 点击事件
     */
    public interface OnLoginHistoryClickListener{
        /**
         * 选项点击
         * @param view 子视图
         * @param position 索引
         */
        void onItemClick(View view, int position);

        /**
         * 动作点击
         * @param view 子视图
         * @param position 索引
         */
        void onActionClick(View view, int position);

    }
}
