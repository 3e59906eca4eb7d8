/*
 * A tab cell with an icon, a name and a red count badge, configured from XML or setters. The
 * constructor inflates the layout into this frame, binds the three views through ButterKnife and
 * then applies the attributes through the same setters callers use. Both setTabBadge overloads
 * hide the badge for zero or empty input and show larger counts as "99+".
 */
package com.privinix.xxkt.module.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;

@SuppressLint("NonConstantResourceId")
public class PurchaseOrderTabView extends FrameLayout {
    @BindView(R.id.iv_icon)
    public AppCompatImageView mIvIcon;
    @BindView(R.id.tv_badge)
    public AppCompatTextView mTvBadge;
    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;

    /**
     * Handle returned by ButterKnife.bind. Calling unbind on it sets the three view fields to
     * null, after which the setters can no longer touch the views.
     */
    public Unbinder unbinder;

    public PurchaseOrderTabView(@NonNull Context context) {
        this(context, null);
    }

    public PurchaseOrderTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public PurchaseOrderTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
         LayoutInflater.from(context).inflate(R.layout.view_purchase_order_tab_layout, this);
        //绑定控件
        unbinder = ButterKnife.bind(this);
        parseAttributes(context,attrs);
    }

    // 解析出自定义属性
    public final void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PurchaseOrderTabView);
        int attrCount = typedArray.getIndexCount();
        for (int index = 0; index < attrCount; index++) {
            int attr = typedArray.getIndex(index);
            // 显示的图标
            if (attr == 2) {
                Drawable tabIcon = typedArray.getDrawable(attr);
                setTabIcon(tabIcon);
            }
            // 显示的文字
            else if (attr == 3) {
                String tabName = typedArray.getString(attr);
                setTabName(tabName);
            }
            // 红色徽章的数量
            else if (attr == 0) {
                String tabBadge = typedArray.getString(attr);
                setTabBadge(tabBadge);
            }
            // 红色徽章展示的逻辑
            else if (attr == 1) {
                // The badge text and this attribute both set the badge's visibility, so whichever
                // of the two is visited later decides it.
                int badgeVisibility = typedArray.getInt(attr, View.GONE);
                setBadgeVisibility(badgeVisibility);
            }
        }
        typedArray.recycle();
    }

    // 设置徽章数量
    @SuppressLint("SetTextI18n")
    public void setTabBadge(String tabBadge) {
        // Empty or "0" still puts the string in the text view but hides the badge.
        if (TextUtils.isEmpty(tabBadge) ||
                "0".equals(tabBadge)) {
            mTvBadge.setText(tabBadge);
            setBadgeVisibility(GONE);
            return;
        }
        try {
            // Parsing must succeed for the badge to show: "5" shows 5, "150" shows 99+ and "007"
            // shows 7. Only the upper bound is checked, so "-3" shows -3.
            int tabBadgeInt = Integer.parseInt(tabBadge);
            if (tabBadgeInt > 99) {
                mTvBadge.setText("99+");
            }else {
                mTvBadge.setText(tabBadgeInt + "");
            }
            setBadgeVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            mTvBadge.setText(tabBadge);
            setBadgeVisibility(GONE);
        }
    }

    // 设置徽章数量
    @SuppressLint("SetTextI18n")
    public void setTabBadge(int tabBadge) {
        // Only positive counts show: 7 shows 7 and 120 shows 99+, while 0 or a negative count is
        // written as text and hidden.
        if (tabBadge > 0) {
            if(tabBadge>99){
                mTvBadge.setText("99+");
            }else {
                mTvBadge.setText(tabBadge + "");
            }
            setBadgeVisibility(VISIBLE);
        }else {
            mTvBadge.setText(tabBadge+"");
            setBadgeVisibility(GONE);
        }
    }

    public void setBadgeVisibility(int visibility) {
        mTvBadge.setVisibility(visibility);
    }

    public void setTabIcon(Drawable tabIcon) {
        mIvIcon.setImageDrawable(tabIcon);
    }

    public void setTabIcon(@DrawableRes int tabIcon) {
        mIvIcon.setImageResource(tabIcon);
    }

    public void setTabName(String tabName) {
        mTvName.setText(tabName);
    }

    public void setTabName(@StringRes int tabNameId) {
        mTvName.setText(tabNameId);
    }
}
