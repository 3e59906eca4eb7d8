/*
 * Shows one person or member row in a role management list. bindRole sets the separator,
 * swipe-to-remove, photo, name, phone and description from a RoleItemInfo. It then shows either an
 * extended description block or an action button, depending on the item's RolesManagerType. Three
 * separate listeners (the action button, the content area and the swipe-menu remove icon) are each
 * wired only when their setter is called. Each reports the view and the adapter position, not the
 * item.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.RoleItemInfo;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;

import image.ImageConfig;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 角色管理-列表项
 */
public class RolesItemVH extends RvBaseViewHolder<RoleItemInfo> {

    public final View lineView;
    public final SwipeMenuLayout swipeMenu;
    public final LinearLayoutCompat contentLayout;
    public final AppCompatImageView photoView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView phoneView;
    // 描述信息
    public final AppCompatTextView descView;
    // 扩展描述布局
    public final LinearLayoutCompat extDescLayout;
    // 扩展描述
    public final AppCompatTextView extDescView;
    // 扩展描述标签
    public final AppCompatTextView extDescLabelView;
    public final AppCompatButton actionButton;
    public final AppCompatImageView removeView;

    public Context context;

    public RolesItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        lineView = itemView.findViewById(R.id.v_line);
        swipeMenu = itemView.findViewById(R.id.sml_menu);
        contentLayout = itemView.findViewById(R.id.ll_content);
        photoView = itemView.findViewById(R.id.iv_photo);
        nameView = itemView.findViewById(R.id.tv_name);
        phoneView = itemView.findViewById(R.id.tv_phone);
        descView = itemView.findViewById(R.id.tv_desc);
        extDescLayout = itemView.findViewById(R.id.ll_ext_desc);
        extDescView = itemView.findViewById(R.id.tv_ext_desc);
        extDescLabelView = itemView.findViewById(R.id.tv_ext_desc_label);
        actionButton = itemView.findViewById(R.id.btn_action);
        removeView = itemView.findViewById(R.id.iv_remove);
    }

    public void bindRole(RoleItemInfo info) {
        // A null info leaves the row as it was.
        if (null != info) {
            if (getBindingAdapterPosition() == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            RolesManagerType roleType = info.getCurrentType();
            // 只有机构全部老师列表可以滑动删除
            if (roleType == RolesManagerType.ORG_1_TEACHERS_ALL) {
                // Swiping is set on every bind, so a recycled row never keeps the previous item's
                // swipe setting.
                swipeMenu.setSwipeEnable(true);
            } else {
                swipeMenu.setSwipeEnable(false);
            }
            String itemImg = info.getPhotoUrl();
            // The scaled value is also what the two league types compare below.
            String scaleImageUrl = MediaUtils2.scaleImageUrl(itemImg, ImageConfig.size, ImageConfig.size);
            String name = info.getName();
            String phone = info.getPhone();
            String desc = info.getDesc();

            // 联盟
            if (roleType == RolesManagerType.PLATFORM_1_LEAGUE_APPLY
                    || roleType == RolesManagerType.PLATFORM_1_LEAGUE_CONFIRMED) {
                // The league types show a bundled drawable chosen by comparing the scaled photo
                // value with "1" and "2"; any other value keeps the square placeholder.
                int leagueRes = R.drawable.ic_square_picture;

                if ("1".equals(scaleImageUrl)) {
                    leagueRes = R.drawable.ic_league_school;
                } else if ("2".equals(scaleImageUrl)) {
                    leagueRes = R.drawable.ic_league_org;
                }

                // No network load is made for these two types.
                ImageLoader.getInstance().displayResource(context, photoView, leagueRes);
            } else {
                ImageLoader.getInstance().loadImage(context, photoView, scaleImageUrl, R.drawable.ic_square_picture, R.drawable.ic_square_picture);
            }
            nameView.setText(name);
            phoneView.setText(phone);
            descView.setText(desc);

            // 班主任
            if (roleType == RolesManagerType.SCHOOL_1_STAFF_CLASS_TEACHER) {
                // Class-teacher rows show the extra label and value, and never show the action
                // button.
                extDescLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                String extDesc = info.getExtDesc();
                String extDescLabel = info.getExtDescLabel();
                extDescView.setText(extDesc);
                extDescLabelView.setText(extDescLabel);
            } else {
                // Every other type hides the extra block; the action button is then shown only for
                // the six listed types.
                extDescLayout.setVisibility(View.GONE);

                // 操作按钮
                if (roleType == RolesManagerType.SCHOOL_1_STAFF_AUTH
                        || roleType == RolesManagerType.ORG_1_TEACHERS_AUTH
                        || roleType == RolesManagerType.SUPPLIER_1_STAFF_AUTH
                        || roleType == RolesManagerType.PLATFORM_1_SCHOOL_AUTH
                        || roleType == RolesManagerType.PLATFORM_1_SUPPLIER_AUTH
                        || roleType == RolesManagerType.PLATFORM_1_LEAGUE_APPLY
                ) {
                    actionButton.setVisibility(View.VISIBLE);
                    // 联盟申请设置文案-详情
                    if (roleType == RolesManagerType.PLATFORM_1_LEAGUE_APPLY) {
                        // Only the league-apply type sets the button text here; the other types do
                        // not set text.
                        actionButton.setText(R.string.details);
                    }
                } else {
                    actionButton.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setActionListener(OnActionListener listener) {
        this.actionListener = listener;
        // Calling this again replaces the previous listener; until it is first called, the button
        // has no click handler.
        actionButton.setOnClickListener(this::onActionClick);
    }

    public void setContentListener(OnContentClickListener listener) {
        this.contentListener = listener;
        // The pressed-state background is applied only when a content listener is set, so a row
        // gets it only together with a click handler.
        contentLayout.setBackgroundResource(R.drawable.selector_common_white_item_bg);
        contentLayout.setOnClickListener(this::onContentClick);
    }

    public void setRemoveListener(OnRemoveListener listener) {
        this.removeListener = listener;
        removeView.setOnClickListener(this::onRemoveClick);
    }

    private void onActionClick(View v) {
        if (null != actionListener) {
            // Only the position is reported, so the listener must map it back to its own data; it
            // may be RecyclerView.NO_POSITION (-1).
            actionListener.onAction(v, getAdapterPosition());
        }
    }

    private void onContentClick(View v) {
        if (null != contentListener) {
            contentListener.onContentClick(v, getAdapterPosition());
        }
    }

    private void onRemoveClick(View v) {
        // Closes the swipe menu first, even when no remove listener is set.
        swipeMenu.quickClose();

        if (null != removeListener) {
            removeListener.onRemove(v, getAdapterPosition());
        }
    }

    public OnActionListener actionListener;

    public interface OnActionListener {
        /**
         * 点击操作按钮
         *
         * @param v        选项
         * @param position 下标
         */
        void onAction(View v, int position);
    }

    public OnContentClickListener contentListener;

    public interface OnContentClickListener {
        /**
         * 内容点击监听
         *
         * @param v        内容
         * @param position 下标
         */
        void onContentClick(View v, int position);
    }

    public OnRemoveListener removeListener;

    public interface OnRemoveListener {
        /**
         * 移除监听
         *
         * @param v        点击的选项
         * @param position 下标
         */
        void onRemove(View v, int position);
    }
}
