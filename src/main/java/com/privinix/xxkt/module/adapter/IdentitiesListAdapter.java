/*
 * Shows the user's identities in a RecyclerView, one IdentityDetail per row. The Context given at
 * construction is kept and passed into every IdentityItemVH, and each bind hands the holder its
 * identity and the current action listener.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.IdentityDetail;
import com.privinix.xxkt.module.adapter.holder.IdentityItemVH;

import java.util.List;

public class IdentitiesListAdapter extends RecyclerView.Adapter<IdentityItemVH> {
    public LayoutInflater inflater;
    public Context context;
    /**
     * Null until setIdentities is called; getItemCount reports 0 meanwhile.
     */
    public List<IdentityDetail> identities;

    public IdentityItemVH.OnIdentityActionListener itemListener;

    public IdentitiesListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull IdentityItemVH holder, int position) {
        holder.bindIdentity(identities.get(position));
        holder.setListener(itemListener);
    }

    @NonNull
    @Override
    public IdentityItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_identity_layout, parent, false);
        // Holders get the adapter's stored Context rather than the parent's.
        return new IdentityItemVH(context, view);
    }

    /**
     * No change notification is sent here; the caller must notify the adapter.
     */
    public void setIdentities(List<IdentityDetail> identities) {
        this.identities = identities;
    }

    public void setItemListener(IdentityItemVH.OnIdentityActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return null != identities ? identities.size() : 0;
    }
}
