/*
 * A settings-style row with a title, a read-only text field, and a trailing value text with an
 * arrow and a divider, configured from XML attributes and setters. The constructor inflates the
 * layout, looks up the children, loads default colors, makes the row clickable, parses attributes
 * and finally disables editing. The trailing value lives in nextContent and nextContentHint and
 * reaches the screen only through refreshNextContent. That method shows the value in the value
 * color, or the hint in the hint color when the value is empty, and every setter of those four
 * fields redraws through it.
 */
package com.privinix.xxkt.module.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;

import app.logging.Logger2;

/**
 * 文本选项 Item 的设计
 */
public class OptionItemView extends FrameLayout {

    // 界面中的控件
    public View rootView;
    public LinearLayoutCompat llContainer; // ll_container
    public AppCompatTextView tvTitle;    // tv_title
    public AppCompatEditText etContent;  // et_content

    public AppCompatTextView tvNextContent; // tv_next_content
    public AppCompatImageView ivNext; // iv_next
    public View vLine; // v_line

    //---------------------------------------------------------------------------------
    // 附加在内部的属性
    //---------------------------------------------------------------------------------
    public String nextContent = "";
    /**
     * Shown in place of nextContent whenever that value is empty.
     */
    public String nextContentHint = "";
    /**
     * Colors for the value and for the hint. Both start from color resources in the constructor
     * and can be replaced by attributes or setters.
     */
    public int nextContentTextColor;
    public int nextContentHintColor;
    public static final String TAG = OptionItemView.class.getSimpleName();

    public OptionItemView(@NonNull Context context) {
        this(context, null);
    }

    public OptionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        // The layout is inflated with this as the parent, so rootView is this frame and the
        // children can be found through findViewById.
        rootView = inflate(context, R.layout.view_option_item_layout, this);
        llContainer = findViewById(R.id.ll_container);
        // 初始化
        tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_content);

        tvNextContent = findViewById(R.id.tv_next_content);
        ivNext = findViewById(R.id.iv_next);
        vLine = findViewById(R.id.v_line);

        // 附加在内部的属性
        nextContentTextColor = context.getResources().getColor(R.color.text_light_black);
        nextContentHintColor = context.getResources().getColor(R.color.text_hint_gray);
        // 设置 CLickAble
        setClickable(true);
        setFocusable(true);
        // The row is made clickable and focusable before parsing so that the clickable attribute
        // can turn both off again.
        parseAttributes(context, attrs);
        // Runs last so that the field keeps any text set in code or by attributes but does not
        // accept typing.
        disableEditing();
    }
    public final void parseAttributes(Context context, AttributeSet attrs) {
        // Without an attribute set nothing is parsed and refreshNextContent is not called here, so
        // the trailing text keeps whatever the layout file gave it.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView);
        // Only attributes that have a value in the XML are visited; an absent attribute leaves its
        // view as the layout set it.
        int attrCount = typedArray.getIndexCount();
        for (int index = 0; index < attrCount; index++) {
            int attr = typedArray.getIndex(index);
            // 这个 item 的左右 padding
            if (attr == 0) {
                // getDimension already returns pixels, and the cast truncates, e.g. 12.75px
                // becomes 12. The container's top and bottom padding become 0.
                int padding = (int) typedArray.getDimension(attr, 5);
                llContainer.setPadding(padding, 0, padding, 0);
            }
            // 标题的内容
            else if (attr == 17) {
                String title = typedArray.getString(attr);
                tvTitle.setText(title);
            }
            // 标题字体大小
            else if (attr == 21) {
                float textSize = typedArray.getDimension(attr, 15);
                // The size from getDimension is already in pixels, hence COMPLEX_UNIT_PX; passing
                // it without a unit would treat it as sp and scale it a second time.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // 标题字体颜色
            else if (attr == 20) {
                int titleColor = typedArray.getColor(attr, context.getResources().getColor(R.color.text_black));
                tvTitle.setTextColor(titleColor);
            }
            // 标题字体样式
            else if (attr == 22) {
                int style = typedArray.getInt(attr, 0);
                // The int goes straight to setTypeface as a style flag with a null base face, so
                // it must match the Typeface style constants.
                tvTitle.setTypeface(null, style);
            }
            // 标题左边 padding
            else if (attr == 18) {
                float paddingLeft = typedArray.getDimension(attr, 0);
                // setPadding sets all four sides, so top and bottom become 0 and the right side keeps its current value.
                tvTitle.setPadding((int) paddingLeft,0,tvTitle.getPaddingRight(),0);
            }
            // 标题右边 padding
            else if (attr == 19) {
                float paddingRight = typedArray.getDimension(attr, 0);
                // Keeps the current left padding, so the left and right title paddings can be
                // given in either order; top and bottom are again forced to 0.
                tvTitle.setPadding(tvTitle.getPaddingLeft(),0,(int) paddingRight, 0);
            }
            // EditContent 的内容
            else if (attr == 2) {
                String content = typedArray.getString(attr);
                etContent.setText(content);
            }
            // EditContent 的字体大小
            else if (attr == 7) {
                float textSize = typedArray.getDimension(attr, 14);
                etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // EditContent 的字体颜色
            else if (attr == 6) {
                int textColor = typedArray.getColor(attr, context.getResources().getColor(R.color.text_light_black));
                etContent.setTextColor(textColor);
            }
            // EditContent 的 Hint 内容
            else if (attr == 3) {
                String hint = typedArray.getString(attr);
                etContent.setHint(hint);
            }
            // EditContent 的 Hint 内容颜色
            else if (attr == 4) {
                int textColor = typedArray.getColor(attr, context.getResources().getColor(R.color.text_hint_gray));
                etContent.setHintTextColor(textColor);
            }
            // EditContent 的左边 padding
            else if (attr == 5) {
                int padding = (int)typedArray.getDimension(attr, 5);
                // Sets only the left side and zeroes the other three.
                etContent.setPadding(padding, 0, 0, 0);
            }
            // EditContent 的可视状态
            else if (attr == 13) {
                boolean visible = typedArray.getBoolean(attr, true);
                if (visible) {
                    etContent.setVisibility(VISIBLE);
                }else {
                    // Uses INVISIBLE rather than GONE, so the hidden field still takes its space
                    // and the row does not shift.
                    etContent.setVisibility(INVISIBLE);
                }
            }
            // NextContent 的内容
            else if (attr == 8) {
                String content = typedArray.getString(attr);
                // Only stored. The text view is written once by refreshNextContent after the loop,
                // so the value, color and hint attributes apply in whichever order they are
                // visited.
                nextContent = content;
            }
            // NextContent 字体尺寸
            else if (attr == 12) {
                float textSize = typedArray.getDimension(attr, 14);
                tvNextContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // 不等于 '提醒文字' 的字体颜色
            else if (attr == 11) {
                int textColor = typedArray.getColor(attr, context.getResources().getColor(R.color.text_light_black));
                Logger2.log(TAG, "初始化NextContentColor1 = " + textColor);
                // Stored rather than applied to the view, for the same reason as nextContent
                // above.
                nextContentTextColor = textColor;
                Logger2.log(TAG, "初始化NextContentColor2 = " + nextContentTextColor);
            }
            // 提醒文字
            else if (attr == 9) {
                String hint = typedArray.getString(attr);
                nextContentHint = hint;
            }
            // 提醒文字颜色
            else if (attr == 10) {
                int textColor = typedArray.getColor(attr, context.getResources().getColor(R.color.text_hint_gray));
                nextContentHintColor = textColor;
            }
            // NextContent 是否显示
            else if (attr == 15) {
                boolean visible = typedArray.getBoolean(attr, false);
                if (visible) {
                    tvNextContent.setVisibility(VISIBLE);
                }else {
                    tvNextContent.setVisibility(GONE);
                }
            }
            // Next icon 是否显示
            else if (attr == 16) {
                boolean visible = typedArray.getBoolean(attr, true);
                if (visible) {
                    ivNext.setVisibility(VISIBLE);
                }else {
                    ivNext.setVisibility(GONE);
                }
            }
            //---------------------------------------------------------------
            // 分割线的显示与隐藏
            //---------------------------------------------------------------
            else if (attr == 14) {
                boolean visible = typedArray.getBoolean(attr, false);
                if (visible) {
                    vLine.setVisibility(VISIBLE);
                }else {
                    vLine.setVisibility(GONE);
                }
            }
            //---------------------------------------------------------------
            // 是否可点击
            //---------------------------------------------------------------
            else if (attr == 1) {
                boolean clickAble = typedArray.getBoolean(attr, true);
                Logger2.log(TAG, "设置ClickAble = " + clickAble);
                // Overrides the true set by the constructor, and focusable follows the same value.
                setClickable(clickAble);
                setFocusable(clickAble);
            }
        }
        // 进行一次真正的赋值
        refreshNextContent();
        // The array is released only after every read, including those in the loop; nothing may
        // touch typedArray after this call.
        typedArray.recycle();
    }

    //---------------------------------------------------------------------------------
    // 内部实现代码
    //---------------------------------------------------------------------------------
    public final void disableEditing() {
        // Without a movement method and key listener the field cannot take typed input, while text
        // set from code still shows.
        etContent.setMovementMethod(null);
        etContent.setKeyListener(null);
    }

    public final void refreshNextContent() {
        // For example, with nextContent empty and hint "Select", the view shows Select in the hint
        // color. After setNextContent("Blue") it shows Blue in the value color.
        if (TextUtils.isEmpty(nextContent)) {
            // 赋值提醒
            tvNextContent.setText(nextContentHint);
            tvNextContent.setTextColor(nextContentHintColor);
        }else {
            // 赋值内容,并使用内容字体颜色
            tvNextContent.setText(nextContent);
            tvNextContent.setTextColor(nextContentTextColor);
        }
    }

    // 设置 NextContent 控件可视.
    public void setNextContentVisible(boolean visible) {
        if (visible) {
            tvNextContent.setVisibility(VISIBLE);
        }else {
            tvNextContent.setVisibility(GONE);
        }
    }

    // 设置 Next Icon 可视
    public void setNextIconVisible(boolean visible) {
        if (visible) {
            ivNext.setVisibility(VISIBLE);
        }else {
            ivNext.setVisibility(GONE);
        }
    }

    //---------------------------------------------------------------------------------
    public String getContent() {
        Editable editable = etContent.getText();
        // Returns an empty string rather than null when the field has no Editable.
        if (editable == null) {
            return "";
        }else {
            return editable.toString();
        }
    }

    public String getNextContent() {
        // Maps a null value to an empty string, so callers never receive null.
        if (TextUtils.isEmpty(nextContent)) {
            return "";
        }else {
            return nextContent;
        }
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    //---------------------------------------------------------------------------------
    public void setContent(String content) {
        etContent.setText(content);
    }

    public void setContent(@StringRes int contentId) {
        etContent.setText(contentId);
    }

    // 设置 content 的提示
    public void setContentHint(@StringRes int contentHintId) {
        etContent.setHint(contentHintId);
    }
    public void setContentHint(CharSequence contentHint) {
        etContent.setHint(contentHint);
    }

    public void setContentHintColor(int contentHintColor) {
        etContent.setHintTextColor(contentHintColor);
    }

    public void setContentTextColor(int contentTextColor) {
        etContent.setTextColor(contentTextColor);
    }

    public void setContentTextPadding(int left, int top, int right, int bottom) {
        etContent.setPadding(left, top, right, bottom);
    }

    public void setContentTextSize(int textSize) {
        // Uses the single-argument setTextSize, so the number is read as sp, unlike the pixel
        // sizes applied from attributes.
        etContent.setTextSize(textSize);
    }

    public void setItemHorizontalPadding(int dpValue) {
        // The argument is in dp and is converted to pixels first, e.g. 16 at density 2 gives 32px
        // on both sides. Top and bottom become 0.
        int padding = com.blankj.utilcode.util.SizeUtils.dp2px(dpValue);
        llContainer.setPadding(padding, 0, padding, 0);
    }

    public void setLineVisibility(int visibility) {
        vLine.setVisibility(visibility);
    }

    public void setNextContent(String content) {
        // A null or empty value makes the view fall back to the hint.
        nextContent = content;
        refreshNextContent();
    }

    public void setNextContent(@StringRes int contentId) {
        nextContent = getContext().getString(contentId);
        refreshNextContent();
    }

    public void setNextContentHint(@StringRes int hintId) {
        nextContentHint = getContext().getString(hintId);
        refreshNextContent();
    }

    public void setNextContentHint(CharSequence hint) {
        // A null hint is stored as an empty string, so the view then shows nothing while the value
        // is also empty.
        nextContentHint = hint == null ? "" : hint.toString();
        refreshNextContent();
    }

    public void setNextContentHintColor(int color) {
        nextContentHintColor = color;
        refreshNextContent();
    }

    public void setNextContentTextColor(int contentTextColor) {
        nextContentTextColor = contentTextColor;
        refreshNextContent();
    }

    public void setNextContentTextSize(int textSize) {
        // Read as sp, like setContentTextSize.
        tvNextContent.setTextSize(textSize);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(@StringRes int titleId) {
        tvTitle.setText(titleId);
    }

    public void setTitleTextColor(int titleColor) {
        tvTitle.setTextColor(titleColor);
    }

    public void setTitleTextPadding(int left, int top, int right, int bottom) {
        // Replaces all four paddings, including the left and right set from attributes.
        tvTitle.setPadding(left, top, right, bottom);
    }

    public void setTitleTextSize(int textSize) {
        // Read as sp, not pixels, as with the other size setters.
        tvTitle.setTextSize(textSize);
    }
}
