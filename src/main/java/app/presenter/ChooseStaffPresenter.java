/*
 * Loads an organization's staff page by page into a checkable list and keeps a list of
 * already-chosen staff from the intent in step with the user's ticks. parseIntent sets type and
 * chargeStaffs, and only type 0 ever sends a request, so for other types the list stays empty.
 * Paging state is held in page and loadMode: reloadFirstPage resets to page 1 and replaces the
 * rows, while loadMore advances page and appends. Responses go through the static helpers into
 * handleStaffData or showError, which rebuild staffItems, pre-tick matching rows and close the
 * matching refresh or load-more indicator. submitSelectedStaffs returns the ticked staff details
 * as the activity result.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.ChooseStaffListAdapter;
import com.privinix.xxkt.module.adapter.bean.ChooseStaffItem;
import com.privinix.xxkt.module.adapter.holder.ChooseStaffListItemVH;
import com.privinix.xxkt.module.bean.activities.ChargeStaffInfo;
import com.privinix.xxkt.module.bean.org.OrganizationStaffDetail;
import com.privinix.xxkt.module.bean.org.OrganizationStaffs;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.OrganizationApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.ConfirmView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择员工
 */
public class ChooseStaffPresenter extends BasePresenter<ConfirmView> implements ChooseStaffListItemVH.OnStaffCheckListener {
    /**
     * Staff already chosen, read from the "chargePeople" extra. handleStaffData pre-ticks rows
     * that match an entry here, and onCheckChanged adds or removes entries. A match needs the same
     * user id, user type and level.
     */
    public ArrayList<ChargeStaffInfo> chargeStaffs;
    public ChooseStaffListAdapter adapter;
    /**
     * -1 means unknown and makes parseIntent fail. Only 0 triggers loading and gets role names as
     * row descriptions.
     */
    public int type = -1;
    /**
     * 0首次加载，1加载下一页
     */
    public int loadMode = 0;
    public int page = 1;
    public int pageSize = 20;
    /**
     * Final list that setupAdapter hands to the adapter, so it is always changed in place and
     * never replaced.
     */
    public final List<ChooseStaffItem> staffItems = new ArrayList<>();

    public void onSelectPrompt() {
        if (isViewAttached()) {
            getView().showTitle(R.string.please_select);
        }
        requestStaffsIfNeeded();
    }

    /**
     * Single gate for every load entry point (select prompt, refresh, reload, load more), which is
     * why nothing loads unless type is 0.
     */
    public final void requestStaffsIfNeeded() {
        if (type == 0) {
            fetchStaffs();
        }
    }

    public void onRefresh() {
        reloadFirstPage();
    }

    public void onReload() {
        reloadFirstPage();
    }

    /**
     * 加载全部职员
     */
    public final void fetchStaffs() {
        String token = UserInfoCache.getInstance().getToken();
        // 机构id
        String orgId = UserInfoCache.getInstance().getOrgId();
        int staffType;
        // Type 0 asks the server for staff type 2, and any other type asks for 0.
        if (type == 0) {
            staffType = 2;
        } else {
            staffType = 0;
        }
        int workStatus = -1;
        int onJobType = -1;
        OrganizationApi.getInstance().pageOrganizationStaffs(
                token,
                orgId,
                workStatus,
                onJobType,
                staffType,
                page,
                pageSize,
                new RequestCallback<OrganizationStaffs, String>() {
                    @Override
                    public void onFailure(String message, Exception exception) {
                        onStaffsError(ChooseStaffPresenter.this, message);
                    }

                    @Override
                    public void onError(String error) {
                        onStaffsError(ChooseStaffPresenter.this, error);
                    }

                    @Override
                    public void onSuccess(OrganizationStaffs organizationStaffs) {
                        // SUCCESS is shown before the data is handled, so handleStaffData can
                        // still switch the page to EMPTY.
                        if (isViewAttached()) {
                            getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        onStaffsLoaded(ChooseStaffPresenter.this, organizationStaffs);
                    }
                });
    }

    public static void onStaffsLoaded(ChooseStaffPresenter chooseStaffPresenter, OrganizationStaffs organizationStaffs) {
        chooseStaffPresenter.handleStaffData(organizationStaffs);
    }

    public static void onStaffsError(ChooseStaffPresenter chooseStaffPresenter, String error) {
        chooseStaffPresenter.showError(error);
    }

    /**
     * 重新加载第一页
     */
    public void reloadFirstPage() {
        // loadMode 0 makes handleStaffData clear old rows and makes finishLoading end the
        // pull-to-refresh rather than the load-more indicator.
        loadMode = 0;
        page = 1;
        requestStaffsIfNeeded();
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        loadMode = 1;
        // page is advanced before the request is sent, e.g. after the first page it becomes 2 and
        // that is the page requested.
        page = page + 1;
        requestStaffsIfNeeded();
    }

    /**
     * loadMode decides which indicator is closed. Values other than 0 and 1 close neither.
     */
    public final void finishLoading(boolean isSuccess) {
        if (0 == loadMode) {
            if (isViewAttached()) {
                getView().finishRefresh(isSuccess);
            }
        } else if (1 == loadMode) {
            if (isViewAttached()) {
                getView().finishLoadMore(isSuccess);
            }
        }
    }

    /**
     * 显示错误
     *
     * @param msg 错误信息
     */
    public final void showError(String msg) {
        // All of this runs only with a view attached. After an error, load-more is switched off
        // and marked finished, so the user can only retry through refresh or reload, which go back
        // to page 1.
        if (isViewAttached()) {
            finishLoading(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showMessage(msg);
            // 取消下拉、加载
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * A null response is ignored entirely, including the loading indicators.
     */
    public final void handleStaffData(OrganizationStaffs organizationStaffs) {
        if (organizationStaffs != null) {
            // 是否加载完毕了
            boolean isLoadFinish = false;
            // 总记录数
            int systemTotalRecord = organizationStaffs.getTotalRecord();
            List<OrganizationStaffDetail> staffDetails;
            // Zero or negative totalRecord clears the rows whatever the loadMode and shows the
            // EMPTY state.
            if (systemTotalRecord <= 0) {
                // 列表为空
                staffItems.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                staffDetails = organizationStaffs.getResults();
                // 首次加载，则先清除原始列表
                if (0 == loadMode) {
                    // In load-more mode the rows of the new page are appended after those already
                    // loaded.
                    staffItems.clear();
                }
                if (staffDetails != null && !staffDetails.isEmpty()) {
                    int totalCount = staffDetails.size();
                    String id = UserInfoCache.getInstance().getId();
                    int currentType = UserInfoCache.getInstance().getCurrentType();
                    int level = UserInfoCache.getInstance().getLevel();
                    for (int i = 0; i < totalCount; i++) {
                        OrganizationStaffDetail organizationStaffDetail = staffDetails.get(i);
                        // 员工用户id
                        String userId = organizationStaffDetail.getRRelationUserid();
                        // 姓名
                        String name = organizationStaffDetail.getURealname();
                        // 手机号
                        String phone = organizationStaffDetail.getUPhone();
                        // 头像
                        String photo = organizationStaffDetail.getUImg();
                        // 人员类型
                        int userType = organizationStaffDetail.getRRelationType();
                        // 人员级别
                        int userLevel = organizationStaffDetail.getRRegulateType();
                        // 是否有选择状态
                        boolean selected = false;
                        // Linear search per row over chargeStaffs. A person with the same id but a
                        // different type or level is not pre-ticked.
                        if (chargeStaffs != null) {
                            int size = chargeStaffs.size();
                            for (int j = 0; j < size; j++) {
                                ChargeStaffInfo chargeStaffInfo = chargeStaffs.get(j);
                                String itemUserId = chargeStaffInfo.getUserId();
                                int itemUserType = chargeStaffInfo.getUserType();
                                int itemUserLevel = chargeStaffInfo.getUserLevel();
                                if (itemUserId.equals(userId) && itemUserType == userType && itemUserLevel == userLevel) {
                                    selected = true;
                                    break;
                                }
                            }
                        }
                        String desc;
                        // Role names come from the user cache by type and level, and only for type
                        // 0. Other types leave the description empty.
                        if (type == 0) {
                            // 角色名称
                            desc = UserInfoCache.getInstance().getRoleName(userType, userLevel);
                        } else {
                            desc = "";
                        }
                        // 增加到列表
                        ChooseStaffItem item = new ChooseStaffItem();
                        item.setOrganizationStaffDetail(organizationStaffDetail);
                        item.setName(name);
                        item.setPhoto(photo);
                        item.setPhone(phone);
                        item.setSelected(selected);
                        item.setUserId(userId);
                        item.setDesc(desc);
                        // 如果是当前登录用户，添加至第一位
                        if (id.equals(userId) && currentType == userType && level == userLevel) {
                            staffItems.add(0, item);
                        } else {
                            staffItems.add(item);
                        }
                    }
                }
            }
            // 完成加载
            finishLoading(true);
            // 看看是否到最后一页了
            int totalPage = organizationStaffs.getTotalPage();
            // For example, with page 2 and totalPage 2 the list is marked finished and load-more
            // is turned off. A totalPage of 0 also counts as finished, since page is at least 1.
            if (page >= totalPage) {
                // 已经加载完毕了
                isLoadFinish = true;
            }
            if (isViewAttached()) {
                // 取消下拉、加载
                getView().setNoMoreData(isLoadFinish);
                getView().setLoadMoreEnabled(!isLoadFinish);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 选择或取消
     *
     * @param buttonView 发生的{@link View}
     * @param isChecked  {@code true}选择，{@code false}取消
     * @param item       发生改变的{@link ChooseStaffItem}
     * @param position   发生改变的索引
     */
    @Override
    public void onCheckChanged(View buttonView, boolean isChecked, ChooseStaffItem item, int position) {
        // The row's flag is set first, then chargeStaffs is brought in line. A tick adds an entry
        // only if no matching one exists, and an untick removes the first match, so no duplicates
        // are created. With chargeStaffs null only the row flag changes. Any exception is printed
        // and swallowed, so the flag set in the first step stays even if the sync fails.
        try {
            item.setSelected(isChecked);
            if (chargeStaffs != null) {
                OrganizationStaffDetail organizationStaffDetail = item.getOrganizationStaffDetail();
                if (organizationStaffDetail != null) {
                    boolean find = false;
                    int index = -1;
                    // 姓名
                    String name = organizationStaffDetail.getURealname();
                    // 员工用户id
                    String userId = organizationStaffDetail.getRRelationUserid();
                    // 人员类型
                    int userType = organizationStaffDetail.getRRelationType();
                    // 人员级别
                    int userLevel = organizationStaffDetail.getRRegulateType();
                    int size = chargeStaffs.size();
                    // 看看用户对象是否也存在相同数据
                    for (int i = 0; i < size; i++) {
                        ChargeStaffInfo chargeStaffInfo = chargeStaffs.get(i);
                        String itemUserId = chargeStaffInfo.getUserId();
                        int itemUserType = chargeStaffInfo.getUserType();
                        int itemUserLevel = chargeStaffInfo.getUserLevel();
                        if (itemUserId.equals(userId) && itemUserType == userType && itemUserLevel == userLevel) {
                            find = true;
                            index = i;
                            break;
                        }
                    }
                    if (find) {
                        if (!isChecked) {
                            chargeStaffs.remove(index);
                        }
                    } else {
                        if (isChecked) {
                            chargeStaffs.add(new ChargeStaffInfo(name, userId, userType, userLevel));
                        }
                    }
                }
            }
            if (adapter != null) {
                // Only the changed row is redrawn, not the whole list.
                adapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置RecyclerView适配器
     *
     * @param recyclerView RecyclerView
     */
    public void setupAdapter(Context context, RecyclerView recyclerView) {
        // The adapter is created once. Registering this presenter as listener routes every tick to
        // onCheckChanged.
        if (adapter == null) {
            adapter = new ChooseStaffListAdapter(context);
        }
        adapter.setItems(staffItems);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 保存
     */
    public void submitSelectedStaffs() {
        // Only rows loaded so far are scanned. Ticked entries in chargeStaffs whose rows were
        // never loaded are not returned.
        int size = staffItems.size();
        ArrayList<OrganizationStaffDetail> datas = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ChooseStaffItem item = staffItems.get(i);
            if (item.isSelected()) {
                datas.add(item.getOrganizationStaffDetail());
            }
        }
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("staffDetails", datas);
            getView().setActivityResult(Activity.RESULT_OK, intent);
        }
    }

    public boolean parseIntent(Intent intent) {
        type = intent.getIntExtra("type", -1);
        // If the extra is missing, chargeStaffs is null, and pre-ticking and syncing are then
        // skipped.
        chargeStaffs = (ArrayList<ChargeStaffInfo>) intent.getSerializableExtra("chargePeople");
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        return true;
    }
}
