/*
 * Shows a list of teachers to choose from, each row from one layout and bound to a holder that
 * reports check changes through the listener. The caller supplies the teachers and the listener;
 * both are read on every bind, and neither setter refreshes the list.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.OpenChooseTeacherItem;
import com.privinix.xxkt.module.adapter.holder.OpenChooseTeacherItemVH;

import java.util.List;

public class OpenChooseTeacherListAdapter
    extends RecyclerView.Adapter<OpenChooseTeacherItemVH> {

    /**
     * Passed to every holder along with its row view.
     */
    public final Context context;
    public final LayoutInflater inflater;

    public List<OpenChooseTeacherItem> teachers;
    public OpenChooseTeacherItemVH.OnTeacherCheckedListener listener;

    public OpenChooseTeacherListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public OpenChooseTeacherItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item =
                inflater.inflate(R.layout.item_open_choose_teacher_list__layout,
                        parent, false);
        return new OpenChooseTeacherItemVH(context, item);
    }

    @Override
    public void onBindViewHolder(@NonNull OpenChooseTeacherItemVH holder, int position) {
        holder.bindTeacher(teachers.get(position));
        // Set on each bind, so a recycled holder forwards to the current listener, including one
        // set after the list was first shown once its rows rebind.
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setTeachers.
        return teachers != null ? teachers.size() : 0;
    }

    public void setListener(OpenChooseTeacherItemVH.OnTeacherCheckedListener listener) {
        this.listener = listener;
    }

    public void setTeachers(List<OpenChooseTeacherItem> teachers) {
        this.teachers = teachers;
    }
}
