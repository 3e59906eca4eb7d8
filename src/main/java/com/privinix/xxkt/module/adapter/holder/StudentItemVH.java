/*
 * Shows one student in a row that can be swiped open, with a portrait, a name, an optional
 * description and an action button that appears only when the item's isHasAuth flag is true.
 * showItem draws the row from a StudentItem and turns swiping on or off from the item's edit flag,
 * so a recycled holder can move between swipeable and fixed rows. Three click targets (the content
 * area, the action button and the cancel view) each forward the row's binding-adapter position to
 * one shared OnItemActionListener.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.StudentItem;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 学生列表项ViewHolder
 */
public class StudentItemVH extends RvBaseViewHolder<StudentItem> {

    public Context context;
    public final View lineView;
    public final LinearLayoutCompat contentLayout;
    public final SwipeMenuLayout swipeMenu;
    public final AppCompatImageView portraitView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView descView;
    public final AppCompatButton actionButton;
    public final AppCompatTextView cancelView;
    /**
     * May be null; all three click targets do nothing until a listener is set.
     */
    public OnItemActionListener listener;

    public StudentItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        this.lineView = itemView.findViewById(R.id.v_line);
        this.contentLayout = itemView.findViewById(R.id.ll_content);
        this.swipeMenu = itemView.findViewById(R.id.sml_menu);
        this.portraitView = itemView.findViewById(R.id.iv_portrait);
        this.nameView = itemView.findViewById(R.id.tv_name);
        this.descView = itemView.findViewById(R.id.tv_desc);
        this.actionButton = itemView.findViewById(R.id.btn_action);
        this.cancelView = itemView.findViewById(R.id.tv_cancel);

        // Listeners are attached once; the handlers look up the position at click time rather than
        // storing it at bind time.
        setupClickListeners();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void showItem(StudentItem item) {
        if (item == null) return;

        // 设置分割线显示
        updateDividerVisibility();

        //姓名
        final String name = item.getName();

        //头像
        final String url = item.getPhoto();

        //是否可编辑
        final boolean editable = item.isEdit();

        //是否启用滑动菜单
        this.swipeMenu.setSwipeEnable(editable);

        // The photo path is appended to the shared base URL, then scaled to ImageConfig.imageSize
        // in both dimensions.
        final String sUrl = ImageUrlHelper.getBaseUrl() + url;

        // 加载头像
        final String avatarUrl = MediaUtils2.scaleImageUrl(sUrl, ImageConfig.imageSize, ImageConfig.imageSize);
        ImageLoader.getInstance().loadPortrait(context, this.portraitView, avatarUrl,
                R.drawable.ic_child_normal_portrait_58, R.drawable.ic_child_normal_portrait_58);
        this.nameView.setText(name);

        //描述内容
        final String desc = item.getDesc();
        // TextUtils.isEmpty is true for both null and an empty string, and either case removes the
        // description view from the layout instead of showing a blank line.
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        }

        // Visibility is set in both branches so a recycled row does not keep the previous item's
        // button state.
        if (item.isHasAuth()){
            this.actionButton.setVisibility(View.VISIBLE);
        }else {
            this.actionButton.setVisibility(View.GONE);
        }
    }


    // ==================== 辅助方法 ====================

    /**
     * 设置点击事件监听器
     */
    public final void setupClickListeners() {
        // The content area, not the whole item view, takes the row click.
        this.contentLayout.setOnClickListener(this::onContentClick);
        this.actionButton.setOnClickListener(this::onActionButtonClick);
        this.cancelView.setOnClickListener(this::onCancelButtonClick);
    }

    /**
     * 更新分割线显示状态
     */
    private void updateDividerVisibility() {
        // getBindingAdapterPosition gives the position within the adapter that bound this holder,
        // so the first row of that adapter has no divider.
        if (this.getBindingAdapterPosition() == 0) {
            this.lineView.setVisibility(View.GONE);
        } else {
            this.lineView.setVisibility(View.VISIBLE);
        }
    }

    // ==================== 事件处理方法 ====================

    private void onContentClick(View view) {
        if (this.listener != null) {
            // The position is read at click time and can be RecyclerView.NO_POSITION (-1) while a
            // removal is pending; it is passed on unchanged.
            this.listener.onItemClick(view, this.getBindingAdapterPosition());
        }
    }

    private void onActionButtonClick(View view) {
        if (this.listener != null) {
            this.listener.onActionClick(view, this.getBindingAdapterPosition());
        }
    }

    private void onCancelButtonClick(View view) {
        if (this.listener != null) {
            this.listener.onCancelClick(view, this.getBindingAdapterPosition());
        }
    }


    // ==================== 回调接口定义 ====================

    public interface OnItemActionListener {
        /**
         * 列表项点击
         *
         * @param view     视图
         * @param position 位置
         */
        void onItemClick(View view, int position);

        /**
         * 取消按钮点击
         *
         * @param view     视图
         * @param position 位置
         */
        void onCancelClick(View view, int position);

        /**
         * 操作按钮点击
         *
         * @param view     视图
         * @param position 位置
         */
        void onActionClick(View view, int position);
    }
}
