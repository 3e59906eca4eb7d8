/*
 * Shows a strip of Bitmap thumbnails, one VideoThumbItemVH per bitmap, bound by position. The list
 * starts empty, and setBitmaps swaps in the caller's list by reference. The adapter never notifies
 * the RecyclerView itself.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.VideoThumbItemVH;

import java.util.ArrayList;
import java.util.List;

//视频缩略图列表
public class VideoThumbListAdapter
        extends RecyclerView.Adapter<VideoThumbItemVH> {

    /**
     * 上下文相关
     */
    public final LayoutInflater inflater;

    /**
     * 数据源：Bitmap
     */
    public List<Bitmap> bitmaps = new ArrayList<>();


    /**
     * The inflater is built once from the context for all thumbnail rows.
     */
    public VideoThumbListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Hands the holder the bitmap at this position.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoThumbItemVH holder, int position) {
        //填充Bitmap
        holder.setThumbnail(this.bitmaps.get(position));
    }

    @NonNull
    @Override
    public VideoThumbItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //布局Id
        int layoutId = R.layout.item_video_thumb_layout;
        //填充布局
        View view = this.inflater.inflate(layoutId, parent, false);
        //ViewHolder
        return new VideoThumbItemVH(view);
    }

    //----------------------------//

    public void setBitmaps(List<Bitmap> bitmaps) {
        // This may replace the list with null, which getItemCount below treats as zero rows.
        this.bitmaps = bitmaps;
    }

    @Override
    public int getItemCount() {
        return this.bitmaps != null ? this.bitmaps.size() : 0;
    }
}
