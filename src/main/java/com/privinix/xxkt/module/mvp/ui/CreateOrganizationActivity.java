/*
 * Collects the details of a new organization (name, introduction, illustration image, year scope,
 * region and detailed address) and leaves every decision to CreateOrgPresenter. Clicks and text
 * edits go to the presenter. The presenter calls back through the ActionSheetView methods to set
 * labels, texts, the image and row visibility, and to open the image-source and year-scope
 * dialogs. Both dialogs are created on first show, reused until dismissed, and then set to null.
 * Views stay null until initView binds them, so listeners and presenter callbacks must not run
 * before it; onDestroy unbinds the views and cancels any upload.
 */
package com.privinix.xxkt.module.mvp.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.ImagePickerDialog;
import app.dialog.OptionsPickerDialog;
import image.ImageLoader;
import app.presenter.CreateOrgPresenter;
import app.view.ActionSheetView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.picker.GradeScopeBean;
import com.privinix.xxkt.module.mvp.base.MVPBaseActivity;
import com.privinix.xxkt.module.widget.view.OptionItemView;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CreateOrganizationActivity extends MVPBaseActivity<ActionSheetView, CreateOrgPresenter> implements ActionSheetView {

    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.ibt_back)
    public AppCompatImageButton mIbtBack;
    @BindView(R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_name_label)
    public AppCompatTextView mTvNameLabel;
    @BindView(R.id.et_name)
    public AppCompatEditText mEtName;
    @BindView(R.id.tv_image_type)
    public AppCompatTextView mTvImageType;
    @BindView(R.id.iv_image)
    public AppCompatImageView mIvImage;
    @BindView(R.id.fl_image)
    public FrameLayout mFlImage;
    @BindView(R.id.tv_intro_label)
    public AppCompatTextView mTvIntroLabel;
    @BindView(R.id.tv_intro_length)
    public AppCompatTextView mTvIntroLength;
    @BindView(R.id.et_intro)
    public AppCompatEditText mEtIntro;
    @BindView(R.id.oiv_year_scope)
    public OptionItemView mOivYearScope;
    @BindView(R.id.tv_region_label)
    public AppCompatTextView mTvRegionLabel;
    @BindView(R.id.et_region)
    public AppCompatEditText mEtRegion;
    @BindView(R.id.ll_region)
    public LinearLayoutCompat mLlRegion;
    @BindView(R.id.et_detailed_address)
    public AppCompatEditText mEtDetailedAddress;
    @BindView(R.id.ll_detailed_address)
    public LinearLayoutCompat mLlDetailedAddress;
    @BindView(R.id.ll_location)
    public LinearLayoutCompat mLlLocation;
    @BindView(R.id.btn_create)
    public AppCompatButton mBtnCreate;

    /**
     * Holds the binding returned by ButterKnife.bind; onDestroy unbinds it once and then sets it
     * to null, because unbind throws if called a second time.
     */
    public Unbinder unbinder;

    // 图片来源选择对话框
    public ImagePickerDialog photoDialog;
    // 年份范围选择对话框
    public OptionsPickerDialog<GradeScopeBean> yearScopeDialog;

    @Override
    public CreateOrgPresenter createPresenter() {
        // Returns a new CreateOrgPresenter on each call, and all the click handlers below forward
        // to the presenter field.
        return new CreateOrgPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the layout that holds every view ID bound later in initView.
        initContentView(R.layout.activity_create_organization);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed here so none stays attached to a window that is being destroyed;
        // each dismiss helper also does nothing when its dialog was never created.
        dismissPhotoDialog();
        dismissYearScopeDialog();
        // The null check skips unbinding when initView never ran or onDestroy already cleared the
        // binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Stops any upload the presenter still has running, so no result comes back to this closed
        // screen.
        if (presenter != null) {
            presenter.cancelUpload();
        }
    }

    @Override
    public void initData() {
        // The presenter receives the activity and its launching Intent first, then registers its
        // result launchers against the same activity.
        presenter.initWithIntent(this, getIntent());
        presenter.registerResultLaunchers(this);
    }

    @Override
    public void initListener() {
        mIbtBack.setOnClickListener(this::onBackClicked);
        mFlImage.setOnClickListener(this::onPhotoClicked);
        mOivYearScope.setOnClickListener(this::onYearScopeClicked);
        // 地区输入框不可直接编辑，只能通过点击选择
        mEtRegion.setMovementMethod(null);
        // With no key listener the EditText accepts no typing, so its text only changes through
        // setLocationText.
        mEtRegion.setKeyListener(null);
        // The whole region row, not only the field inside it, takes the tap that opens the
        // province picker.
        mLlRegion.setOnClickListener(this::onRegionClicked);
        mBtnCreate.setOnClickListener(this::onCreateClicked);
        // Every change to the introduction, including a setText from code, reaches the presenter;
        // only onTextChanged acts.
        mEtIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text, not only the changed span, so the presenter can
                // count its full length.
                presenter.updateTextCount(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initView() {
        // Must run before initListener or any view callback, since every bound field is null until
        // this returns.
        unbinder = ButterKnife.bind(this);
        // Uses the freshly bound status-bar view, so this call must come after the bind above.
        setWindowAlphaWithStatusBar(0.0f, mStatusBar, true);
    }

    /**
     * 返回按钮点击事件监听
     * @param view v
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 图片容器点击处理事件
     * @param view v
     */
    private void onPhotoClicked(View view) {
        presenter.pickIllustration(this);
    }

    /**
     * 点击年份选择框
     * @param view v
     */
    private void onYearScopeClicked(View view) {
        presenter.onYearScopeClick();
    }

    /**
     * 地区点击
     * @param view v
     */
    private void onRegionClicked(View view) {
        presenter.openProvincePicker();
    }

    /**
     * 点击创建按钮事件
     * @param view v
     */
    private void onCreateClicked(View view) {
        submitOrganization();
    }

    /**
     * 年份选择器选中回调
     */
    private void onYearScopeSelected(View v, int option1, int option2) {
        // The dialog is dismissed and its field set to null before the two selected indexes reach
        // the presenter, so the next showYearScopePicker builds a new dialog.
        dismissYearScopeDialog();
        presenter.updateYearScope(option1, option2);
    }

    // 向提交按钮发起提交
    public final void submitOrganization() {
        // Reads the four fields as plain strings and sends them in a fixed order: name, intro,
        // region text as info, and detailed address as site.
        try {
            String name = mEtName.getText().toString();
            String intro = mEtIntro.getText().toString();
            // The region text can only come from setLocationText, because typing was disabled in
            // initListener.
            String info = mEtRegion.getText().toString();
            String site = mEtDetailedAddress.getText().toString();
            presenter.submit(name, intro, info, site);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPhotoDialog(@StringRes int title) {
        // The dialog is created on the first call and reused afterwards; the title, the
        // dismiss-on-select flag and the listener are set again on every call.
        if (photoDialog == null) {
            photoDialog = new ImagePickerDialog(this);
        }
        photoDialog.setTitleRes(title);
        photoDialog.setDismissOnSelect(true);
        // The camera choice calls presenter.pickImage and the album choice calls
        // presenter.pickImageWithCallbacks; with dismiss-on-select set, the dialog closes on
        // either choice.
        photoDialog.setListener(new ImagePickerDialog.ImagePickerListener() {
            @Override
            public void onTakePic(View view) {
                presenter.pickImage();
            }
            @Override
            public void onAlbum(View view) {
                presenter.pickImageWithCallbacks();
            }
        });
        photoDialog.show();
    }

    /**
     * 取消图片选择对话框
     */
    public final void dismissPhotoDialog() {
        // Setting the field to null even when the dialog is hidden makes the next showPhotoDialog
        // create a new one; calling this twice is harmless.
        Dialog dialog = photoDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                photoDialog.dismiss();
            }
            photoDialog = null;
        }
    }

    /**
     * 取消年份选择器
     */
    public final void dismissYearScopeDialog() {
        // Follows the same pattern as dismissPhotoDialog: a hidden dialog is not dismissed, but
        // its reference is still dropped.
        Dialog dialog = yearScopeDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                yearScopeDialog.dismiss();
            }
            yearScopeDialog = null;
        }
    }

    /**
     * 图片类型显示
     *
     * @param type string res id
     */
    @Override
    public void setImageLabel(@StringRes int type) {
        mTvImageType.setText(type);
    }

    // 图片加载
    @Override
    public void loadImage(String path) {
        ImageLoader.getInstance().displayUrlPlain(CreateOrganizationActivity.this, mIvImage, path);
    }

    /**
     * 名称标签
     * @param title 标签文字
     */
    @Override
    public void setNameLabel(@StringRes int title) {
        mTvNameLabel.setText(title);
    }

    /**
     * 简介格式化显示
     * @param format 格式化
     */
    @Override
    public void setIntroLengthText(String format) {
        // The string is parsed as HTML, so markup in it shows as styling rather than as literal
        // tags, and a literal angle bracket would need escaping.
        mTvIntroLength.setText(Html.fromHtml(format));
    }

    @Override
    public void setIntroLabel(@StringRes int title) {
        mTvIntroLabel.setText(title);
    }

    @Override
    public void setTitleText(@StringRes int title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setLocationLabel(@StringRes int title) {
        mTvRegionLabel.setText(title);
    }

    @Override
    public void setLocationText(String region) {
        // Apart from layout defaults, this is the only way the region field's text changes,
        // because its key listener was removed.
        mEtRegion.setText(region);
    }

    /**
     * 显示年份范围选择器
     * @param title 年份选择器label提示语
     * @param list list
     */
    @Override
    public void showYearScopePicker(@StringRes int title,
                                    List<GradeScopeBean> list,
                                    List<List<GradeScopeBean>> data) {
        // Built only when no dialog is held; the title, both data levels and the selection
        // listener are applied again on every call.
        if (yearScopeDialog == null) {
            yearScopeDialog = new OptionsPickerDialog<>(this);
        }
        yearScopeDialog.setTitleText(title);
        // data holds one inner list per entry of list, giving the picker its two linked columns.
        yearScopeDialog.setData(list, data);
        yearScopeDialog.show2();
        yearScopeDialog.setOnOptionsSelectListener( (v, option1, option2) -> {
            // A selection goes through onYearScopeSelected, which closes this dialog before
            // telling the presenter the two column indexes.
            onYearScopeSelected(v, option1, option2);
        });
        yearScopeDialog.show();
    }

    /**
     * 年份显示类型
     * @param grade 类型
     */
    @Override
    public void setYearScopeContent(String grade) {
        // Shows the chosen year scope as the option row's trailing text.
        mOivYearScope.setNextContent(grade);
    }

    @Override
    public void setGradeVisibility(int visibility) {
        mOivYearScope.setVisibility(visibility);
    }

    /**
     * 地址详细信息block
     * @param visibility v
     */
    @Override
    public void setDetailAddressVisibility(int visibility) {
        mLlDetailedAddress.setVisibility(visibility);
    }

    /**
     * 位置信息通过visibility来设置
     * @param visibility v
     */
    @Override
    public void setLocationVisibility(int visibility) {
        mLlLocation.setVisibility(visibility);
    }

    @Override
    public AppCompatActivity getActivity() {
        // Gives the presenter this activity through the view interface.
        return CreateOrganizationActivity.this;
    }
}
