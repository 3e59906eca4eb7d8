/*
 * Shows and edits the authorities of one user, named by the intent's user id, in either school
 * mode (type 0) or staff mode (type 1). initFromIntent validates the intent and registers on the
 * event bus. updateTitle then starts the first load through reloadByType, which picks the
 * role-based or the user-based request. Every load replaces authItems, the list handed to the
 * adapter in setupAdapter, and ends the view's refresh or load-more animation according to
 * listMode. Checkbox changes grant or revoke authorities and reload on success, item actions open
 * deeper screens, and level 2 change events from the bus also reload the list.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.SupplierAuthEditListAdapter;
import com.privinix.xxkt.module.adapter.bean.SupplierAuthItem;
import com.privinix.xxkt.module.adapter.holder.SupplierAuthEditItemVH;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.event.SupplierAuthorityChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.RolesManagerActivity;
import com.privinix.xxkt.module.mvp.ui.SearchChooseActivity;
import com.privinix.xxkt.module.mvp.ui.SubjectChoiceActivity;
import com.privinix.xxkt.module.mvp.ui.SupplierAuthManageActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.AuthorityRepository;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.logging.Logger2;
import app.view.StringToastView;

public class SupplierAuthEditPresenter extends BasePresenter<StringToastView> implements SupplierAuthEditItemVH.ChildCheckListener, SupplierAuthEditItemVH.ChildActionListener {

    public static final String TAG = SupplierAuthEditPresenter.class.getSimpleName();
    // 要授权的用户id
    public String userId;
    // 当前授权类型。学校：0 教职工：1
    public int authType;

    // 加载结果回调方式。0：刷新 1：加载更多
    public int listMode = 0;

    // 列表适配器
    public SupplierAuthEditListAdapter adapter;

    // 权限列表数据
    public final List<SupplierAuthItem> authItems;

    public SupplierAuthEditPresenter() {
        // -1 marks an unset type. initFromIntent rejects it, and reloadByType, updateTitle and
        // onCheckChanged do nothing for it.
        authType = -1;
        authItems = new ArrayList<>();
    }

    @Override
    public void onCheckChanged(View view, int position, int childPosition, boolean isChecked) {
        Logger2.d(TAG, "onAuthorityStatusChanged position = " + position + " | childPosition = " + childPosition + " | isChecked = " + isChecked);
        // Only the school type (0) reacts to checkbox changes; staff items ignore them here.
        if (authType == 0) {
            // 管理学校权限
            if (authItems.size() <= position || position == -1) {
                return;
            }

            final SupplierAuthItem authItem = authItems.get(position);
            final AuthorityDetail supplierAuthDetail = authItem.getAuthorityDetail();
            final List<AuthorityDetail> childList = supplierAuthDetail.getChildList();

            // Both the item index and the child index must be within their lists and not -1,
            // otherwise the change is dropped.
            if (childList == null || childList.size() <= childPosition || childPosition == -1) {
                return;
            }

            final AuthorityDetail childAuthDetail = childList.get(childPosition);
            // 授权/取消授权
            if (isChecked) {
                // Checking grants the child's code at level 1, and unchecking revokes by the
                // child's authority id. Either way the list is rebuilt from the server's answer on
                // success.
                grantAuthority(1, childAuthDetail.getAaCode());
            } else {
                revokeAuthority(childAuthDetail.getAaId());
            }
        }
    }

    /**
     * 授权
     *
     * @param authLevel 授权级别
     * @param authCode 权限编码
     */
    public final void grantAuthority(int authLevel, String authCode) {
        // The token and the target user are read at call time. The loading indicator shown here is
        // dismissed on every outcome while the view is attached.
        final String token = UserInfoCache.getInstance().getToken();
        // 被授权用户
        final String targetUserId = userId;

        // 显示加载
        if (isViewAttached()) {
            getView().showLoading();
        }

        // 发起授权请求
        AuthorityRepository.getInstance().addAppAuthority(
            token,
            targetUserId,
            authLevel,
            authCode,
            "",
            "",
            new RequestCallback<AuthorityDetail, String>() {
                @Override
                public void onFailure(String t, Exception e) {
                    if (isViewAttached()) {
                        // 关闭加载
                        getView().dismissLoading();

                        // 失败回调
                        getView().showToast(t);
                    }
                }

                @Override
                public void onError(String t) {
                    if (isViewAttached()) {
                        // 关闭加载
                        getView().dismissLoading();

                        // 错误回调
                        getView().showToast(t);
                    }
                }

                // On success the list reloads in the current listMode and a change event built
                // with 1 is posted. The subscriber below reloads only for events whose level is 2.
                @Override
                public void onSuccess(AuthorityDetail result) {
                    // 刷新数据
                    reloadByType();

                    // 发送权限更改事件
                    EventBusHelper.post(new SupplierAuthorityChangedEvent(1));

                    if (isViewAttached()) {
                        // 关闭加载
                        getView().dismissLoading();
                    }
                }
            }
        );
    }

    /**
     * Same flow as grantAuthority, but it removes by authority id and does not use the response
     * string.
     */
    public final void revokeAuthority(String authorityId) {
        final String token = UserInfoCache.getInstance().getToken();

        // 显示加载
        if (isViewAttached()) {
            getView().showLoading();
        }

        // 发起取消授权请求
        AuthorityRepository.getInstance().deleteAppAuthority(
            token,
            authorityId,
            new RequestCallback<String, String>() {
                @Override
                public void onFailure(String t, Exception e) {
                    if (isViewAttached()) {
                        // 关闭加载
                        getView().dismissLoading();

                        // 失败回调
                        getView().showToast(t);
                    }
                }

                @Override
                public void onError(String t) {
                    if (isViewAttached()) {
                        // 关闭加载
                        getView().dismissLoading();

                        // 错误回调
                        getView().showToast(t);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    // 刷新数据
                    reloadByType();

                    // 发送权限更改事件
                    EventBusHelper.post(new SupplierAuthorityChangedEvent(1));

                    if (isViewAttached()) {
                        // 关闭加载
                        getView().dismissLoading();
                    }
                }
            }
        );
    }

    /**
     * 通用中间参数
     */
    private static final String AUTH_INTENT_KEY_TYPE = "type";
    private static final String AUTH_INTENT_KEY_ID = "id";
    private static final String AUTH_INTENT_KEY_AUTHORITY_CODE = "authorityCode";

    private static final String INTENT_KEY_AUTHORITY_DETAIL = "authorityDetail";

    /**
     * 学校授权中间参数
     */
    private static final String SUPPLIER_AUTH_INTENT_KEY_AUTHORITY_ID = "authorityId";
    private static final String SUPPLIER_AUTH_INTENT_KEY_USER_ID = "userId";

    /**
     * 学校授权搜索学校中间参数
     */
    private static final String AUTH_INTENT_KEY_SEARCH_CHOOSE_TYPE = "type";

    /**
     * 学校授权搜索学科中间参数
     */
    private static final String AUTH_INTENT_KEY_SUBJECT_CHOICE_TYPE = "type";

    /**
     * These mirror the authType values 0 and 1 read from the intent.
     */
    private static final int AUTH_TYPE_SUPPLIER = 0;
    private static final int AUTH_TYPE_STAFF = 1;

    @Override
    public void onActionClick(View view, int position, int childPosition) {
        Logger2.d(TAG, "onAuthorityContentClick position = " + position + " | childPosition = " + childPosition);
        // Both types handle clicks here, unlike onCheckChanged. Positions are then checked the
        // same way as for checkbox changes.
        if (authType != AUTH_TYPE_SUPPLIER && authType != AUTH_TYPE_STAFF) {
            return;
        }

        if (authItems.size() <= position || position == -1) {
            return;
        }

        final SupplierAuthItem authItem = authItems.get(position);
        final AuthorityDetail supplierAuthDetail = authItem.getAuthorityDetail();
        final List<AuthorityDetail> childList = supplierAuthDetail.getChildList();

        if (childList == null || childList.size() <= childPosition || childPosition == -1) {
            return;
        }

        final AuthorityDetail childAuthDetail = childList.get(childPosition);

        // 判断是否需要跳转到下一级权限管理页
        final boolean isToChooseList;
        // A school child with sub-authorities, or a staff child already granted to at least one
        // user, opens the next management level; otherwise a chooser screen opens.
        if (authType == AUTH_TYPE_SUPPLIER) {
            // 学校权限点选层处理
            final List<AuthorityDetail> subChildList = childAuthDetail.getChildList();

            // 判断子权限是否大于0
            isToChooseList = subChildList != null && subChildList.size() > 0;
        } else if (authType == AUTH_TYPE_STAFF) {
            // 教职工权限点选层处理
            // 判断是否已有授权用户
            isToChooseList = childAuthDetail.getUserCount() > 0;
        } else {
            isToChooseList = false;
        }

        if (isToChooseList) {
            // 跳转到下一个界面
            if (isViewAttached()) {
                // The next level gets the same type and user plus the child detail, so it can
                // repeat this flow one level down.
                final Intent gotoIntent = new Intent();
                gotoIntent.putExtra(AUTH_INTENT_KEY_TYPE, authType);
                gotoIntent.putExtra(AUTH_INTENT_KEY_ID, userId);
                gotoIntent.putExtra(INTENT_KEY_AUTHORITY_DETAIL, childAuthDetail);
                getView().startActivityTo(gotoIntent, SupplierAuthManageActivity.class);
            }
        } else {
            // 跳转到授权选择页面
            final String authCode = childAuthDetail.getAaCode();
            if (authType == AUTH_TYPE_SUPPLIER) {
                // 学校授权
                final Intent gotoIntent = new Intent();
                // The code "curriculum_sfxjsj" alone goes to the subject chooser with type 4, and
                // every other school code goes to the search chooser with type 5. Both screens
                // receive the user id and the child's authority id.
                gotoIntent.putExtra(SUPPLIER_AUTH_INTENT_KEY_USER_ID, userId);
                gotoIntent.putExtra(SUPPLIER_AUTH_INTENT_KEY_AUTHORITY_ID, childAuthDetail.getAaId());
                // 判断是否跳转到学科筛选页面
                if ("curriculum_sfxjsj".equals(authCode)) {
                    if (isViewAttached()) {
                        gotoIntent.putExtra(AUTH_INTENT_KEY_SUBJECT_CHOICE_TYPE, 4);
                        getView().startActivityTo(gotoIntent, SubjectChoiceActivity.class);
                    }
                } else {
                    if (isViewAttached()) {
                        gotoIntent.putExtra(AUTH_INTENT_KEY_SEARCH_CHOOSE_TYPE, 5);
                        getView().startActivityTo(gotoIntent, SearchChooseActivity.class);
                    }
                }
            } else if (authType == AUTH_TYPE_STAFF) {
                // 教职工授权
                final Intent gotoIntent = new Intent();
                // Staff grants go through the roles manager, which receives the user id and the
                // authority code.
                gotoIntent.putExtra(AUTH_INTENT_KEY_TYPE, RolesManagerType.SUPPLIER_1_SCHOOL_AUTH_STAFF);
                gotoIntent.putExtra(AUTH_INTENT_KEY_ID, userId);
                gotoIntent.putExtra(AUTH_INTENT_KEY_AUTHORITY_CODE, authCode);

                if (isViewAttached()) {
                    getView().startActivityTo(gotoIntent, RolesManagerActivity.class);
                }
            }
        }
    }

    /**
     * Loads the school list by role. Both failure callbacks end in handleAuthorityError and
     * success ends in handleAuthorityList, the same as in loadStaffAuthorities.
     */
    public final void loadSupplierAuthorities() {
        // 构建请求参数
        final String token = UserInfoCache.getInstance().getToken();
        // 被授权用户id
        final String workId = userId;
        // 调用Repository获取数据
        AuthorityRepository.getInstance().fetchAuthorityListByRole(token, workId, "",
            new RequestCallback<List<AuthorityDetail>, String>() {
                @Override
                public void onFailure(String t, Exception e) {
                    handleAuthorityError(t);
                }

                @Override
                public void onError(String t) {
                    handleAuthorityError(t);
                }

                @Override
                public void onSuccess(List<AuthorityDetail> result) {
                    handleAuthorityList(result);
                }
            }
        );
    }

    /**
     * The staff list is fetched per user and also needs the organisation id from the user cache.
     */
    public final void loadStaffAuthorities() {
        // 构建请求参数
        final String token = UserInfoCache.getInstance().getToken();
        // 被授权用户id
        final String workId = userId;

        // 机构id
        final String orgId = UserInfoCache.getInstance().getOrgId();

        // 调用Repository获取数据
        AuthorityRepository.getInstance().fetchAuthorityListByUser(token, orgId, workId,
            new RequestCallback<List<AuthorityDetail>, String>() {
                @Override
                public void onFailure(String t, Exception e) {
                    handleAuthorityError(t);
                }

                @Override
                public void onError(String t) {
                    handleAuthorityError(t);
                }

                @Override
                public void onSuccess(List<AuthorityDetail> result) {
                    handleAuthorityList(result);
                }
            }
        );
    }

    /**
     * Retry and pull-to-refresh both reload in refresh mode, so the result is reported through
     * finishRefresh.
     */
    public void onRetry() {
        // 重试
        showSupplierMode();
    }

    public void onRefresh() {
        // 刷新
        showSupplierMode();
    }

    /**
     * 以加载更多方式重新加载列表
     */
    public void showStaffMode() {
        // listMode 1 makes updateLoadingState report through finishLoadMore. The list itself is
        // still replaced in full.
        listMode = 1;

        // 刷新列表
        reloadByType();
    }

    /**
     * 以刷新方式重新加载列表
     */
    public void showSupplierMode() {
        // listMode 0 makes updateLoadingState report through finishRefresh.
        listMode = 0;

        // 刷新列表
        reloadByType();
    }

    /**
     * These thin wrappers keep the callbacks of both loaders identical.
     */
    private void handleAuthorityList(List<AuthorityDetail> result) {
        // 处理权限列表数据
        applyAuthorityList(result);
    }

    private void handleAuthorityError(String msg) {
        // 处理错误，显示错误信息
        showAuthorityError(msg);
    }

    public final void applyAuthorityList(List<AuthorityDetail> result) {
        // 清空权限列表
        authItems.clear();

        // The list is rebuilt from scratch each time, and each item is tagged with the current
        // authType. A null or empty result leaves it empty. Every successful load then marks no
        // more data and turns load-more off, whatever listMode was.
        final int size;
        if (result != null && (size = result.size()) > 0) {
            // 追加权限项
            for (int i = 0; i < size; ++i) {
                final AuthorityDetail detail = result.get(i);
                final SupplierAuthItem item = new SupplierAuthItem(authType);
                item.setAuthorityDetail(detail);
                authItems.add(item);
            }
        }

        // 判断加载已完成
        updateLoadingState(true);

        // 解析列表回调，加载完毕
        if (isViewAttached()) {
            // 结束刷新
            getView().setNoMoreData(true);
            // 关闭加载更多
            getView().setLoadMoreEnabled(false);
        }

        // 刷新列表
        if (adapter != null) {
            // Skipped when setupAdapter has not run yet; setupAdapter hands authItems to the
            // adapter later.
            adapter.notifyDataSetChanged();
        }

        // 设置状态
        if (authItems.size() > 0) {
            // Example: a response of 3 authorities shows SUCCESS, while an empty or null response
            // shows EMPTY.
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        } else {
            // 无权限数据显示为空
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        }
    }

    public final void showAuthorityError(String msg) {
        // Nothing here runs while the view is detached, and authItems keeps the last loaded list.
        if (isViewAttached()) {
            // 判断加载已完成
            updateLoadingState(false);

            // 显示错误状态
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            // 提示错误信息
            getView().showToast(msg);
            getView().showMessage(msg);
            // 结束刷新加载动画
            getView().setNoMoreData(true);
            // 关闭加载更多
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * A listMode other than 0 or 1 ends neither animation.
     */
    public final void updateLoadingState(boolean result) {
        if (listMode == 0) {
            // 刷新
            if (isViewAttached()) {
                getView().finishRefresh(result);
            }
        } else if (listMode == 1) {
            // 加载更多
            if (isViewAttached()) {
                getView().finishLoadMore(result);
            }
        }
    }

    public void setupAdapter(Context ctx, RecyclerView dataList) {
        // Created once. Later calls rebind the same adapter to the given list and register this
        // presenter again as both check and click listener.
        if (adapter == null) {
            adapter = new SupplierAuthEditListAdapter(ctx);
        }

        // 添加item数据
        adapter.setItems(authItems);

        // 设置选中状态监听和点击事件监听
        adapter.setCheckListener(this);
        adapter.setClickListener(this);

        // 列表绑定适配器
        dataList.setAdapter(adapter);
    }

    public void updateTitle() {
        // Sets the title for types 0 and 1, then starts the first load, so this belongs after
        // initFromIntent has read the type.
        if (authType == 0) {
            if (isViewAttached()) {
                getView().showTitle(R.string.authority);
            }
        } else if (authType == 1) {
            if (isViewAttached()) {
                getView().showTitle(R.string.staffing);
            }
        }

        // 开始加载
        reloadByType();
    }

    public boolean initFromIntent(Intent intent) {
        // A missing "type" extra gives -1. The user id is checked first, so an intent lacking both
        // shows only the missing-parameters toast.
        authType = intent.getIntExtra(AUTH_INTENT_KEY_TYPE, -1);
        userId = intent.getStringExtra(AUTH_INTENT_KEY_ID);

        // 判断传入数据是否合法
        if (TextUtils.isEmpty(userId)) {
            // 缺少授权相关必要参数
            if (isViewAttached()) {
                getView().showToastResId(R.string.missing_required_parameters);
            }
            return false;
        }
        if (authType == -1) {
            // 授权类型未知
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }

        // 注册事件总线
        EventBusHelper.register(this);
        // Registration happens only when both checks pass, so unregisterEventBus pairs with a true
        // return.
        return true;
    }

    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplierAuthorityChangedEvent(SupplierAuthorityChangedEvent event) {
        // Events of level 2 reload the list in the current listMode; all others are ignored.
        if (event != null && event.getLevel() == 2) {
            // 重新请求授权数据
            reloadByType();
        }
    }

    /**
     * Single entry point for loading: type 0 loads by role, type 1 loads by user within the
     * organisation, and any other type does nothing.
     */
    public final void reloadByType() {
        // 判断当前授权用户
        if (authType == 0) {
            // 学校授权
            loadSupplierAuthorities();
        } else if (authType == 1) {
            // 教职工授权
            loadStaffAuthorities();
        }
    }
}
