/*
 * Lists SubjectOptionItem entries, one SubjectChoiceOptionItemVH per row inflated from
 * item_subject_choice_option_layout. The owner sets the options and one click listener. Each bind
 * passes the row's option to bindData and then attaches the listener current at that time.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SubjectOptionItem;
import com.privinix.xxkt.module.adapter.holder.SubjectChoiceOptionItemVH;

import java.util.List;

public class SubjectChoiceOptionsAdapter extends RecyclerView.Adapter<SubjectChoiceOptionItemVH> {
    public final LayoutInflater inflater;
    
    /**
     * Null until setOptions. getItemCount reports 0 for null, so no bind indexes it.
     */
    public List<SubjectOptionItem> options;
    
    public SubjectChoiceOptionItemVH.OptionClickListener optionListener;

    public SubjectChoiceOptionsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectChoiceOptionItemVH holder, int position) {
        holder.bindData(options.get(position));
        // Set again on each bind, so a listener changed later reaches a row when that row is
        // rebound.
        holder.setClickListener(optionListener);
    }

    @NonNull
    @Override
    public SubjectChoiceOptionItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_subject_choice_option_layout, parent, false);
        return new SubjectChoiceOptionItemVH(itemView);
    }

    public void setOptionListener(SubjectChoiceOptionItemVH.OptionClickListener optionListener) {
        this.optionListener = optionListener;
    }

    /**
     * Replaces the reference without notifying, so the caller refreshes the adapter.
     */
    public void setOptions(List<SubjectOptionItem> options) {
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }
}
