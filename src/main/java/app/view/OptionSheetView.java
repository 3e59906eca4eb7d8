package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

import app.mvp.BaseView;

/**
 * View with an option dialog, a photo picker and text setters. It also exposes its host
 * AppCompatActivity.
 */
public interface OptionSheetView extends BaseView {
    AppCompatActivity getActivity();
    void setSexText(String content);
    void setTitleRes(int titleRes);
    void showPhotoPicker(int titleRes);
    void showPortrait(String url);
    void showOptionDialog(int titleRes, List<ISingleOption> options);
}
