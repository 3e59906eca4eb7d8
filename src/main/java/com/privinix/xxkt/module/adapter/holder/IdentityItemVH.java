/*
 * Binds one entry of a switch-identity list, laid out inside a swipe menu. An entry is either an
 * identity row (item type 1) or an add row (any other type). A selected identity row shows the
 * cached user's portrait and a tick. An unselected one shows the default portrait, and is grayed
 * with its hint visible unless its status is 2. Organization and grade-class labels appear only
 * when present or applicable. A root tap reaches onSelectClick only for enabled identities; the
 * remove icon closes the swipe menu and reaches onRemoveClick.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.IdentityDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;

import image.ImageConfig;
import image.ImageUrlHelper;

import app.common.ResourceUtils;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 身份列表（切换身份）
 */
public class IdentityItemVH extends RvBaseViewHolder<IdentityDetail> {
    // views
    public final LinearLayoutCompat rootLayout;
    /**
     * Swiping is enabled or disabled per item from isEditable() on every bind.
     */
    public final SwipeMenuLayout swipeMenu;
    public final AppCompatImageView portraitView;
    public final AppCompatTextView contentView;
    public final AppCompatTextView orgNameView;
    public final AppCompatTextView classNameView;
    public final AppCompatTextView hintView;
    /**
     * Tick marks the selected identity; hidden on every other row.
     */
    public final AppCompatImageView tickView;
    /**
     * Tapping it removes the entry through the listener.
     */
    public final AppCompatImageView removeView;
    // models
    public IdentityDetail identity;
    // context
    public final Context context;
    // listener
    public OnIdentityActionListener listener;
    /**
     * Both callbacks receive the bound identity and the binding-adapter position.
     */
    public interface OnIdentityActionListener{
        /**
         * 选择点击
         *
         * @param view       点击的view
         * @param identity     身份
         * @param itemAdPosi 条目位置
         */
        void onSelectClick(View view, IdentityDetail identity, int itemAdPosi);

        /**
         * 移除
         *
         * @param view       点击的view
         * @param identity     身份
         * @param itemAdPosi 条目位置
         */
        void onRemoveClick(View view, IdentityDetail identity, int itemAdPosi);
    }
    /**
     * Views are looked up before initClicks, which sets listeners on rootLayout and removeView.
     */
    public IdentityItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        rootLayout = itemView.findViewById(R.id.ll_root);
        swipeMenu = itemView.findViewById(R.id.sml_menu);
        // portrait
        portraitView = itemView.findViewById(R.id.iv_portrait);
        contentView = itemView.findViewById(R.id.tv_content);
        // org
        orgNameView = itemView.findViewById(R.id.tv_org_name);
        // class
        classNameView = itemView.findViewById(R.id.tv_class_name);
        hintView = itemView.findViewById(R.id.tv_hint);
        // tick
        tickView = itemView.findViewById(R.id.iv_tick);
        // remove
        removeView = itemView.findViewById(R.id.iv_remove);
        initClicks();
    }
    private void onRootClick(View v){
        // Taps before binding, or after binding null, are ignored.
        if (identity == null) {
            return;
        }
        // isEnable() alone gates selection, independent of the status value that only drives
        // colors and the hint.
        if (identity.isEnable()) {
            //当前身份可用
            if (listener != null) {
                listener.onSelectClick(v, identity, getBindingAdapterPosition());
            }
        }
    }
    private void onRemoveClick(View v){
        // swipeMenu.quickClose() runs on every remove click, before the identity check.
        swipeMenu.quickClose();
        if (identity != null) {
            if (listener != null) {
                // Forwarded only when an identity is bound and a listener is set.
                listener.onRemoveClick(v, identity, getBindingAdapterPosition());
            }
        }
    }
    /**
     * 注册监听
     *
     * @param listener listener
     */
    public void setListener(OnIdentityActionListener listener) {
        // Only stores the listener; the click wiring already reads this field at tap time.
        this.listener = listener;
    }

    public void bindIdentity(IdentityDetail identity) {
        // Stored first so both click handlers see the current value, including null.
        this.identity = identity;
        if (identity != null) {
            String content = this.identity.getContent();
            int itemType = this.identity.getItemType();
            boolean isSelected = this.identity.isSelected();
            swipeMenu.setSwipeEnable(this.identity.isEditable());

            // 1: 身份条目, 其他: 添加条目
            if (itemType == 1) {
                // Identity row: the text is always set, while color, portrait, hint and tick
                // depend on selection and status.
                contentView.setText(content);
                if (isSelected) {
                    // 选中
                    contentView.setTextColor(ResourceUtils.getColor(R.color.text_black));
                    // The portrait comes from the cached current user's image, not from the
                    // identity; the path is joined to the base URL and rewritten for a
                    // THUMBNAIL_SIZE square.
                    String img = UserInfoCache.getInstance().getImg();
                    img = ImageUrlHelper.getBaseUrl() + img;
                    img = MediaUtils2.scaleImageUrl(img, ImageConfig.THUMBNAIL_SIZE, ImageConfig.THUMBNAIL_SIZE);

                    // The default portrait is passed for both fallback arguments.
                    ImageLoader.getInstance().displayUrlWithFallbacks(context, portraitView, img, R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
                    hintView.setVisibility(View.GONE);
                    tickView.setVisibility(View.VISIBLE);
                } else {
                    String hint = this.identity.getHint();
                    int status = this.identity.getStatus();
                    // Unselected rows always show the default portrait, replacing any user
                    // portrait left from recycling.
                    portraitView.setImageResource(R.drawable.ic_normal_portrait_58);
                    tickView.setVisibility(View.GONE);
                    // The hint text is set even when status 2 hides it below.
                    hintView.setText(hint);
                    // Status 2 keeps black text and hides the hint; any other status turns the
                    // text gray and shows the hint.
                    if (status == 2) {
                        // 可用
                        contentView.setTextColor(ResourceUtils.getColor(R.color.text_black));
                        hintView.setVisibility(View.GONE);
                    } else {
                        contentView.setTextColor(ResourceUtils.getColor(R.color.text_gray));
                        hintView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Add row: plus icon, gray text, no hint or tick.
                portraitView.setImageResource(R.drawable.ic_gray_add_30);
                contentView.setText(content);
                contentView.setTextColor(ResourceUtils.getColor(R.color.text_gray));
                hintView.setVisibility(View.GONE);
                tickView.setVisibility(View.GONE);
            }
            /**
             * 机构名称
             */
            String orgName = this.identity.getOName();
            // TextUtils.isEmpty treats both null and "" as empty, hiding the label in either case.
            if (TextUtils.isEmpty(orgName)) {
                orgNameView.setVisibility(View.GONE);
                // The text is cleared as well as hidden so a recycled row does not keep an old
                // name.
                orgNameView.setText("");
            } else {
                orgNameView.setVisibility(View.VISIBLE);
                orgNameView.setText(orgName);
            }
            /**
             * 年级班级名称
             */
            int userType = this.identity.getUserType();
            int userLevel = this.identity.getUserLevel();
            // Only userType 4 with userLevel 2 shows the class line. Grade and class are joined
            // with no separator, so "Grade 3" and "Class 2" display as "Grade 3Class 2".
            if (userType == 4 && userLevel == 2) {
                String grade = this.identity.getCGrade();
                String cls = this.identity.getCClass();
                classNameView.setText(grade + cls);
                classNameView.setVisibility(View.VISIBLE);
            } else {
                // The class line is cleared and hidden for every other user type and level.
                classNameView.setText("");
                classNameView.setVisibility(View.GONE);
            }
        }
    }

    public final void initClicks() {
        // The root layout handles selection taps; removeView handles removal.
        rootLayout.setOnClickListener(v -> {
            onRootClick(v);
        });
        removeView.setOnClickListener(v -> {
            onRemoveClick(v);
        });
    }
}
