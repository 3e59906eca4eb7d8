/*
 * Drives a paged list of dynamic posts for a CounterView. parseArguments reads the list mode
 * (dynamicType) and registers for events, and bindAdapter gives the adapter the dynamicItems list.
 * loadFirstPage and loadMore set loadMode and pageNo, then requestDynamicList builds its filter
 * ids from dynamicType and the cached user. handleDynamicPage turns each returned page into rows
 * with per-mode delete and recommend flags and media lists, then updates paging controls, the
 * count text and the load status. Delete and recommend taps store selectedPosition and actionType
 * and wait for confirmAction after a dialog, while like taps call the API at once, guarded by the
 * liking flag.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.DynamicListAdapter;
import com.privinix.xxkt.module.adapter.bean.DynamicItem;
import com.privinix.xxkt.module.adapter.holder.DynamicListItemVH;
import com.privinix.xxkt.module.bean.TeacherInfo;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.dynamic.DynamicDetail;
import com.privinix.xxkt.module.bean.dynamic.DynamicPager;
import com.privinix.xxkt.module.event.DynamicChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.media.MediaGetProcessor;
import com.privinix.xxkt.module.mvp.ui.DynamicContainerActivity;
import com.privinix.xxkt.module.mvp.ui.TeacherHomeActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.DynamicApi;
import app.api.UserApi;
import app.common.MediaUtils2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.CounterView;
import app.event.EventBusHelper;
import app.common.ResourceUtils;

public class DynamicListPresenter extends BasePresenter<CounterView> implements DynamicListItemVH.OnDynamicActionListener {
    /**
     * The load mode decides whether a page replaces the rows or is appended, and which finish call
     * setRefreshEnabled makes.
     */
    private static final int LOAD_MODE_FIRST = 0;
    private static final int LOAD_MODE_MORE = 1;
    /**
     * Action codes choose the dialog text in showActionDialog and the request sent by
     * confirmAction.
     */
    private static final int ACTION_UNKNOWN = -1;
    private static final int ACTION_DELETE = 0;
    private static final int ACTION_RECOMMEND = 1;
    private static final int ACTION_CANCEL_RECOMMEND = 2;

    /**
     * Set by loadFirstPage or loadMore before each request and read when the page arrives.
     */
    public int loadMode = LOAD_MODE_FIRST;
    /**
     * One-based page index. loadMore increments it before requesting, and handleDynamicPage
     * compares it with the server's total page count.
     */
    public int pageNo = 1;
    public int pageSize = 20;

    //动态
    public int dynamicType = -1;
    /**
     * Read from the "id" argument. It is the user filter for dynamicType 1 and the course filter
     * for types 2 and 3, and it is forwarded by openDynamicContainer.
     */
    public String courseId;
    /**
     * For dynamicType 2, at least one of these two details must arrive in the arguments, or
     * parseArguments fails. Both are forwarded to the container page.
     */
    public CourseDetail courseDetail;
    public CourseOrderDetail courseOrderDetail;
    /**
     * Required for dynamicType 5; its user id becomes the teacher filter.
     */
    public TeacherInfo teacherInfo;
    /**
     * Null until bindAdapter runs, so every notify call checks it first.
     */
    public DynamicListAdapter adapter;
    /**
     * The rows the adapter shows. The presenter changes this list itself and then notifies the
     * adapter. It is final, so the same instance lasts for the presenter's life.
     */
    public final List<DynamicItem> dynamicItems = new ArrayList<>();
    /**
     * Index of the row last acted on, or -1 for none. Delete and recommend read it only after the
     * confirmation dialog.
     */
    public int selectedPosition = -1;
    /**
     * The action waiting for confirmation. It is set by the delete and recommend taps.
     */
    public int actionType = ACTION_UNKNOWN;
    /**
     * True while a like or unlike request is running. Further like taps are dropped, and every
     * callback of those requests sets it back to false.
     */
    public boolean liking = false;
    /**
     * Last total from the server, formatted by updateCountText.
     */
    public int totalRecord;

    /**
     * Null until initMediaProcessor runs; until then previewMedia does nothing.
     */
    public MediaGetProcessor mediaProcessor;

    public DynamicListPresenter() {
    }

    /**
     * 动态需要提醒的操作
     */
    public final void showActionDialog() {
        // The message follows the pending action, and an unknown code falls back to the
        // unknown-type text.
        int titleResId;
        if (actionType == ACTION_DELETE) {
            titleResId = R.string.delete_dynamic_remind_message;
        } else if (actionType == ACTION_RECOMMEND) {
            titleResId = R.string.recommend_dynamic_remind_message;
        } else if (actionType == ACTION_CANCEL_RECOMMEND) {
            titleResId = R.string.cancel_recommend_dynamic_remind_message;
        } else {
            titleResId = R.string.unknown_type;
        }
        int cancelResId = R.string.cancel;
        int confirmResId = R.string.confirm;
        // Deleting uses the remove label on the confirm button; other actions keep the plain
        // confirm label.
        if (actionType == ACTION_DELETE) {
            confirmResId = R.string.remove;
        }
        if (isViewAttached()) {
            getView().showAlertDialog(R.string.remind, titleResId, cancelResId, confirmResId);
        }
    }

    /**
     * 结束刷新/加载更多
     */
    public final void setRefreshEnabled(boolean enable) {
        // Ends whichever gesture started the load: a first-page load finishes the refresh, a
        // next-page load finishes load-more. The flag is true after a page arrives and false after
        // an error.
        if (loadMode == LOAD_MODE_FIRST) {
            if (isViewAttached()) {
                getView().finishRefresh(enable);
            }
        } else if (loadMode == LOAD_MODE_MORE) {
            if (isViewAttached()) {
                getView().finishLoadMore(enable);
            }
        }
    }

    /**
     * 下拉刷新的回调
     */
    public void onRefresh() {
        loadFirstPage();
    }

    /**
     * 重试加载数据
     */
    public void onRetry() {
        loadFirstPage();
    }

    @Override
    public void onAvatarClick(View view, int position) {
        // Taps can refer to rows that are already gone, so indexes past the end, and -1, are
        // ignored. The other tap handlers use the same guard.
        if (dynamicItems.size() <= position || position == -1) {
            return;
        }
        DynamicItem item = dynamicItems.get(position);
        DynamicDetail detail = item.getDetail();
        if (detail != null) {
            String userId = detail.getUId();

            // The teacher home page is opened with type 4 and the post author's user id.
            Intent intent = new Intent();
            intent.putExtra("type", 4);
            intent.putExtra("userId", userId);
            if (isViewAttached()) {
                getView().startActivityTo(intent, TeacherHomeActivity.class);
            }
        }
    }

    /**
     * 重新请求动态数据
     */
    public void refreshData() {
        // The count is shown from the last known total before the new request returns; the list
        // is reloaded from the first page.
        updateCountText();
        loadFirstPage();//加载动态数据
    }

    @Override
    public void onMediaClick(View view, int parentPosition, int childPosition) {
        if (dynamicItems.size() <= parentPosition || parentPosition == -1) {
            return;
        }
        DynamicItem item = dynamicItems.get(parentPosition);
        List<LocalMedia> medias = item.getMedias();
        // childPosition selects the media item the preview starts on.
        previewMedia(medias, childPosition);
    }

    @Override
    public void onDeleteClick(View view, int position) {
        if (dynamicItems.size() <= position || position == -1) {
            return;
        }
        // Only the row and the action are recorded here; the delete request is sent by
        // confirmAction once the dialog is confirmed.
        selectedPosition = position;
        actionType = ACTION_DELETE;
        showActionDialog();
    }

    @Override
    public void onLikeClick(View view, int position) {
        if (dynamicItems.size() <= position || position == -1) {
            return;
        }
        DynamicItem item = dynamicItems.get(position);
        DynamicDetail detail = item.getDetail();
        if (detail != null) {
            // The in-flight check comes after the row lookup, so a second tap while a request runs
            // has no effect.
            if (liking) {
                return;
            }
            selectedPosition = position;
            liking = true;//不可重复点击
            String lId = detail.getLId();
            // An empty or "0" like id means the user has not liked the post, so a like is sent.
            // Any other value is the like record to cancel. For example, "0" leads to giveLike
            // with the post id, and a real id leads to cancelLike with that id.
            if (TextUtils.isEmpty(lId) || "0".equals(lId)) {
                giveLike(detail.getDId());//点赞
            } else {
                cancelLike(lId);//取消点赞
            }
        }
    }

    @Override
    public void onRecommendClick(View view, int position) {
        if (dynamicItems.size() <= position || position == -1) {
            return;
        }
        DynamicItem item = dynamicItems.get(position);
        DynamicDetail detail = item.getDetail();
        if (detail != null) {
            selectedPosition = position;
            // A home value of 2 is treated as recommended, so the tap offers to cancel the
            // recommendation; any other value offers to recommend.
            if (detail.getDHome() == 2) {
                actionType = ACTION_CANCEL_RECOMMEND;
            } else {
                actionType = ACTION_RECOMMEND;
            }
            showActionDialog();
        }
    }

    /**
     * 确认删除或者推荐
     */
    public void confirmAction() {
        // Runs after the dialog is confirmed. ACTION_UNKNOWN sends nothing.
        if (actionType == ACTION_DELETE) {
            deleteDynamic();//确认删除
        } else if (actionType == ACTION_RECOMMEND) {
            setRecommend(2);//确认推荐
        } else if (actionType == ACTION_CANCEL_RECOMMEND) {
            setRecommend(1);//确认取消推荐
        }
    }

    /**
     * 取消点赞
     */
    public final void cancelLike(String lId) {
        String token = UserInfoCache.getInstance().getToken();
        // The index is captured now, so the response updates the tapped row even if
        // selectedPosition changes in the meantime.
        final int position = selectedPosition;
        DynamicApi.getInstance().cancelLike(token, lId, new RequestCallback<String, String>() {
            @Override
            public void onFailure(String msg, Exception ex) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
                // Clearing the flag on failure lets the user tap again.
                liking = false;
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
                liking = false;
            }

            @Override
            public void onSuccess(String result) {
                // The list can be reloaded or shortened while the request runs, so the tapped
                // index is checked again before use.
                if (dynamicItems.size() > position && position != -1) {
                    DynamicItem item = dynamicItems.get(position);
                    DynamicDetail detail = item.getDetail();
                    if (detail != null) {
                        //更新列表中的状态
                        detail.setDLikeNum(detail.getDLikeNum() - 1);
                        // Setting "0" matches the not-liked check in onLikeClick, so the next tap
                        // sends a like.
                        detail.setLId("0");
                    }
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
                // The flag is cleared even when the row no longer exists.
                liking = false;
            }
        });
    }

    /**
     * 删除动态
     */
    public final void deleteDynamic() {
        // The row comes from the index stored by onDeleteClick. If that index is no longer valid,
        // nothing is sent and no loading is shown.
        if (dynamicItems.size() > selectedPosition && selectedPosition != -1) {
            DynamicItem item = dynamicItems.get(selectedPosition);
            DynamicDetail detail = item.getDetail();
            if (detail != null) {
                String did = detail.getDId();
                String token = UserInfoCache.getInstance().getToken();
                if (isViewAttached()) {
                    // The loading indicator shown here is dismissed in each of the three
                    // callbacks.
                    getView().showLoading();
                }
                DynamicApi.getInstance().deleteDynamic(token, did, new RequestCallback<String, String>() {
                    @Override
                    public void onFailure(String msg, Exception ex) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(msg);
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The list may have changed while the request ran, so the index is
                            // checked again before the row is removed.
                            if (dynamicItems.size() > selectedPosition && selectedPosition != -1) {
                                //删除列表中特定索引位置的数据
                                dynamicItems.remove(selectedPosition);
                                if (adapter != null) {
                                    // Removing a row shifts every row after it, so the whole list
                                    // is redrawn.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // An exception from the removal or the redraw is only printed; the
                            // count refresh and the loading dismissal below still run.
                            e.printStackTrace();
                        }
                        // Runs after every successful delete, even when the row was already gone
                        // locally.
                        UserApi.getInstance().refreshUserCount();
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToast(result);
                        }
                    }
                });
            }
        }
    }

    /**
     * 推荐动态到首页
     *
     * @param status status=1取消推荐，2推荐到推荐首页
     */
    public final void setRecommend(int status) {
        if (dynamicItems.size() > selectedPosition && selectedPosition != -1) {
            DynamicItem item = dynamicItems.get(selectedPosition);
            DynamicDetail detail = item.getDetail();
            if (detail != null) {
                String did = detail.getDId();
                String token = UserInfoCache.getInstance().getToken();
                if (isViewAttached()) {
                    getView().showLoading();
                }
                // Only the post id and the status are supplied; every other argument is null.
                DynamicApi.getInstance().publishDynamic(token, null, null, null,
                        did, status, null, null, null, new RequestCallback<String, String>() {
                            @Override
                            public void onFailure(String msg, Exception ex) {
                                if (isViewAttached()) {
                                    getView().dismissLoading();
                                    getView().showToast(msg);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                if (isViewAttached()) {
                                    getView().dismissLoading();
                                    getView().showToast(msg);
                                }
                            }

                            @Override
                            public void onSuccess(String result) {
                                if (dynamicItems.size() > selectedPosition && selectedPosition != -1) {
                                    DynamicItem item = dynamicItems.get(selectedPosition);
                                    DynamicDetail detail = item.getDetail();
                                    if (detail != null) {
                                        // The local home value is flipped between 2 and 1, so the
                                        // row shows the new state without a reload. The server's
                                        // reply is shown only as a toast.
                                        if (detail.getDHome() == 2) {
                                            detail.setDHome(1);
                                        } else {
                                            detail.setDHome(2);
                                        }
                                    }
                                    if (adapter != null) {
                                        adapter.notifyItemChanged(selectedPosition);
                                    }
                                }
                                if (isViewAttached()) {
                                    getView().dismissLoading();
                                    getView().showToast(result);
                                }
                                // In mode 3 the change is broadcast, so other lists subscribed to
                                // the event reload. This presenter's own handler ignores the event
                                // in mode 3.
                                if (dynamicType == 3) {
                                    //通知刷新推荐首页
                                    EventBusHelper.post(new DynamicChangedEvent());
                                }
                            }
                        });
            }
        }
    }

    /**
     * 实现点赞
     */
    public final void giveLike(final String dId) {
        String token = UserInfoCache.getInstance().getToken();
        // The index is captured for the same reason as in cancelLike.
        final int position = selectedPosition;
        DynamicApi.getInstance().giveLike(token, dId, new RequestCallback<DynamicDetail, String>() {
            @Override
            public void onFailure(String msg, Exception ex) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
                liking = false;
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                }
                liking = false;
            }

            @Override
            public void onSuccess(DynamicDetail data) {
                //更新列表中的状态
                if (dynamicItems.size() > position && position != -1) {
                    DynamicItem item = dynamicItems.get(position);
                    DynamicDetail detail = item.getDetail();
                    // The server's reply supplies the new like id, which a later cancelLike needs.
                    // If the reply is null, the count is left alone but the row is still redrawn.
                    if (detail != null && data != null) {
                        int likeNumber = detail.getDLikeNum();
                        // For example, a count of 4 becomes 5.
                        detail.setDLikeNum(likeNumber + 1);
                        detail.setLId(data.getLId());
                    }
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                }
                liking = false;
            }
        });
    }

    /**
     * 请求动态数据
     */
    public final void requestDynamicList() {
        // Every filter starts empty and the share type starts at 0. dynamicType decides which
        // filters are filled; any mode not handled below sends them all empty.
        String token = UserInfoCache.getInstance().getToken();
        String cId = ""; //机构ID
        String sId = ""; //顶级机构id
        String couId = ""; //课程id
        String tId = ""; //老师id
        String uId = "";//用户id
        int shareType = 0; //共享类型
        // Mode 0: organisation admins and after-school teachers filter by top-level org id, super
        // or business admins filter by org id, other roles set neither. The share type is 2.
        if (dynamicType == 0) {
            if (UserInfoCache.getInstance().isOrgAdmin() || UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                sId = UserInfoCache.getInstance().getOrgId();
            } else if (UserInfoCache.getInstance().isSuperAdmin() || UserInfoCache.getInstance().isBusinessAdmin()) {
                cId = UserInfoCache.getInstance().getOrgId();
            }
            shareType = 2;
        } else if (dynamicType == 1) {
            // Mode 1 uses courseId as the user filter.
            uId = courseId;
        } else if (dynamicType == 2 || dynamicType == 3) {
            // Modes 2 and 3 filter by course with share type 2.
            couId = courseId;
            shareType = 2;
        } else if (dynamicType == 4) {
            // Mode 4 filters by the user's organisation and by the user's own id as the teacher.
            sId = UserInfoCache.getInstance().getOrgId();
            tId = UserInfoCache.getInstance().getId();
        } else if (dynamicType == 5) {
            // Mode 5 filters by the given teacher. If teacherInfo is null, the filter stays empty.
            if(teacherInfo != null){
                tId = teacherInfo.getUId();
            }
        }
        // pageNo and pageSize come from the fields that loadFirstPage or loadMore set just before
        // this call.
        DynamicApi.getInstance().getDynamicList(token, cId, sId, couId, tId, uId,
                shareType, pageNo, pageSize, new RequestCallback<DynamicPager, String>() {
                    @Override
                    public void onFailure(String msg, Exception ex) {
                        // Both failure paths end in the same error display.
                        showLoadError(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        showLoadError(msg);
                    }

                    @Override
                    public void onSuccess(DynamicPager data) {
                        handleDynamicPage(data);
                    }
                });
    }

    /**
     * 第一页数据
     */
    public void loadFirstPage() {
        // The mode must be set before the request, because handleDynamicPage reads it to choose
        // between replacing and appending rows.
        loadMode = LOAD_MODE_FIRST;
        pageNo = 1;
        requestDynamicList();
    }

    /**
     * 加载下一页数据
     */
    public void loadMore() {
        loadMode = LOAD_MODE_MORE;
        // For example, after the first page this requests page 2. If the request fails, the
        // counter is not moved back.
        pageNo = pageNo + 1;
        requestDynamicList();
    }

    /**
     * Delivered on the main thread once parseArguments has registered. Mode 3 lists, which post
     * this event from setRecommend, skip it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicChangedEvent(DynamicChangedEvent event) {
        // Reloads the list from the first page.
        if (dynamicType != 3) {
            loadFirstPage();
        }
    }

    /**
     * 打开动态容器页面
     */
    public void openDynamicContainer() {
        // Only a mode 2 list viewed by an organisation admin opens the container. In every other
        // case nothing happens.
        if (dynamicType == 2) {
            if (UserInfoCache.getInstance().isOrgAdmin()) {
                Intent intent = new Intent();
                // The container receives type 3 together with the same course id and the same
                // course details.
                intent.putExtra("type", 3);
                intent.putExtra("id", courseId);
                intent.putExtra("courseDetail", courseDetail);
                intent.putExtra("courseOrderDetail", courseOrderDetail);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, DynamicContainerActivity.class);
                }
            }
        }
    }

    /**
     * 初始化相册处理器
     */
    public void initMediaProcessor(Fragment fragment) {
        // Must be called before media taps can open a preview.
        mediaProcessor = new MediaGetProcessor(fragment);
    }

    /**
     * 解析页面参数并注册事件监听
     */
    public boolean parseArguments(Bundle bundle) {
        // With a null bundle, dynamicType keeps its current value (initially -1), so the
        // unknown-type check below fails.
        if (bundle != null) {
            // A missing "type" gives -1, which the check below treats as unknown.
            dynamicType = bundle.getInt("type", ACTION_UNKNOWN);
            courseId = bundle.getString("id", "");
            if (dynamicType == 2) {
                courseDetail = (CourseDetail) bundle.getSerializable("courseDetail");
                courseOrderDetail = (CourseOrderDetail) bundle.getSerializable("courseOrderDetail");
                // Mode 2 fails only when both course details are missing. One of them is enough.
                if (courseDetail == null && courseOrderDetail == null) {
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.missing_required_parameters);
                    }
                    return false;
                }
            }else if(dynamicType == 5){
                teacherInfo = (TeacherInfo) bundle.getSerializable("teacherInfo");
                // Mode 5 fails when no teacher is given.
                if(teacherInfo == null){
                    if (isViewAttached()) {
                        getView().showToastResId(R.string.missing_required_parameters);
                    }
                    return false;
                }
            }
        }
        // Every failure returns before registering, so only a successful parse subscribes to
        // events.
        if (dynamicType == ACTION_UNKNOWN) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        // Registration happens only here, and unregisterEvents must undo it.
        EventBusHelper.register(this);
        return true;
    }

    /**
     * 取消注册事件监听
     */
    public void unregisterEvents() {
        // Counterpart of the registration in parseArguments.
        EventBusHelper.unregister(this);
    }

    /**
     * 动态数量文字控制
     */
    public final void updateCountText() {
        // The count is shown only for mode 2 viewed by an organisation admin. Every other case
        // clears the text and hides it.
        if (dynamicType == 2) {
            if (UserInfoCache.getInstance().isOrgAdmin()) {
                if (isViewAttached()) {
                    // MessageFormat formats the total as a number using the default locale. For
                    // example, 1234 becomes "1,234" in an English locale.
                    String content = MessageFormat.format(ResourceUtils.getString(R.string.recommend_home_dynamic_count_content), totalRecord);
                    getView().setCountText(content);
                    getView().setCountVisibility(View.VISIBLE);
                }
            } else {
                if (isViewAttached()) {
                    getView().setCountText("");
                    getView().setCountVisibility(View.GONE);
                }
            }
        } else {
            if (isViewAttached()) {
                getView().setCountText("");
                getView().setCountVisibility(View.GONE);
            }
        }
    }

    /**
     * 组装媒体
     *
     * @param imgUrls   图片地址
     * @param videoUrls 视频地址
     */
    public final List<LocalMedia> buildMediaList(String imgUrls, String videoUrls) {
        // With no image urls the result is empty, even if video urls are present.
        List<LocalMedia> result = new ArrayList<>();
        if (!TextUtils.isEmpty(imgUrls)) {
            // split drops trailing empty pieces, so "a.jpg," gives a single url.
            String[] imgArray = imgUrls.split(",");
            int imgLen = imgArray.length;
            if (!TextUtils.isEmpty(videoUrls)) {
                String[] videoArray = videoUrls.split(",");
                int videoLen = videoArray.length;
                // Equal counts pair the entries by index. For example, images "a.jpg,b.jpg" and
                // videos "x.mp4,y.mp4" give two MP4 items: x with thumbnail a, and y with
                // thumbnail b.
                if (imgLen == videoLen) {//图片与视频数量一致，按视频及其缩略图处理
                    for (int i = 0; i < imgLen; i++) {
                        String fileUrl = videoArray[i];
                        String thumbnailUrl = imgArray[i];
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(MediaUtils2.completeUrl(fileUrl));
                        localMedia.setVideoThumbnailPath(MediaUtils2.completeUrl(thumbnailUrl));
                        localMedia.setMimeType(PictureMimeType.ofMP4());
                        result.add(localMedia);
                    }
                } else {//数量不一致时按图片处理
                    // When the counts differ, the video urls are dropped and only images are
                    // built.
                    for (String url : imgArray) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(MediaUtils2.completeUrl(url));
                        result.add(localMedia);
                    }
                }
            } else {
                for (String url : imgArray) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(MediaUtils2.completeUrl(url));
                    result.add(localMedia);
                }
            }
        }
        return result;
    }

    /**
     * 相册预览
     */
    public final void previewMedia(List<LocalMedia> medias, int position) {
        // Without a processor, no preview opens.
        if (mediaProcessor != null) {
            MediaGetProcessor.SelectOptions selectOptions = new MediaGetProcessor.SelectOptions();
            selectOptions.addSelected(medias);
            MediaGetProcessor.PreviewOptions previewOptions = new MediaGetProcessor.PreviewOptions();
            // The preview starts at the given index, allows downloading, and disables both
            // deleting and long-press download.
            previewOptions.setDelete(false).setDownload(true)
                    .setLongPressDownload(false).setPosition(position);
            selectOptions.setPreviewOptions(previewOptions);
            mediaProcessor.openPreview(selectOptions);
        }
    }

    /**
     * 加载出错
     */
    public final void showLoadError(String msg) {
        if (isViewAttached()) {
            // Passing false finishes the active refresh or load-more as failed.
            setRefreshEnabled(false);
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(msg);
            getView().showMessage(msg);
            // After any error, load-more stays off, so the list can only recover through refresh
            // or retry.
            getView().setNoMoreData(true);//无更多数据
            getView().setLoadMoreEnabled(false);
        }
    }

    /**
     * 处理加载到数据
     */
    public final void handleDynamicPage(DynamicPager data) {
        if (data != null) {
            int totalRecord = data.getTotalRecord();//总记录数
            // A total of zero or less clears every row, whatever the load mode, and shows the
            // empty state.
            if (totalRecord <= 0) {
                dynamicItems.clear();
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<DynamicDetail> dynamicList = data.getResults();//当前页
                // A first-page load replaces the rows; a next-page load appends to them.
                if (loadMode == LOAD_MODE_FIRST) {
                    dynamicItems.clear();
                }
                if (dynamicList != null) {
                    int dynamicListSize = dynamicList.size();
                    boolean deleteEnable;//删除权限
                    boolean isRecommend;//是否推荐到首页
                    boolean recommendEnable;//是否可编辑推荐
                    // The admin role is read once per page, not once per row.
                    boolean isOrgAdmin = UserInfoCache.getInstance().isOrgAdmin();//是否是机构管理员
                    for (int i = 0; i < dynamicListSize; i++) {
                        // The flags are reset for each row, so rows in modes other than 1, 3 and 4
                        // get none of the actions.
                        deleteEnable = false;
                        recommendEnable = false;
                        isRecommend = false;
                        DynamicDetail dynamic = dynamicList.get(i);
                        //==================可显示的权限控制列表================================
                        if (dynamicType == 4) {//可删除
                            deleteEnable = true;
                            if (dynamic.getDHome() == 2) {
                                isRecommend = true;
                            }
                        } else if (dynamicType == 3) {//可编辑推荐
                            if (dynamic.getDHome() == 2) {
                                isRecommend = true;
                            }
                            recommendEnable = true;
                        } else if (dynamicType == 1) {//机构管理员可编辑推荐
                            // Mode 1: organisation admins see the badge and can edit the
                            // recommendation on every row, whatever the home value.
                            if (isOrgAdmin) {
                                isRecommend = true;
                                recommendEnable = true;
                            }
                        }
                        List<LocalMedia> medias = buildMediaList(dynamic.getDImgs(), dynamic.getDVideos());
                        DynamicItem item = new DynamicItem();
                        item.setDetail(dynamic);
                        item.setDeleteEnable(deleteEnable);
                        item.setRecommendEditable(recommendEnable);
                        item.setRecommendVisible(isRecommend);
                        item.setMedias(medias);
                        dynamicItems.add(item);
                    }
                }
            }
            // The refresh or load-more is finished only after the rows are built, and it runs even
            // when the total was zero.
            setRefreshEnabled(true);
            int totalPage = data.getTotalPage();
            // For example, page 2 of 2 gives true, so the view shows there is no more data and
            // load-more is turned off. A total page count of 0 also gives true.
            final boolean reachEnd = pageNo >= totalPage;//是否达到尾部
            if (isViewAttached()) {
                getView().setNoMoreData(reachEnd);
                getView().setLoadMoreEnabled(!reachEnd);
            }
            if (adapter != null) {
                // A full redraw is used because the rows may have been replaced, not just
                // appended.
                adapter.notifyDataSetChanged();
            }
            // Stored before updateCountText, which formats this value.
            this.totalRecord = totalRecord;
            updateCountText();
            // The status follows the final row count, so a first page with a positive total but no
            // results still shows the empty state.
            if (dynamicItems.size() == 0) {//有数据时显示列表，没数据时显示空界面
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
            }
        }
    }

    /**
     * 绑定适配器
     */
    public void bindAdapter(Context context, RecyclerView recyclerView) {
        // An existing adapter is reused when this is called again; the row list and the listener
        // are attached to it again.
        if (adapter == null) {
            adapter = new DynamicListAdapter(context);
        }
        adapter.setItems(dynamicItems);
        // Item taps from the rows come back to this presenter's listener methods.
        adapter.setItemListener(this);
        recyclerView.setAdapter(adapter);
    }
}
