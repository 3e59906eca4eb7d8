/*
 * Shows the current user's organization header and a paged list of teacher assessments. init sets
 * the title, draws the header from cached data, then starts two independent requests: the
 * organization detail, which redraws the header, and the first assessment page. Refresh resets
 * page to 1 and replaces the list; load-more advances page and appends. handleAssesses fills the
 * shared list, closes the indicator chosen by loadType and enables load-more only while pages
 * remain. A tapped assessment opens that teacher's performance screen.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.OrganizationApi;
import app.api.TeacherApi;
import app.common.MediaUtils2;
import image.ImageConfig;
import image.ImageUrlHelper;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.PromptView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.TeacherAssessListAdapter;
import com.privinix.xxkt.module.adapter.holder.TeacherAssessItemVH;
import com.privinix.xxkt.module.bean.TeacherAssessDetail;
import com.privinix.xxkt.module.bean.TeacherAssesses;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.MyPerformanceActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 老师绩效presenter层
 */
public class TeacherPerformancePresenter extends BasePresenter<PromptView>
        implements TeacherAssessItemVH.AssessClickListener {

    public static final String TAG = TeacherPerformancePresenter.class.getSimpleName();
    /**
     * 0 means refresh and 1 means load-more; handleAssesses clears the list only for 0, and
     * finishLoading uses it to pick the indicator.
     */
    public int loadType = 0;
    /**
     * 1-based; loadNextPage advances it before requesting and refreshAssesses resets it to 1.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * Null until loadOrganization succeeds; updateHeader then falls back to the cached
     * organization name.
     */
    public OrganizationDetail organization;
    public TeacherAssessListAdapter adapter;

    /**
     * Cleared and appended in place rather than reassigned, so the list given to the adapter in
     * setupAdapter stays the same object.
     */
    public List<TeacherAssessDetail> assessList = new ArrayList<>();

    /**
     * 加载完成
     */
    public final void finishLoading(boolean success) {
        if (loadType == 0) {
            if (isViewAttached()) {
                getView().finishRefresh(success);
            }
        } else if (loadType == 1) {
            if (isViewAttached()) {
                getView().finishLoadMore(success);
            }
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        refreshAssesses();
    }

    /**
     * 重试
     */
    public void onRetry() {
        refreshAssesses();
    }

    /**
     * 获取机构详情
     */
    public final void loadOrganization() {
        // Failures are ignored, so the header keeps its cached fallback values.
        String token = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();
        OrganizationApi.getInstance().getOrganizationDetail(token, orgId, "", "", "", new RequestCallback<OrganizationDetail, String>() {
            @Override
            public void onFailure(String s, Exception e) {
                // do nothing
            }

            @Override
            public void onError(String s) {
                // do nothing
            }

            @Override
            public void onSuccess(OrganizationDetail detail) {
                organization = detail;

                // 刷新
                updateHeader();
            }
        });
    }

    public final void loadAssesses() {
        String token = UserInfoCache.getInstance().getToken();
        String orgId = UserInfoCache.getInstance().getOrgId();
        TeacherApi.getInstance().getTeacherAssesses(token, orgId, page, pageSize, new RequestCallback<TeacherAssesses, String>() {

            @Override
            public void onFailure(String s, Exception e) {
                showError(s);
            }

            @Override
            public void onError(String s) {
                showError(s);
            }

            @Override
            public void onSuccess(TeacherAssesses assesses) {
                if (isViewAttached()) {
                    // SUCCESS is set first; handleAssesses may switch it to EMPTY when there are
                    // no records.
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                handleAssesses(assesses);
            }
        });
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        loadType = 1;
        // For example, after the first page, load-more requests page 2 with the same page size.
        page += 1;
        loadAssesses();
    }

    /**
     * 刷新
     */
    public void refreshAssesses() {
        loadType = 0;
        page = 1;
        loadAssesses();
    }

    /**
     * 显示错误
     *
     * @param error 错误信息
     */
    public final void showError(String error) {
        if (isViewAttached()) {
            finishLoading(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(error);
            getView().showMessage(error);
            getView().setNoMoreData(true);
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * 处理数据返回
     *
     * @param assesses 数据
     */
    public final void handleAssesses(TeacherAssesses assesses) {

        if (null != assesses) {
            // 更新状态--如果没有数据则显示为空列表样式
            if (assesses.getTotalRecord() <= 0) {
                // Zero total records empties the list even during load-more.
                assessList.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                // This local shadows the field; its items are appended to the field list.
                List<TeacherAssessDetail> assessList = assesses.getResults();
                if (loadType == 0) {
                    // A refresh drops earlier pages so page 1 starts a fresh list.
                    this.assessList.clear();
                }

                this.assessList.addAll(assessList);
            }

            // 更新
            finishLoading(true);
            boolean isLastPage = false;
            int totalPage = assesses.getTotalPage();
            // For example, page 3 with totalPage 3 disables load-more; page 2 of 3 keeps it on.
            if (page >= totalPage) {
                // 已经是最后一页
                isLastPage = true;
            }

            // 最后一页控制
            if (isViewAttached()) {
                getView().setNoMoreData(isLastPage);
                getView().setLoadMoreEnabled(!isLastPage);
            }

            // 通知更新
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置适配器
     *
     * @param context  上下文
     * @param listView 列表控件
     */
    public void setupAdapter(final Context context, RecyclerView listView) {
        if (null == adapter) {
            adapter = new TeacherAssessListAdapter(context);
        }

        adapter.setItems(assessList);
        adapter.setListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化数据
     */
    public void init(Intent intent) {
        if (isViewAttached()) {
            getView().setTitleText(R.string.teacher_performance);
        }

        // 头部控件
        updateHeader();

        // 机构详情
        loadOrganization();

        // 考核列表
        loadAssesses();
    }

    /**
     * 设置头部控件
     */
    public final void updateHeader() {
        String orgLogo = "";
        String orgName = "";
        int teacherCount = 0;
        // Before the detail arrives, the logo path is empty and the teacher count shows 0.
        if (null == organization) {
            orgName = UserInfoCache.getInstance().getOrgName();
        } else {
            orgLogo = organization.getOLogo();
            orgName = organization.getOName();
            teacherCount = organization.getTeacherCount();
        }

        if (isViewAttached()) {
            // Logo地址
            String logoUrl = ImageUrlHelper.getBaseUrl() + orgLogo;
            // The logo URL is the image base URL plus the organization's logo path, scaled to a
            // square of the configured logo size.
            int widthHeight = ImageConfig.logoSize;
            logoUrl = MediaUtils2.scaleImageUrl(logoUrl, widthHeight, widthHeight);
            getView().loadPhoto(logoUrl);

            // 机构名称
            getView().setName(orgName);

            // 老师数量
            String text = "机构老师：" + teacherCount + "名";
            getView().setDesc(text);
        }
    }

    @Override
    public void onAssessClick(View view, TeacherAssessDetail item, int position) {
        // A null item is logged and then ignored.
        Logger2.log(TAG, "ITEM = " + item);
        if (null == item) {
            return;
        }

        // 老师用户ID
        String uId = item.getUId();
        String orgId = UserInfoCache.getInstance().getOrgId();

        // 跳转
        Intent intent = new Intent();
        // Type 1, the current organization ID and the teacher's user ID are the extras the
        // performance screen receives.
        intent.putExtra("type", 1);
        intent.putExtra("organizationId", orgId);
        intent.putExtra("teacherUserId", uId);
        if(isViewAttached()) {
            getView().startActivityTo(intent, MyPerformanceActivity.class);
        }
    }
}
