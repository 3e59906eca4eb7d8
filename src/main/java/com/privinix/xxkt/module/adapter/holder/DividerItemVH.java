/*
 * Draws a configurable gap row in a list. bindDivider sets the middle spacer's height from a dp
 * value and shows or removes a line above and below it.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.DividerBean;

/**
 * 自定义分割线。设置高度，设置线的显示
 */
public class DividerItemVH extends RvBaseViewHolder<DividerBean> {

    /** top line .*/
    public final View topLineView;
    /** 中间的空白区域 .*/
    public final View dividerView;
    /** bottom line .*/
    public final View bottomLineView;


    public DividerItemVH(@NonNull View itemView) {
        super(itemView);

        topLineView = itemView.findViewById(R.id.v_top_line);
        dividerView = itemView.findViewById(R.id.v_divider);
        bottomLineView = itemView.findViewById(R.id.v_bottom_line);
    }

    ////////////////////////// 方法区 ///////////////////////////

    /**
     * 绑定
     *
     * @param bean 自定义divider
     */
    public void bindDivider(DividerBean bean) {

        if (bean != null) {

            // 解析数据
            int height = SizeUtils.dp2px(bean.getHeight());
            boolean topLine = bean.isTopLine();
            boolean bottomLine = bean.isBottomLine();

            // 绘制数据
            // 1. 设置高度
            LinearLayoutCompat.LayoutParams dvlp = (LinearLayoutCompat.LayoutParams)this.dividerView.getLayoutParams();
            // The cast requires the spacer's parent to be a LinearLayoutCompat, or it throws
            // ClassCastException. The height is in pixels after dp2px, so 8 dp on a density-2
            // screen gives 16 px.
            dvlp.height = height;
            dvlp.width = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
            // Setting the params back requests a new layout, so the changed height takes effect.
            this.dividerView.setLayoutParams(dvlp);

            // 2. 设置top line
            if (topLine) {
                this.topLineView.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a hidden line also gives up its space in the row.
                this.topLineView.setVisibility(View.GONE);
            }

            // 3. 设置bottom line
            if (bottomLine) {
                this.bottomLineView.setVisibility(View.VISIBLE);
            } else {
                this.bottomLineView.setVisibility(View.GONE);
            }

        }
    }

}
