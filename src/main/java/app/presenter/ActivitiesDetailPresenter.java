/*
 * Presenter for a screen that shows one activity's details and lets a parent sign children up for
 * it. init reads the type and a detail object from the Intent, draws that detail at once, then
 * loads a fresh copy; each successful load replaces the shared `activity` field and redraws it
 * through showDetailInfo, which for type 0 also works out the sign-up button state. Sign-up runs
 * onSignUpClicked, then loadChildren(false), then showEligibleChildren (the dialog), then
 * onChildrenSelected and submitSignUp. The children list is kept in MyChildrenCache under the
 * current account id, which the later steps read back. init registers this object on the event
 * bus, and the owner must call unregisterEventBus to balance that.
 */
package app.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.activities.ActivitiesDetail;
import com.privinix.xxkt.module.bean.activities.ActivitiesJoinDetail;
import com.privinix.xxkt.module.event.ActivitiesChangedEvent;
import com.privinix.xxkt.module.event.NeedToggleIdentityEvent;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.ActivitiesJoinedActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ActivitiesRepository;
import app.api.FamilyApi;
import image.ImageUrlHelper;
import app.logging.Logger2;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.event.EventBusHelper;
import app.common.TimeFormatter;
import app.view.ChildSelectView;

public class ActivitiesDetailPresenter extends BasePresenter<ChildSelectView> {
    public static final String TAG = ActivitiesDetailPresenter.class.getSimpleName();
    /**
     * The detail being shown. It stays null until init supplies one, and every method that reads
     * it does nothing while it is null. Each successful fetch replaces it wholesale.
     */
    public ActivitiesDetail activity;
    /**
     * -1 means unset, and init stops early on it. 1 lists joined student names and marks the fetch
     * as a caller request. 0 switches on join-status evaluation in showDetailInfo.
     */
    public int activityType = -1;

    /**
     * Fetches by the id of the current `activity`, so init must have supplied one first; with no
     * activity, no request is made and no loading indicator appears.
     */
    public final void loadActivityDetail() {
        if (this.activity != null) {
            if (isViewAttached()) {
                getView().showLoading();
            }
            String token = UserInfoCache.getInstance().getToken();
            String id = this.activity.getAId();
            Logger2.log(TAG, "\u6d4b\u8bd5 = " + UserInfoCache.getInstance().isParent());
            // The flag is true for type 1 or for a parent user. For example, type 0 with a
            // non-parent user sends false.
            boolean isCaller = this.activityType == 1 || UserInfoCache.getInstance().isParent();
            ActivitiesRepository.getInstance().getActivityInfo(token, id, isCaller, new RequestCallback<ActivitiesDetail, String>() {
                // Error and failure are handled the same way: a toast and dismissing the loader,
                // both skipped when the view has detached.
                @Override
                public void onError(String msg) {
                    if (ActivitiesDetailPresenter.this.isViewAttached()) {
                        ActivitiesDetailPresenter.this.getView().showToast(msg);
                        ActivitiesDetailPresenter.this.getView().dismissLoading();
                    }
                }

                @Override
                public void onFailure(String msg, Exception exception) {
                    if (ActivitiesDetailPresenter.this.isViewAttached()) {
                        ActivitiesDetailPresenter.this.getView().showToast(msg);
                        ActivitiesDetailPresenter.this.getView().dismissLoading();
                    }
                }

                @Override
                public void onSuccess(ActivitiesDetail activitiesDetail) {
                    // The field is replaced before the view check, so it updates even if the view
                    // has gone. showDetailInfo checks attachment itself.
                    ActivitiesDetailPresenter.this.activity = activitiesDetail;
                    ActivitiesDetailPresenter.this.showDetailInfo();
                    if (ActivitiesDetailPresenter.this.isViewAttached()) {
                        ActivitiesDetailPresenter.this.getView().dismissLoading();
                    }
                }
            });
        }
    }

    /**
     * `silently` decides whether the loader and error toasts appear and whether the selection
     * dialog follows. init passes true just to fill the cache, and the sign-up click passes false.
     */
    public final void loadChildren(final boolean silently) {
        String token = UserInfoCache.getInstance().getToken();
        if (!silently && isViewAttached()) {
            getView().showLoading();
        }
        FamilyApi.getInstance().listChildren(token, new RequestCallback<List<MyChildren>, String>() {
            @Override
            public void onError(String msg) {
                if (!silently && ActivitiesDetailPresenter.this.isViewAttached()) {
                    ActivitiesDetailPresenter.this.getView().dismissLoading();
                    ActivitiesDetailPresenter.this.getView().showToast(msg);
                }
            }

            @Override
            public void onFailure(String msg, Exception exception) {
                if (!silently && ActivitiesDetailPresenter.this.isViewAttached()) {
                    ActivitiesDetailPresenter.this.getView().dismissLoading();
                    ActivitiesDetailPresenter.this.getView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(List<MyChildren> data) {
                String id = UserInfoCache.getInstance().getId();
                // Stored under the current account id, the same key that showEligibleChildren and
                // updateJoinStatus use to read it.
                MyChildrenCache.getInstance().saveChildren(id, data);
                if (!silently) {
                    if (ActivitiesDetailPresenter.this.isViewAttached()) {
                        ActivitiesDetailPresenter.this.getView().dismissLoading();
                    }
                    // The dialog is built from the list just cached, not from `data` directly.
                    ActivitiesDetailPresenter.this.showEligibleChildren();
                }
            }
        });
    }

    /**
     * Title, message and both button labels are passed as resource ids. What confirming does is
     * decided by the view.
     */
    public final void showParentRequiredDialog() {
        if (isViewAttached()) {
            getView().showConfirmDialog(R.string.remind, R.string.need_parent_activities_join_message, R.string.cancel, R.string.to_toggle);
        }
    }

    /**
     * Offers the children whose grade is within the activity's scope and who have not joined yet.
     */
    public final void showEligibleChildren() {
        List<MyChildren> result;
        try {
            if (this.activity != null) {
                // The grade bounds are inclusive. With scope 3 to 6, grades 3 and 6 are offered
                // and grade 7 is not.
                int cGradeStart = this.activity.getAScopeStart();
                int cGradeEnd = this.activity.getAScopeEnd();
                String accountId = UserInfoCache.getInstance().getId();
                List<MyChildren> children = MyChildrenCache.getInstance().getChildren(accountId);
                // With nothing cached the dialog still opens, with an empty list.
                if (children == null) {
                    result = new ArrayList<>();
                } else {
                    result = new ArrayList<>();
                    List<ActivitiesJoinDetail> studentList = this.activity.getStudentList();
                    int cChildSize = children.size();
                    for (int i = 0; i < cChildSize; i++) {
                        MyChildren child = children.get(i);
                        int grade = child.getCGradeNum();
                        String cSId = child.getSId();
                        if (grade >= cGradeStart && grade <= cGradeEnd) {
                            boolean aEligible = true;
                            // A null student list excludes no one. Otherwise a child whose id
                            // equals any listed student's id is left out.
                            if (studentList != null) {
                                int cStudentSize = studentList.size();
                                for (int j = 0; j < cStudentSize; j++) {
                                    String name = studentList.get(j).getSId();
                                    if (cSId.equals(name)) {
                                        aEligible = false;
                                    }
                                }
                            }
                            if (aEligible) {
                                result.add(child);
                            }
                        }
                    }
                }
                if (isViewAttached()) {
                    ChildSelectView view = getView();
                    int titleRes = R.string.choose_child;
                    view.showChildrenDialog(titleRes, result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        }
    }

    public final void updateJoinStatus() {
        if (this.activity != null) {
            int status = this.activity.getAStatus();
            // getTimeSpanByNow with unit 1000 returns the join time minus now, in seconds. It is
            // positive only while the join deadline is still ahead, so the button area is touched
            // only for status 1 before that deadline.
            if (status == 1 && com.blankj.utilcode.util.TimeUtils.getTimeSpanByNow(this.activity.getAJoinTime(), 1000) > 0L) {
                int numLimit = this.activity.getAAstrict();
                int numJoined = this.activity.getAJoinCount();
                if (isViewAttached()) {
                    ChildSelectView view = getView();
                    boolean canSignUp = false;
                    view.setOperateVisibility(0);
                    // The joined count and the limit fill the two placeholders of this HTML
                    // string, and showDesc receives the markup as it is.
                    String tipMsg = MessageFormat.format("<font color='#FF5B00'><b>{0}</b></font>\u4eba\u5df2\u62a5\u540d<font color='#919191'>/\u9650\u989d{1}\u4eba</font>", Integer.valueOf(numJoined), Integer.valueOf(numLimit));
                    getView().showDesc(tipMsg);
                    // A full quota disables sign-up whatever the user's role. For example, limit
                    // 20 with 20 joined is disabled.
                    if (numJoined >= numLimit) {
                        getView().setSignUpEnabled(false);
                    } else if (UserInfoCache.getInstance().isParent()) {
                        List<ActivitiesJoinDetail> students = this.activity.getStudentList();
                        if (students == null) {
                            students = new ArrayList<>();
                        }
                        if (students != null) {
                            String selfId = UserInfoCache.getInstance().getId();
                            List<MyChildren> children = MyChildrenCache.getInstance().getChildren(selfId);
                            if (children != null && children.size() > 0) {
                                int size = children.size();
                                for (int i2 = 0; i2 < size; i2++) {
                                    MyChildren child = children.get(i2);
                                    String childId = child.getSId();
                                    boolean joined = false;
                                    int cSize = students.size();
                                    int j = 0;
                                    // Linear search over the joined students that stops at the
                                    // first id match for this child.
                                    while (true) {
                                        if (j >= cSize) {
                                            break;
                                        }
                                        ActivitiesJoinDetail student = students.get(j);
                                        if (!childId.equals(student.getSId())) {
                                            j++;
                                        } else {
                                            joined = true;
                                            break;
                                        }
                                    }
                                    if (!joined) {
                                        canSignUp = true;
                                    }
                                }
                            }
                        }
                        getView().setSignUpEnabled(canSignUp);
                        if (!canSignUp) {
                            getView().setJoinText(R.string.has_signed_up);
                        }
                    } else {
                        // Non-parents see an enabled button. Clicking it leads onSignUpClicked to
                        // the parent-required dialog instead of the children list.
                        getView().setSignUpEnabled(true);
                    }
                }
            }
        }
    }

    public final void showDetailInfo() {
        if (this.activity != null) {
            String cover = this.activity.getAImg();
            // The image field holds a path appended to the image base URL. A null path would
            // become the text "null" in the URL.
            String coverUrl = ImageUrlHelper.getImageBaseUrl() + cover;
            String title = this.activity.getATitle();
            String organizerMsg = this.activity.getOName();
            Logger2.log(TAG, "unitName = " + organizerMsg);
            String dateMsg = TimeFormatter.formatRange(this.activity.getAStartTime(), this.activity.getAEndTime());
            String peopleMsg = this.activity.getTUserNames();
            String addressMsg = this.activity.getAAddress();
            String scope = this.activity.getAScope();
            String participatedMsg = "";
            // Type 1 joins every student name with "、", for example "A、B、C", and gives an empty
            // string when there are none. Any other type shows the join count followed by a unit
            // suffix.
            if (this.activityType == 1) {
                List<ActivitiesJoinDetail> students = this.activity.getStudentList();
                if (students != null && !students.isEmpty()) {
                    int sSize = students.size();
                    for (int i = 0; i < sSize; i++) {
                        String name = students.get(i).getSName();
                        if (!TextUtils.isEmpty(participatedMsg)) {
                            participatedMsg = participatedMsg + "、";
                        }
                        participatedMsg = participatedMsg + name;
                    }
                }
            } else {
                participatedMsg = this.activity.getAJoinCount() + "人";
            }
            String content = this.activity.getAContent();
            if (isViewAttached()) {
                getView().loadPhoto(coverUrl);
                getView().showTitle(title);
                getView().showUnit(organizerMsg);
                getView().showTime(dateMsg);
                getView().showCharge(peopleMsg);
                getView().showAddress(addressMsg);
                getView().showJoinScope(scope);
                getView().showJoinPersons(participatedMsg);
                getView().showDetail(content);
            }
            // Join-status evaluation runs only for type 0, after the fields are drawn, so it can
            // override the button state.
            if (this.activityType == 0) {
                updateJoinStatus();
            }
        }
    }

    /**
     * The order matters. The type must be known before anything is drawn, the bus is registered
     * before the fetch so reload events are received, and the detail from the Intent is shown
     * before the fetch replaces it.
     */
    public void init(Intent intent) {
        // The current field value, -1 at first, is the fallback when the extra is missing.
        this.activityType = intent.getIntExtra("type", this.activityType);
        this.activity = (ActivitiesDetail) intent.getSerializableExtra("activitiesDetail");
        // Stops before registering and loading, so nothing else happens for an unknown type,
        // whether or not the view is attached.
        if (this.activityType == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
                return;
            }
            return;
        }
        loadChildren(true);
        EventBusHelper.register(this);
        showDetailInfo();
        loadActivityDetail();
    }

    /**
     * Parents get a fresh children list followed by the selection dialog. Everyone else gets the
     * parent-required prompt.
     */
    public void onSignUpClicked() {
        if (UserInfoCache.getInstance().isParent()) {
            loadChildren(false);
        } else {
            showParentRequiredDialog();
        }
    }

    public void onChildrenSelected(List<MyChildren> children) {
        submitSignUp(children);
    }

    /**
     * Does nothing when the activity or the list is null. Child ids are joined with commas, so ids
     * a and b become "a,b". An empty list sends an empty string.
     */
    public final void submitSignUp(List<MyChildren> children) {
        if (this.activity != null && children != null) {
            String id = this.activity.getAId();
            String code = UserInfoCache.getInstance().getToken();
            StringBuilder sB = new StringBuilder();
            int cChildSize = children.size();
            for (int i = 0; i < cChildSize; i++) {
                MyChildren child = children.get(i);
                if (sB.length() > 0) {
                    sB.append(",");
                }
                sB.append(child.getSId());
            }
            String linker = sB.toString();
            if (isViewAttached()) {
                getView().showLoading();
            }
            ActivitiesRepository.getInstance().joinActivity(code, id, linker, new RequestCallback<String, String>() {
                @Override
                public void onError(String msg) {
                    if (ActivitiesDetailPresenter.this.isViewAttached()) {
                        ActivitiesDetailPresenter.this.getView().showToast(msg);
                        ActivitiesDetailPresenter.this.getView().dismissLoading();
                    }
                }

                @Override
                public void onFailure(String msg, Exception exception) {
                    if (ActivitiesDetailPresenter.this.isViewAttached()) {
                        ActivitiesDetailPresenter.this.getView().showToast(msg);
                        ActivitiesDetailPresenter.this.getView().dismissLoading();
                    }
                }

                @Override
                public void onSuccess(String s) {
                    // Posted before the view check, so other subscribers hear about the sign-up
                    // even if this screen has detached. This presenter's own handler ignores type
                    // 2.
                    EventBusHelper.post(new ActivitiesChangedEvent(2));
                    if (ActivitiesDetailPresenter.this.isViewAttached()) {
                        ActivitiesDetailPresenter.this.getView().showToast(s);
                        ActivitiesDetailPresenter.this.getView().dismissLoading();
                        // On success the toast shows the server's message and the page closes.
                        ActivitiesDetailPresenter.this.getView().finishPage();
                    }
                }
            });
        }
    }

    /**
     * Posts the event first and then closes the page, whether or not anyone handles it.
     */
    public void requestIdentityToggle() {
        EventBusHelper.post(new NeedToggleIdentityEvent());
        if (isViewAttached()) {
            getView().finishPage();
        }
    }

    /**
     * Pairs with the registration in init and should be called when the view is torn down.
     */
    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    /**
     * Delivered on the main thread. Only type -2 triggers a reload of the current activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivitiesChangedEvent(ActivitiesChangedEvent event) {
        if (event != null) {
            int type = event.getType();
            if (type == -2) {
                loadActivityDetail();
            }
        }
    }

    /**
     * Sends the type and the current detail under the same extra keys that init reads.
     */
    public void openSignUpList() {
        Logger2.log(TAG, "查看已报名学生列表");
        if (isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", this.activityType);
            intent.putExtra("activitiesDetail", this.activity);
            getView().startActivityTo(intent, ActivitiesJoinedActivity.class);
        }
    }
}
