/*
 * Shows a list of NewsDetail entries as news rows. The news list and a click listener are set from
 * outside, and each bind gives the holder its entry and the current listener.
 */
package com.privinix.xxkt.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.holder.LatestNewsListItemVH;
import com.privinix.xxkt.module.bean.news.NewsDetail;

import java.util.List;

public class LatestNewsListAdapter extends RecyclerView.Adapter<LatestNewsListItemVH> {
    public final LayoutInflater inflater;
    /**
     * Null until setNews is called; getItemCount treats it as empty.
     */
    public List<NewsDetail> news;

    public LatestNewsListItemVH.OnNewsClickListener itemListener;

    public LatestNewsListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull LatestNewsListItemVH holder, int position) {
        holder.bind(news.get(position));
        // Set on each bind so a reused row uses the listener that is current at bind time.
        holder.setOnItemClickListener(itemListener);
    }

    @NonNull
    @Override
    public LatestNewsListItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_latest_news_list_layout, parent, false);
        return new LatestNewsListItemVH(view);
    }

    /**
     * Only assigns the field; the caller must notify the adapter for rows to change.
     */
    public void setNews(List<NewsDetail> news) {
        this.news = news;
    }

    public void setItemListener(LatestNewsListItemVH.OnNewsClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return null != news ? news.size() : 0;
    }
}
