package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

import app.mvp.BaseView;

/**
 * View with an option picker, progress and text setters. It also exposes its host
 * AppCompatActivity.
 */
public interface OptionSheetView extends BaseView {
    void setEmail(String emailStr);

    void setPaymentText(String paymentCompleted);

    /**
     * Takes a string resource id, not text.
     */
    void showProgress(@StringRes int tryLoginStr);
    void showOptionPicker(@StringRes int pickerItem,List<ISingleOption> pickOptions);
    void showToast(@StringRes int stateResId);
    AppCompatActivity getHostActivity();
}
