/*
 * Lists the purchased course details of one order in rows whose holders are built with the order's
 * type. The type is read only when a holder is created, so setType has to come before the list is
 * first laid out, and holders made earlier keep the type they were given. The caller sets the
 * courses and the listener, which are read on every bind; no setter notifies the adapter.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.OMPCProductItemVH;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.bean.purchase.PurchaseCourseDetail;

import java.util.List;

public class OMPCProductListAdapter extends RecyclerView.Adapter<OMPCProductItemVH> {

    public final LayoutInflater inflater;

    public List<PurchaseCourseDetail> courses;
    public OrderManageV2Type type;

    public OMPCProductItemVH.OnItemClickListener listener;

    public OMPCProductListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public OMPCProductItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item =
            inflater.inflate(R.layout.item_om_pc_product_layout, parent, false);
        // Each holder keeps the type current at this moment; a later setType reaches only holders
        // created after it.
        return new OMPCProductItemVH(item, type);
    }

    @Override
    public void onBindViewHolder(@NonNull OMPCProductItemVH holder, int position) {
        holder.bindCourse(courses.get(position));
        // Applied on each bind so reused holders report to the current listener.
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setCourses.
        return courses != null ? courses.size() : 0;
    }

    public void setListener(OMPCProductItemVH.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setType(OrderManageV2Type type) {
        this.type = type;
    }

    public void setCourses(List<PurchaseCourseDetail> courses) {
        this.courses = courses;
    }
}
