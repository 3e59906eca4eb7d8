/*
 * Sets up a purchase-order screen, choosing tab titles and badge counts by the current user's role
 * and routing clicks on course tabs. School leaders get one set of titles, counts and targets,
 * super and business admins share another, and any other role gets none. A business admin's click
 * goes through an authority check: onCourseTabClick stores the position in selectedTab,
 * fetchAuthorities asks the repository with a permission code for that tab, and handleAuthorities
 * opens navigateToTab(selectedTab) only when the returned list is non-empty. Super admins go
 * straight to navigateToTab, and school leaders are routed within onCourseTabClick itself.
 */
package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.UserGetCount;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;
import com.privinix.xxkt.module.bean.enums.OrderManageV2Type;
import com.privinix.xxkt.module.helper.StatisticsCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.OMContainerActivity;
import com.privinix.xxkt.module.mvp.ui.OMCourseStatisticsActivity;

import app.api.AuthorityRepository;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.logging.Logger2;
import app.view.LayoutMetricsView;

import java.util.List;

/**
 * 订单管理
 */
public class OrderManagePresenter extends BasePresenter<LayoutMetricsView> {
    public final static String TAG = OrderManagePresenter.class.getSimpleName();
    /**
     * 选择的TAB索引
     */
    public int selectedTab = -1;

    /**
     * 更新TAB标题
     */
    public final void updateTabs() {
        // The school-leader check runs first, so a user who is both leader and admin gets the
        // leader titles. Users in neither role get no titles set.
        if (UserInfoCache.getInstance().isSchoolLeader()) {
            // 校长
            if (isViewAttached()) {
                getView().setTopTabTitles(R.string.un_submit,
                        R.string.dealer_orders, R.string.done_deal, R.string.order_manage);
                getView().setBottomTabTitles(R.string.un_submit,
                        R.string.wait_for_receiving, R.string.completed, R.string.query);
            }
        } else if (UserInfoCache.getInstance().isSuperAdmin() ||
                UserInfoCache.getInstance().isBusinessAdmin()) {
            // 超级管理员、商务管理员
            if (isViewAttached()) {
                getView().setTopTabTitles(R.string.wait_for_trading,
                        R.string.done_deal, R.string.open_course, R.string.settlement);
                getView().setBottomTabTitles(R.string.wait_for_trading,
                        R.string.wait_deliver, R.string.completed, R.string.query);
            }
        }
    }

    /**
     * The title is set before the role-based tabs are filled in.
     */
    public void onIntentReceived(Intent intent) {
        if (isViewAttached()) {
            getView().setTitleRes(R.string.purchase_order);
        }
        updateTabs();
    }

    /**
     * 获取最新统计数
     */
    public void loadCounts() {
        String id = UserInfoCache.getInstance().getId();
        int currentType = UserInfoCache.getInstance().getCurrentType();
        int level = UserInfoCache.getInstance().getLevel();
        // Counts are read from the local statistics cache under the user's id, type and level. No
        // request is made here, so they show whatever the cache last held.
        UserGetCount userGetCount = StatisticsCache.getInstance().getCount(id, currentType, level);
        Logger2.d(TAG, "userGetCount = " + userGetCount);
        if (UserInfoCache.getInstance().isSchoolLeader()) {
            // 校长
            if (isViewAttached()) {
                // For leaders, only the first two top slots and the first two bottom slots carry
                // counts. The rest are fixed at zero.
                getView().setTopCounts(userGetCount.getShopCurriculumCount(),
                        userGetCount.getOrderSubmitCount(),
                        0, 0);
                getView().setBottomCounts(
                        userGetCount.getShopCommodityCount(),
                        userGetCount.getOrderNoSendCount(),
                        0, 0);
            }
        } else if (UserInfoCache.getInstance().isSuperAdmin() ||
                UserInfoCache.getInstance().isBusinessAdmin()) {
            // 超级管理员、商务管理员
            if (isViewAttached()) {
                // For admins, the top row fills slots 0 and 2 and leaves 1 and 3 at zero. The
                // bottom row fills the first two slots.
                getView().setTopCounts(
                        userGetCount.getOrderSubmitCount(),
                        0,
                        userGetCount.getOrderNoOpenCount(),
                        0);
                getView().setBottomCounts(
                        userGetCount.getOrderSubmitCommodityCount(),
                        userGetCount.getOrderNoSendCount(),
                        0, 0);
            }
        }
    }

    /**
     * 点击了课程TAB
     *
     * @param position 下标
     */
    public void onCourseTabClick(int position) {
        Logger2.d(TAG, "onClickCourseTab = " + position);
        if (UserInfoCache.getInstance().isBusinessAdmin()) {
            // 商务管理员
            selectedTab = position;
            String authority;
            // Positions 0 and 1 share one permission code. Any position outside 0 to 3 gets an
            // empty code, which fetchAuthorities ignores, so such a click does nothing.
            if (position == 0 || position == 1) {
                authority = "curriculum_xxgtqrkc";
            } else if (position == 2) {
                authority = "curriculum_kqkc";
            } else if (position == 3) {
                authority = "curriculum_hctjjsdd";
            } else {
                authority = "";
            }
            fetchAuthorities(authority);
        } else if (UserInfoCache.getInstance().isSuperAdmin()) {
            // 超级管理员
            navigateToTab(position);
        } else if (UserInfoCache.getInstance().isSchoolLeader()) {
            // 校长
            if (position < 3) {
                Intent intent = new Intent();
                intent.putExtra("type", OrderManageV2Type.COURSE_ORDER_PURCHASE);
                intent.putExtra("tabIndex", position);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, OMContainerActivity.class);
                }
            } else if (position == 3) {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, OMCourseStatisticsActivity.class);
                }
            }
        }
    }

    /**
     * 点击了商品TAB
     *
     * @param position 下标
     */
    public void onGoodsTabClick(int position) {
        // Goods-tab clicks are only logged and lead nowhere.
        Logger2.d(TAG, "onClickGoodsTab = " + position);
    }

    /**
     * 跳转到对应页面
     *
     * @param position 下标
     */
    public final void navigateToTab(int position) {
        // Mapping: 0 and 1 open the order container with tabIndex set to the position, 2 opens
        // course statistics with type 1, and 3 opens it with type 2. Other positions, including
        // the initial -1, open nothing.
        if (position == 0 || position == 1) {
            Intent intent = new Intent();
            intent.putExtra("type", OrderManageV2Type.COURSE_ORDER_PURCHASE);
            intent.putExtra("tabIndex", position);
            if (isViewAttached()) {
                getView().startActivityTo(intent, OMContainerActivity.class);
            }
        } else if (position == 2) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            if (isViewAttached()) {
                getView().startActivityTo(intent, OMCourseStatisticsActivity.class);
            }
        } else if (position == 3) {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            if (isViewAttached()) {
                getView().startActivityTo(intent, OMCourseStatisticsActivity.class);
            }
        }
    }

    public final void handleAuthorities(List<AuthorityDetail> authorityDetails) {
        // A null or empty list means the permission is not held. The loading dialog is dismissed
        // afterwards in both cases.
        if (authorityDetails != null && authorityDetails.size() > 0) {
            // 展示对应的视图界面
            navigateToTab(selectedTab);
        } else {
            // 提示需要开通权限
            if (isViewAttached()) {
                getView().showToastResId(R.string.authority_not_obtained_tips);
            }
        }
        if (isViewAttached()) {
            getView().dismissLoading();
        }
    }

    /**
     * 获取权限
     */
    public final void fetchAuthorities(String authority) {
        // Returning before showLoading means an empty code never leaves a loading dialog open.
        if (TextUtils.isEmpty(authority)) {
            return;
        }
        String token = UserInfoCache.getInstance().getToken();
        String id = UserInfoCache.getInstance().getId();
        if (isViewAttached()) {
            getView().showLoading();
        }
        AuthorityRepository.getInstance().fetchAuthorityListByRole(
                token, id, authority,
                new RequestCallback<List<AuthorityDetail>, String>() {
                    @Override
                    public void onFailure(String message, Exception exception) {
                        // Failure and error are handled the same way: the loading dialog is closed
                        // and the message is shown as a toast. No navigation happens.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(message);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(error);
                        }
                    }

                    @Override
                    public void onSuccess(List<AuthorityDetail> authorityDetails) {
                        handleAuthorities(authorityDetails);
                    }
                });
    }
}
