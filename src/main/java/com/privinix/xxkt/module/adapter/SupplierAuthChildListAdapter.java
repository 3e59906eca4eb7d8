/*
 * Shows a second-level list of AuthorityDetail entries in one of two layouts, chosen for the whole
 * adapter by the viewType field rather than per row. A value of 0 gives staff rows
 * (SupplierAuthStaffChildItemVH) and 1 gives school rows (SupplierAuthSchoolChildItemVH). The mode
 * must be set through setViewType before the list is shown. While it stays at its default of -1,
 * or holds any other value, getItemCount reports 0 and nothing is created or bound. Staff rows get
 * both the click and the check listener, school rows only the click listener.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.SupplierAuthSchoolChildItemVH;
import com.privinix.xxkt.module.adapter.holder.SupplierAuthStaffChildItemVH;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;

import java.util.List;

//供应商二级权限列表
//Staff 教职工
//School 学校
public class SupplierAuthChildListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LayoutInflater inflater;
    
    /**
     * Any value other than 0 or 1 means no rows.
     */
    public int viewType = -1;
    public List<AuthorityDetail> details;
    
    public OnItemClickListener clickListener;
    public OnItemCheckListener checkListener;

    public SupplierAuthChildListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setDetails(List<AuthorityDetail> details) {
        this.details = details;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        
        // With viewType 1 and 4 details the count is 4. With viewType -1 and 4 details it is 0.
        if (viewType == 0 || viewType == 1){
            count = details != null ? details.size() : 0;
        }
        
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder is cast to the class the current mode creates, so the mode in force here
        // must match the one in force when the holder was made.
        if (viewType == 0){
            SupplierAuthStaffChildItemVH vh = (SupplierAuthStaffChildItemVH) holder;
            vh.bindData(details.get(position));
            vh.setClickListener(clickListener);
            vh.setCheckListener(checkListener);
        }else if (viewType == 1){
            // School rows take only the click listener; checkListener is not passed to them.
            SupplierAuthSchoolChildItemVH vh = (SupplierAuthSchoolChildItemVH) holder;
            vh.bindData(details.get(position));
            vh.setListener(clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (this.viewType == 0){
            View itemView = inflater.inflate(R.layout.item_supplier_auth_staff_child_layout, parent, false);
            viewHolder = new SupplierAuthStaffChildItemVH(itemView);
        }else if (this.viewType == 1){
            View itemView = inflater.inflate(R.layout.item_supplier_auth_school_child_layout, parent, false);
            viewHolder = new SupplierAuthSchoolChildItemVH(itemView);
        }
        // Null only when the mode is neither 0 nor 1, a case in which getItemCount already reports
        // no rows.
        return viewHolder;
    }

    /**
     * Declared here and handed to both holder classes, so staff and school rows report clicks
     * through one interface.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Passed only to staff rows. isSelected carries the selection flag reported by the row.
     */
    public interface OnItemCheckListener{
        void onItemCheck(View view, int position, boolean isSelected);
    }
}
