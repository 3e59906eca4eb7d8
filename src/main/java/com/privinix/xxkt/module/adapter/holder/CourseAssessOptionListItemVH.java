/*
 * Shows one rating criterion with a title, a description and a star bar. Rating changes are
 * forwarded to an OnRatingChangeListener with the bar's fromUser flag and the adapter position.
 * bindItem sets the stars from the item and makes the bar indicator-only for disabled items. The
 * constructor finds the views before attaching listeners, because initListeners uses ratingBar.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseAssessOptionItem;

import app.common.RatingTouchListener;

import per.wsj.library.AndRatingBar;

/**
 * The holder keeps only its views and listener, not the bound item, so callbacks carry just the
 * position.
 */
public class CourseAssessOptionListItemVH extends RvBaseViewHolder<CourseAssessOptionItem> {
    
    /**
     * 标题
     */
    public AppCompatTextView titleView;
    /**
     * 内容
     */
    public AppCompatTextView contentView;
    /**
     * 评分
     */
    public AndRatingBar ratingBar;
    
    public interface OnRatingChangeListener {
        /**
         * 评分改变评分监听
         *
         * @param view     view
         * @param rating   评分
         * @param fromUser 是否是用户改变的
         * @param position 下标
         */
        void onRatingChange(View view, float rating, boolean fromUser, int position);
    }
    
    /**
     * Read at each rating change, so setListener can be called at any time after construction.
     */
    public OnRatingChangeListener listener;
    
    public CourseAssessOptionListItemVH(@NonNull View itemView) {
        super(itemView);
        // findViews must run before initListeners, which dereferences ratingBar.
        findViews(itemView);
        initListeners();
    }
    
    /**
     * 评分变化
     *
     * @param ratingBar 评分控件
     * @param rating    分值
     * @param fromUser  是否是用户改变的
     */
    private void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
        if (listener != null) {
            // getAdapterPosition can be NO_POSITION while adapter updates are pending.
            listener.onRatingChange(ratingBar, rating, fromUser, getAdapterPosition());
        }
    }
    
    public void bindItem(CourseAssessOptionItem assessOptionItem) {
        if (assessOptionItem != null) {
            String zTitle = assessOptionItem.getTitle();
            String aContent = assessOptionItem.getContent();
            int aStar = assessOptionItem.getStar();
            titleView.setText(zTitle);
            contentView.setText(aContent);
            // The int star count is set as a float rating; 3 becomes 3.0.
            ratingBar.setRating(aStar);
            boolean enable = assessOptionItem.isEnabled();
            // Disabled items become indicator-only, so the bar shows stars but does not take a new
            // rating from touches.
            ratingBar.setIsIndicator(!enable);
        }
    }
    
    @SuppressLint("ClickableViewAccessibility")
    public final void initListeners() {
        // The lint suppression covers this touch listener, which lint flags when a touch handler
        // may not call performClick.
        ratingBar.setOnTouchListener(new RatingTouchListener());
        ratingBar.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            onRatingChanged(ratingBar, rating, fromUser);
        });
    }
    
    /**
     * Declared final, so the call in the constructor cannot reach an override in a subclass that
     * is not yet initialised.
     */
    public final void findViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        ratingBar = view.findViewById(R.id.arb_star);
    }
    
    public void setListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
