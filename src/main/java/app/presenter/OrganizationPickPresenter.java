/*
 * Drives a paged, searchable list of organizations, schools or suppliers and decides what happens
 * when one is picked; the integer pageType chooses the level requested, the texts shown, the
 * launchers registered and the tap action. initFromIntent reads the launch extras, registers for
 * events, sets the title and empty texts and starts the first load. Each request goes through
 * requestOrganizations, whose success reaches handleOrganizationResult, which fills the
 * organizations and options lists and tells the bound SimpleOptionsHolder to reload.
 * registerLaunchers depends on pageType, so it has to run after initFromIntent, and
 * unregisterEvents pairs with the registration.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntRange;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SimpleOption;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.bean.org.OrganizationResult;
import com.privinix.xxkt.module.event.SupplierAuthorityChangedEvent;
import com.privinix.xxkt.module.event.YearScopeChangeEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.holder.SimpleOptionsHolder;
import com.privinix.xxkt.module.mvp.ui.ApplyIdentityActivity;
import com.privinix.xxkt.module.mvp.ui.CreateOrganizationActivity;
import com.privinix.xxkt.module.mvp.ui.SimpleChooseActivity;
import com.privinix.xxkt.module.mvp.ui.SupplierAuthEditActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.AuthorityRepository;
import app.api.OrganizationApi;
import app.callback.ItemClickListener;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.ProfileView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;
import app.logging.Logger2;
import app.common.ResourceUtils;

public class OrganizationPickPresenter extends BasePresenter<ProfileView> {
    public static final String TAG = OrganizationPickPresenter.class.getSimpleName();
    /**
     * pageType默认0
     */
    public int pageType = 0;
    /**
     * When true, the empty page offers a create button and type-specific hint text; read from the
     * "create_enable" extra.
     */
    public boolean createEnable = false;
    /**
     * userType, userLevel and userIdentity are only passed along as extras to the create and apply
     * screens.
     */
    public int userType = -1;
    public int userLevel = -1;
    public String userIdentity = "";
    /**
     * pageNo is 1-based and sent with every request, so it must be set before loadByType runs;
     * pageSize stays at 20 here.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    /**
     * Each launcher is registered by registerLaunchers only for some page types and stays null for
     * the others.
     */
    public ActivityResultLauncher<Intent> applyLauncher;
    public ActivityResultLauncher<Intent> createLauncher;
    public ActivityResultLauncher<Intent> chooseLauncher;
    public SimpleOptionsHolder optionsHolder;
    /**
     * organizations and options are filled in step, one option per organization, so a list
     * position from the holder indexes the matching OrganizationDetail.
     */
    public final List<OrganizationDetail> organizations = new ArrayList<>();
    public final List<SimpleOption> options = new ArrayList<>();
    /**
     * 加载模式: 0首页;1下一页
     */
    public int pageMode = 0;
    public String keyword = "";
    /**
     * Set only by chooseOrganization to the tapped position; nothing in this class reads it back.
     */
    public int selectedIndex = -1;

    /**
     * 供应商授权
     */
    public String userId;
    /**
     * userId and authorityId come from the launch extras and are sent unchanged by
     * submitAuthority.
     */
    public String authorityId;

    /**
     * Static forwarders that let the anonymous request callback reach the presenter's result and
     * error handling.
     */
    public static void deliverResult(OrganizationPickPresenter presenter, OrganizationResult result) {
        presenter.handleOrganizationResult(result);
    }

    public static void showRequestError(OrganizationPickPresenter presenter, String msg) {
        presenter.showError(msg);
    }

    /**
     * Used for pageType 1: positions past the end of the list are ignored, and the school's id is
     * sent to SimpleChooseActivity through chooseLauncher, whose result comes back in
     * onGradeResult.
     */
    public final void chooseOrganization(int pos) {
        if (organizations.size() > pos) {
            this.selectedIndex = pos;
            OrganizationDetail detail = organizations.get(pos);
            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("school_id", detail.getOId());
            if (isViewAttached()) {
                ProfileView view = getView();
                view.startActivityWithLauncher(intent, SimpleChooseActivity.class, chooseLauncher);
            }
        }
    }

    /**
     * Shows the loading state before reloading, so the error page is replaced at once and not
     * after the response arrives.
     */
    public void retry() {
        if (isViewAttached()) {
            getView().setStatus(LoadingPagerLayout.Status.LOADING);
        }
        loadFirstPage();
    }

    /**
     * Bumps pageNo before the request, so with pageNo 1 the call fetches page 2; pageMode 1 makes
     * handleOrganizationResult append instead of replace.
     */
    public void loadNextPage() {
        this.pageMode = 1;
        this.pageNo++;
        loadByType();
    }

    public void loadFirstPage() {
        this.pageMode = 0;
        this.pageNo = 1;
        loadByType();
    }

    /**
     * The first argument is the level, 1, 2 or 3, and the second is always 2; all three use the
     * current pageNo and pageSize.
     */
    public final void loadFirstLevel(String keyword) {
        requestOrganizations(1, 2, keyword);
    }

    public final void loadSecondLevel(String keyword) {
        requestOrganizations(2, 2, keyword);
    }

    public final void loadThirdLevel(String keyword) {
        requestOrganizations(3, 2, keyword);
    }

    /**
     * A null result changes nothing. With no records both lists are cleared and the view shows
     * EMPTY; otherwise the batch replaces the lists for pageMode 0 or is appended for pageMode 1.
     */
    public final void handleOrganizationResult(OrganizationResult result) {
        if (result != null) {
            int totalRecord = result.getTotalRecord();
            if (totalRecord <= 0) {
                this.organizations.clear();
                this.options.clear();
                if (isViewAttached()) {
                    getView().setStatus(LoadingPagerLayout.Status.EMPTY);
                }
                Logger2.debug(TAG, "没有数据");
            } else {
                List<OrganizationDetail> results = result.getResults();
                Logger2.debug(TAG, "results = " + results);
                List<SimpleOption> simpleOptions = toOptions(results);
                if (this.pageMode == 0) {
                    this.organizations.clear();
                    this.organizations.addAll(results);
                    this.options.clear();
                    this.options.addAll(simpleOptions);
                    if (isViewAttached()) {
                        getView().finishRefresh(true);
                    }
                } else {
                    try {
                        // toOptions hides the divider of each batch's last option, so the previous
                        // last option gets its divider back before the next page goes below it;
                        // when options is empty, get(-1) throws and the catch skips this step.
                        SimpleOption lastOption = this.options.get(this.options.size() - 1);
                        lastOption.setShowLine(true);
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                    this.options.addAll(simpleOptions);
                    this.organizations.addAll(results);
                    if (isViewAttached()) {
                        getView().setNoMoreData(true);
                    }
                }
            }
            // Paging is done once pageNo reaches totalPage: with totalPage 3, pageNo 3 gives
            // complete true and load-more is turned off, while pageNo 2 keeps it on.
            int totalPage = result.getTotalPage();
            boolean complete = totalPage <= pageNo;
            if (isViewAttached()) {
                getView().setLoading(complete);
                getView().setLoadMoreEnabled(!complete);
            }
            // The holder is told to re-read the data after the lists change; before bindHolder it
            // is null and the list is not redrawn.
            if (this.optionsHolder != null) {
                this.optionsHolder.loadData();
            }
        }
    }

    /**
     * Sends the cached token, the level, the keyword and the current pageNo and pageSize; failure
     * and error both go to showError with the server message.
     */
    public final void requestOrganizations(int type, int way, String keyword) {
        String currentUserId = UserInfoCache.getInstance().getToken();
        OrganizationApi organizationApi = OrganizationApi.getInstance();
        organizationApi.listOrganizations(currentUserId, "", type, keyword, way, this.pageNo, this.pageSize, new RequestCallback<OrganizationResult, String>() {
            @Override
            public void onFailure(String msg, Exception e) {
                OrganizationPickPresenter.showRequestError(OrganizationPickPresenter.this, msg);
            }

            @Override
            public void onError(String msg) {
                OrganizationPickPresenter.showRequestError(OrganizationPickPresenter.this, msg);
            }

            @Override
            public void onSuccess(OrganizationResult result) {
                // SUCCESS is set before the result is handled, so a response with no records can
                // still switch the page to EMPTY afterwards.
                if (isViewAttached()) {
                    getView().setStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                OrganizationPickPresenter.deliverResult(OrganizationPickPresenter.this, result);
            }
        });
    }

    /**
     * Result of ApplyIdentityActivity via applyLauncher: only RESULT_OK is passed on to the view,
     * with the returned data unchanged.
     */
    public final void onChooseResult(ActivityResult result) {
        Logger2.debug(TAG, "RESULT = " + result);
        if (result != null) {
            int resultCode = result.getResultCode();
            if (resultCode == Activity.RESULT_OK) {
                if (isViewAttached()) {
                    getView().setActivityResult(resultCode, result.getData());
                }
            }
        }
    }

    /**
     * Result of SimpleChooseActivity for pageType 1: only a non-null "grade_detail" extra is
     * copied into a new Intent and returned as RESULT_OK; any other extras are dropped.
     */
    public final void onGradeResult(ActivityResult result) {
        if (result != null) {
            int resultCode = result.getResultCode();
            if (resultCode == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    SchoolClassDetail classDetail = (SchoolClassDetail) data.getSerializableExtra("grade_detail");
                    if (classDetail != null) {
                        Intent intent = new Intent();
                        intent.putExtra("grade_detail", classDetail);
                        if (isViewAttached()) {
                            getView().setActivityResult(Activity.RESULT_OK, intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread; only pageType 2 reloads from page 1 when the year scope
     * changes, all other types ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYearScopeChangeEvent(YearScopeChangeEvent event) {
        if (this.pageType == 2) {
            loadFirstPage();
        }
    }

    /**
     * For pageTypes 7 and 8 a successful create refreshes this list in place; for the others
     * result code 2 or RESULT_OK is passed to the view with its data, and other codes are dropped.
     */
    public final void onCreateResult(ActivityResult result) {
        Logger2.debug(TAG, "RESULT = " + result);
        if (result != null) {
            int resultCode = result.getResultCode();
            if (this.pageType == 7 || this.pageType == 8) {
                if (resultCode == Activity.RESULT_OK) {
                    if (isViewAttached()) {
                        getView().autoRefresh();
                    }
                }
            } else if (resultCode == 2 || resultCode == Activity.RESULT_OK) {
                if (isViewAttached()) {
                    getView().setActivityResult(resultCode, result.getData());
                }
            }
        }
    }

    /**
     * Puts the page into the ERROR state and shows the message; nothing happens if the view is
     * detached.
     */
    public final void showError(String msg) {
        if (isViewAttached()) {
            getView().setStatus(LoadingPagerLayout.Status.ERROR);
            getView().setErrorText(msg);
        }
    }

    /**
     * Maps pageType to the level requested: 0, 1, 2, 5, 6 and 7 use level 2, 3 uses level 1, and 4
     * and 8 use level 3; any other value sends no request.
     */
    public final void loadByType() {
        if (this.pageType == 0 || this.pageType == 1 || this.pageType == 2 ||
                this.pageType == 5 || this.pageType == 6 || this.pageType == 7) {
            loadSecondLevel(this.keyword);
        } else if (this.pageType == 3) {
            loadFirstLevel(this.keyword);
        } else if (this.pageType == 4 || this.pageType == 8) {
            loadThirdLevel(this.keyword);
        }
    }

    /**
     * Sets the title and, when creation is enabled, the empty-page hint from the same pageType
     * groups that loadByType uses.
     */
    public final void updateEmptyState() {
        if (this.pageType == 0 || this.pageType == 1 || this.pageType == 2
        || this.pageType == 5 || this.pageType == 6 || this.pageType == 7) {
            if (isViewAttached()) {
                getView().setTitleText(R.string.choose_school);
                if (createEnable) {
                    getView().showEmptyMessage(R.string.not_find_related_to_school);
                }
            }
        } else if (this.pageType == 3) {
            if (isViewAttached()) {
                getView().setTitleText(R.string.choose_organization);
                if (createEnable) {
                    getView().showEmptyMessage(R.string.not_find_related_to_org);
                }
            }
        } else if (this.pageType == 4 || this.pageType == 8) {
            if (isViewAttached()) {
                getView().setTitleText(R.string.choose_supplier);
                if (createEnable) {
                    getView().showEmptyMessage(R.string.not_find_related_to_supplier);
                }
            }
        }
        // These create-related settings apply for every pageType once createEnable is true.
        if (createEnable) {
            getView().setAddButtonVisibility(View.VISIBLE);
            getView().setEmptyButtonVisibility(View.VISIBLE);
            getView().setEmptyIcon(R.drawable.ic_caution_yellow_16, 0);
            getView().setEmptyButtonText(R.string.immediately_create);
            getView().setEmptyTextColor(ResourceUtils.getColor(R.color.text_black));
        }
    }

    /**
     * A new keyword restarts paging at page 1 in replace mode, so earlier results are dropped when
     * the response arrives.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        this.pageNo = 1;
        this.pageMode = 0;
        if (isViewAttached()) {
            getView().setStatus(LoadingPagerLayout.Status.LOADING);
        }
        loadByType();
    }

    /**
     * Passes the tap listener to the holder; does nothing before bindHolder has created it.
     */
    public void attachFeature(ItemClickListener listener) {
        if (this.optionsHolder != null) {
            this.optionsHolder.setHost(listener);
        }
    }

    public void refreshHolder() {
        if (this.optionsHolder != null) {
            this.optionsHolder.releaseHost();
        }
    }

    /**
     * Page types that can create an entry (2, 3, 4, 7, 8) open the create screen here; the rest
     * reload from page 1.
     */
    public void reload() {
        if (this.pageType == 2 || this.pageType == 3 || this.pageType == 4 || this.pageType == 7
        || this.pageType == 8) {
            startCreateOrganization();
        } else {
            if (isViewAttached()) {
                getView().setStatus(LoadingPagerLayout.Status.LOADING);
            }
            loadFirstPage();
        }
    }

    /**
     * Types 2 to 4 pass the user's type, level and identity; types 7 and 8 pass type 2 and
     * user_type 4 or 5. Either way the result returns through createLauncher to onCreateResult.
     */
    public void startCreateOrganization() {
        if (this.pageType == 2 || this.pageType == 3 || this.pageType == 4) {
            if (isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("user_type", this.userType);
                intent.putExtra("user_level", this.userLevel);
                intent.putExtra("user_identity", this.userIdentity);
                getView().startActivityWithLauncher(intent, CreateOrganizationActivity.class, createLauncher);
            }
        } else if (this.pageType == 7 || this.pageType == 8) {
            if (isViewAttached()) {
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                if (this.pageType == 7) {
                    intent.putExtra("user_type", 4);
                } else {
                    intent.putExtra("user_type", 5);
                }
                getView().startActivityWithLauncher(intent, CreateOrganizationActivity.class, createLauncher);
            }
        }
    }

    /**
     * Branches on pageType, so it must run after initFromIntent has set it, and, as androidx
     * requires, before the activity is started.
     */
    public void registerLaunchers(AppCompatActivity activity) {
        if (this.pageType == 1) {
            this.chooseLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                onGradeResult(result);
            });
        } else if (this.pageType == 2 || this.pageType == 3 || this.pageType == 4) {
            this.applyLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                onChooseResult(result);
            });
            this.createLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                onCreateResult(result);
            });
        } else if (this.pageType == 7 || this.pageType == 8) {
            this.createLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                onCreateResult(result);
            });
        }
    }

    /**
     * An empty or null id returns without a request or loading indicator.
     */
    public final void submitAuthority(String organizationId, @IntRange(from = 1, to = 3) int type) {
        if (TextUtils.isEmpty(organizationId)) return;
        String token = UserInfoCache.getInstance().getToken();
        String secondLevelId = "";
        String thirdLevelId = "";
        // type 2 fills the first id slot, type 3 the second; any other type sends both empty
        if (type == 2) {
            secondLevelId = organizationId;
        } else if (type == 3) {
            thirdLevelId = organizationId;
        }
        // The loading indicator is dismissed in all three callbacks, so it does not stay on after
        // a failure.
        if (isViewAttached()) {
            getView().showLoading();
        }
        AuthorityRepository.getInstance().addAppAuthority(token, this.userId,
                type , secondLevelId, this.authorityId, thirdLevelId, new RequestCallback<AuthorityDetail, String>() {
                    @Override
                    public void onFailure(String msg, Exception e) {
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
                    public void onSuccess(AuthorityDetail result) {
                        // The event is posted before the view check, so listeners hear of the new
                        // authority even if this screen is gone.
                        EventBusHelper.post(new SupplierAuthorityChangedEvent(2));
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToastResId(R.string.successfully_added);
                        }
                    }
                });
    }

    /**
     * Dispatches the tap by pageType; every branch that reads the list first checks that the
     * position is inside it.
     */
    public void onItemClick(String text, int position) {
        if (this.pageType == 0 || this.pageType == 7 || this.pageType == 8) {
            if (organizations.size() > position) {
                OrganizationDetail detail = organizations.get(position);
                Intent intent = new Intent();
                // pageType 8 returns the picked entry under "organizationDetail", 0 and 7 under
                // "school_detail".
                if (this.pageType== 8) {
                    intent.putExtra("organizationDetail", detail);
                } else {
                    intent.putExtra("school_detail", detail);
                }
                if (isViewAttached()) {
                    getView().setActivityResult(Activity.RESULT_OK, intent);
                }
            }
        } else if (this.pageType == 1) {
            chooseOrganization(position);
        } else if (this.pageType == 2 || this.pageType == 3 || this.pageType == 4) {
            if (organizations.size() > position) {
                OrganizationDetail detail = organizations.get(position);
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("user_type", this.userType);
                intent.putExtra("user_level", this.userLevel);
                intent.putExtra("user_identity", this.userIdentity);
                intent.putExtra("content", detail);
                if (isViewAttached()) {
                    ProfileView view = getView();
                    view.startActivityWithLauncher(intent, ApplyIdentityActivity.class, applyLauncher);
                }
            }
        } else if (this.pageType == 5) {
            // pageType 5 submits the picked entry as type 3, so its id goes in the second id slot
            // of submitAuthority.
            if (organizations.size() > position) {
                OrganizationDetail detail = organizations.get(position);
                submitAuthority(detail.getOId(), 3);
            }
        } else if (this.pageType == 6) {
            // pageType 6 opens SupplierAuthEditActivity without a result launcher, passing the
            // supplier's id with type 1.
            if (organizations.size() > position) {
                OrganizationDetail detail = organizations.get(position);
                String supplierId = detail.getOId();
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("id", supplierId);
                if (isViewAttached()) {
                    getView().startActivityTo(intent, SupplierAuthEditActivity.class);
                }
            }
        }
    }

    /**
     * Builds one option per detail from its name; the second constructor argument is true only for
     * pageType 1, and the last option of the batch has its divider turned off. A null or empty
     * input gives an empty list.
     */
    public final List<SimpleOption> toOptions(List<OrganizationDetail> details) {
        List<SimpleOption> options = new ArrayList<>();
        if (details != null && !details.isEmpty()) {
            int size = details.size();
            for (int i = 0; i < size; i++) {
                OrganizationDetail detail = details.get(i);
                String text = detail.getOName();
                SimpleOption option = new SimpleOption(text, this.pageType == 1);
                if (i == size - 1) {
                    option.setShowLine(false);
                }
                options.add(option);
            }
        }
        return options;
    }

    /**
     * The holder follows the given lifecycle, is added to the container, and gets the presenter's
     * own options list, which later loads change in place.
     */
    public void bindHolder(Context context, ViewGroup container, Lifecycle lifecycle) {
        this.optionsHolder = new SimpleOptionsHolder(context);
        lifecycle.addObserver(this.optionsHolder);
        View view = this.optionsHolder.getView();
        container.addView(view);
        this.optionsHolder.showOptions(this.options);
    }

    /**
     * Absent extras fall back to the defaults here, though getStringExtra gives null for a missing
     * identity, userId or authorityId; with a null intent the field values stay as they are. The
     * first load runs with the current pageNo and keyword, which are 1 and empty on a new
     * presenter.
     */
    public void initFromIntent(Context context, Intent intent) {
        if (intent != null) {
            this.pageType = intent.getIntExtra("type", 0);
            this.createEnable = intent.getBooleanExtra("create_enable", false);
            this.userType = intent.getIntExtra("user_type", -1);
            this.userLevel = intent.getIntExtra("user_level", -1);
            this.userIdentity = intent.getStringExtra("user_identity");
            this.userId = intent.getStringExtra("userId");
            this.authorityId = intent.getStringExtra("authorityId");
        }
        // Registering here makes onYearScopeChangeEvent live, so unregisterEvents must be called
        // when the screen goes away.
        EventBusHelper.register(this);
        updateEmptyState();
        loadByType();
        Logger2.debug(TAG, "TYPE = " + this.userType);
        Logger2.debug(TAG, "LEVEL = " + this.userLevel);
    }

    /**
     * Undoes the registration made in initFromIntent.
     */
    public void unregisterEvents() {
        EventBusHelper.unregister(this);
    }
}
