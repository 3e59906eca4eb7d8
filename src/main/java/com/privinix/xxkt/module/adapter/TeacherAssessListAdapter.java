/*
 * Lists TeacherAssessDetail entries in a RecyclerView, one TeacherAssessItemVH per entry. Both the
 * inflater and the holders get the context given at construction. setItems stores the data and
 * setListener stores the assess click listener. onBindViewHolder then passes the listener to each
 * holder at bind time.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.TeacherAssessItemVH;
import com.privinix.xxkt.module.bean.TeacherAssessDetail;

import java.util.List;

//老师评估列表
public class TeacherAssessListAdapter extends RecyclerView.Adapter<TeacherAssessItemVH> {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 上下文相关
     */
    public LayoutInflater inflater;

    /**
     * 数据源
     */
    public List<TeacherAssessDetail> items;

    /**
     * 监听
     */
    public TeacherAssessItemVH.AssessClickListener listener;

    //-------------------------------//

    public TeacherAssessListAdapter(Context context) {
        // The context is kept because onCreateViewHolder passes it to every new holder, not just
        // to the inflater.
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * The listener is set on every bind so recycled holders pick up whichever listener is current.
     */
    @Override
    public void onBindViewHolder(@NonNull TeacherAssessItemVH holder, int position) {
        //绑定数据
        holder.bindData(items.get(position));
        //绑定监听
        holder.setClickListener(listener);
    }

    /**
     * Each holder gets the stored context together with a row view inflated against the parent,
     * without attaching it.
     */
    @NonNull
    @Override
    public TeacherAssessItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //布局Id
        int layoutId = R.layout.item_teacher_assess_layout;
        //填充布局
        View view = this.inflater.inflate(layoutId, parent, false);
        //生成ViewHolder
        return new TeacherAssessItemVH(this.context, view);
    }

    //-------------------------------//

    public void setListener(TeacherAssessItemVH.AssessClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TeacherAssessDetail> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter is usable before setItems is called.
        return this.items != null ? this.items.size() : 0;
    }
}
