package app.view;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;

import com.privinix.xxkt.module.bean.option.ISingleOption;

import java.util.List;

/**
 * 会员视图
 */
public interface MemberView extends BaseView {

    /**
     * 显示提示信息
     *
     * @param stringId 提示信息
     */
    void showMessage(@StringRes int stringId);

    /**
     * 显示为空
     *
     * @param stringId 提示信息
     */
    void showEmpty(@StringRes int stringId);

    /**
     * 设置名称
     *
     * @param username 名称
     */
    void setName(String username);

    /**
     * 获取活动
     *
     * @return 活动
     */
    AppCompatActivity getActivity();

    /**
     * 添加会员视图
     *
     * @param view 会员视图
     */
    void addMemberItem(View view);

    /**
     *  设置地址
     *
     * @param address 地址
     */
    void setAddress(String address);

    /**
     * 设置邮箱
     *
     * @param email 邮箱
     */
    void setEmail(String email);

    /**
     * 显示标题
     *
     * @param description 标题ID
     */
    void showTitle(@StringRes int description);

    /**
     * 重置
     */
    void reset();

    /**
     * 显示标题和选项
     *
     * @param description 标题ID
     * @param options 选项列表
     */
    void showOptions(@StringRes int description, List<ISingleOption> options);

    /**
     * 设置角色
     *
     * @param remark 角色
     */
    void setRole(String remark);

    /**
     * 设置描述
     *
     * @param code  描述
     */
    void setDescription(String code);

    /**
     * 设置备注
     *
     * @param s 备注
     */
    void setNote(String s);
}
