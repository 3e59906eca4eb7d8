/*
 * Renders one media slot whose look depends on itemType and on the item's State. itemType 4 shows
 * only an add-more icon. Any other item shows one of four layers: a normal icon-and-text layout, a
 * loading overlay, a loaded thumbnail or an editor overlay, with corner-5 or square backgrounds
 * depending on whether itemType is 0. bindItem stores the item in mediaItem, sets the visibility
 * of every layer and calls loadPicture for the states that show a thumbnail. Three setters each
 * store a listener and attach view handlers, which read mediaItem and the adapter position when
 * the event fires. Long presses and editor taps are reported only for editable items.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.csdn.roundview.RoundFrameLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.MediaItemInfo;

import image.ImageUrlHelper;

import image.ImageLoader;

/**
 * 公共多媒体数据item
 */
public class CommonMediaItemVH extends RvBaseViewHolder<MediaItemInfo> {
    
    /**
     * Item click listener
     */
    public interface OnItemClickListener {
        /**
         * Fired for taps on the normal layout and on the add-more icon. Both pass the same item
         * and position, so the listener tells them apart by the view or by the item type.
         */
        void onItemClick(View view, MediaItemInfo item, int position);
    }
    
    /**
     * Fired for taps on the loaded thumbnail layer.
     */
    public interface OnLoadedClickListener {
        void onLoadedClick(View view, MediaItemInfo item, int position);
    }
    
    /**
     * Editing callbacks: a long press on the normal or loaded layer, a tap on the editor overlay,
     * and a tap on the remove button.
     */
    public interface OnItemActionListener {
        void onItemLongClick(View view, MediaItemInfo item, int position);
        
        void onEditorClick(View view, MediaItemInfo item, int position);
        
        void onRemoveClick(View view, MediaItemInfo item, int position);
    }
    
    /**
     * Context passed to ImageLoader when thumbnails are loaded.
     */
    public Context context;
    /**
     * 传统布局
     */
    public final LinearLayoutCompat ll_normal;
    /**
     * 图标
     */
    public final AppCompatImageView iv_icon;
    /**
     * 描述
     */
    public final AppCompatTextView tv_desc;
    /**
     * 加载布局
     */
    public final FrameLayout fl_loading;
    /**
     * 加载成功布局
     */
    public final RoundFrameLayout fl_loaded;
    /**
     * 缩略图
     */
    public final AppCompatImageView iv_thumb;
    /**
     * 播放角标
     */
    public final AppCompatImageView iv_play;
    /**
     * 编辑布局
     */
    public final FrameLayout fl_editor;
    /**
     * 删除按钮
     */
    public final AppCompatImageButton ibt_remove;
    /**
     * 添加更多图标
     */
    public final AppCompatImageView iv_add_more;
    
    /**
     * 当前图片数据信息
     */
    public MediaItemInfo mediaItem;
    
    /**
     * Item的点击时间监听
     */
    public OnItemClickListener clickListener;
    
    /**
     * 加载成功图片点击事件监听
     */
    public OnLoadedClickListener loadedListener;
    
    /**
     * Item的编辑状态下监听
     */
    public OnItemActionListener actionListener;
    
    public CommonMediaItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        // 根节点布局
        FrameLayout fl_root = itemView.findViewById(R.id.fl_root);
        ll_normal = itemView.findViewById(R.id.ll_normal);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        tv_desc = itemView.findViewById(R.id.tv_desc);
        fl_loading = itemView.findViewById(R.id.fl_loading);
        fl_loaded = itemView.findViewById(R.id.fl_loaded);
        iv_thumb = itemView.findViewById(R.id.iv_thumb);
        iv_play = itemView.findViewById(R.id.iv_play);
        fl_editor = itemView.findViewById(R.id.fl_editor);
        ibt_remove = itemView.findViewById(R.id.ibt_remove);
        iv_add_more = itemView.findViewById(R.id.iv_add_more);
    }
    
    /**
     * 普通添加图片点击
     */
    private void onNormalClick(View view) {
        if (clickListener != null) {
            // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) if the tap lands while a
            // layout update is pending.
            clickListener.onItemClick(view, mediaItem, getAdapterPosition());
        }
    }
    
    /**
     * 添加更多图片点击
     */
    private void onAddMoreClick(View view) {
        // Reports through the same clickListener as a normal tap, so the callback can only
        // distinguish add-more by the view passed in.
        if (clickListener != null) {
            clickListener.onItemClick(view, mediaItem, getAdapterPosition());
        }
    }
    
    /**
     * 加载成功点击事件
     *
     * @param view view
     */
    private void onLoadedClick(View view) {
        if (loadedListener != null) {
            loadedListener.onLoadedClick(view, mediaItem, getAdapterPosition());
        }
    }
    
    /**
     * Loaded长按事件监听
     */
    private boolean onLoadedLongClick(View view) {
        // Returning true consumes the long press; false lets the view handle it as if no
        // long-click listener had acted.
        if (mediaItem != null && mediaItem.isEditable() && actionListener != null) {
            actionListener.onItemLongClick(view, mediaItem, getAdapterPosition());
            return true;
        }
        return false;
    }
    
    /**
     * 普通状态长按事件监听
     */
    private boolean onNormalLongClick(View view) {
        // Same rule as the loaded layer: the long press is consumed only for an editable item with
        // an action listener.
        if (mediaItem != null && mediaItem.isEditable() && actionListener != null) {
            actionListener.onItemLongClick(view, mediaItem, getAdapterPosition());
            return true;
        }
        return false;
    }
    
    /**
     * 编辑状态点击事件监听
     */
    private void onEditorClick(View view) {
        // Editor taps are ignored for non-editable items even while the overlay is shown.
        if (mediaItem != null && mediaItem.isEditable() && actionListener != null) {
            actionListener.onEditorClick(view, mediaItem, getAdapterPosition());
        }
    }
    
    /**
     * 删除点击事件
     */
    private void onRemoveClick(View view) {
        // Unlike the other action callbacks, removal checks neither the editable flag nor a null
        // mediaItem, so the listener receives both cases.
        if (actionListener != null) {
            actionListener.onRemoveClick(view, mediaItem, getAdapterPosition());
        }
    }
    
    public void bindItem(MediaItemInfo mediaItem) {
        this.mediaItem = mediaItem;
        if (mediaItem != null) {
            int itemType = mediaItem.getItemType();
            // 添加更多
            if (itemType == 4) {
                ll_normal.setVisibility(View.GONE);
                fl_loading.setVisibility(View.GONE);
                fl_loaded.setVisibility(View.GONE);
                fl_editor.setVisibility(View.GONE);
                iv_add_more.setVisibility(View.VISIBLE);
            } else {
                // Hidden here so a holder recycled from an add-more slot does not keep showing the
                // icon.
                iv_add_more.setVisibility(View.GONE);
                // 矩形样式
                if (itemType == 0) {
                    ll_normal.setBackgroundResource(R.drawable.shape_border_gray_corner_5);
                    fl_loading.setBackgroundResource(R.drawable.shape_near_transparent_corner_5);
                    fl_loaded.setBackgroundResource(R.drawable.shape_border_corner_5);
                    fl_editor.setBackgroundResource(R.drawable.shape_near_transparent_corner_5);
                    tv_desc.setTextSize(13f);
                } else {
                    ll_normal.setBackgroundResource(R.drawable.shape_border_gray);
                    fl_loading.setBackgroundResource(R.drawable.shape_near_transparent);
                    fl_loaded.setBackgroundResource(R.drawable.shape_border);
                    fl_editor.setBackgroundResource(R.drawable.shape_near_transparent);
                    tv_desc.setTextSize(12f);
                }
                // Icon and description are resource ids, so setImageResource and setText(int)
                // resolve them from resources; setText(int) throws Resources.NotFoundException for
                // an id that does not exist.
                int icon = this.mediaItem.getIcon();
                int desc = this.mediaItem.getDesc();
                iv_icon.setImageResource(icon);
                tv_desc.setText(desc);
                MediaItemInfo.State state = this.mediaItem.getState();
                // Every state sets every layer explicitly. LOADING raises its overlay above the
                // normal layout, EDITOR above the layer of the state it was entered from.
                switch (state) {
                    case NORMAL:
                        fl_loading.setVisibility(View.GONE);
                        fl_loaded.setVisibility(View.GONE);
                        fl_editor.setVisibility(View.GONE);
                        ll_normal.setVisibility(View.VISIBLE);
                        break;
                    case LOADING:
                        fl_loaded.setVisibility(View.GONE);
                        fl_editor.setVisibility(View.GONE);
                        ll_normal.setVisibility(View.VISIBLE);
                        // The normal layout stays visible, so the loading overlay sits over the
                        // icon and text instead of replacing them.
                        fl_loading.setVisibility(View.VISIBLE);
                        break;
                    case LOADED:
                        // The thumbnail is requested before the layer is shown; loadPicture also
                        // sets the play badge.
                        loadPicture();
                        ll_normal.setVisibility(View.GONE);
                        fl_loading.setVisibility(View.GONE);
                        fl_editor.setVisibility(View.GONE);
                        fl_loaded.setVisibility(View.VISIBLE);
                        break;
                    case EDITOR:
                        // Editor mode keeps the layer of the state it was entered from. With a
                        // lastState of LOADED, the thumbnail and editor show together; after
                        // NORMAL or LOADING, ll_normal and fl_editor show together.
                        boolean loaded = this.mediaItem.getLastState() == MediaItemInfo.State.LOADED;
                        if (loaded) loadPicture();
                        ll_normal.setVisibility(loaded ? View.GONE : View.VISIBLE);
                        fl_loading.setVisibility(View.GONE);
                        fl_loaded.setVisibility(loaded ? View.VISIBLE : View.GONE);
                        fl_editor.setVisibility(View.VISIBLE);
                        break;
                }
            }
            
        }
    }
    
    /**
     * 加载正常图片
     */
    public final void loadPicture() {
        // Any exception from the image calls is caught and printed, so bindItem still finishes
        // setting layer visibility.
        try {
            if (mediaItem != null) {
                int itemType = mediaItem.getItemType();
                MediaItemInfo.Type type = mediaItem.getType();
                Bitmap bitmap = mediaItem.getPicBitmap();
                // A bitmap held in the item takes priority; the URL is used only when no bitmap is
                // set.
                if (bitmap != null) {
                    if (itemType == 0) {
                        // dp2px(0.0F) yields a corner radius of 0 px for the rounded call.
                        ImageLoader.getInstance().displayRoundedBitmap(context, iv_thumb, bitmap, R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture, SizeUtils.dp2px(0.0F));
                    } else {
                        ImageLoader.getInstance().displayBitmap(context, iv_thumb, bitmap, R.drawable.ic_square_picture, R.drawable.ic_square_picture);
                    }
                } else {
                    String portrait = mediaItem.getPicUrl();
                    // The picture path is appended to the base URL without the THUMB_SIZE scaling
                    // that the portrait rows apply.
                    String url = ImageUrlHelper.getBaseUrl() + portrait;
                    if (itemType == 0) {
                        ImageLoader.getInstance().loadRoundedImage(context, iv_thumb, url, R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture, SizeUtils.dp2px(0.0F));
                    } else {
                        ImageLoader.getInstance().loadImage(context, iv_thumb, url, R.drawable.ic_square_picture, R.drawable.ic_square_picture);
                    }
                }
                // Only VIDEO items show the play badge; it is set on every load, so a recycled
                // view does not keep a stale badge.
                if (type == MediaItemInfo.Type.VIDEO) {
                    iv_play.setVisibility(View.VISIBLE);
                } else {
                    iv_play.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 设置点击事件监听
     *
     * @param listener 监听器
     */
    public void setClickListener(OnItemClickListener listener) {
        // Click handlers are attached here rather than in the constructor, so taps on these views
        // do nothing until this is called.
        clickListener = listener;
        ll_normal.setOnClickListener(v -> {
            onNormalClick(v);
        });
        iv_add_more.setOnClickListener(v -> {
            onAddMoreClick(v);
        });
    }
    
    /**
     * 设置加载成功点击事件
     *
     * @param listener 监听
     */
    public void setLoadedListener(OnLoadedClickListener listener) {
        loadedListener = listener;
        // A tap on the thumbnail layer is reported only once this setter has run.
        fl_loaded.setOnClickListener(v -> {
            onLoadedClick(v);
        });
    }
    
    /**
     * 设置编辑动作监听
     *
     * @param listener listener
     */
    public void setActionListener(OnItemActionListener listener) {
        actionListener = listener;
        // Both long-press handlers, the editor tap and the remove tap all depend on actionListener
        // and are attached only here.
        fl_loaded.setOnLongClickListener(v -> {
            return onLoadedLongClick(v);
        });
        ll_normal.setOnLongClickListener(v -> {
            return onNormalLongClick(v);
        });
        fl_editor.setOnClickListener(v -> {
            onEditorClick(v);
        });
        ibt_remove.setOnClickListener(v -> {
            onRemoveClick(v);
        });
    }
    
}
