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
     * 显示动作
     *
     * @param titleId 标题ID
     * @param infos   动作列表
     */
    void showActions(@StringRes int titleId,
                     List<SinglePhotoActionOption> infos);


    /**
     * 获取活动
     *
     * @return 活动
     */
    AppCompatActivity getActivity();

    /**
     * 显示信息
     *
     * @param stringId 信息ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 设置数量
     *
     * @param count 数量
     */
    void setCount(int count);

    /**
     * 设置加载状态
     *
     * @param load 加载状态
     */
    void setStatus(LoadingPagerLayout.Status load);

    /**
     * 显示错误
     *
     * @param error 错误信息
     */
    void showError(String error);

    /**
     * 设置位置
     *
     * @param position 位置
     */
    void setPosition(int position);

    /**
     * 设置标题
     *
     * @param title 标题
     */
    void setTitle(String title);

    /**
     * 设置提示
     *
     * @param text 提示
     */
    void setHint(String text);
}
