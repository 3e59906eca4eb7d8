/*
 * Shows one selectable teacher row when opening a course. bindTeacher fills the separator, check
 * box, intention, idle or busy status, and the teacher's photo, name and phone from an
 * OpenChooseTeacherItem. The check box listener is attached in the constructor. It forwards each
 * state change, with the current item and adapter position, to an OnTeacherCheckedListener that
 * setListener provides later.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.OpenChooseTeacherItem;
import com.privinix.xxkt.module.bean.UserInfoDTO;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

/**
 * @desc: 开课选择老师列表项
 */
public class OpenChooseTeacherItemVH extends RvBaseViewHolder<OpenChooseTeacherItem> {

    public final View lineView;
    public final AppCompatImageView photoView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView phoneView;
    public final AppCompatTextView intentionView;
    public final AppCompatTextView idleStatusView;
    public final AppCompatCheckBox selectCheckBox;

    public Context context;

    /**
     * The item last bound. The check handler reads it, so it must be stored before the check box
     * state is changed.
     */
    public OpenChooseTeacherItem item;

    public OpenChooseTeacherItemVH(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        lineView = itemView.findViewById(R.id.v_line);
        photoView = itemView.findViewById(R.id.iv_photo);
        nameView = itemView.findViewById(R.id.tv_name);
        phoneView = itemView.findViewById(R.id.tv_phone);
        intentionView = itemView.findViewById(R.id.tv_intention);
        idleStatusView = itemView.findViewById(R.id.tv_idle_status);
        selectCheckBox = itemView.findViewById(R.id.cb_select);
        initListeners();
    }

    /**
     * 绑定老师信息
     *
     * @param item 老师选项
     */
    public void bindTeacher(OpenChooseTeacherItem item) {
        this.item = item;

        if (null != item) {
            // The first row hides its top separator; every other row shows it.
            int adapterPosition = getAdapterPosition();

            if (adapterPosition == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            // The change listener is already attached, so if this call changes the state it runs
            // onCheckedChanged, which reports the newly stored item.
            selectCheckBox.setChecked(item.isChecked());
            // INVISIBLE keeps the box's space in the layout, so rows stay aligned when the box is
            // hidden.
            selectCheckBox.setVisibility(item.isEnabled() ? View.VISIBLE : View.INVISIBLE);
            intentionView.setText(item.getIntention());

            // The status label is HTML with one colour for idle and another for busy.
            if (item.isIdle()) {
                idleStatusView.setText(Html.fromHtml("状态：<font color='#03C7DE'>空闲</font>"));
            } else {
                idleStatusView.setText(Html.fromHtml("状态：<font color='#FF5B00'>忙碌</font>"));
            }

            // 老师
            UserInfoDTO teacher = item.getTeacher();

            // With no teacher, the photo, name and phone views are not set here.
            if (null != teacher) {
                String uImg = teacher.getUImg();
                // 老师头像
                String url = ImageUrlHelper.getBaseUrl() + uImg;
                String scaleUrl = MediaUtils2.scaleImageUrl(url, ImageConfig.size, ImageConfig.size);
                String uRealname = teacher.getURealname();
                String uPhone = teacher.getUPhone();

                ImageLoader.getInstance().loadImage(context, photoView, scaleUrl, R.drawable.ic_normal_portrait_58, R.drawable.ic_normal_portrait_58);
                nameView.setText(uRealname);
                phoneView.setText(uPhone);
            }
        }
    }

    // region 监听器配置

    public OnTeacherCheckedListener listener;

    public final void initListeners() {
        selectCheckBox.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    /**
     * The position may be RecyclerView.NO_POSITION (-1) if the row is not bound to a position.
     */
    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (null != listener) {
            listener.onTeacherChecked(buttonView, isChecked, item, getAdapterPosition());
        }
    }
    // endregion

    public void setListener(OnTeacherCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnTeacherCheckedListener {
        /**
         * 选项被选择回调
         *
         * @param view     选中的组件
         * @param checked  是否选中
         * @param item     老师选项
         * @param position 数据所处列表位置
         */
        void onTeacherChecked(View view, boolean checked, OpenChooseTeacherItem item, int position);
    }
}
