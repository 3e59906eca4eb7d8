package app.view;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.picker.PickerDataBean;

import java.util.ArrayList;

/**
 * 角色信息视图
 */
public interface RoleInfoView extends BaseView {

    /**
     * 显示标题
     *
     * @param roleId 标题ID
     */
    void showTitle(@StringRes int roleId);

    /**
     * 显示选择器
     *
     * @param titleRes  标题资源
     * @param dataBeans 数据列表
     */
    void showPicker(@StringRes int titleRes, ArrayList<PickerDataBean> dataBeans);

    /**
     * 显示错误
     *
     * @param stringId 错误ID
     */
    void showError(@StringRes int stringId);

    /**
     * 设置角色名称
     *
     * @param description 角色名称
     */
    void setRoleName(String description);

    /**
     * 设置名称
     *
     * @param content 名称
     */
    void setNameText(String content);

    /**
     * 获取活动
     *
     * @return 活动
     */
    AppCompatActivity getActivity();

    /**
     * 设置提示文本
     *
     * @param hintTextId 提示文本ID
     */
    void showHint(@StringRes int hintTextId);

    /**
     * 设置索引
     *
     * @param size 索引
     */
    void setIndex(int size);

    /**
     * 显示信息
     *
     * @param stringId 信息ID
     */
    void showMessage(@StringRes int stringId);

    /**
     * 添加角色信息条目视图
     *
     * @param view 条目视图
     */
    void addRoleInfoItemView(View view);

    /**
     * 显示图标
     *
     * @param iconId 图标ID
     */
    void setIconRes(@DrawableRes int iconId);

    /**
     * 设置等级
     *
     * @param roleLevel 等级
     */
    void setLevel(int roleLevel);

    /**
     * 重置角色信息
     */
    void reset();

    /**
     * 设置数量
     *
     * @param count 数量
     */
    void setCount(int count);

    /**
     * 设置可编辑
     *
     * @param b 是否可编辑
     */
    void setEditable(boolean b);

    /**
     * 显示警告
     *
     * @param stringId 警告ID
     */
    void showWarning(@StringRes int stringId);

    /**
     * 显示动作
     *
     * @param titleStringId 标题ID
     * @param okStringId 确认ID
     * @param cancelStringId 取消ID
     * @param neutralStringId 忽略ID
     */
    void showOptions(@StringRes int titleStringId,
                     @StringRes int okStringId,
                     @StringRes int cancelStringId,
                     @StringRes int neutralStringId);

    /**
     * 设置备注
     *
     * @param remarks 备注
     */
    void setRemark(String remarks);

    /**
     * 设置状态
     *
     * @param status 状态
     */
    void setStatus(int status);
}
