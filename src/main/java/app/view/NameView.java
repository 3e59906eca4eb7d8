package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

import app.mvp.BaseView;

/**
 * View that both sets and reads back name input, so presenters read the current text through this
 * interface.
 */
public interface NameView extends BaseView {
    void showToast(@StringRes int stateResId);
    void setChannel(String channelId);
    void setCardNo(String cardNo);
    void showProgress(@StringRes int stateResId);
    AppCompatActivity getHostActivity();
    void showOptionPicker(@StringRes int pickerItem,List<ISingleOption> optionDataList);
    void setPasswordHint(String retrievePasswordFalse);

    /**
     * Reads back the current value, which pairs with setName and clearName.
     */
    String getName();
    void clearName();
    void setInputName(String inputName);
    /**
     * Reads back the current input, which pairs with setInputName.
     */
    String getInputText();
    void setName(String name);
}
