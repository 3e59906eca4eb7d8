/*
 * Shows one authority group as a label over a nested list of its child authorities. The
 * constructor builds one SupplierAuthChildListAdapter per holder, registers this holder as its
 * check and click listener, and attaches it to the inner RecyclerView. When a child row reports a
 * tap or a check, this holder adds its own position in the outer list. It passes both positions on
 * through ChildActionListener or ChildCheckListener, so the receiver can find both the group and
 * the child. bindData swaps the child data into the existing adapter instead of creating a new
 * one.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.SupplierAuthChildListAdapter;
import com.privinix.xxkt.module.adapter.bean.SupplierAuthItem;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;

import java.util.List;

import app.common.RecyclerViewHelper;

public class SupplierAuthEditItemVH extends RvBaseViewHolder<SupplierAuthItem> implements
        SupplierAuthChildListAdapter.OnItemCheckListener,
        SupplierAuthChildListAdapter.OnItemClickListener {

    public final AppCompatTextView labelText;
    public final RecyclerView authorityList;

    public SupplierAuthEditItemVH(@NonNull View itemView) {
        super(itemView);
        labelText = itemView.findViewById(R.id.tv_label);
        authorityList = itemView.findViewById(R.id.rv_authorities);

        initAdapter();
    }

    public void setActionListener(ChildActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCheckListener(ChildCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public ChildActionListener actionListener;

    public interface ChildActionListener {

        /**
         * pos is the group row in the outer list and posC is the child row inside it.
         */
        void onActionClick(View view, int pos, int posC);

    }

    public SupplierAuthChildListAdapter childAdapter;

    @Override
    public void onItemClick(View view, int pos) {
        if (actionListener != null) {
            // The outer position is read when the child event arrives, and the child's own
            // position comes in as pos.
            actionListener.onActionClick(view, getBindingAdapterPosition(), pos);
        }
    }

    public ChildCheckListener checkListener;

    public interface ChildCheckListener {

        void onCheckChanged(View view, int pos, int posC, boolean isChecked);
    }

    @Override
    public void onItemCheck(View view, int pos, boolean isChecked) {
        if (checkListener != null) {
            // Uses the same position pairing as onItemClick and passes the new checked state
            // through unchanged.
            checkListener.onCheckChanged(view, getBindingAdapterPosition(), pos, isChecked);
        }
    }

    public void bindData(SupplierAuthItem item) {
        if (item != null) {
            int type = item.getType();
            // Only types 0 and 1 are drawn. Any other type, a null item or a null detail leaves
            // the views as they were last bound.
            if (type == 0 || type == 1) {
                AuthorityDetail detail = item.getAuthorityDetail();
                if (detail != null) {
                    String label = detail.getOName();
                    labelText.setText(label);
                    List<AuthorityDetail> childList = detail.getChildList();
                    if (childAdapter != null) {
                        // The type is given to the child adapter before the new list. The full
                        // refresh then rebinds every child row for that type.
                        childAdapter.setViewType(type);
                        childAdapter.setDetails(childList);
                        childAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Final because the constructor calls it. The child adapter is created once here and reused
     * for every bind of this holder.
     */
    public final void initAdapter() {
        Context context = itemView.getContext();
        RecyclerView recyclerView = authorityList;
        RecyclerViewHelper.setupLayout(context, recyclerView);

        childAdapter = new SupplierAuthChildListAdapter(itemView.getContext());
        childAdapter.setCheckListener(this);
        childAdapter.setClickListener(this);

        recyclerView.setAdapter(childAdapter);
    }
}
