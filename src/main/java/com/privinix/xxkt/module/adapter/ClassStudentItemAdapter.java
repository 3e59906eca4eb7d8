/*
 * Shows the students of a class as ClassStudentItem rows from item_class_student_layout. Each row
 * is bound with its item and the shared student-action listener. The holder is built from the view
 * alone, and the constructor's context serves only to create the final inflater. setItems does not
 * notify, so the caller refreshes after replacing the list.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.ClassStudentItem;
import com.privinix.xxkt.module.adapter.holder.ClassStudentItemVH;

import java.util.List;

public class ClassStudentItemAdapter extends RecyclerView.Adapter<ClassStudentItemVH> {

    public final LayoutInflater inflater;

    public List<ClassStudentItem> items;

    /**
     * One action listener for all rows, handed to each holder when it binds.
     */
    public ClassStudentItemVH.OnStudentActionListener listener;

    public ClassStudentItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassStudentItemVH holder, int position) {
        // Reached only for positions under getItemCount, so items is set and position is valid.
        holder.bindItem(items.get(position));
        // Rebinding always reassigns the listener, so a recycled row cannot keep an outdated one.
        holder.setListener(listener);
    }

    @NonNull
    @Override
    public ClassStudentItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_class_student_layout, parent, false);
        return new ClassStudentItemVH(itemView);
    }

    @Override
    public int getItemCount() {
        // Treats an unset list as empty rather than failing.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<ClassStudentItem> items) {
        this.items = items;
    }

    public void setListener(ClassStudentItemVH.OnStudentActionListener listener) {
        this.listener = listener;
    }
}
