/*
 * Shows login history records in a RecyclerView, one inflated row per record, with each row's data
 * and click listener handed to its holder. The caller sets the list and listener through the
 * setters, and neither setter refreshes the view, so the caller must notify the adapter after
 * changing them.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.LoginHistoryItemVH;
import com.privinix.xxkt.module.bean.LoginHistory;

import java.util.List;

public class LoginHistoriesAdapter extends RecyclerView.Adapter<LoginHistoryItemVH> {

    public LayoutInflater inflater;
    /**
     * Kept so each new holder can be given it together with its row view.
     */
    public Context context;

    public List<LoginHistory> histories;
    public LoginHistoryItemVH.OnLoginHistoryClickListener listener;

    public LoginHistoriesAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public LoginHistoryItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_login_history_layout, parent, false);
        return new LoginHistoryItemVH(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull LoginHistoryItemVH holder, int position) {
        holder.bind(histories.get(position));
        // Set again on every bind, so a recycled holder always reports to the current listener.
        holder.setOnItemClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setHistories is
        // called, and onBindViewHolder is never reached without a list.
        return histories != null ? histories.size() : 0;
    }

    public void setHistories(List<LoginHistory> histories) {
        this.histories = histories;
    }

    public void setListener(LoginHistoryItemVH.OnLoginHistoryClickListener listener) {
        this.listener = listener;
    }
}
