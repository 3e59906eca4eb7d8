/*
 * Composite form row of a label, a single-line text input, an optional clear button and a divider,
 * built from an inflated layout. The constructor finds the four child views, applies XML
 * attributes and then installs listeners, so initAttributes must run after the lookups. The text
 * watcher and the focus listener share the showClearButton flag to decide the clear button's
 * visibility, and both forward events to the optional InputStateListener. The clear button empties
 * the input, which runs the text watcher again.
 */
package com.privinix.xxkt.module.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;

import app.event.index.StyleableIds;

import app.logging.Logger2;

import java.util.Objects;

/**
 * <pre>
 *     desc   : 带标签的单行输入框
 * </pre>
 */
public class LabelSingleInputView extends FrameLayout {

    public static final String TAG = LabelSingleInputView.class.getSimpleName();

    public View rootView; // 根布局view

    public AppCompatTextView labelView; // 标签文本view

    public AppCompatEditText contentInput; // 输入内容

    public AppCompatImageButton clearButton; // 清空内容按钮

    public View divider; // 分割线

    // 是否显示清空按钮，true 显示，false 不显示，默认 false
    public boolean showClearButton;

    public InputStateListener inputStateListener; // 输入内容状态监听

    public LabelSingleInputView(@NonNull Context context) {
        this(context, null);
    }

    public LabelSingleInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelSingleInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = inflate(context, R.layout.view_label_single_input_layout, this);

        labelView = (AppCompatTextView) findViewById(R.id.tv_label);
        contentInput = (AppCompatEditText) findViewById(R.id.et_content);
        clearButton = (AppCompatImageButton) findViewById(R.id.ibt_clear);
        divider = findViewById(R.id.v_line);

        initAttributes(context, attrs);
        setupListeners();
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        // Attributes are read by position in the styleable array: 3 label, 0 clear-button flag, 1
        // hint, 2 input type, 4 divider flag. Input type defaults to 1, the plain text class, and
        // the divider stays GONE unless its flag is set.
        TypedArray a = context.obtainStyledAttributes(attributeSet, StyleableIds.LabelSingleInputView);
        String label = a.getString(3);
        showClearButton = a.getBoolean(0, false);
        String hint = a.getString(1);
        int inputType = a.getInt(2, 1);
        boolean showDivider = a.getBoolean(4, false);
        labelView.setText(label);
        contentInput.setHint(hint);
        contentInput.setInputType(inputType);
        if (showDivider) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
        a.recycle();
    }

    public final void setupListeners() {
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 只记录长度，避免输入内容（如密码）进入日志
                Logger2.log(TAG, "onTextChanged:length = " + s.length() + " | start = " + start + " | before = " + before + " | count = " + count);
                // The clear button shows only when the flag is set, the text is non-empty and the
                // input holds focus; e.g. setContent("abc") on an unfocused row leaves it GONE.
                // With the flag off, these handlers never touch the button.
                if (showClearButton) {
                    if (TextUtils.isEmpty(s)) {
                        clearButton.setVisibility(GONE);
                    } else {
                        if (contentInput.isFocused()) {
                            clearButton.setVisibility(VISIBLE);
                        } else {
                            clearButton.setVisibility(GONE);
                        }
                    }
                }

                if (inputStateListener != null) {
                    // Called on every edit, including setContent, clearContent and clearAndFocus,
                    // with the input itself passed as the view.
                    inputStateListener.onContentChanged(contentInput, s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contentInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (showClearButton) {
                // Regaining focus with text restores the button that the text watcher hid while
                // the input was unfocused.
                if (hasFocus) {
                    String content = contentInput.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        clearButton.setVisibility(GONE);
                    } else {
                        clearButton.setVisibility(VISIBLE);
                    }
                } else {
                    clearButton.setVisibility(GONE);
                }
            }

            if (inputStateListener != null) {
                inputStateListener.onFocusChanged(v, hasFocus);
            }
        });

        clearButton.setOnClickListener(this::clearContent);
    }

    private void clearContent(View view) {
        // Clearing fires onTextChanged with empty text, which hides the button and reports the
        // empty content to the listener.
        contentInput.getText().clear();
    }

    /**
     * 设置标签文本
     */
    public void setLabel(String text) {
        labelView.setText(text);
    }

    /**
     * 设置标签文本样式
     */
    public void setLabelTextStyle(int style) {
        // style is a Typeface style constant such as Typeface.BOLD; the default typeface in that
        // style replaces any custom font on the label.
        labelView.setTypeface(Typeface.defaultFromStyle(style));
    }

    /**
     * 设置输入框内容
     */
    public void setContent(String content) {
        // setText runs the text watcher first; the caret is then moved to the end, and any failure
        // there is printed and ignored, so the text stays set.
        contentInput.setText(content);
        try {
            contentInput.setSelection(Objects.requireNonNull(contentInput.getText()).length());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置输入框内容
     */
    public void setContent(@StringRes int resId) {
        // Same steps as the String overload, with the text loaded from a string resource.
        contentInput.setText(resId);
        try {
            contentInput.setSelection(Objects.requireNonNull(contentInput.getText()).length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回输入框内容
     */
    public String getContent() {
        return contentInput.getText().toString();
    }

    /**
     * 清空内容并获取焦点
     */
    public void clearAndFocus() {
        Editable e = contentInput.getText();
        if (e != null) {
            e.clear();
        }
        // If focus changes here, the focus listener sees empty text and keeps the clear button
        // hidden.
        contentInput.requestFocus();
    }

    /**
     * 是否可用
     */
    public void setEditable(boolean editable) {
        // Only the input is enabled or disabled; the label, clear button and divider keep their
        // state.
        contentInput.setEnabled(editable);
    }

    /**
     * 设置输入内容状态监听
     */
    public void setOnInputStateListener(InputStateListener listener) {
        inputStateListener = listener;
    }

    public interface InputStateListener {
        void onFocusChanged(View view, boolean hasFocus);

        void onContentChanged(View view, CharSequence content);
    }
}
