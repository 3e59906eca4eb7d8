/*
 * Shows a title, a content text and an optional next button, with its views bound by ButterKnife
 * into the annotated fields. The constructor inflates the layout, binds, applies XML attributes
 * through the public setters and then wires the button, so the bindings must exist before
 * initAttributes runs. Button clicks are forwarded to an optional OnNextListener, and detaching
 * from the window swaps the binding for a fresh one.
 */
package com.privinix.xxkt.module.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;

import app.event.index.StyleableIds;

/**
 * <pre>
 *     desc   : 标题与内容文本视图
 * </pre>
 */
@SuppressLint("NonConstantResourceId")
public class LabelTextView extends FrameLayout {

    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle; // 标题文本

    @BindView(R.id.tv_content)
    public AppCompatTextView mTvContent; // 内容文本

    @BindView(R.id.ibt_next)
    public AppCompatImageButton mIbtNext; // 下一步按钮

    public View rootView; // 根布局view

    public Unbinder unbinder;

    public OnNextListener onNextListener; // 下一步监听器

    public LabelTextView(@NonNull Context context) {
        this(context, null);
    }

    public LabelTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = inflate(context, R.layout.view_label_text_view_layout, this);
        // inflate with this as parent returns this, so rootView is the view itself and binding
        // searches its whole tree.
        unbinder = ButterKnife.bind(this, rootView);
        initAttributes(context, attrs);
        setupListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbind sets the bound views to null, so they are bound again at once. Setters called
        // after detach, or on a reused view, still find them.
        if (unbinder != null) {
            unbinder.unbind();
            // The fresh unbinder gives a second detach its own binding to release, so unbind is
            // never called twice on the same one.
            unbinder = ButterKnife.bind(this, rootView);
        }
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        // Without XML attributes nothing is applied, and the views keep the layout's own text and
        // visibility.
        if (attributeSet == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attributeSet, StyleableIds.LabelTextView);
        int indexCount = a.getIndexCount();
        // Only attributes actually set in XML are visited, so unset ones never overwrite the
        // layout's defaults. Index 2 is the title, 0 the content and 1 the next-button visibility,
        // which is passed straight to setVisibility and defaults to GONE.
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            if (attr == 2) {
                String title = a.getString(attr);
                setTitle(title);
            } else if (attr == 0) {
                String content = a.getString(attr);
                setContent(content);
            } else if (attr == 1) {
                int nextVisibility = a.getInt(attr, GONE);
                setNextVisibility(nextVisibility);
            }
        }
        a.recycle();
    }

    public final void setupListeners() {
        // The method reference reads onNextListener at click time, so a listener set after
        // construction still receives clicks.
        mIbtNext.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(final View view) {
        if (onNextListener != null) {
            // Without a listener, clicks are silently dropped.
            onNextListener.onClick(view);
        }
    }

    /**
     * 设置标题文本
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置标题文本
     */
    public void setTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * 设置内容
     */
    public void setContent(@StringRes int resId) {
        mTvContent.setText(resId);
    }

    /**
     * 设置下一步按钮状态
     */
    public void setNextVisibility(int visibility) {
        // Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
        mIbtNext.setVisibility(visibility);
    }

    /**
     * 设置下一步监听器
     */
    public void setOnNextListener(OnNextListener listener) {
        // Passing null stops click forwarding.
        onNextListener = listener;
    }

    public interface OnNextListener {
        void onClick(View view);
    }
}
