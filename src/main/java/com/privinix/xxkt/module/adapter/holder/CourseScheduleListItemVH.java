/*
 * Renders one row of a course schedule timeline and turns taps on its action buttons into
 * callbacks for the adapter. The adapter sets the two line-hiding flags and the listener on the
 * holder, then calls bindItem. bindItem reads the flags to draw the connecting lines, then picks
 * texts, visibilities and the first button's style from the item type, the sign value and the
 * today flag. Button clicks are wired once in the constructor and forwarded at tap time to
 * whatever listener is set, with an action index and the holder's adapter position.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseScheduleItem;

import app.common.ResourceUtils;

/**
 * 课程表列表条目 ViewHolder
 */
public class CourseScheduleListItemVH extends RvBaseViewHolder<CourseScheduleItem> {

    /** 上方竖线 .*/
    public final View topLineView;
    /**
     * 下方竖线
     */
    public final View bottomLineView;
    /** 分隔符 .*/
    public final View dividerView;

    /** 时间文本 .*/
    public final AppCompatTextView timeView;
    /** 课程名文本 .*/
    public final AppCompatTextView lessonView;
    /** 课程安排地址文本 .*/
    public final AppCompatTextView addressView;
    /** 教学信息文本 .*/
    public final AppCompatTextView infoView;
    /** 按钮1 .*/
    public final AppCompatButton actionOneButton;
    /** 按钮2 .*/
    public final AppCompatButton actionTwoButton;


    //////////////////////////// 属性 /////////////////////////
    /** 顶部竖线显示隐藏 .*/
    public boolean topLineHidden;
    /** 底部竖线显示隐藏 .*/
    public boolean bottomLineHidden;



    /////////////////////////// 构造 //////////////////////////

    public CourseScheduleListItemVH(@NonNull View itemView) {
        super(itemView);

        topLineView = itemView.findViewById(R.id.v_top_line);
        bottomLineView = itemView.findViewById(R.id.v_bottom_line);
        dividerView = itemView.findViewById(R.id.v_divider);

        timeView = itemView.findViewById(R.id.tv_time);
        lessonView = itemView.findViewById(R.id.tv_lesson);
        addressView = itemView.findViewById(R.id.tv_address);
        infoView = itemView.findViewById(R.id.tv_info);
        // Both buttons must exist in the row layout, because setupListeners runs during
        // construction and calls setOnClickListener on them.
        actionOneButton = itemView.findViewById(R.id.btn_action_one);
        actionTwoButton = itemView.findViewById(R.id.btn_action_two);

        // 设置事件
        setupListeners();
    }

    ///////////////////////// 事件绑定 ///////////////////////////

    /**
     * 点击ActionOne按钮
     *
     * @param v view
     */
    private void onActionOneClick(View v) {
        // The listener is read when the tap happens, not when clicks are wired, so a listener set
        // or replaced after construction is still reached; with none set the tap is dropped.
        if (this.actionListener != null) {
            // Index 0 marks the first button; the position is the current adapter position, which
            // can be RecyclerView.NO_POSITION if the row is being removed.
            this.actionListener.onActionClick(v, 0, this.getAdapterPosition());
        }
    }

    /**
     * 点击ActionTwo按钮
     *
     * @param v view
     */
    private void onActionTwoClick(View v) {
        if (this.actionListener != null) {
            // Index 1 tells the listener the second button was tapped.
            this.actionListener.onActionClick(v, 1, this.getAdapterPosition());
        }
    }

    /////////////////////// 自定义事件-->给Adapter使用 ////////////////////
    /**
     * 点击按钮回调
     */
    public interface OnScheduleActionListener {

        /**
         * 点击了ActionButton
         *
         * @param v view
         * @param actionType 0: first one. 1: second one
         * @param position adapter position
         */
        void onActionClick(View v, int actionType, int position);
    }

    /** 按钮监听 .*/
    public OnScheduleActionListener actionListener;

    /////////////////////// 事件绑定 ///////////////////////

    /**
     * 设置事件
     */
    public final void setupListeners() {
        // Being final, this method cannot be overridden, so the constructor call never runs
        // subclass code before the subclass has set its fields.
        actionOneButton.setOnClickListener(v -> onActionOneClick(v));
        actionTwoButton.setOnClickListener(v -> onActionTwoClick(v));
    }


    ///////////////////////// 方法区 ///////////////////////////

    /**
     * 绑定条目
     *
     * @param bean 课程表数据
     */
    public void bindItem(CourseScheduleItem bean) {

        // A null item leaves every view as this recycled row last showed it.
        if (bean != null) {

            // 绘制line
            if (this.topLineHidden) {
                // INVISIBLE keeps the top line's space reserved, while the bottom line uses GONE
                // and gives its space up.
                this.topLineView.setVisibility(View.INVISIBLE);
            } else {
                this.topLineView.setVisibility(View.VISIBLE);
            }
            if (this.bottomLineHidden) {
                this.bottomLineView.setVisibility(View.GONE);
            } else {
                this.bottomLineView.setVisibility(View.VISIBLE);
            }

            // step1. 获取解析数据
            int itemType = bean.getItemType();
            String time = bean.getTime();
            String lesson = bean.getLesson();
            String address = bean.getAddress();
            String other = bean.getOther();
            boolean signEnabled = bean.isSignEnabled();
            // The sign value is consulted only for item type 0.
            int sign = bean.getSign();
            int appraise = bean.getAppraise();
            int shuttle = bean.getShuttle();
            // today decides whether the sign-in and tuition buttons appear and whether the details
            // button is drawn active or grey.
            boolean today = bean.isToday();

            // step2. 设置数据
            timeView.setText(time);
            lessonView.setText(lesson);
            addressView.setText(address);
            // All four texts are set for every type, so a view a branch hides still holds current
            // text if a later bind shows it.
            infoView.setText(other);

            // step3. 设置按钮类型
            if (itemType == 0) {
                // 如果是用户的课表

                // 课程信息屏蔽
                lessonView.setVisibility(View.GONE);
                // Only types 0, 1 and 2 have branches; any other type leaves the lesson, address
                // and first button with whatever visibility and style the recycled row had before.
                addressView.setVisibility(View.GONE);
                // Sign -1 shows a disabled absence badge, and sign 1 offers sign-in only on
                // today's rows. Any other value hides the button, and so does sign 1 on a past
                // day.
                if (sign == -1) {
                    // 用户缺课
                    this.actionOneButton.setVisibility(View.VISIBLE);
                    // Passing false disables the button, so it acts as a label and taps on it do
                    // not reach onActionOneClick.
                    styleButton(this.actionOneButton
                            , R.drawable.shape_circle_background_yellow_40
                            , R.color.text_black
                            , R.string.absence
                            , false);
                } else if (sign == 1) {
                    // 如果是同一天的，可以签到
                    if (today) {
                        // 显示按钮
                        this.actionOneButton.setVisibility(View.VISIBLE);
                        styleButton(this.actionOneButton
                                , R.drawable.shape_circle_background_turquoise_40
                                , R.color.white
                                , R.string.sign
                                , true);
                    } else {
                        // 之前的不显示
                        this.actionOneButton.setVisibility(View.GONE);
                    }

                } else {
                    // 直接隐藏
                    this.actionOneButton.setVisibility(View.GONE);
                }

            } else if (itemType == 1) {
                // 如果是班课的课程
                // 课程信息和地址隐藏
                lessonView.setVisibility(View.GONE);
                // Class-course rows always show the first button, and only its colours depend on
                // today. It stays enabled in both cases, so past rows still report taps.
                addressView.setVisibility(View.GONE);
                // 按钮
                this.actionOneButton.setVisibility(View.VISIBLE);
                if (today) {
                    // 是同一天的显示活跃按钮
                    styleButton(this.actionOneButton
                            , R.drawable.shape_circle_background_yellow_40
                            , R.color.text_black
                            , R.string.details
                            , true);
                } else {
                    // 过时的显示灰色按钮
                    styleButton(this.actionOneButton
                            , R.drawable.shape_circle_background_gray_40
                            , R.color.text_super_light_gray
                            , R.string.details
                            , true);
                }

            } else if (itemType == 2) {
                // 如果是一般课程
                // 课程信息显示，地址隐藏
                lessonView.setVisibility(View.VISIBLE);
                // Of the three handled types, only general-course rows show the lesson name; the
                // address is hidden for all three.
                addressView.setVisibility(View.GONE);

                // 按钮
                if (today) {
                    // 显示按钮
                    this.actionOneButton.setVisibility(View.VISIBLE);
                    // Unlike type 1, a past general-course row hides the button instead of greying
                    // it.
                    styleButton(this.actionOneButton
                            , R.drawable.shape_circle_background_turquoise_40
                            , R.color.white
                            , R.string.tution
                            , true);
                } else {
                    // 过时的隐藏按钮
                    this.actionOneButton.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * 设置按钮样式
     */
    public final void styleButton(AppCompatButton btn, @DrawableRes int bgResId, @ColorRes int colorResId, @StringRes int strResId, boolean enable) {
        // A null button is ignored. Background, text colour, text and enabled state are all set on
        // each call, since a recycled button may still carry another row's values.
        if (btn != null) {
            // bg
            btn.setBackgroundResource(bgResId);
            // color
            btn.setTextColor(ResourceUtils.getColor(colorResId));
            // text
            btn.setText(strResId);

            btn.setEnabled(enable);
        }
    }


    ////////////////////////// 自定义方法 /////////////////////////

    /**
     * 顶部竖线显示隐藏
     * @param hidden 是否隐藏
     */
    public void setTopLineHidden(boolean hidden) {
        // This only stores the flag, and the line changes at the next bindItem, so call it before
        // binding the row.
        this.topLineHidden = hidden;
    }

    /**
     * 底部竖线显示隐藏
     * @param hidden 是否隐藏
     */
    public void setBottomLineHidden(boolean hidden) {
        // Like the top flag, this takes effect only when bindItem next runs.
        this.bottomLineHidden = hidden;
    }

    /**
     * 设置按钮监听
     *
     * @param l listener
     */
    public void setActionListener(OnScheduleActionListener l) {
        // Passing null makes both button taps do nothing.
        this.actionListener = l;
    }
}
