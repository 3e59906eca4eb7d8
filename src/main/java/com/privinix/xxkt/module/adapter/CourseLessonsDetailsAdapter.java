package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseLessonDetail;
import com.privinix.xxkt.module.adapter.holder.CourseLessonDetailItemVH;

import java.util.List;

/**
 * 教案详情列表
 */
public class CourseLessonsDetailsAdapter extends RecyclerView.Adapter<CourseLessonDetailItemVH> {

    public List<CourseLessonDetail> items;
    public LayoutInflater inflater;
    public CourseLessonDetailItemVH.ItemClickListener clickListener;

    public CourseLessonsDetailsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stored by reference with no notify call.
     */
    public void setItems(List<CourseLessonDetail> items) {
        this.items = items;
    }

    public void setClickListener(CourseLessonDetailItemVH.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CourseLessonDetailItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_course_lesson_detail_layout, parent, false);
        // 每行3列展示
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(56f)) / 3;
        // Size is fixed once per holder here, not in bind, so rows already created keep their old
        // size. Width is the integer third of ScreenUtils.getScreenWidth() minus SizeUtils.dp2px(56f), and height is that width
        // times 1.2, truncated. For example, a difference of 840 gives 280 by 336. getLayoutParams
        // is non-null because inflate was given the parent.
        itemView.getLayoutParams().width = width;
        itemView.getLayoutParams().height = (int) (width * 1.2f);
        return new CourseLessonDetailItemVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseLessonDetailItemVH holder, int position) {
        CourseLessonDetail item = items.get(position);
        holder.bindLesson(item);
        // Set again on every bind because holders are recycled.
        holder.setItemClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // Null items means no cells.
        if (items != null) {
            return items.size();
        }
        return 0;
    }
}
