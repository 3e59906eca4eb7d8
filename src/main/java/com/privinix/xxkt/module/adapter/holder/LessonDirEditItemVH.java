/*
 * Edits one entry of a lesson directory in place: a labelled title input and two multi-line
 * fields, an introduction and an aim, each with a live character counter. Every edit is written
 * straight back into the bound LessonDirDetailItem held in detail. It is then reported to the
 * OnInputChangedListener with the source view and the current adapter position. Because the holder
 * is recycled, bind removes the previous text watchers before setting new text and adds fresh ones
 * afterwards. Filling the fields for a new item therefore neither stacks watchers nor reports
 * programmatic text as user input. Deletion is wired only through setOnDeleteListener.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.LessonDirDetailItem;
import com.privinix.xxkt.module.widget.view.LabelSingleInputView;

import java.text.MessageFormat;

import app.common.ResourceUtils;

/**
 * 目录编辑
 */
public class LessonDirEditItemVH extends RvBaseViewHolder<LessonDirDetailItem> {

    /**
     * The item currently bound; the watchers and the title listener read this field when text
     * changes, not a captured copy, so edits go to the latest bound item.
     */
    public LessonDirDetailItem detail;


    /** 标题 */
    public final LabelSingleInputView inputView;
    /** 删除按钮 */
    public final AppCompatImageButton deleteButton;
    /** 简介文字 */
    public final AppCompatTextView introLengthView;
    /** 简介 */
    public final AppCompatEditText introEdit;
    /** 目标文字 */
    public final AppCompatTextView aimLengthView;
    /** 目标 */
    public final AppCompatEditText aimEdit;
    /** 简介监听 */
    private TextWatcher introWatcher;
    /** 目标监听 */
    private TextWatcher aimWatcher;


    public LessonDirEditItemVH(@NonNull View itemView) {
        super(itemView);

        inputView = itemView.findViewById(R.id.liv_title);
        deleteButton = itemView.findViewById(R.id.ibt_del);
        final AppCompatTextView introTitleView = itemView.findViewById(R.id.tv_intro_label);
        introLengthView = itemView.findViewById(R.id.tv_intro_length);
        introEdit = itemView.findViewById(R.id.et_intro);
        final AppCompatTextView aimTitleView = itemView.findViewById(R.id.tv_aim_label);
        aimLengthView = itemView.findViewById(R.id.tv_aim_length);
        aimEdit = itemView.findViewById(R.id.et_aim);
    }

    public OnDeleteClickListener deleteListener;

    private void onDeleteClicked(View view){
        if(deleteListener != null){
            // Passes the bound item along with the position read at tap time.
            deleteListener.onDeleteClick(view, detail, getBindingAdapterPosition());
        }
    }

    /**
     * 删除事件
     * @param listener 回调
     */
    public void setOnDeleteListener(OnDeleteClickListener listener){
        this.deleteListener = listener;

        // The delete button becomes clickable only once this is called; calling it again replaces
        // the handler.
        deleteButton.setOnClickListener(view->{
            onDeleteClicked(view);
        });
    }

    public void bind(LessonDirDetailItem data) {
        // 数据
        this.detail = data;

        if(detail != null){
            // 标题
            final String label = detail.getNodeText();
            // 标题内容
            final String title = detail.getTitle();
            // 简介
            final String intro = detail.getIntro();
            // 目标
            final String aim = detail.getAim();

            // 标题
            inputView.setLabel(label);
            inputView.setLabelTextStyle(Typeface.BOLD);
            inputView.setContent(title);
            // 标题内容输入监听
            inputView.setOnInputStateListener(new LabelSingleInputView.InputStateListener() {
                @Override
                public void onFocusChanged(View v, boolean focus) {

                }

                @Override
                public void onContentChanged(View v, CharSequence s) {
                    // A null sequence is treated as empty, so the title is stored as "" rather
                    // than null.
                    final String value = s == null ? "" : s.toString();

                    // 更新数据
                    if(detail != null){
                        detail.setTitle(value);
                    }
                    // 回调
                    if(inputListener != null){
                        inputListener.onInputChanged(v, getBindingAdapterPosition());
                    }
                }
            });

            // 简介
            if(introWatcher != null){
                // The old watcher must be removed before setText. Otherwise loading the new item's
                // text would fire it, write the text back into detail and notify inputListener as
                // if the user had typed, and each bind would add another watcher.
                introEdit.removeTextChangedListener(introWatcher);
            }
            introEdit.setText(intro);
            // The counter is refreshed by hand here because no watcher is attached during setText.
            updateIntroLength(intro);
            // 简介内容监听
            introWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    final String value = s == null ? "" : s.toString();

                    // 更新数据
                    if(detail != null){
                        detail.setIntro(value);
                    }
                    // 长度
                    updateIntroLength(value);

                    // 回调
                    if(inputListener != null){
                        inputListener.onInputChanged(introEdit, getBindingAdapterPosition());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Added only after the text is set, so from here on only later text changes reach the
            // model and the callback.
            introEdit.addTextChangedListener(introWatcher);

            // 目标
            if(aimWatcher != null){
                // Same remove, set, add order as the introduction field, for the same reason.
                aimEdit.removeTextChangedListener(aimWatcher);
            }
            aimEdit.setText(aim);
            updateAimLength(aim);
            // 目标内容监听
            aimWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    final String value = s == null ? "" : s.toString();

                    // 更新数据
                    if(detail != null){
                        detail.setAim(value);
                    }
                    // 长度
                    updateAimLength(value);

                    // 回调
                    if(inputListener != null){
                        inputListener.onInputChanged(aimEdit, getBindingAdapterPosition());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            aimEdit.addTextChangedListener(aimWatcher);
        }
    }

    /**
     * 目标长度更新
     * @param s 输入
     */
    public final void updateAimLength(CharSequence s){
        // Null or empty input counts as zero; otherwise the count is the number of chars in the
        // sequence, so 12 characters show 12.
        int length = 0;

        if(!TextUtils.isEmpty(s)){
            length = s.length();
        }

        // 格式化
        final String text = MessageFormat.format(ResourceUtils.getString(R.string.input_max_length_500), length);
        // The count fills the resource string's MessageFormat placeholder, and the result is
        // parsed as HTML, so the resource may carry markup.
        aimLengthView.setText(Html.fromHtml(text));
    }

    /**
     * 简介长度更新
     * @param s 输入
     */
    public final void updateIntroLength(CharSequence s){
        // Same counting as updateAimLength, written to the introduction counter; both fields share
        // the same string resource.
        int length = 0;

        if(!TextUtils.isEmpty(s)){
            length = s.length();
        }

        // 格式化
        final String text = MessageFormat.format(ResourceUtils.getString(R.string.input_max_length_500), length);
        introLengthView.setText(Html.fromHtml(text));
    }

    /**
     * 输入监听
     */
    public OnInputChangedListener inputListener;

    /**
     * 输入监听
     * @param listener 回调
     */
    public void setOnInputChangedListener(OnInputChangedListener listener){
        // Read by the title, introduction and aim handlers at event time, so it can be set before
        // or after bind.
        this.inputListener = listener;
    }

    // -----------------------------------------------------------------------------------------------------
    // 回调
    // -----------------------------------------------------------------------------------------------------
    /**
     * 点击事件
     */
    public interface OnDeleteClickListener{
        /**
         * 删除点击
         * @param view 子视图
         * @param detail 数据
         * @param position 索引
         */
        void onDeleteClick(View view ,LessonDirDetailItem detail, int position);
    }

    /**
     * 内容变化监听
     */
    public interface OnInputChangedListener{
        /**
         * 内容变化监听
         * @param view 子视图
         * @param position 索引
         */
        void onInputChanged(View view, int position);
    }
}
