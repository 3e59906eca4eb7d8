/*
 * Shows one teacher in a list row, with avatar, real name and a separator hidden on the first row,
 * and reports row taps to a listener by position. The whole row view is made clickable in the
 * constructor. The listener is looked up at tap time, so it can be set before or after binding.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserInfoDTO;

import image.ImageLoader;

import app.common.MediaUtils2;

public class CourseTeachersItemVH extends RvBaseViewHolder<UserInfoDTO> {
    /** 分割线 .*/
    public final View lineView;
    /** 用户头像 .*/
    public final AppCompatImageView portraitView;
    /** 用户名 .*/
    public final AppCompatTextView nameView;

    /** 事件监听 .*/
    public OnTeacherClickListener listener;

    public CourseTeachersItemVH(@NonNull View itemView) {
        super(itemView);

        lineView = itemView.findViewById(R.id.v_line);
        portraitView = itemView.findViewById(R.id.iv_portrait);
        nameView = itemView.findViewById(R.id.tv_name);

        //////////////////////// 事件绑定 /////////////////////////
        setupListeners();
    }


    ///////////////////////// 事件绑定 //////////////////////////

    /**
     * 条目点击事件
     * @param view view
     */
    private void onItemClick(View view){
        if (this.listener != null) {
            // Only the binding adapter position is passed, not the teacher, so the listener must
            // look the teacher up in its own data.
            this.listener.onTeacherClick(view, this.getBindingAdapterPosition());
        }
    }



    /////////////////////////// 自定义事件 ///////////////////////

    public interface OnTeacherClickListener {
        /**
         * 条目点击事件
         *
         * @param view view
         * @param position bindingAdapterPosition
         */
        void onTeacherClick(View view, int position);
    }

    ////////////////////////// 方法区 ///////////////////////////

    /**
     * 设置事件监听
     *
     * @param listener listener
     */
    public void setListener(OnTeacherClickListener listener) {
        this.listener = listener;
    }


    /**
     * 绑定老师的基本信息
     *
     * @param bean UserInfoDTO
     */
    public void bindTeacher(UserInfoDTO bean) {

        // A null teacher leaves the previous avatar, name and separator in place.
        if (bean != null) {
            // step1. 第一个的时候屏蔽线
            this.lineView.setVisibility(this.getBindingAdapterPosition() == 0 ? View.GONE : View.VISIBLE);

            // step2. 解析数据
            String uImg = MediaUtils2.completeUrl(bean.getUImg());
            // The avatar path goes through completeUrl before loading, and the default portrait
            // serves as both placeholder and error image.
            String uRealname = bean.getURealname();

            // step3. 设置数据
            ImageLoader
                    .getInstance()
                    .loadPortrait(this.itemView.getContext()
                            , this.portraitView
                            , uImg
                            , R.drawable.ic_normal_portrait_58
                            , R.drawable.ic_normal_portrait_58);

            this.nameView.setText(uRealname);
        }
    }

    ///////////////////////////// 事件绑定 ////////////////////////

    /**
     * 设置事件监听
     */
    public final void setupListeners() {
        // Being final, this cannot be overridden, so the constructor call cannot reach a subclass
        // method.
        this.itemView.setOnClickListener(v -> this.onItemClick(v));
    }
}
