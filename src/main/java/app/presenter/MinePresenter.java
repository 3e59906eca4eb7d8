/*
 * Runs the "mine" profile page. initHolders creates three view holders and attaches them to the
 * page lifecycle, and bindIdentityViews places them according to whether the user is a parent.
 * loadUserInfo refreshes the cached user. It then either loads the children when the current type
 * is 1, or ends the refresh and reloads the holders. Alongside it, loadUserCount caches statistics
 * and pushes them into the holders. Event bus subscriptions on the main thread reload the holders
 * or clear the session; they fire only between registerBus and unregisterBus.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import app.api.FamilyApi;
import app.api.UserApi;
import app.event.EventBusHelper;
import app.impl.LogoutHandler;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.ViewClickView;
import app.view.VoidCallback;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserGetCount;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.event.ChildrenInfoChangedEvent;
import com.privinix.xxkt.module.event.ExitLoginEvent;
import com.privinix.xxkt.module.event.UserIdentityChangedEvent;
import com.privinix.xxkt.module.event.UserInfoChangedEvent;
import com.privinix.xxkt.module.helper.StatisticsCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.holder.MineChildrenHolder;
import com.privinix.xxkt.module.mvp.holder.MineControlHolder;
import com.privinix.xxkt.module.mvp.holder.MineHeadInfoHolder;
import com.privinix.xxkt.module.mvp.ui.CompleteInfoActivity;
import com.privinix.xxkt.module.mvp.ui.LoginHistoryActivity;
import com.privinix.xxkt.module.mvp.ui.MorePersonalDataActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePresenter extends BasePresenter<ViewClickView> {

    public static final String TAG = MinePresenter.class.getSimpleName();
    public MineHeadInfoHolder headInfoHolder;
    public MineChildrenHolder childrenHolder;
    public MineControlHolder controlHolder;
    /**
     * onExitLoginEvent calls clearUserSession on this handler. The field is public, so another
     * VoidCallback can replace the default LogoutHandler.
     */
    public VoidCallback sessionManager = new LogoutHandler();

    /**
     * 检查提醒用户完善数据
     */
    public void checkCompletePersonalData() {
        // Any cached value other than 2 counts as incomplete, and the dialog is shown on every
        // call until the value becomes 2.
        int complete = UserInfoCache.getInstance().getHasComplete();
        //完善状态不为2时提示
        if(complete != 2) {
            //显示提示信息
            if(isViewAttached()) {
                getView().showAlertDialog(R.string.remind,
                        R.string.complete_personal_data_tips,
                        R.string.to_complete, 0);
            }
        }
    }

    //完善个人资料
    public void onPersonalDataOptionClick(int position) {
        // Position 0 opens CompleteInfoActivity and position 1 opens MorePersonalDataActivity with
        // type 0. Other positions are ignored.
        if(position == 0) {
            if(isViewAttached()) {
                Intent intent = new Intent();
                getView().startActivityTo(intent, CompleteInfoActivity.class);
            }
        } else if(position == 1) {
            if(isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                getView().startActivityTo(intent, MorePersonalDataActivity.class);
            }
        }
    }

    /**
     * 请求加载孩子列表
     */
    public final void loadChildren() {
        String token = UserInfoCache.getInstance().getToken();
        // The returned children list is not used here. Success only ends the refresh and lets the
        // holders reload their own data.
        FamilyApi.getInstance().listChildren(token, new RequestCallback<List<MyChildren>, String>() {

            @Override
            public void onSuccess(List<MyChildren> myChildren) {
                if(isViewAttached()) {
                    getView().finishRefresh(true);
                }
                refreshHolders();
            }

            @Override
            public void onFailure(String s, Exception e) {
                if(isViewAttached()) {
                    getView().finishRefresh(false);
                }
            }

            @Override
            public void onError(String s) {
                if(isViewAttached()) {
                    getView().finishRefresh(false);
                }
            }
        });
    }

    //应用用户统计数字
    public final void updateCounts(UserGetCount count) {
        // Either holder is null before initHolders. Counts go only to the header and control
        // holders, not to the children holder.
        if(headInfoHolder != null) {
            headInfoHolder.onCountLoaded(count);
        }

        if(controlHolder != null) {
            controlHolder.onCountLoaded(count);
        }
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        //加载用户信息
        String token = UserInfoCache.getInstance().getToken();
        // This request and the loadUserCount call at the end are sent one after the other, not
        // chained, so the counts may arrive before or after the user info.
        UserApi.getInstance().getUserInfo(token, new RequestCallback<UserInfo, String>() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null body is treated like a failure: the refresh ends unsuccessfully and the
                // holders are not reloaded.
                if(userInfo != null) {
                    //更新本地用户信息
                    UserApi.getInstance().saveUserInfo(userInfo);

                    //加载孩子数据和信息
                    int type = UserInfoCache.getInstance().getCurrentType();
                    // For type 1 the refresh ends only when the second request, loadChildren,
                    // completes. Other types end it right away.
                    if(type == 1) {
                        loadChildren();
                    } else {
                        if(isViewAttached()) {
                            getView().finishRefresh(true);
                        }
                        refreshHolders();
                    }
                } else {
                    if(isViewAttached()) {
                        getView().finishRefresh(false);
                    }
                }
            }

            @Override
            public void onFailure(String s, Exception e) {
                if(isViewAttached()) {
                    getView().finishRefresh(false);
                }
            }

            @Override
            public void onError(String s) {
                if(isViewAttached()) {
                    getView().finishRefresh(false);
                }
            }
        });

        //加载统计数据
        loadUserCount();
    }

    /**
     * 加载用户的统计数量
     */
    public void loadUserCount() {
        String token = UserInfoCache.getInstance().getToken();
        UserApi.getInstance().getUserCount(token, null, new RequestCallback<UserGetCount, String>() {

            @Override
            public void onSuccess(UserGetCount count) {
                //保存统计数量
                String userId = UserInfoCache.getInstance().getId();
                // Counts are cached under the current user id, type and level before the holders
                // receive them. Failure and error are ignored, so the holders keep their earlier
                // counts.
                int type = UserInfoCache.getInstance().getCurrentType();
                int level = UserInfoCache.getInstance().getLevel();
                StatisticsCache.getInstance().saveCount(userId, type, level, count);
                updateCounts(count);
            }

            @Override
            public void onFailure(String s, Exception e) {
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * 绑定不同身份下显示的内容的视图
     */
    public void bindIdentityViews() {
        // The holders are used here without null checks, so initHolders must run first. A parent
        // gets the children card added and any other identity gets it removed, so calling this
        // again after an identity switch changes the layout.
        if(isViewAttached()) {
            //头部用户信息
            getView().addHeadInfoView(headInfoHolder.getView());

            //服务内容表格
            getView().addTabControlView(controlHolder.getView());

            //家长身份展示孩子列表，否则展示空占位
            if(UserInfoCache.getInstance().isParent()) {
                getView().addChildrenCardView(childrenHolder.getView());
            } else {
                getView().removeChildrenView(childrenHolder.getView());
            }
        }
    }

    /**
     * 注册总线
     *
     * @param context 上下文对象
     */
    public void registerBus(Context context) {
        // context is not used. Registration lets the @Subscribe methods receive events until
        // unregisterBus is called.
        EventBusHelper.register(this);
    }

    /**
     * 初始化各个视图容器
     *
     * @param context 上下文对象
     */
    public void initHolders(Context context, ViewClickView view, Lifecycle lifecycle) {
        /**
         * 分别初始化不同的视图容器
         */
        //头部信息容器
        headInfoHolder = new MineHeadInfoHolder(context, view);

        //家长身份孩子列表容器
        childrenHolder = new MineChildrenHolder(context, view);

        //控制按钮列表
        controlHolder = new MineControlHolder(context, view);

        //添加生命周期监听
        lifecycle.addObserver(headInfoHolder);
        // Attaching each holder as an observer passes the page's lifecycle callbacks to it.
        lifecycle.addObserver(childrenHolder);
        lifecycle.addObserver(controlHolder);
    }

    /**
     * 注销事件总线
     */
    public void unregisterBus() {
        EventBusHelper.unregister(this);
    }


    /**
     * 刷新切换不同的列表数据
     */
    public void refreshHolders() {
        //刷新头部
        if(headInfoHolder != null) {
            // The children list reloads only for a parent identity. The header counts and control
            // list reload for everyone.
            headInfoHolder.reloadCount();
        }

        //刷新控制列表状态
        if(controlHolder != null) {
            controlHolder.loadControls();
        }

        //刷新孩子列表
        if(childrenHolder != null) {
            //如果是家长身份刷新孩子信息
            if(UserInfoCache.getInstance().isParent()) {
                childrenHolder.reloadChildren();
            }
        }
    }

    /**
     * 处理子女信息改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildrenInfoChangedEvent(ChildrenInfoChangedEvent event) {
        // Unlike refreshHolders, this reloads the children without checking for a parent identity.
        if(headInfoHolder != null) {
            //用户头部统计数据
            headInfoHolder.reloadCount();
        }

        if(childrenHolder != null) {
            //孩子列表
            childrenHolder.reloadChildren();
        }
    }

    /**
     * 处理用户退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitLoginEvent(ExitLoginEvent event) {
        Logger2.info(TAG, "收到退出登录的事件");
        // The session is cleared first. When the view is attached, the login history screen opens
        // and this page finishes; otherwise only the session is cleared.
        sessionManager.clearUserSession();
        if(isViewAttached()) {
            Intent intent = new Intent();
            getView().startActivityTo(intent, LoginHistoryActivity.class);
            getView().finishPage();
        }
    }

    /**
     * 处理用户身份切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIdentityChangedEvent(UserIdentityChangedEvent event) {
        // The views are rebound before the holders reload, so the children card matches the new
        // identity first.
        bindIdentityViews();
        refreshHolders();
    }

    /**
     * 处理用户信息改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        // Only the holders reload. No network request is made here.
        Logger2.info(TAG, "刷新用户信息");
        refreshHolders();
    }
}
