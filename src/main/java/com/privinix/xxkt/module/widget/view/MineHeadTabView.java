/*
 * A clickable row with a title and a content text that reports clicks to a single listener. The
 * constructor inflates the layout into this frame, looks up both text views, fills them from two
 * styled attributes and then installs the click handler. A click forwards the view, the configured
 * target class, the current content text and this view's tag to the OnTabListener, if one is set.
 */
package com.privinix.xxkt.module.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;

/**
 * 描述item
 */
public class MineHeadTabView extends FrameLayout {

    public interface OnTabListener {
        void onTabClick(View view, Class<?> targetClass, String content, Object tag);
    }

    /**
     * inflate is given this as the parent, so the returned root is this frame itself, and the
     * click listener set on it covers the whole row.
     */
    public View rootView;

    public AppCompatTextView titleText;
    public AppCompatTextView contentText;

    public OnTabListener tabListener;

    public Class<?> targetClass;

    public MineHeadTabView(@NonNull Context context) {
        this(context, null);
    }

    public MineHeadTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineHeadTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        rootView = inflate(context, R.layout.view_mine_head_tab_layout, this);
        // 初始化
        titleText = findViewById(R.id.tv_tab_title);
        contentText = findViewById(R.id.tv_tab_content);

        // Must run after the findViewById calls, because initAttributes writes into both text
        // views.
        initAttributes(context, attrs);
        setupClickListener();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MineHeadTabView);

        // Both values are read by their styleable position; an attribute that is not given yields
        // null, which leaves that text view empty.
        String tabContent = array.getString(0);
        String tabTitle = array.getString(1);
        contentText.setText(tabContent);
        titleText.setText(tabTitle);

        array.recycle();
    }

    // 设置点击事件
    public final void setupClickListener() {
        // 内部点击事件
        rootView.setOnClickListener(view -> {
            // 分发点击事件
            dispatchClick(view);
        });
    }

    // 分发点击事件
    private void dispatchClick(View view) {
        // With no listener the click is dropped; targetClass is passed as it is and stays null
        // until setTargetClass is called.
        if (tabListener != null) {
            String content = contentText.getText().toString();
            tabListener.onTabClick(view,targetClass, content, getTag());
        }
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setContent(@StringRes int contentId) {
        contentText.setText(contentId);
    }

    public void setOnTabListener(OnTabListener tabListener){
        this.tabListener = tabListener;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
    public void setTitle(@StringRes int titleId) {
        titleText.setText(titleId);
    }
}
