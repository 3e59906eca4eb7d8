/*
 * Common base for the list row holders; T names the bound data type, and nothing is added to
 * RecyclerView.ViewHolder.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RvBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public RvBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
