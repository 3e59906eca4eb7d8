/*
 * Shows nearby place results as a list, one row per RoundPoiItem from a shared layout. The caller
 * sets the places and a click listener; both are read on bind, and neither setter tells
 * RecyclerView to redraw.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.RoundPoiItem;
import com.privinix.xxkt.module.adapter.holder.RoundPlaceItemVH;

import java.util.List;

public class RoundPlaceListAdapter
        extends RecyclerView.Adapter<RoundPlaceItemVH> {

    public final LayoutInflater inflater;

    public List<RoundPoiItem> places;
    public RoundPlaceItemVH.OnPlaceClickListener listener;

    public RoundPlaceListAdapter(Context context) {
        this.inflater =
                LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RoundPlaceItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                inflater.inflate(R.layout.item_place_choose_list_layout, parent, false);
        // The holder takes only its view; no context is kept here beyond the inflater.
        return new RoundPlaceItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoundPlaceItemVH holder, int position) {
        holder.bindItem(places.get(position));
        // Applied again on each bind so reused holders report to the current listener.
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setPlaces.
        return places != null ? places.size() : 0;
    }

    public void setListener(RoundPlaceItemVH.OnPlaceClickListener listener) {
        this.listener = listener;
    }

    public void setPlaces(List<RoundPoiItem> places) {
        this.places = places;
    }
}
