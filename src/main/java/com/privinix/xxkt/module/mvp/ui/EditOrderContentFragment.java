/*
 * Shows an order's item list in a fragment and hands every user action to EditOrderPresenter,
 * which drives the screen back through the TripleActionView callbacks implemented here. initView
 * binds the views and gives the presenter this fragment for its result launcher. lazyInitData then
 * reads the arguments, adds the current item and attaches the adapter. The add and submit buttons
 * and both dialogs only forward to the presenter, which pushes back the total text, the bottom-bar
 * visibility and which dialog to show. The bound view fields hold views only between initView and
 * onDestroyView.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.TripleActionView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.mvp.base.MVPBaseFragment;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

import app.presenter.EditOrderPresenter;

import app.common.RecyclerViewHelper;

import app.dialog.InputDialog;

@SuppressLint("NonConstantResourceId")
public class EditOrderContentFragment extends MVPBaseFragment<TripleActionView, EditOrderPresenter> implements TripleActionView {

    /**
     * Filled by the generated binding in initView and set back to null by its unbind in
     * onDestroyView; the same holds for the other bound fields below.
     */
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.tv_total)
    public AppCompatTextView mTvTotal;
    @BindView(R.id.btn_add)
    public AppCompatButton mBtnAdd;
    @BindView(R.id.btn_submit)
    public AppCompatButton mBtnSubmit;
    @BindView(R.id.ll_bottom_container)
    public LinearLayoutCompat mLlBottomContainer;

    /**
     * Holds the binding object returned by ButterKnife.bind, so onDestroyView can clear the view
     * fields through it.
     */
    public Unbinder unbinder;

    /**
     * 输入对话框
     */
    public InputDialog inputDialog;

    //region Base
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        // Only prepares the RecyclerView; the adapter is attached later in lazyInitData.
        RecyclerViewHelper.setup(getContext(), mRvContent);

        // The presenter receives this fragment as the owner of its result launcher.
        presenter.registerResultLauncher(this);
    }

    @Override
    public void initListener() {
        //添加
        mBtnAdd.setOnClickListener(this::onAddClicked);
        //保存
        mBtnSubmit.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * 添加被点击时调用
     *
     * @param view 点击View
     */
    private void onAddClicked(View view) {
        presenter.openCourseSelector();
    }

    /**
     * 提交订单被点击
     *
     * @param view View
     */
    private void onSubmitClicked(View view) {
        presenter.onConfirmClick();
    }

    /**
     * Lets a host open the course selector the same way the add button does.
     */
    public void performAdd() {
        presenter.openCourseSelector();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_edit_order_content_fragment;
    }

    @Override
    public void lazyInitData() {
        // If readArguments rejects the bundle, no item is added and no adapter is attached, so the
        // list stays empty.
        if (presenter.readArguments(getArguments())) {
            presenter.addCurrentItem();

            presenter.setupAdapter(getContext(), mRvContent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound field to null. Resetting unbinder afterwards makes a repeated
        // call skip the binding, whose second unbind would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public EditOrderPresenter createPresenter() {
        return new EditOrderPresenter();
    }

    public final void releaseResources() {
    }

    /**
     * 设置底部UI显示
     *
     * @param visibility 显示隐藏
     */
    @Override
    public void setBottomViewVisibility(int visibility) {
        mLlBottomContainer.setVisibility(visibility);
    }

    @Override
    public void showTotal(String total) {
        // The total is rendered as HTML markup, so the presenter may send formatted text such as
        // bold tags.
        mTvTotal.setText(Html.fromHtml(total));
    }

    /**
     * 显示输入弹出窗口
     *
     * @param title              标题
     * @param message            提示消息
     * @param hint               输入框提示消息
     * @param negativeButtonText 取消按钮
     * @param positiveButtonText 确定按钮
     */
    @Override
    public void showInputDialog(@StringRes int title, @StringRes int message, @StringRes int hint,
                                @StringRes int negativeButtonText, @StringRes int positiveButtonText) {
        // Nothing is shown when the fragment has no context, because the dialog is built from it.
        if (getContext() != null) {
            //显示对话框
            inputDialog = new InputDialog(getContext());
            inputDialog.setDismissOnClick(true);
            inputDialog.setInputRequired(true);
            inputDialog.setTitle(title);
            inputDialog.setMessageRes(message);
            inputDialog.setHintRes(hint);
            // Number keypad with a decimal point, e.g. for 12.5; the value still reaches the
            // presenter as a String.
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // No listener is given, so with dismiss-on-click set, the cancel button just closes
            // the dialog.
            inputDialog.setNegativeButtonRes(negativeButtonText, null);
            inputDialog.setPositiveButtonRes(positiveButtonText, this::onInputConfirmed);
            inputDialog.show();
        }
    }

    //输入对话框输入被确认
    private void onInputConfirmed(View view, String message) {
        // Forwards the raw input text; any parsing or checking is left to changeUnitPrice.
        presenter.changeUnitPrice(message);
    }

    @Override
    public void showTipsDialog(@StringRes int title, @StringRes int message,
                                  @StringRes int negativeButtonResId, @StringRes int positiveButtonResId) {
        //显示对话框
        CustomAlertDialog customAlertDialog = createAlertDialogByRes(title, message);
        customAlertDialog.setDismissOnClick(true);
        // Passing -1 shows only the positive button.
        if (negativeButtonResId != -1) {
            customAlertDialog.setNegativeButtonRes(negativeButtonResId, this::onDialogNegativeClicked);
        }
        customAlertDialog.setPositiveButtonRes(positiveButtonResId, this::onDialogPositiveClicked);
        customAlertDialog.show();
    }

    //对话框否定按钮被点击
    private void onDialogNegativeClicked(View view) {
        // Cancelling the tips dialog asks the presenter to release.
        presenter.release();
    }

    //对话框肯定按钮被点击
    private void onDialogPositiveClicked(View view) {
        presenter.onDialogConfirm();
    }
    //endregion

    //region 静态方法
    public static EditOrderContentFragment newInstance(Bundle bundle) {
        EditOrderContentFragment fragment = new EditOrderContentFragment();
        // The bundle must be set before the fragment is attached; readArguments reads it in
        // lazyInitData.
        fragment.setArguments(bundle);
        return fragment;
    }
    //endregion

}
