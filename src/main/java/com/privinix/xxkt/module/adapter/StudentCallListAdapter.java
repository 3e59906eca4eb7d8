/*
 * Lists StudentCallListBean.StudentListDTO entries, one StudentCallListItemVH per row inflated
 * from item_student_call_list_layout. The owner sets the students and one status-click listener.
 * Each bind shows the row's student and then attaches the listener current at that time.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.StudentCallListItemVH;
import com.privinix.xxkt.module.bean.StudentCallListBean;

import java.util.List;

public class StudentCallListAdapter extends RecyclerView.Adapter<StudentCallListItemVH> {
    public final Context context;
    public final LayoutInflater inflater;

    /**
     * Null until setStudents. getItemCount returns 0 in that case, so onBindViewHolder is not
     * reached with a null list.
     */
    public List<StudentCallListBean.StudentListDTO> students;

    public StudentCallListItemVH.OnStatusClickListener itemListener;

    public StudentCallListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentCallListItemVH holder, int position) {
        holder.showStudent(students.get(position));
        // Reattached on every bind, so a recycled row never keeps a listener the adapter no longer
        // holds.
        holder.setListener(itemListener);
    }

    @NonNull
    @Override
    public StudentCallListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_student_call_list_layout, parent, false);
        // The holder gets the adapter's context along with its row view.
        return new StudentCallListItemVH(context,itemView);
    }

    public void setItemListener(StudentCallListItemVH.OnStatusClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Swaps the reference without notifying; the caller must refresh the adapter.
     */
    public void setStudents(List<StudentCallListBean.StudentListDTO> students) {
        this.students = students;
    }

    @Override
    public int getItemCount() {
        return students != null ? students.size() : 0;
    }
}
