/*
 * Binds one post in a feed list: author avatar, text, formatted time, like state and count, a
 * recommend flame, a delete action and a nested three-column grid of media. The constructor builds
 * the nested grid once with its own adapter and wires the taps. bindItem later fills the views and
 * pushes the item's media list into that adapter. Every tap goes to one listener with the row's
 * binding adapter position, and a media tap also carries the cell index inside the grid. The bound
 * item is kept on the holder so the recommend tap can check at tap time whether editing is
 * allowed.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.DynamicListMediasAdapter;
import com.privinix.xxkt.module.adapter.bean.DynamicItem;
import com.privinix.xxkt.module.bean.dynamic.DynamicDetail;
import com.privinix.xxkt.module.utils.recyclerview.FullyGridLayoutManager;

import java.util.List;

import image.ImageLoader;

import app.common.MediaUtils2;

import app.common.TimeFormatter;

/**
 * 动态列表条目
 */
public class DynamicListItemVH extends RvBaseViewHolder<DynamicItem> {
    /** 顶部分割线 .*/
    public final View topLineView;
    /** 头像 .*/
    public final AppCompatImageView avatarView;
    /** 动态内容 .*/
    public final AppCompatTextView contentView;
    /** 动态图片列表 .*/
    public final RecyclerView mediaList;
    /** 时间 .*/
    public final AppCompatTextView timeView;
    /** 删除按钮 .*/
    public final AppCompatTextView deleteView;
    /** 点赞 Layout .*/
    public final LinearLayoutCompat likeLayout;
    /** 点赞图标 .*/
    public final AppCompatImageView likeIconView;
    /** 点赞数 .*/
    public final AppCompatTextView likeCountView;
    /** 推荐 .*/
    public final AppCompatImageView recommendView;


    /** 图片list适配器 .*/
    public DynamicListMediasAdapter mediasAdapter;

    /** view点击事件 .*/
    public OnDynamicActionListener listener;

    /** 当前绑定的item .*/
    public DynamicItem currentItem;
    

    ////////////////////////////// 构造 ///////////////////////////////


    public DynamicListItemVH(@NonNull View itemView) {
        super(itemView);

        // 初始化view
        topLineView = itemView.findViewById(R.id.v_line);
        avatarView = itemView.findViewById(R.id.iv_portrait);
        contentView = itemView.findViewById(R.id.tv_content);
        mediaList = itemView.findViewById(R.id.rv_medias);
        timeView = itemView.findViewById(R.id.tv_time);
        deleteView = itemView.findViewById(R.id.tv_delete);
        likeLayout = itemView.findViewById(R.id.ll_like);
        likeIconView = itemView.findViewById(R.id.iv_like_icon);
        likeCountView = itemView.findViewById(R.id.tv_like_count);
        // This is the last lookup, and initMediaList and setupListeners below rely on all of these
        // fields being set.
        recommendView = itemView.findViewById(R.id.iv_recommend);

        // 初始化RecyclerView
        initMediaList();

        // 设置事件
        setupListeners();
    }


    ////////////////////////////// 事件绑定 /////////////////////////////

    /**
     * 点击头像
     *
     * @param v view
     */
    private void onAvatarClick(View v) {
        if (this.listener != null) {
            // Avatar, delete and like taps carry only the row position, and the listener maps it
            // back to the item.
            this.listener.onAvatarClick(v, this.getBindingAdapterPosition());
        }
    }

    /**
     * 点击删除动态
     *
     * @param v view
     */
    private void onDeleteClick(View v) {
        if (this.listener != null) {
            this.listener.onDeleteClick(v, this.getBindingAdapterPosition());
        }
    }

    /**
     * 点击更新推荐状态
     *
     * @param v view
     */
    private void onRecommendClick(View v) {
        // 不可修改推荐状态的不再处理
        if (this.currentItem != null && this.currentItem.isRecommendEditable()) {
            // Reached only for a bound item marked editable, checked against currentItem at tap
            // time rather than when the row was bound.
            if (this.listener != null) {
                this.listener.onRecommendClick(v, this.getBindingAdapterPosition());
            }
        }
    }

    /**
     * 点赞
     *
     * @param v view
     */
    private void onLikeClick(View v) {
        if (this.listener != null) {
            this.listener.onLikeClick(v, this.getBindingAdapterPosition());
        }
    }

    /**
     * 相册点击事件
     */
    private void onMediaClick(View v, int position) {

        if (this.listener != null) {
            // position is the index the nested media adapter reports for the tapped cell and is
            // passed on as mediaPosition, so a cell reported as 2 in row 4 reaches the listener as
            // (v, 4, 2).
            this.listener.onMediaClick(v, this.getBindingAdapterPosition(), position);
        }
    }

    ///////////////////////////// 自定义事件 ///////////////////////////

    public interface OnDynamicActionListener {
        /**
         * 点击了点赞
         *
         * @param view view
         * @param position bindingAdapterPosition
         */
        void onLikeClick(View view, int position);

        /**
         * 修改了推荐状态
         *
         * @param view view
         * @param position bindingAdapterPosition
         */
        void onRecommendClick(View view, int position);

        /**
         * 点击了头像
         *
         * @param view view
         * @param position bindingAdapterPosition
         */
        void onAvatarClick(View view, int position);

        /**
         * 点击删除动态
         *
         * @param view view
         * @param position bindingAdapterPosition
         */
        void onDeleteClick(View view, int position);

        /**
         * 点击相册
         *
         * @param view view
         * @param position bindingAdapterPosition
         * @param mediaPosition 图片在相册中的位置
         */
        void onMediaClick(View view, int position, int mediaPosition);


    }

    //////////////////////////////// 方法区 ///////////////////////////

    /**
     * 设置事件监听
     *
     * @param listener 事件监听
     */
    public void setListener(OnDynamicActionListener listener) {
        // Taps read this field when they happen, so setting it after binding works; null turns
        // every tap into a no-op.
        this.listener = listener;
    }

    /**
     * 绑定条目
     *
     * @param dynamicItem 条目数据
     */
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    public void bindItem(DynamicItem dynamicItem) {

        // A null item changes nothing, not even currentItem, so the previous item's recommend
        // state still governs taps.
        if (dynamicItem != null) {

            // 持有当前的数据
            this.currentItem = dynamicItem;

            // step1. 解析条目数据
            this.topLineView.setVisibility(this.getBindingAdapterPosition() == 0 ? View.GONE : View.VISIBLE);

            DynamicDetail dd = dynamicItem.getDetail();
            List<LocalMedia> list = dynamicItem.getMedias();
            boolean deleteEnable = dynamicItem.isDeleteEnable();
            boolean recommendVisible = dynamicItem.isRecommendVisible();
            // The three flags are applied before the detail check, so the delete and flame
            // visibility and the flame's enabled state follow the item even when it has no detail.
            boolean recommendEditable = dynamicItem.isRecommendEditable();

            // 设置显示隐藏
            this.deleteView.setVisibility(deleteEnable ? View.VISIBLE : View.GONE);
            this.recommendView.setVisibility(recommendVisible ? View.VISIBLE : View.GONE);

            // 推荐按钮可编辑与否
            this.recommendView.setEnabled(recommendEditable);


            // Without a detail, the avatar, text, time, flame image, like count and heart keep
            // whatever an earlier bind set.
            if (dd != null) {

                // The avatar path goes through completeUrl, and the default portrait is both
                // placeholder and error image.
                String uImg = MediaUtils2.completeUrl(dd.getUImg());
                String dContent = dd.getDContent();
                String dCreateTime = dd.getDCreateTime();
                int dLikeNum = dd.getDLikeNum();
                int dHome = dd.getDHome();
                String lId = dd.getLId();

                // step2. 设置条目数据
                // 头像
                ImageLoader.getInstance().loadPortrait(this.itemView.getContext()
                        , this.avatarView
                        , uImg
                        , R.drawable.ic_normal_portrait_58
                        , R.drawable.ic_normal_portrait_58);
                // 内容
                this.contentView.setText(dContent);
                // 时间
                String timeFormatStr = TimeFormatter.formatTime(dCreateTime);
                this.timeView.setText(timeFormatStr);
                // 推荐图标
                if (dHome == 2) {
                    // Only dHome equal to 2 shows the red flame; every other value, including 0,
                    // shows the grey one.
                    this.recommendView.setImageResource(R.drawable.ic_flame_red);
                } else {
                    this.recommendView.setImageResource(R.drawable.ic_flame_gray);
                }
                // 点赞数
                this.likeCountView.setText("" + dLikeNum);

                // 是否点赞
                if (TextUtils.isEmpty(lId) || "0".equals(lId)) {
                    // An empty or null lId, or the text 0, gives the grey heart; any other value,
                    // such as 17, gives the red one.
                    this.likeIconView.setImageResource(R.drawable.ic_heart_gray);
                } else {
                    this.likeIconView.setImageResource(R.drawable.ic_heart_red);
                }

            }

            // A null or empty media list hides the grid entirely, so no cells from a previous post
            // stay visible.
            if (list != null && list.size() > 0) {
                this.mediaList.setVisibility(View.VISIBLE);

                // mediasAdapter is created in initMediaList during construction, so this check
                // fails only if the public field is later cleared.
                if (mediasAdapter != null) {
                    mediasAdapter.setMedias(list);
                    // A full refresh is used because a recycled row's grid may hold another post's
                    // media of a different length.
                    mediasAdapter.notifyDataSetChanged();
                }

            } else {
                // 如果没有图像数据，则不显示list布局
                this.mediaList.setVisibility(View.GONE);
            }

        }
    }

    ///////////////////////////////////// 事件绑定 //////////////////////////////

    /**
     * 设置事件监听
     */
    public final void setupListeners() {
        // Final and called from the constructor; each lambda looks the listener up per tap, so no
        // re-wiring is needed when the listener changes.
        this.avatarView.setOnClickListener(v -> onAvatarClick(v));
        this.deleteView.setOnClickListener(v -> onDeleteClick(v));
        this.recommendView.setOnClickListener(v -> onRecommendClick(v));

        this.likeLayout.setOnClickListener(v -> onLikeClick(v));
    }

    ///////////////////// 初始化动态图片RecyclerView /////////////////////

    /**
     * init mediaRecycler
     */
    public final void initMediaList() {
        // 三列网格布局
        FullyGridLayoutManager layout = new FullyGridLayoutManager(itemView.getContext(), 3, RecyclerView.VERTICAL, false);
        mediaList.setLayoutManager(layout);
        // 关闭change动画，可避免在 item 刷新时的闪烁
        RecyclerView.ItemAnimator itemAnimator = mediaList.getItemAnimator();
        // The cast assumes the grid still has a SimpleItemAnimator, as RecyclerView's default
        // animator is. Another animator type set before this runs would make it throw.
        if (itemAnimator != null) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
        // RecyclerView设置间隔
        int sp = SizeUtils.dp2px(4.0F);
        // Column count 3 matches the layout manager. The spacing comes from SizeUtils.dp2px(4.0F).
        mediaList.addItemDecoration(new GridSpacingItemDecoration(3, sp, false));

        // 设置适配器
        mediasAdapter = new DynamicListMediasAdapter(itemView.getContext());
        // The nested adapter reports the tapped cell's position, and onMediaClick pairs it with
        // this row's position.
        mediasAdapter.setItemListener((v, position) -> this.onMediaClick(v, position));
        mediaList.setAdapter(mediasAdapter);
    }



}
