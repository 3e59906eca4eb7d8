/*
 * Photo management screen: it exposes the activity, sets count, detail and error text, toggles
 * edit-tip and status visibility, drives a LoadingPagerLayout status and shows photo actions.
 */
package app.view;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.option.SinglePhotoActionOption;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.List;

/**
 * 图片动作视图
 */
public interface PhotoActionView extends BaseView {


    /**
     * 获取活动
     *
     * @return 活动
     */
    AppCompatActivity getActivity();
    void setCountText(String message);
    void setEditTipVisibility(int visibility);
    void setDetailText(String message);
    void setStatusVisibility(int visibility);
    void setErrorText(String message);
    void showPhotoOptions(@StringRes int rootRes, List<SinglePhotoActionOption> actions);
    void setLoadingStatus(LoadingPagerLayout.Status status);
    void setTitleText(int titleRes);
}
