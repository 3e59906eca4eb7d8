/*
 * Contract a presenter drives for an edit form. It sets labels and the title from string resource
 * ids, fills location, intro length and year scope texts, switches rows' visibility, loads an
 * image by path and opens a year-scope picker or photo dialog. getActivity exposes the host
 * AppCompatActivity.
 */
package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.picker.GradeScopeBean;

import java.util.List;

import app.mvp.BaseView;

public interface ActionSheetView extends BaseView {
    AppCompatActivity getActivity();
    void setDetailAddressVisibility(int visibility);
    void setGradeVisibility(int visibility);
    void setImageLabel(@StringRes int type);
    void setIntroLabel(@StringRes int title);
    void setLocationLabel(@StringRes int title);
    void setLocationText(String region);
    void setLocationVisibility(int visibility);
    void setNameLabel(@StringRes int title);
    void setIntroLengthText(String format);
    void setTitleText(@StringRes int title);
    void setYearScopeContent(String grade);
    void loadImage(String path);
    void showYearScopePicker(@StringRes int title, List<GradeScopeBean> list, List<List<GradeScopeBean>> data);
    void showPhotoDialog(@StringRes int title);
}
