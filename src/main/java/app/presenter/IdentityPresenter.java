/*
 * Shows the signed-in user's identities from UserInfoCache as a list and handles switching,
 * removing and adding them through confirmation dialogs. Click handlers and showAbsentReminder
 * store the target in selectedIdentity and an action code in pendingAction, and confirmPending
 * later acts on that pair when the dialog is confirmed. A switch runs refreshAuthToken, then
 * loadUserInfo, then loadChildren for type 1 users, saves the session and ends in
 * onIdentityChanged, which posts UserIdentityChangedEvent and rebuilds the list; a removal calls
 * deleteUserRelation and continues into loadUserInfo. rebuildIdentityList is the only method that
 * fills identityList, the list object the adapter is given.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.FamilyApi;
import app.api.OrganizationApi;
import app.api.UserApi;
import app.impl.SessionSaver;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.common.ResourceUtils;
import app.view.ChildrenListView;
import app.view.DateRangeView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.IdentitiesListAdapter;
import com.privinix.xxkt.module.adapter.bean.IdentityDetail;
import com.privinix.xxkt.module.adapter.holder.IdentityItemVH;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.event.ExitLoginEvent;
import com.privinix.xxkt.module.event.UserIdentityChangedEvent;
import com.privinix.xxkt.module.helper.AuditStatusHelper;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AboutActivity;
import com.privinix.xxkt.module.mvp.ui.ChooseIdentityActivity;
import com.privinix.xxkt.module.mvp.ui.SuggestionEditActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的身份设置
 *
 * @see com.privinix.xxkt.module.adapter.bean.IdentityDetail
 */
public class IdentityPresenter extends BasePresenter<DateRangeView> implements IdentityItemVH.OnIdentityActionListener {
    public static final String TAG = IdentityPresenter.class.getSimpleName();

    // 身份数据模型
    public final ChildrenListView identityModel = new SessionSaver();

    // 身份列表
    public final List<IdentityDetail> identityList = new ArrayList<>();

    // 身份列表适配器
    public IdentitiesListAdapter adapter;

    // 添加身份页面的结果回调
    public ActivityResultLauncher<Intent> resultLauncher;

    // 选中要操作的身份数据
    public IdentityDetail selectedIdentity;

    // 待处理的事件类型：0 切换身份，1 移除身份，2 审核提示，3 强制切换身份
    public int pendingAction = -1;

    // 加载当前用户的信息：切换身份/家长获取孩子信息使用
    public String currentUserId;

    /**
     * 初始化界面
     */
    public void initPage() {
        if (isViewAttached()) {
            getView().showTitleRes(R.string.setting);
        }
        // The list is rebuilt before the reminder check, because showAbsentReminder looks for a
        // selected row in identityList.
        rebuildIdentityList();
        showAbsentReminder();
    }

    /**
     * 注册添加新身份页面的结果回调
     *
     * @param activity 宿主页面
     * @see #resultLauncher
     * @see IdentityPresenter#onActivityResult(ActivityResult)
     */
    public void registerResultLauncher(AppCompatActivity activity) {
        // Results from ChooseIdentityActivity arrive in onActivityResult; the AndroidX result API
        // requires this registration before the activity reaches STARTED.
        resultLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(result)
        );
    }

    /**
     * 设置列表Adapter
     *
     * @param context 上下文
     * @param list    身份列表控件
     */
    public void setupAdapter(AppCompatActivity context, RecyclerView list) {
        // Creates the adapter once and gives it identityList itself, so a rebuild followed by
        // notifyDataSetChanged is how rows get refreshed.
        if (adapter == null) {
            adapter = new IdentitiesListAdapter(context);
        }
        adapter.setIdentities(identityList);
        adapter.setItemListener(this);
        list.setAdapter(adapter);
    }

    /**
     * 意见反馈
     */
    public void openSuggestion() {
        Intent intent = new Intent();
        // Type 0 is the only extra this presenter sends to the suggestion page.
        intent.putExtra("type", 0);
        if (isViewAttached()) {
            getView().startActivityTo(intent, SuggestionEditActivity.class);
        }
    }

    /**
     * 关于我们
     */
    public void openAbout() {
        if (isViewAttached()) {
            Intent intent = new Intent();
            getView().startActivityTo(intent, AboutActivity.class);
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        // 退出登录
        EventBusHelper.post(new ExitLoginEvent());
        // Only posts ExitLoginEvent and closes the page; no session data is touched in this class.
        if (isViewAttached()) {
            getView().closePage();
        }
    }

    /**
     * 选择身份点击事件
     *
     * @param itemView 点击的条目
     * @param data     条目携带的数据
     * @param position 条目的位置
     */
    @Override
    public void onSelectClick(View itemView, IdentityDetail data, int position) {
        Logger2.d(TAG, "DETAIL = " + data + " | position = " + position);
        if (data != null) {
            // Item type 0 is the add row that rebuildIdentityList appends; real identities are
            // built with item type 1.
            if (data.getItemType() == 0) {
                // 点击了添加按钮，跳转到选择身份页面
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    getView().startActivityWithLauncher(intent, ChooseIdentityActivity.class, resultLauncher);
                }
            } else {
                // Tapping the identity already in use shows no dialog and leaves pendingAction
                // unchanged.
                if (data.isSelected()) {
                    // 已选中的不做任何操作
                    return;
                }
                // 记录选中的模型，确认后切换身份
                selectedIdentity = data;
                // Action 0 makes confirmPending switch to selectedIdentity's type, level, org ID
                // and class ID.
                pendingAction = 0;
                if (isViewAttached()) {
                    String remind = ResourceUtils.getString(R.string.remind);
                    String message = MessageFormat.format(ResourceUtils.getString(R.string.confirm_toggle_identity_tips), selectedIdentity.getContent());
                    getView().showConfirmDialog(remind, message, R.string.cancel, R.string.toggle);
                }
            }
        }
    }

    /**
     * 移除按钮点击事件
     *
     * @param itemView 点击的条目
     * @param data     条目携带的数据
     * @param position 条目的位置
     */
    @Override
    public void onRemoveClick(View itemView, IdentityDetail data, int position) {
        // The add row is ignored here; for a real identity, action 1 makes confirmPending call
        // removeIdentity.
        if (data != null && data.getItemType() == 1) {
            selectedIdentity = data;
            pendingAction = 1;
            if (isViewAttached()) {
                String remind = ResourceUtils.getString(R.string.remind);
                String message = MessageFormat.format(ResourceUtils.getString(R.string.identity_remove_remind_message), selectedIdentity.getContent());
                getView().showConfirmDialog(remind, message, R.string.cancel, R.string.remove);
            }
        }
    }

    /**
     * 检查身份列表中是否有选中的身份，没有则提示用户切换身份
     */
    public final void showAbsentReminder() {
        // After rebuildIdentityList the list holds at least the add row, so when the rebuild ran
        // first the loop always runs and the reminder appears whenever no row is selected, for
        // example when the cached type and level match no approved entry.
        boolean absent = true;
        int count = identityList.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (identityList.get(i).isSelected()) {
                    absent = false;
                    break;
                }
            }
            if (absent) {
                // The message names the role from the cached current type and level; action 3
                // makes confirmPending switch to type 1, level 1.
                int type = UserInfoCache.getInstance().getCurrentType();
                int level = UserInfoCache.getInstance().getLevel();
                String identity = UserInfoCache.getInstance().getRoleName(type, level);
                String remind = ResourceUtils.getString(R.string.remind);
                String message = MessageFormat.format(ResourceUtils.getString(R.string.identity_absent_remind_message), identity);
                pendingAction = 3;
                if (isViewAttached()) {
                    getView().showConfirmDialog(remind, message, -1, R.string.toggle);
                }
            }
        }
    }

    /**
     * 确认处理事件
     * <p>
     * 0：切换身份 | 1：移除身份 | 3：强制切换身份
     */
    public void confirmPending() {
        // Action 3 switches to type 1, level 1 with org and class "0"; action 2 and the initial -1
        // do nothing. pendingAction is not reset here, so it keeps its value until a handler sets
        // a new one.
        if (pendingAction == 0) {
            if (selectedIdentity != null) {
                switchIdentity(
                        selectedIdentity.getUserType(),
                        selectedIdentity.getUserLevel(),
                        selectedIdentity.getOId(),
                        selectedIdentity.getClassId()
                );
            }
        } else if (pendingAction == 1) {
            removeIdentity();
        } else if (pendingAction == 3) {
            // 强制切换到家长身份
            switchIdentity(1, 1, "0", "0");
        }
    }

    /**
     * 切换身份
     *
     * @param type    用户类型
     * @param level   用户级别
     * @param orgId   用户单位ID
     * @param classId 用户班级ID
     */
    public void switchIdentity(int type, int level, String orgId, String classId) {
        // The loading indicator stays up for the whole request chain; only a failure callback, a
        // response without data or onIdentityChanged dismisses it.
        if (isViewAttached()) {
            getView().showLoading();
        }
        // 通过类型、级别、orgId、classId向服务器请求切换身份
        String token = UserInfoCache.getInstance().getToken();
        // On success the server returns a user ID, which becomes the argument of loadUserInfo.
        UserApi.getInstance().refreshAuthToken(token, type, level, orgId, classId, new RequestCallback<String, String>() {
            @Override
            public void onSuccess(String userId) {
                // 加载用户个人信息
                loadUserInfo(userId);
            }

            @Override
            public void onFailure(String tips, Exception error) {
                if (isViewAttached()) {
                    getView().showToast(tips);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String tips) {
                if (isViewAttached()) {
                    getView().showToast(tips);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 移除当前选中的身份
     */
    public final void removeIdentity() {
        // Does nothing without a selected identity; otherwise deletes the relation identified by
        // its rId.
        if (selectedIdentity != null) {
            String rId = selectedIdentity.getRId();
            String token = UserInfoCache.getInstance().getToken();
            if (isViewAttached()) {
                getView().showLoading();
            }
            OrganizationApi.getInstance().deleteUserRelation(token, rId, new RequestCallback<String, String>() {
                @Override
                public void onSuccess(String tips) {
                    // 在更新用户信息的回调中刷新界面
                    loadUserInfo(UserInfoCache.getInstance().getToken());
                    // 显示删除成功
                    if (isViewAttached()) {
                        // The server's success tip is shown right away, while the follow-up
                        // user-info request is still running.
                        getView().showToast(tips);
                    }
                }

                @Override
                public void onFailure(String tips, Exception error) {
                    // Failure here hides loading before the toast, the reverse order of the other
                    // failure callbacks.
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(tips);
                    }
                }

                @Override
                public void onError(String tips) {
                    if (isViewAttached()) {
                        getView().dismissLoading();
                        getView().showToast(tips);
                    }
                }
            });
        }
    }

    /**
     * 加载用户信息
     *
     * @param userId 用户ID
     * @see #currentUserId
     */
    public final void loadUserInfo(String userId) {
        // Stored before the request because loadChildren and both saveLoginSession calls read
        // currentUserId rather than this argument.
        currentUserId = userId;
        // 向服务器请求用户信息
        // 通过返回的用户信息中的类型判断是否需要请求孩子信息
        UserApi.getInstance().getUserInfo(userId, new RequestCallback<UserInfo, String>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                UserInfoDTO userData = userInfo.getData();
                if (userData != null) {
                    int type = userData.getCurrentType();
                    // Type 1 defers saving until the children arrive in loadChildren; every other
                    // type saves and finishes at once.
                    if (type == 1) {
                        // 用户为家长
                        // 加载孩子列表
                        loadChildren(userInfo);
                    } else {
                        // 非家长
                        // 保存用户信息
                        identityModel.saveLoginSession(currentUserId, userInfo);
                        // 刷新列表
                        onIdentityChanged();
                    }
                } else {
                    // 提示错误消息
                    if (isViewAttached()) {
                        // A response without data counts as failure: loading ends, its tips are
                        // shown and nothing is saved.
                        getView().dismissLoading();
                        getView().showToast(userInfo.getTips());
                    }
                }
            }

            @Override
            public void onFailure(String tips, Exception error) {
                if (isViewAttached()) {
                    getView().showToast(tips);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String tips) {
                if (isViewAttached()) {
                    getView().showToast(tips);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 加载用户孩子信息
     *
     * @param userInfo 当前用户信息
     * @see #currentUserId
     */
    public final void loadChildren(UserInfo userInfo) {
        // 向服务器请求孩子信息
        FamilyApi.getInstance().listChildren(currentUserId, new RequestCallback<List<MyChildren>, String>() {
            @Override
            public void onSuccess(List<MyChildren> chatRooms) {
                // 先保存用户信息
                identityModel.saveLoginSession(currentUserId, userInfo);
                // 再按当前用户ID保存孩子列表
                String userId = UserInfoCache.getInstance().getId();
                // Both saves happen before onIdentityChanged, so a failed children request saves
                // neither the session nor the children.
                identityModel.saveChildren(userId, chatRooms);
                // 切换身份成功
                onIdentityChanged();
            }

            @Override
            public void onFailure(String tips, Exception error) {
                if (isViewAttached()) {
                    getView().showToast(tips);
                    getView().dismissLoading();
                }
            }

            @Override
            public void onError(String tips) {
                if (isViewAttached()) {
                    getView().showToast(tips);
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * 身份变更之后调用
     */
    public final void onIdentityChanged() {
        // Runs after each successful switch or removal. Only actions 0 and 3 then toast the new
        // role and finish the page; after a removal (action 1) the page stays open with the
        // rebuilt list.
        if (isViewAttached()) {
            getView().dismissLoading();
        }
        // 发布用户身份切换事件

        EventBusHelper.post(new UserIdentityChangedEvent());

        rebuildIdentityList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (pendingAction == 0
                || pendingAction == 3) {
            // 使用当前用户信息的缓存获取用户身份信息并显示
            int type = UserInfoCache.getInstance().getCurrentType();
            int level = UserInfoCache.getInstance().getLevel();
            String identity = UserInfoCache.getInstance().getRoleName(type, level);
            String message = MessageFormat.format(ResourceUtils.getString(R.string.current_identity_tips), identity);
            // 显示成功消息并关闭当前页面
            if (isViewAttached()) {
                getView().showToast(message);
                getView().finishPage();
            }
        }
    }

    /**
     * 添加身份页面结果的处理
     *
     * @param result 页面返回的结果
     */
    public final void onActivityResult(ActivityResult result) {
        // Only RESULT_OK is handled: the list is rebuilt from the cache and a submitted dialog is
        // shown.
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            // 更新显示
            rebuildIdentityList();
            if (adapter != null) {
                Logger2.d(TAG, "刷新数据 = " + identityList.size());
                adapter.notifyDataSetChanged();
            }
            Intent data = result.getData();

            if (isViewAttached()) {
                String remind = ResourceUtils.getString(R.string.submitted);
                String message = "";
                if (data != null) {
                    message = data.getStringExtra("result_tips");
                    Logger2.d(TAG, "MESSAGE = " + message);
                }

                // A missing data intent, a missing extra or an empty result_tips all fall back to
                // the default audit tip.
                if (TextUtils.isEmpty(message)) {
                    // 没有返回提示时使用默认提示
                    message = ResourceUtils.getString(R.string.system_identity_audit_tips);
                }
                // Action 2 turns the dialog's confirm into a no-op in confirmPending; it is set
                // only while the view is attached.
                pendingAction = 2;
                getView().showConfirmDialog(remind, message, -1, R.string.confirm);
            }
        }
    }

    /**
     * 重建身份列表
     * <p>
     * 显示规则<br/>
     * 1、当前选中的身份排在最前<br/>
     * 2、其余已通过的身份排在待审核的身份之前<br/>
     * 3、身份少于两项或已通过的身份少于两个时，最后一项是增加身份的按钮<br/>
     */
    public final void rebuildIdentityList() {
        // 清除列表
        identityList.clear();
        // 获取身份列表
        List<UserInfoDTO.TypeListDTO> typeList = UserInfoCache.getInstance().getTypeList();
        // 已通过的身份数量
        int peek = 0;
        // A null type list leaves peek at 0, so the result is the add row alone.
        if (typeList != null) {
            // 当前使用的身份
            int currentType = UserInfoCache.getInstance().getCurrentType();
            int currentLevel = UserInfoCache.getInstance().getLevel();
            String currentOId = UserInfoCache.getInstance().getOrgId();
            // Null current org and class IDs become empty strings so the equals checks below
            // cannot throw; an entry whose own ID is null then never matches.
            if (currentOId == null) {
                currentOId = "";
            }
            int count = typeList.size();
            // 待审核的身份数量
            int pendingCount = 0;
            // Approved entries (status 2) are inserted before the pending block, pending entries
            // (status 1) are appended, and any other status is dropped. Because pending rows
            // always stay at the end, size minus pendingCount is the slot just before them.
            for (int i = 0; i < count; i++) {
                UserInfoDTO.TypeListDTO typeDetail = typeList.get(i);
                int level = typeDetail.getULevel();
                int type = typeDetail.getUType();
                String uId = typeDetail.getUId();
                String oId = typeDetail.getOId();
                int status = typeDetail.getRCheck();
                String rId = typeDetail.getRId();
                String oName = typeDetail.getOName();
                String classId = typeDetail.getClassId();
                String classGrade = typeDetail.getCGrade();
                String classNumber = typeDetail.getCClass();

                IdentityDetail item = new IdentityDetail();
                item.setItemType(1);
                item.setUserId(uId);
                item.setOId(oId);
                item.setUserLevel(level);
                item.setUserType(type);
                item.setStatus(status);
                item.setRId(rId);
                item.setOName(oName);
                item.setClassId(classId);
                item.setCGrade(classGrade);
                item.setCClass(classNumber);

                String name = UserInfoCache.getInstance().getRoleName(type, level);
                item.setContent(name);
                // 已通过的数据
                if (status == 2) {
                    // peek counts approved entries for the add-row rule at the end.
                    peek++;
                    // 已通过的身份才能选择
                    item.setHint("");
                    item.setEnable(true);
                    // 是否已经选中
                    boolean selected;
                    // 是否可编辑
                    boolean editable;
                    // 插入的位置
                    int seek;
                    // Type and level must equal the current ones; types 2, 4 and 5 must also match
                    // the org ID, except type 4 level 2, which matches the class ID, and any other
                    // type is selected on type and level alone.
                    if (currentType == type && currentLevel == level) {
                        if (currentType == 2
                                || currentType == 4
                                || currentType == 5) {
                            if (currentType == 4
                                    && currentLevel == 2) {
                                String currentClass = UserInfoCache.getInstance().getClassId();
                                if (currentClass == null) {
                                    currentClass = "";
                                }
                                // 班级ID对应表示选中
                                selected = currentClass.equals(classId);
                            } else {
                                // 机构ID对应表示选中
                                selected = currentOId.equals(oId);
                            }
                        } else {
                            selected = true;
                        }
                        // 当前类型的身份不可编辑
                        editable = false;
                        // A row of the current type and level is never editable, even when a
                        // different org or class leaves it unselected; selected rows go to index
                        // 0.
                        if (selected) {
                            // 已选中数据放在最前
                            seek = 0;
                        } else {
                            // 未选中数据放在待审核的身份之前
                            seek = identityList.size() - pendingCount;
                        }
                    } else {
                        // 其他类型
                        // 加入到待审核之前
                        editable = type != 1;
                        // Approved rows of another type are editable unless their type is 1, the
                        // type loadUserInfo routes to loadChildren.
                        seek = identityList.size() - pendingCount;
                        selected = false;
                    }
                    item.setSelected(selected);
                    item.setEditable(editable);
                    // Example: A approved of another type, B pending, C approved and current. A
                    // goes to 0 - 0 = 0, giving [A]; B is appended, giving [A, B] with
                    // pendingCount 1; C goes to 0, giving [C, A, B].
                    identityList.add(seek, item);
                } else if (status == 1) {
                    // 待审核的身份不可选择
                    item.setEnable(false);
                    item.setSelected(false);
                    // 待审核的显示可以编辑
                    item.setEditable(true);
                    // Pending rows get their hint from AuditStatusHelper, while approved rows have
                    // it cleared to an empty string.
                    String hint = AuditStatusHelper.getInstance().getStatusText(status);
                    item.setHint(hint);
                    identityList.add(item);
                    pendingCount++;
                }
            }
        }
        // 身份不足两项或已通过的身份少于两个时添加增加身份按钮
        if (identityList.size() < 2 || peek < 2) {
            // Added when there are fewer than two rows or fewer than two approved ones: [C, A, B]
            // has peek 2 and gets none, while one approved plus one pending gives [A, B, add].
            IdentityDetail item = new IdentityDetail();
            item.setItemType(0);
            item.setContent(ResourceUtils.getString(R.string.add_identity));
            item.setSelected(false);
            item.setEnable(true);
            identityList.add(item);
        }
    }

    public void cancelPending() {}

    public void onPageShow() {}

    public void onPageHide() {}
}
