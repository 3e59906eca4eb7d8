/*
 * Shows one student in a roll-call row with a portrait, a name and four attendance buttons, at
 * most one of which is selected. showStudent draws the row from the bean and selects the button
 * that matches its status code. A tap on a button does not change the selection itself; it only
 * reports the button's status code and the row's adapter position to the OnStatusClickListener, so
 * the highlight moves only when selectStatus or showStudent runs again.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.StudentCallListBean;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * 学生点名列表项ViewHolder
 */
public class StudentCallListItemVH extends RvBaseViewHolder<StudentCallListBean.StudentListDTO> {
    /**
     * Context handed to the image loader when the portrait is drawn.
     */
    public final Context context;
    public final View lineView;
    public final AppCompatImageView portraitView;
    public final AppCompatTextView nameView;
    public final AppCompatButton normalButton;
    public final AppCompatButton leaveButton;
    public final AppCompatButton beLateButton;
    public final AppCompatButton absenceButton;
    /**
     * May be null; button taps are ignored until a listener is set.
     */
    public OnStatusClickListener listener;

    public StudentCallListItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        this.lineView = itemView.findViewById(R.id.v_line);
        this.portraitView = itemView.findViewById(R.id.iv_portrait);
        this.nameView = itemView.findViewById(R.id.tv_name);
        this.normalButton = itemView.findViewById(R.id.btn_normal);
        this.leaveButton = itemView.findViewById(R.id.btn_leave);
        this.beLateButton = itemView.findViewById(R.id.btn_be_late);
        this.absenceButton = itemView.findViewById(R.id.btn_absence);
        // Listeners are attached once per holder; the handlers read the adapter position at tap
        // time, so they still report the right row after the holder is recycled.
        setupClickListeners();
    }

    public void setListener(OnStatusClickListener listener) {
        this.listener = listener;
    }

    public void showStudent(StudentCallListBean.StudentListDTO student) {
        if (student == null) return;

        // 设置分割线显示
        updateDividerVisibility();

        //姓名
        final String name = student.getSName();

        //头像
        final String url = student.getSPhoto();
        // The student's photo path is appended to the shared base URL to form a full address.
        final String sUrl = ImageUrlHelper.getBaseUrl() + url;

        // 加载头像
        final String avatarUrl = MediaUtils2.scaleImageUrl(sUrl, ImageConfig.imageSize, ImageConfig.imageSize);
        ImageLoader.getInstance().loadPortrait(context, this.portraitView, avatarUrl,
                R.drawable.ic_child_normal_portrait_58, R.drawable.ic_child_normal_portrait_58);
        this.nameView.setText(name);

        //考勤状态
        final int attendStatus = student.getCStatus();
        // The stored status is applied through the same method that outside code can call after a
        // tap.
        selectStatus(attendStatus);
    }


    // ==================== 辅助方法 ====================

    /**
     * 设置点击事件监听器
     */
    public final void setupClickListeners() {
        this.normalButton.setOnClickListener(this::onNormalClick);
        this.leaveButton.setOnClickListener(this::onLeaveClick);
        this.beLateButton.setOnClickListener(this::onBeLateClick);
        this.absenceButton.setOnClickListener(this::onAbsenceClick);
    }


    /**
     * 更新分割线显示状态
     */
    private void updateDividerVisibility() {
        // Hiding the divider on position 0 means a line only ever appears between two rows.
        if (this.getAdapterPosition() == 0) {
            this.lineView.setVisibility(View.GONE);
        } else {
            this.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择对应的考勤状态
     */
    public final void selectStatus(int attendStatus) {
        // All four buttons are cleared first, so a recycled row never keeps an old selection and
        // any code outside 1 to 4, such as 0, leaves none selected.
        this.normalButton.setSelected(false);
        this.leaveButton.setSelected(false);
        this.beLateButton.setSelected(false);
        this.absenceButton.setSelected(false);
        // Codes map as 1 normal, 2 late, 3 leave and 4 absence, which is not the order the buttons
        // are declared in.
        switch (attendStatus){
            case 1: {
                this.normalButton.setSelected(true);
                break;
            }
            case 2: {
                this.beLateButton.setSelected(true);
                break;
            }
            case 3: {
                this.leaveButton.setSelected(true);
                break;
            }
            case 4: {
                this.absenceButton.setSelected(true);
                break;
            }
        }
    }

    // ==================== 事件处理方法 ====================

    private void onNormalClick(View view) {
        if (this.listener != null) {
            // Each handler sends the same code that selectStatus uses for its button, so passing
            // that code back to selectStatus highlights the tapped button.
            this.listener.onStatusClick(view, 1, this.getAdapterPosition());
        }
    }

    private void onLeaveClick(View view) {
        if (this.listener != null) {
            // Leave is code 3, not 2.
            this.listener.onStatusClick(view, 3, this.getAdapterPosition());
        }
    }

    private void onBeLateClick(View view) {
        if (this.listener != null) {
            // Late is code 2.
            this.listener.onStatusClick(view, 2, this.getAdapterPosition());
        }
    }

    private void onAbsenceClick(View view) {
        if (this.listener != null) {
            // Absence is code 4.
            this.listener.onStatusClick(view, 4, this.getAdapterPosition());
        }
    }



    // ==================== 回调接口定义 ====================

    public interface OnStatusClickListener {
        /**
         * 考勤状态点击
         * @param view 视图
         * @param attendStatus 对应考勤状态
         * @param position 位置
         */
        void onStatusClick(View view, int attendStatus, int position);
    }
}
