/*
 * Switches one page between loading, empty, error and content modules by toggling their visibility
 * according to a Status value. The constructor inflates the built-in modules, binds them, reads
 * XML attributes and wires the two action buttons. The status read from XML is only stored; the
 * views are switched in onFinishInflate or by a later setStatus call. The content view,
 * successView, comes from the fourth child in XML, from addView(View) or from setSuccessView, and
 * every status change sets its visibility along with the modules. Button clicks are forwarded to
 * optional empty and error listeners.
 */
package com.privinix.xxkt.module.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;

import app.event.index.StyleableIds;

import app.logging.Logger2;

/**
 * <pre>
 *     desc   : 加载页面基架
 * </pre>
 */
@SuppressLint("NonConstantResourceId")
public class LoadingPagerLayout extends RelativeLayout {

    public static final String TAG = LoadingPagerLayout.class.getSimpleName();

    @BindView(R.id.ll_loading)
    public LinearLayoutCompat mLlLoading; // 加载模块

    @BindView(R.id.pb_loading)
    public ProgressBar mPbLoading; // 进度条

    @BindView(R.id.tv_loading_message)
    public AppCompatTextView mTvLoadingMessage; // 加载提示文本

    @BindView(R.id.ll_empty)
    public LinearLayoutCompat mLlEmpty; // 空数据模块

    @BindView(R.id.tv_empty_message)
    public AppCompatTextView mTvEmptyMessage; // 空数据提示文本

    @BindView(R.id.btn_empty_action)
    public AppCompatButton mBtnEmptyAction; // 空数据操作按钮

    @BindView(R.id.ll_error)
    public LinearLayoutCompat mLlError; // 错误模块

    @BindView(R.id.tv_error_message)
    public AppCompatTextView mTvErrorMessage; // 错误提示文本

    @BindView(R.id.btn_error_action)
    public AppCompatButton mBtnErrorAction; // 错误操作按钮

    /**
     * Stays null until a content view is supplied; every status branch skips it while null.
     */
    public View successView; // 成功视图，即有数据模块

    // 当前状态
    public Status status = Status.LOADING;

    // 空数据按钮事件监听器
    public EmptyButtonListener emptyButtonListener;

    // 错误按钮事件监听器
    public ErrorButtonListener errorButtonListener;

    public Unbinder unbinder;

    public LoadingPagerLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadingPagerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPagerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating before bindViews is required, since binding looks up the module views inside
        // this layout.
        inflate(context, R.layout.view_loading_pager_layout, LoadingPagerLayout.this);
        Logger2.log(TAG, "Load = " + System.currentTimeMillis());
        bindViews();
        initAttributes(context, attrs);
        setupListeners();
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Only this single-argument overload records the child; other addView overloads add it
        // without making it the content view, and the status is not reapplied here.
        successView = child;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, StyleableIds.LoadingPagerLayout);
        // The int overload of setStatus runs here, which only stores the enum without touching
        // visibility.
        int status = array.getInt(10, Status.LOADING.getValue());
        setStatus(status);
        String loadingText = array.getString(11);
        if (!TextUtils.isEmpty(loadingText)) {
            setLoadingText(loadingText);
        }
        Drawable emptyIcon = array.getDrawable(2);
        // Without an XML icon, the built-in empty icon is used.
        if (emptyIcon == null) {
            emptyIcon = context.getResources().getDrawable(R.drawable.ic_data_empty, null);
        }
        if (emptyIcon != null) {
            // setCompoundDrawables draws within the drawable's bounds, so they are set to its
            // intrinsic size.
            emptyIcon.setBounds(0, 0, emptyIcon.getIntrinsicWidth(), emptyIcon.getIntrinsicHeight());
            // Position is the side of the text: 0 left, 1 top (the default), 2 right, 3 bottom,
            // following setCompoundDrawables' argument order; any other value leaves the text
            // without the icon.
            int emptyIconPosition = array.getInt(3, 1);
            switch (emptyIconPosition) {
                case 0: {
                    mTvEmptyMessage.setCompoundDrawables(emptyIcon, null, null, null);
                }
                break;
                case 1: {
                    mTvEmptyMessage.setCompoundDrawables(null, emptyIcon, null, null);
                }
                break;
                case 2: {
                    mTvEmptyMessage.setCompoundDrawables(null, null, emptyIcon, null);
                }
                break;
                case 3: {
                    mTvEmptyMessage.setCompoundDrawables(null, null, null, emptyIcon);
                }
                break;
            }
        }
        String emptyText = array.getString(4);
        if (!TextUtils.isEmpty(emptyText)) {
            setEmptyText(emptyText);
        }
        // The colour is always applied, defaulting to the text_tips_light_gray colour resource.
        int emptyColor = array.getColor(5, context.getResources().getColor(R.color.text_tips_light_gray));
        setEmptyTextColor(emptyColor);
        // The empty button defaults to GONE, while the error button below defaults to VISIBLE;
        // both values go straight to setVisibility.
        int ets = array.getInt(1, View.GONE);
        setEmptyButtonVisibility(ets);
        String emptyBtnText = array.getString(0);
        if (!TextUtils.isEmpty(emptyBtnText)) {
            setEmptyButtonText(emptyBtnText);
        }
        Drawable errorIcon = array.getDrawable(8);
        // Unlike the empty icon, the error icon has no default, so without an XML icon the error
        // text keeps whatever the layout gives it.
        if (errorIcon != null) {
            errorIcon.setBounds(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight());
            mTvErrorMessage.setCompoundDrawables(null, errorIcon, null, null);
        }
        String errorText = array.getString(9);
        if (!TextUtils.isEmpty(errorText)) {
            setErrorText(errorText);
        }
        int ets2 = array.getInt(7, View.VISIBLE);
        setErrorButtonVisibility(ets2);
        String errorBtnText = array.getString(6);
        if (!TextUtils.isEmpty(errorBtnText)) {
            setErrorButtonText(errorBtnText);
        }
        array.recycle();
    }

    public final void setupListeners() {
        mBtnEmptyAction.setOnClickListener(this::onEmptyButtonClick);
        mBtnErrorAction.setOnClickListener(this::onErrorButtonClick);
    }

    public final void bindViews() {
        // The one-argument bind uses this view as the source, so it works only after inflate has
        // added the modules.
        unbinder = ButterKnife.bind(LoadingPagerLayout.this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        Logger2.log(TAG, "CHILD_COUNT = " + childCount);
        // Four children is the limit: with exactly four, the child at index 3 becomes successView;
        // with three or fewer the content view is left as it was, and five or more throw.
        if (childCount > 4) {
            throw new IllegalStateException("LoadingPagerLayout Can Contain Only One Child");
        }
        if (childCount == 4) {
            successView = getChildAt(3);
        }
        // The field is a Status, so this calls the public overload, which applies the status read
        // in the constructor to the views.
        setStatus(status);
    }

    private void onEmptyButtonClick(View view) {
        if (emptyButtonListener != null) {
            // Clicks are dropped when no listener is set.
            emptyButtonListener.onClick(view);
        }
    }

    private void onErrorButtonClick(View view) {
        if (errorButtonListener != null) {
            errorButtonListener.onClick(view);
        }
    }

    private void setStatus(int status) {
        // Maps an XML integer to a Status by its value, e.g. -1 to NONE and 3 to SUCCESS; any
        // unknown value such as 7 falls back to LOADING. Views are not updated here.
        if (status == Status.NONE.getValue()) {
            this.status = Status.NONE;
        } else if (status == Status.LOADING.getValue()) {
            this.status = Status.LOADING;
        } else if (status == Status.EMPTY.getValue()) {
            this.status = Status.EMPTY;
        } else if (status == Status.ERROR.getValue()) {
            this.status = Status.ERROR;
        } else if (status == Status.SUCCESS.getValue()) {
            this.status = Status.SUCCESS;
        } else {
            this.status = Status.LOADING;
        }
    }

    /**
     * 设置加载状态并切换显示的模块
     *
     * @param status 参见 {@link LoadingPagerLayout.Status}
     */
    public void setStatus(LoadingPagerLayout.Status status) {
        // status must not be null, since switching on a null enum throws NullPointerException.
        // Each branch sets every module, so exactly the chosen one is visible (or none for NONE),
        // whatever was shown before.
        this.status = status;

        switch (status) {
            case LOADING: {
                mLlEmpty.setVisibility(GONE);
                mLlError.setVisibility(GONE);
                if (successView != null) {
                    successView.setVisibility(GONE);
                }

                mLlLoading.setVisibility(VISIBLE);
                break;
            }
            case EMPTY: {
                mLlLoading.setVisibility(GONE);
                mLlError.setVisibility(GONE);
                if (successView != null) {
                    successView.setVisibility(GONE);
                }

                mLlEmpty.setVisibility(VISIBLE);
                break;
            }
            case ERROR: {
                mLlLoading.setVisibility(GONE);
                mLlEmpty.setVisibility(GONE);
                if (successView != null) {
                    successView.setVisibility(GONE);
                }

                mLlError.setVisibility(VISIBLE);
                break;
            }
            case SUCCESS: {
                mLlLoading.setVisibility(GONE);
                mLlEmpty.setVisibility(GONE);
                mLlError.setVisibility(GONE);
                // Only SUCCESS makes the content view visible; every other status hides it.
                if (successView != null) {
                    successView.setVisibility(VISIBLE);
                }
                break;
            }
            case NONE: {
                mLlLoading.setVisibility(GONE);
                mLlEmpty.setVisibility(GONE);
                mLlError.setVisibility(GONE);
                if (successView != null) {
                    successView.setVisibility(GONE);
                }
                break;
            }
        }
    }

    /**
     * 设置成功视图，适用于动态设置
     */
    public void setSuccessView(View successView) {
        this.successView = successView;
        // Reapplying the current status shows or hides the new view to match; a previously set
        // view is dropped without its visibility being changed.
        setStatus(status);
    }

    /**
     * 设置加载提示文本，资源文件
     */
    public void setLoadingText(@StringRes int resId) {
        mTvLoadingMessage.setText(resId);
    }

    /**
     * 设置加载提示文本
     */
    public void setLoadingText(String text) {
        mTvLoadingMessage.setText(text);
    }

    /**
     * 设置空数据图标，资源文件
     */
    public void setEmptyIcon(@DrawableRes int resId) {
        // Places the icon above the text, position 1.
        setEmptyIcon(resId, 1);
    }

    /**
     * 设置空数据图标，资源文件，与文本之间的位置关系，默认居上
     */
    public void setEmptyIcon(@DrawableRes int resId, @IntRange(from = 0, to = 3) int position) {
        // Loads without a theme; positions follow the same 0 to 3 mapping as in initAttributes,
        // and other values load the drawable but leave the text unchanged.
        Drawable drawable = getResources().getDrawable(resId, null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        switch (position) {
            case 0: {
                mTvEmptyMessage.setCompoundDrawables(drawable, null, null, null);
            }
            break;
            case 1: {
                mTvEmptyMessage.setCompoundDrawables(null, drawable, null, null);
            }
            break;
            case 2: {
                mTvEmptyMessage.setCompoundDrawables(null, null, drawable, null);
            }
            break;
            case 3: {
                mTvEmptyMessage.setCompoundDrawables(null, null, null, drawable);
            }
            break;
        }
    }

    /**
     * 设置空数据提示文本，资源文件
     */
    public void setEmptyText(@StringRes int resId) {
        mTvEmptyMessage.setText(resId);
    }

    /**
     * 设置空数据提示文本
     */
    public void setEmptyText(String text) {
        mTvEmptyMessage.setText(text);
    }

    /**
     * 设置空数据提示文本颜色
     */
    public void setEmptyTextColor(int color) {
        mTvEmptyMessage.setTextColor(color);
    }

    /**
     * 设置空数据操作按钮显示状态，动态设置
     */
    public void setEmptyButtonVisibility(int visibility) {
        // Takes a View visibility constant, applied as given even while another status is shown.
        mBtnEmptyAction.setVisibility(visibility);
    }

    /**
     * 设置空数据操作按钮文本，资源文件
     */
    public void setEmptyButtonText(@StringRes int resId) {
        mBtnEmptyAction.setText(resId);
    }

    /**
     * 设置空数据操作按钮文本
     */
    public void setEmptyButtonText(String text) {
        mBtnEmptyAction.setText(text);
    }

    /**
     * 设置空数据按钮事件监听器
     */
    public void setOnEmptyButtonListener(EmptyButtonListener listener) {
        // Passing null stops forwarding; the listener is read at click time, so it may be set
        // after construction.
        emptyButtonListener = listener;
    }

    /**
     * 设置错误图标，资源文件，默认居上
     */
    public void setErrorIcon(@DrawableRes int resId) {
        Drawable drawable = getResources().getDrawable(resId, null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Always placed above the error text, and any icon on the other sides is cleared.
        mTvErrorMessage.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 设置错误提示文本，资源文件
     */
    public void setErrorText(@StringRes int resId) {
        mTvErrorMessage.setText(resId);
    }

    /**
     * 设置错误提示文本
     */
    public void setErrorText(String text) {
        mTvErrorMessage.setText(text);
    }

    /**
     * 设置错误按钮显示状态，动态设置
     */
    public void setErrorButtonVisibility(int visibility) {
        mBtnErrorAction.setVisibility(visibility);
    }

    /**
     * 设置错误按钮文本，资源文件
     */
    public void setErrorButtonText(@StringRes int resId) {
        mBtnErrorAction.setText(resId);
    }

    /**
     * 设置错误按钮文本
     */
    public void setErrorButtonText(String text) {
        mBtnErrorAction.setText(text);
    }

    /**
     * 设置错误按钮事件监听器
     */
    public void setOnErrorButtonListener(ErrorButtonListener listener) {
        // Same rules as the empty button listener.
        errorButtonListener = listener;
    }

    /**
     * 空数据按钮点击事件回调
     */
    public interface EmptyButtonListener {
        void onClick(View view);
    }

    /**
     * Receives clicks on the error action button.
     */
    public interface ErrorButtonListener {
        void onClick(View view);
    }

    /**
     * 加载状态
     */
    public enum Status {
        /**
         * Each value matches the integer that the private setStatus(int) reads from XML.
         */
        NONE(-1), LOADING(0), EMPTY(1), ERROR(2), SUCCESS(3);

        public int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
