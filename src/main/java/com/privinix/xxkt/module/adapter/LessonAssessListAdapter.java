/*
 * Shows course assessments in a RecyclerView, one CourseAssessDetail per row. The Context given at
 * construction is passed into each LessonAssessItemVH. Binding supplies the assessment and the
 * shared click listener.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.LessonAssessItemVH;
import com.privinix.xxkt.module.bean.CourseAssessDetail;

import java.util.List;

public class LessonAssessListAdapter extends RecyclerView.Adapter<LessonAssessItemVH> {
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Null until setAssessments is called; getItemCount then returns 0, so onBindViewHolder never
     * reads it while it is null.
     */
    public List<CourseAssessDetail> assessments;

    public LessonAssessItemVH.OnAssessClickListener itemListener;

    public LessonAssessListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonAssessItemVH holder, int position) {
        holder.bind(assessments.get(position));
        holder.setOnItemClickListener(itemListener);
    }

    @NonNull
    @Override
    public LessonAssessItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_lesson_assess_list_layout, parent, false);
        // Each holder gets the stored Context along with its view.
        return new LessonAssessItemVH(context, view);
    }

    /**
     * Stores the list without notification; rows redraw only after the caller notifies the
     * adapter.
     */
    public void setAssessments(List<CourseAssessDetail> assessments) {
        this.assessments = assessments;
    }

    public void setItemListener(LessonAssessItemVH.OnAssessClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return null != assessments ? assessments.size() : 0;
    }
}
