/*
 * Shows an editable profile screen made of a photo row and six generic option rows, whose titles,
 * values, visibility and enabled state are set by OrgInfoPresenter through the PickerView methods.
 * Row indices 0 to 5 tie the presenter to the views: the click handlers report a row by index, and
 * the setters address a row by the same index. The presenter also asks the activity to open
 * dialogs for a single choice, a grade range, a photo source and a confirmation, and each dialog's
 * callback is routed back to a presenter method. Dialogs and bindings are dismissed and released
 * in onDestroy.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.view.PickerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import app.presenter.OrgInfoPresenter;

import java.util.List;

import image.ImageLoader;

import app.dialog.OptionsPickerDialog;
import app.dialog.SingleOptionDialog;
import app.dialog.ImagePickerDialog;

@SuppressLint("NonConstantResourceId")
public class UserInfoActivity extends MVPBaseActivity<PickerView, OrgInfoPresenter> implements PickerView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.iv_photo)
    public AppCompatImageView mIvPhoto;
    @BindView(R.id.tv_photo_label)
    public AppCompatTextView mTvPhotoLabel;
    @BindView(R.id.oiv_item_one)
    public OptionItemView mOivItemOne;
    @BindView(R.id.oiv_item_two)
    public OptionItemView mOivItemTwo;
    @BindView(R.id.oiv_item_three)
    public OptionItemView mOivItemThree;
    @BindView(R.id.oiv_item_four)
    public OptionItemView mOivItemFour;
    @BindView(R.id.oiv_item_five)
    public OptionItemView mOivItemFive;
    @BindView(R.id.oiv_item_six)
    public OptionItemView mOivItemSix;
    @BindView(R.id.ll_photo)
    public LinearLayoutCompat mLlPhoto;

    public Unbinder unbinder;
    /**
     * Reused across showGradePicker calls until dismissGradePicker nulls it, after which the next
     * call builds a fresh picker.
     */
    public OptionsPickerDialog<GradeScopeBean> gradePicker;
    /**
     * Created lazily by showPhotoDialog and kept until dismissPhotoDialog drops it.
     */
    public ImagePickerDialog photoDialog;
    /**
     * 单选对话框
     */
    private SingleOptionDialog singleOptionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_user_info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed and their references dropped before the views are unbound.
        dismissGradePicker();
        dismissPhotoDialog();
        if (this.singleOptionDialog != null) {
            this.singleOptionDialog.dismiss();
            this.singleOptionDialog = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Asks the presenter to drop its cached media once the screen is being destroyed.
        if (presenter != null) {
            presenter.clearMediaCache();
        }
    }

    @Override
    public void initData() {
        // Setup runs only when the presenter accepts the intent's type; the activity is attached
        // and the edit launcher registered before the presenter fills the rows.
        if (presenter.readIntentType(getIntent())) {
            presenter.attachActivity(this);
            presenter.registerEditLauncher(this);
            presenter.initView();
        }
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClick);
        mLlPhoto.setOnClickListener(this::onPhotoClick);
        mOivItemOne.setOnClickListener(this::onItemOneClick);
        mOivItemTwo.setOnClickListener(this::onItemTwoClick);
        mOivItemThree.setOnClickListener(this::onItemThreeClick);
        mOivItemFour.setOnClickListener(this::onItemFourClick);
        mOivItemFive.setOnClickListener(this::onItemFiveClick);
        mOivItemSix.setOnClickListener(this::onItemSixClick);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);

        setWindowAlphaWithStatusBar(0, mStatusBar, true);
    }

    @Override
    public void setItemText(int item, String text) {
        // Shorthand that always leaves the row enabled, with its arrow shown.
        setItemContent(item, text, true);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
    }

    @Override
    public void setPhotoLabel(@StringRes int resId) {
        mTvPhotoLabel.setText(resId);
    }

    @Override
    public void setItemTitle(int item, @StringRes int resId) {
        // Indices outside 0 to 5 match no case and change nothing.
        switch (item) {
            case 0:
                mOivItemOne.setTitle(resId);
                break;
            case 1:
                mOivItemTwo.setTitle(resId);
                break;
            case 2:
                mOivItemThree.setTitle(resId);
                break;
            case 3:
                mOivItemFour.setTitle(resId);
                break;
            case 4:
                mOivItemFive.setTitle(resId);
                break;
            case 5:
                mOivItemSix.setTitle(resId);
                break;
        }
    }

    @Override
    public void setItemContent(int item, String text, boolean enabled) {
        // enabled controls both clickability and the next icon, so a read-only row shows its value
        // with no arrow; for example, setItemContent(2, text, false) leaves mOivItemThree showing
        // text, disabled and without the icon.
        switch (item) {
            case 0:
                mOivItemOne.setNextContent(text);
                mOivItemOne.setEnabled(enabled);
                mOivItemOne.setNextIconVisible(enabled);
                break;
            case 1:
                mOivItemTwo.setNextContent(text);
                mOivItemTwo.setEnabled(enabled);
                mOivItemTwo.setNextIconVisible(enabled);
                break;
            case 2:
                mOivItemThree.setNextContent(text);
                mOivItemThree.setEnabled(enabled);
                mOivItemThree.setNextIconVisible(enabled);
                break;
            case 3:
                mOivItemFour.setNextContent(text);
                mOivItemFour.setEnabled(enabled);
                mOivItemFour.setNextIconVisible(enabled);
                break;
            case 4:
                mOivItemFive.setNextContent(text);
                mOivItemFive.setEnabled(enabled);
                mOivItemFive.setNextIconVisible(enabled);
                break;
            case 5:
                mOivItemSix.setNextContent(text);
                mOivItemSix.setEnabled(enabled);
                mOivItemSix.setNextIconVisible(enabled);
                break;
        }
    }

    @Override
    public void setItemVisibility(int item, int visible) {
        // visible goes straight to View.setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
        switch (item) {
            case 0:
                mOivItemOne.setVisibility(visible);
                break;
            case 1:
                mOivItemTwo.setVisibility(visible);
                break;
            case 2:
                mOivItemThree.setVisibility(visible);
                break;
            case 3:
                mOivItemFour.setVisibility(visible);
                break;
            case 4:
                mOivItemFive.setVisibility(visible);
                break;
            case 5:
                mOivItemSix.setVisibility(visible);
                break;
        }
    }

    @Override
    public void showSingleOptionPicker(int titleRes, List<ISingleOption> options) {
        // A new dialog is built on every call and replaces the stored one, so onDestroy only
        // dismisses the most recent one.
        SingleOptionDialog dialog = new SingleOptionDialog(this);
        this.singleOptionDialog = dialog;
        dialog.setTitleText(titleRes);
        dialog.setDismissOnClick(true);
        // With dismiss-on-click set, cancel only closes the dialog, since its handler does
        // nothing; a chosen option goes to onOptionSelected.
        dialog.setCancelButton(R.string.cancel, UserInfoActivity::onSingleOptionCancel);
        dialog.setOnOptionSelectedListener(this::onOptionSelected);
        dialog.setOptions(options);
        dialog.show();
    }

    @Override
    public void showAlertDialog(@StringRes int titleRes, @StringRes int messageRes, @StringRes int negativeRes, @StringRes int positiveRes) {
        CustomAlertDialog dialog = createAlertDialogByRes(titleRes, messageRes);
        dialog.setDismissOnClick(true);
        // A negativeRes of -1 means no negative button, which leaves only the confirm button.
        if (negativeRes != -1) {
            dialog.setNegativeButtonRes(negativeRes, this::onAlertCancelClick);
        }
        dialog.setPositiveButtonRes(positiveRes, this::onAlertConfirmClick);
        dialog.show();
    }

    @Override
    public void showPhotoDialog(int selectCountLimit) {
        // The dialog is reused between calls, and its listener is replaced each time.
        if (photoDialog == null) {
            photoDialog = new ImagePickerDialog(this);
        }

        photoDialog.setTitleRes(selectCountLimit);
        photoDialog.setDismissOnSelect(true);
        // Taking a picture calls pickSingleImage, while choosing from the album calls pickImages.
        photoDialog.setListener(new ImagePickerDialog.ImagePickerListener() {
            @Override
            public void onTakePic(View v) {
                presenter.pickSingleImage();
            }

            @Override
            public void onAlbum(View v) {
                presenter.pickImages();
            }
        });
        photoDialog.show();
    }

    @Override
    public void loadPhoto(String fileUrl, @DrawableRes int loadingRes) {
        // loadingRes is passed in both of the last two drawable slots of displayUrl.
        ImageLoader.getInstance().displayUrl(this, mIvPhoto, fileUrl, loadingRes, loadingRes);
    }

    @Override
    public void showGradePicker(int titleResId, List<GradeScopeBean> startGradeScopes, List<List<GradeScopeBean>> endGradeScopes) {
        if (gradePicker == null) {
            gradePicker = new OptionsPickerDialog<>(this);
        }

        gradePicker.setTitleText(titleResId);
        // The picker gets the start scopes and a list of end-scope lists; the choice comes back as
        // two positions in onGradeSelected.
        gradePicker.setData(startGradeScopes, endGradeScopes);
        gradePicker.show2();
        gradePicker.setOnOptionsSelectListener(this::onGradeSelected);
        gradePicker.show();
    }

    @Override
    public AppCompatActivity getActivity() {
        // Gives the presenter this activity as an AppCompatActivity.
        return this;
    }

    @Override
    public OrgInfoPresenter createPresenter() {
        return new OrgInfoPresenter();
    }

    /**
     * Dismisses the picker only if it is showing, but always drops the reference, so the next
     * showGradePicker creates a new picker.
     */
    public final void dismissGradePicker() {
        if (gradePicker != null) {
            if (gradePicker.isShowing()) {
                gradePicker.dismiss();
            }
            gradePicker = null;
        }
    }

    public final void dismissPhotoDialog() {
        if (photoDialog != null) {
            if (photoDialog.isShowing()) {
                photoDialog.dismiss();
            }
            photoDialog = null;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPhotoClick(View view) {
        presenter.onPhotoClick();
    }

    /**
     * Each row click reports its fixed index, the same index that setItemTitle and setItemContent
     * use for that row.
     */
    private void onItemOneClick(View view) {
        presenter.onItemClicked(0);
    }

    private void onItemTwoClick(View view) {
        presenter.onItemClicked(1);
    }

    private void onItemThreeClick(View view) {
        presenter.onItemClicked(2);
    }

    private void onItemFourClick(View view) {
        presenter.onItemClicked(3);
    }

    private void onItemFiveClick(View view) {
        presenter.onItemClicked(4);
    }

    private void onItemSixClick(View view) {
        presenter.onItemClicked(5);
    }

    /**
     * The picker is torn down before the positions are reported, so a later showGradePicker starts
     * from a new picker.
     */
    private void onGradeSelected(View view, int leftPosition, int rightPosition) {
        dismissGradePicker();
        presenter.onGradeScopeSelected(leftPosition, rightPosition);
    }

    /**
     * Confirming the alert calls onReset, while the optional negative button calls release.
     */
    private void onAlertConfirmClick(View view) {
        presenter.onReset();
    }

    private void onAlertCancelClick(View view) {
        presenter.release();
    }

    /**
     * Single-option choices are handed to onSexOptionSelected.
     */
    private void onOptionSelected(View view, ISingleOption data) {
        presenter.onSexOptionSelected(data);
    }

    /**
     * A no-op used as the single-option cancel handler, because setDismissOnClick already closes
     * the dialog.
     */
    public static void onSingleOptionCancel(View view) {
        // do nothing
    }

}
