/*
 * Displays the StudentAppraiseItem entries of one lesson in rows inflated from
 * item_child_course_appraise_layout. The adapter attaches no listener to its holders, and the
 * context is used only to get the inflater. setAppraises stores the list without notifying, so the
 * caller refreshes the view itself.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.StudentAppraiseItem;
import com.privinix.xxkt.module.adapter.holder.ChildCourseAppraiseItemVH;

import java.util.List;

/**
 * 当前课时下的点评数据适配器
 */
public class ChildCourseAppraisesAdapter extends RecyclerView.Adapter<ChildCourseAppraiseItemVH> {

    public LayoutInflater inflater;

    public List<StudentAppraiseItem> appraises;

    public ChildCourseAppraisesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildCourseAppraiseItemVH holder, int position) {
        // Each bind hands over the item alone. There is no listener for the adapter to pass on.
        holder.bindData(appraises.get(position));
    }

    @NonNull
    @Override
    public ChildCourseAppraiseItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_child_course_appraise_layout, parent, false);
        return new ChildCourseAppraiseItemVH(itemView);
    }

    @Override
    public int getItemCount() {
        // Returns zero until setAppraises has been given a list, so binding cannot index a null
        // list.
        if (appraises != null) {
            return appraises.size();
        }
        return 0;
    }

    public void setAppraises(List<StudentAppraiseItem> appraises) {
        this.appraises = appraises;
    }
}
