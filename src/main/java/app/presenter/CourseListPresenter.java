/*
 * Drives a paged course list screen: it reads the page type from fragment arguments, picks between
 * a course list and a course order list depending on whether the user is a parent, and fetches
 * pages through CourseApi into lists that the bound adapters display directly. Every network or
 * cache response passes through showCourses or showOrders, which merge the page, update load-more
 * state, notify the adapter and, for page type 0, post a HomeRLMResultEvent and cache the first
 * page. For page types 1 and 3 with non-parent users, grade and subject dictionaries are fetched
 * in parallel and turned into filter tabs whose selection feeds later requests. Call initArguments
 * first, because pageType decides what every later method does, and call unregisterEvents when
 * done, to balance its EventBus registration.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.api.CourseApi;
import app.api.DictionaryApi;
import app.impl.CourseCacheImpl;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.CourseDataSource;
import app.view.SingleChoiceView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.CourseFilterTabsAdapter;
import com.privinix.xxkt.module.adapter.CourseListAdapter;
import com.privinix.xxkt.module.adapter.CourseOrderListAdapter;
import com.privinix.xxkt.module.adapter.bean.CourseFilterTab;
import com.privinix.xxkt.module.adapter.holder.CourseFilterTabVH;
import com.privinix.xxkt.module.adapter.holder.CourseListItemVH;
import com.privinix.xxkt.module.adapter.holder.CourseOrderListItemVH;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseOrders;
import com.privinix.xxkt.module.bean.course.CoursesBean;
import com.privinix.xxkt.module.bean.option.ISingleOption;
import com.privinix.xxkt.module.bean.option.SingleConditionOption;
import com.privinix.xxkt.module.event.CourseJoinStatusChangedEvent;
import com.privinix.xxkt.module.event.HomeRLMResultEvent;
import com.privinix.xxkt.module.event.PublishCourseChangedEvent;
import com.privinix.xxkt.module.event.UserIdentityChangedEvent;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.CourseDetailActivity;
import com.privinix.xxkt.module.utils.recyclerview.NoneItemAnimator;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.logging.Logger2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventBusHelper;
import app.common.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for a SingleChoiceView; it is also the click listener for course items, order items
 * and filter tabs, so all three adapters call back into the state held here.
 */
public class CourseListPresenter extends BasePresenter<SingleChoiceView> implements CourseListItemVH.ItemClickListener, CourseOrderListItemVH.ItemClickListener, CourseFilterTabVH.TabClickListener {
    public static final String TAG = CourseListPresenter.class.getSimpleName();
    public CourseOrderListAdapter orderAdapter;
    public CourseListAdapter courseAdapter;
    /**
     * Local store for first-page results; saveCourses and getCourses use the same user id, current
     * type and level key, so a cached page only comes back for the same user state.
     */
    public CourseDataSource repository = new CourseCacheImpl();
    // 0：刷新首页，1：加载更多
    public int loadMode = 0;
    /**
     * Stays -1 until initArguments reads "type"; initArguments rejects -1, and the other methods
     * branch on 0, 1, 2 and 3 only.
     */
    public int pageType = -1;
    /**
     * One-based page index sent with each request and compared with the response's total page
     * count to decide whether more pages exist.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    public String userId;
    public String organizationId;
    public ActivityResultLauncher<Intent> detailLauncher;
    /**
     * Same list instance that bindOrderAdapter hands to the order adapter, so it is cleared and
     * appended in place and never replaced.
     */
    public List<CourseOrderDetail> orders = new ArrayList<>();
    /**
     * Same list instance that bindCourseAdapter hands to the course adapter, and onItemClick
     * indexes into it by adapter position.
     */
    public List<CourseDetail> courses = new ArrayList<>();
    /**
     * Set before a first-page load that page type 0 must report back; postRefreshEvent posts once
     * and clears it when a loadMode 0 result arrives.
     */
    public boolean homeCoursesPending = false;
    /**
     * Counterpart of homeCoursesPending for loadMode 1 results.
     */
    public boolean homeLoadMorePending = false;
    public boolean hasMore = false;
    /**
     * Grade rank sent as a request filter; -1 means no grade is chosen.
     */
    public int selectedGradeRank = -1;
    public String selectedSubjectValue;
    public String searchKeyword;
    public String sortField;
    /**
     * Tabs built from the grade dictionary; tabs holds these same objects when grade filtering is
     * active, so their checked flags are shared.
     */
    public List<CourseFilterTab> gradeTabs;
    public List<CourseFilterTab> subjectTabs;
    public CourseFilterTabsAdapter tabsAdapter;
    /**
     * Counts finished dictionary builds; buildDictionaryReady acts when it reaches 2 and then
     * resets it.
     */
    public int dictLoadCount = 0;
    // 0：按年级筛选，1：按科目筛选
    public int filterType = 0;
    /**
     * Backing list of tabsAdapter, refilled from gradeTabs or subjectTabs when the filter type
     * changes.
     */
    public List<CourseFilterTab> tabs = new ArrayList<>();
    /**
     * Must run early in the fragment's lifecycle, as registerForActivityResult requires; results
     * from the launched detail screen are routed to onActivityResult.
     */
    public void registerResultLauncher(Fragment fragment) {
        detailLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onActivityResult(result));
    }

    public boolean hasMore(){
        return hasMore;
    }

    public void unregisterEvents() {
        Logger2.debug(TAG, "注销EventBus");
        EventBusHelper.unregister(this);
    }

    /**
     * Shows the loading state and reloads page 1 in the current mode; it does the same as
     * refreshCourses.
     */
    public void retryLoad() {
        if (this.isViewAttached()) {
            this.getView().setLoadingStatus(LoadingPagerLayout.Status.LOADING);
        }
        loadFirstPage();
    }

    public void refreshCourses() {
        if (this.isViewAttached()) {
            this.getView().setLoadingStatus(LoadingPagerLayout.Status.LOADING);
        }
        loadFirstPage();
    }

    /**
     * Handles a choice from the dialog built in onConditionClicked, whose values are 0 for grade
     * and 1 for subject; choosing the filter type already active changes nothing.
     */
    public void onConditionSelected(ISingleOption bean) {
        if (bean == null) {
            return;
        }
        String text = bean.getText();
        int value = (Integer) bean.getValue();
        Logger2.debug(TAG, "TEXT = " + text + " | " + value);
        // Switching type drops both selections, so a grade choice cannot be sent together with a
        // subject filter after the switch.
        if (filterType != value) {
            selectedGradeRank = -1;
            selectedSubjectValue = null;
            this.filterType = value;
            this.tabs.clear();
            int titleId;
            if (filterType == 0) {
                if (gradeTabs != null) {
                    this.tabs.addAll(gradeTabs);
                }
                titleId = R.string.according_to_grade;
            } else {
                if (subjectTabs != null) {
                    this.tabs.addAll(subjectTabs);
                }
                titleId = R.string.according_to_subject;
            }
            int count = this.tabs.size();
            // The tab objects are shared with gradeTabs or subjectTabs, so a check left from an
            // earlier use of this type would still show without this reset.
            for (int i = 0; i < count; i++) {
                this.tabs.get(i).setChecked(false);
            }
            if (tabsAdapter != null) {
                tabsAdapter.notifyDataSetChanged();
            }
            if (isViewAttached()) {
                this.getView().notifyFilterChanged();
                this.getView().setFilterTitle(titleId);
            }
        }
    }

    /**
     * Stores the keyword only; no reload happens here, and a null or empty input becomes the empty
     * string.
     */
    public void onSearchTextChanged(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            searchKeyword = "";
        } else {
            searchKeyword = s.toString();
        }
    }

    /**
     * Only page type 0 pages through this path; the pending flag makes postRefreshEvent report the
     * result of this load.
     */
    public void onLoadMore() {
        if (pageType == 0) {
            homeLoadMorePending = true;
            loadNextPage();
        }
    }

    /**
     * Same pattern as onLoadMore, for a pull-to-refresh on page type 0.
     */
    public void onRefresh() {
        if (pageType == 0) {
            homeCoursesPending = true;
            loadFirstPage();
        }
    }

    /**
     * The page number moves forward before the request is sent, and showCourses or showOrders
     * compares this new value with totalPage.
     */
    public void loadNextPage(){
        pageNo ++;
        loadMode = 1;
        loadList();
    }
    public void loadFirstPage() {
        pageNo = 1;
        loadMode = 0;
        loadList();
    }
    /**
     * Turns each top-level subject entry into one unchecked tab whose text is the entry's DValue;
     * the list is created lazily on the first entry.
     */
    public final void buildSubjectTabs(List<DictionariesBean> beans) {
        if (beans != null) {
            int count = beans.size();
            for (int i = 0; i < count; i++) {
                DictionariesBean bean = beans.get(i);
                CourseFilterTab tab = new CourseFilterTab();
                tab.setBean(bean);
                tab.setContent(bean.getDValue());
                tab.setChecked(false);
                if (subjectTabs == null) {
                    subjectTabs = new ArrayList<>();
                }
                subjectTabs.add(tab);
            }
        }
        // Runs even when beans is null, so a successful but empty response still counts toward the
        // two builds.
        this.buildDictionaryReady();
    }
    /**
     * Only the children of each top-level grade entry become tabs; top-level entries without
     * children add nothing. For example, two entries with 3 and 0 children give 3 tabs.
     */
    public final void buildGradeTabs(List<DictionariesBean> beans) {
        if (beans != null) {
            int count = beans.size();
            for (int i = 0; i < count; i++) {
                DictionariesBean bean = beans.get(i);
                List<DictionariesBean> children = bean.getChildList();
                if (children != null && !children.isEmpty()) {
                    int size = children.size();
                    for (int j = 0; j < size; j++) {
                        DictionariesBean childBean = children.get(j);
                        CourseFilterTab tab = new CourseFilterTab();
                        tab.setBean(childBean);
                        tab.setContent(childBean.getDValue());
                        tab.setChecked(false);
                        if (gradeTabs == null) {
                            gradeTabs = new ArrayList<>();
                        }
                        gradeTabs.add(tab);
                    }
                }
            }
        }
        this.buildDictionaryReady();
    }
    // 年级和科目两个字典都加载完成后，默认按年级筛选
    public final void buildDictionaryReady() {
        this.dictLoadCount++;
        if (this.dictLoadCount == 2) {
            this.dictLoadCount = 0;
            if (isViewAttached()) {
                // Passes 0, the value of View.VISIBLE.
                this.getView().setFilterVisibility(0);
                this.getView().setFilterTitle(R.string.according_to_grade);
            }
            tabs.clear();
            if (gradeTabs != null) {
                tabs.addAll(gradeTabs);
            }
            if (tabsAdapter != null) {
                tabsAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Unlike onSearchTextChanged, this also tells the view that the filter changed.
     */
    public void setSearchKeyword(String keyword) {
        searchKeyword = keyword;
        if (this.isViewAttached()) {
            this.getView().notifyFilterChanged();
        }
    }
    /**
     * Sets up the tab grid only for page types 1 and 3 and only for non-parent users, matching the
     * cases in which loadInitialData fetches the dictionaries.
     */
    public void setupTabGrid(Context context, RecyclerView tabRv) {
        if (pageType == 1 || pageType == 3) {
            if (!UserInfoCache.getInstance().isParent()) {
                tabRv.setLayoutManager(new GridLayoutManager(context, 4));
                tabRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Each side gets 4dp, so two neighbouring tabs end up 8dp apart.
                        int offset = com.blankj.utilcode.util.SizeUtils.dp2px(4F);
                        outRect.set(offset, offset, offset, offset);
                    }
                });
                tabRv.setItemAnimator(new NoneItemAnimator());
                // Turns off change animations so that toggling a tab's checked state redraws it
                // without a flash.
                SimpleItemAnimator animator = (SimpleItemAnimator) tabRv.getItemAnimator();
                if (animator != null) {
                    animator.setSupportsChangeAnimations(false);
                    animator.setChangeDuration(0L);
                }
                if (tabsAdapter == null) {
                    tabsAdapter = new CourseFilterTabsAdapter(context);
                }
                // The adapter is handed the shared tabs list, so later clear and addAll calls on
                // tabs show up after a notify.
                tabsAdapter.setItems(tabs);
                tabsAdapter.setClickListener(this);
                tabRv.setAdapter(tabsAdapter);
            }
        }
    }
    @Override
    public void onTabClick(View view, CourseFilterTab bean, int position) {
        Logger2.debug(TAG, "TAB = " + bean);
        if (bean != null) {
            if (bean.isChecked()) {
                if (filterType == 0) {
                    // Only the selection for the current filter type is cleared;
                    // onConditionSelected has already cleared the other one.
                    selectedGradeRank = -1;
                } else {
                    selectedSubjectValue = null;
                }
                bean.setChecked(false);
                if (tabsAdapter != null) {
                    tabsAdapter.notifyItemChanged(position);
                }
                if (isViewAttached()) {
                    this.getView().notifyFilterChanged();
                }
            } else {
                // Every tab is unchecked first, so at most one stays checked once the tapped tab
                // is set below.
                int count = tabs.size();
                for (int i=0; i<count; i++) {
                    CourseFilterTab tab = tabs.get(i);
                    if (tab.isChecked()) {
                        tab.setChecked(false);
                    }
                }
                if (filterType == 0) {
                    // Grade filtering sends the child entry's rank, while subject filtering sends
                    // its DValue text.
                    selectedGradeRank = bean.getBean().getDRank();
                } else {
                    selectedSubjectValue = bean.getBean().getDValue();
                }
                bean.setChecked(true);
                if (tabsAdapter != null) {
                    // Refreshes the whole list because the tab that was checked before may be at
                    // any position.
                    tabsAdapter.notifyDataSetChanged();
                }
                if (isViewAttached()) {
                    // The presenter does not reload here; the view decides when to ask for a new
                    // page.
                    this.getView().notifyFilterChanged();
                }
            }
        }
    }
    /**
     * Resets to page 1 in loadMode 0, sets up the view for the page type, and then always sends
     * the first network request through loadList.
     */
    public void loadInitialData() {
        pageNo = 1;
        loadMode = 0;
        if (pageType == 0) {
            if (this.isViewAttached()) {
                this.getView().showEmptyText(R.string.not_course);
                this.getView().setEmptyVisibility(View.GONE);
                this.getView().setFilterVisible(false);
                this.getView().setLoadMoreEnabled(false);
            }
            // Cached data is shown before homeCoursesPending is set, so the cached display posts
            // no HomeRLMResultEvent; only the network result that follows does.
            loadLocalCache();
            homeCoursesPending = true;
        } else if (pageType == 1 || pageType == 3) {
            if (this.isViewAttached()) {
                this.getView().showEmptyText(R.string.not_course);
                this.getView().setEmptyVisibility(View.GONE);
                this.getView().setFilterVisible(true);
                this.getView().setLoadMoreEnabled(false);
            }
            if (!UserInfoCache.getInstance().isParent()) {
                if (this.isViewAttached()) {
                    this.getView().setSearchVisibility(View.VISIBLE);
                    // Puts a keyword passed in through the arguments, as for page type 1, into the
                    // search box.
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        this.getView().setSearchText(searchKeyword);
                    }
                }
                // Zeroed before both dictionary requests so that their two completions reach
                // exactly 2.
                dictLoadCount = 0;
                Logger2.debug(TAG, "获取字典数据");
                loadGradeDictionary();
                loadSubjectDictionary();
            }
        } else if (pageType == 2) {
            if (this.isViewAttached()) {
                this.getView().showEmptyText(R.string.not_course);
                this.getView().setEmptyVisibility(View.GONE);
                this.getView().setFilterVisible(true);
                this.getView().setLoadMoreEnabled(false);
            }
        }
        this.loadList();
    }
    /**
     * Chooses the adapter with the same rule that loadList uses to choose a request, so the data
     * loaded matches the adapter bound.
     */
    public void bindAdapter(Context context, RecyclerView recyclerView) {
        if (pageType == 0 || pageType == 1 || pageType == 3) {
            if (UserInfoCache.getInstance().isParent()) {
                bindOrderAdapter(context, recyclerView);
            } else {
                bindCourseAdapter(context, recyclerView);
            }
        } else if (pageType == 2) {
            bindCourseAdapter(context, recyclerView);
        }
    }
    /**
     * Reads the page type and its extra argument, keeping the default -1 when "type" is absent. It
     * returns false, without registering for events, when no valid type is set.
     */
    public boolean initArguments(Bundle args) {
        if (args != null) {
            pageType = args.getInt("type", pageType);
            if (pageType == 1) {
                // The "content" argument fills the search keyword, which is then sent with every
                // request.
                searchKeyword = args.getString("content", "");
            } else if (pageType == 2) {
                userId = args.getString("userId", "");
            } else if (pageType == 3) {
                organizationId = args.getString("organizationId", "");
            }
        }
        if (pageType == -1) {
            if (this.isViewAttached()) {
                this.getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        EventBusHelper.register(this);
        return true;
    }
    /**
     * The option values 0 and 1 are the filterType values that onConditionSelected expects.
     */
    public void onConditionClicked() {
        List<ISingleOption> beans = new ArrayList<>();
        beans.add(new SingleConditionOption(ResourceUtils.getString(R.string.according_to_grade), 0));
        beans.add(new SingleConditionOption(ResourceUtils.getString(R.string.according_to_subject), 1));
        if (this.isViewAttached()) {
            this.getView().showFilterDialog(R.string.course_classify, beans, R.string.cancel);
        }
    }
    /**
     * Creates the adapter only once; binding again reuses it and the same courses list.
     */
    public final void bindCourseAdapter(Context context, RecyclerView recyclerView) {
        if (courseAdapter == null) {
            courseAdapter = new CourseListAdapter(context, pageType);
        }
        courseAdapter.setItems(courses);
        courseAdapter.setActionListener(this);
        recyclerView.setAdapter(courseAdapter);
    }
    public final void bindOrderAdapter(Context context, RecyclerView recyclerView) {
        if (orderAdapter == null) {
            orderAdapter = new CourseOrderListAdapter(context, pageType);
        }
        orderAdapter.setItems(orders);
        orderAdapter.setActionListener(this);
        recyclerView.setAdapter(orderAdapter);
    }
    /**
     * loadMode 0 reports through setNoMoreData and loadMode 1 through setRefreshSuccess; the flag
     * is true after data arrives and false from showLoadError.
     */
    public final void finishLoading(boolean enabled) {
        if (this.loadMode == 0) {
            if (this.isViewAttached()) {
                this.getView().setNoMoreData(enabled);
            }
        } else if (this.loadMode == 1) {
            if (this.isViewAttached()) {
                this.getView().setRefreshSuccess(enabled);
            }
        }
    }
    /**
     * Dispatches on page type and role: parents get course orders for types 0, 1 and 3, and type 2
     * always loads courses.
     */
    public final void loadList() {
        if (pageType == 0) {
            if (UserInfoCache.getInstance().isParent()) {
                loadOrdersFromNetwork();
            } else {
                loadCoursesFromNetwork();
            }
        } else if (pageType == 1 || pageType == 3) {
            if (UserInfoCache.getInstance().isParent()) {
                loadOrdersFromNetwork();
            } else {
                loadCoursesFromNetwork();
            }
        } else if (pageType == 2) {
            loadCoursesFromNetwork();
        }
    }
    /**
     * Only page type 0 posts; the event goes out only when the pending flag matches the current
     * loadMode, so unrequested loads such as event-driven reloads stay silent.
     */
    public final void postRefreshEvent(boolean success, boolean noMore) {
        if (pageType == 0) {
            HomeRLMResultEvent event = new HomeRLMResultEvent(loadMode, success, noMore);
            event.setSource(1);
            if (homeCoursesPending && loadMode == 0) {
                EventBusHelper.post(event);
                homeCoursesPending = false;
            } else if (homeLoadMorePending && loadMode == 1) {
                EventBusHelper.post(event);
                homeLoadMorePending = false;
            }
        }
    }
    /**
     * A null bean is ignored. A total of zero or less empties the list and shows the empty state.
     * Otherwise, page 1 replaces the list and later pages append to it.
     */
    public final void showCourses(CoursesBean bean, boolean fromNetwork) {
        if (bean != null) {
            if (bean.getTotalRecord() <= 0) {
                courses.clear();
                if (isViewAttached()) {
                    this.getView().setLoadingStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<CourseDetail> records = bean.getResults();
                if (loadMode == 0) {
                    courses.clear();
                }
                courses.addAll(records);
            }
            finishLoading(true);
            int totalPage = bean.getTotalPage();
            // For example, with pageNo 2 and totalPage 3, finished is false and load-more stays
            // enabled; on page 3 it becomes true.
            boolean finished = pageNo >= totalPage;
            hasMore = !finished;
            if (isViewAttached()) {
                this.getView().setLoadMoreFinished(finished);
                this.getView().setLoadMoreEnabled(!finished);
            }
            if (courseAdapter != null) {
                courseAdapter.notifyDataSetChanged();
            }
            postRefreshEvent(true, finished);
            if (fromNetwork) {
                // Only a network response for page 1 on page type 0 is cached, keyed by the
                // current user id, type and level, which are the values loadLocalCache reads back.
                if (pageType == 0 && bean.getPageNo() == 1) {
                    String userId = UserInfoCache.getInstance().getId();
                    int systemType = UserInfoCache.getInstance().getCurrentType();
                    int grade = UserInfoCache.getInstance().getLevel();
                    Logger2.debug(TAG, "缓存课程列表数据");
                    repository.saveCourses(userId, systemType, grade, bean);
                }
            }
        }
    }
    /**
     * Mirrors showCourses for course orders and uses the same paging rule of pageNo against
     * totalPage.
     */
    public final void showOrders(CourseOrders orders, boolean fromNetwork) {
        if (orders != null) {
            if (orders.getTotalRecord() <= 0) {
                this.orders.clear();
                if (isViewAttached()) {
                    this.getView().setLoadingStatus(LoadingPagerLayout.Status.EMPTY);
                }
            } else {
                List<CourseOrderDetail> records = orders.getResults();
                if (loadMode == 0) {
                    this.orders.clear();
                }
                this.orders.addAll(records);
            }
            finishLoading(true);
            int totalPage = orders.getTotalPage();
            // With a totalPage of 0 or less, any pageNo of 1 or more counts as finished.
            boolean finished = pageNo >= totalPage;
            hasMore = !finished;
            if (isViewAttached()) {
                this.getView().setLoadMoreFinished(finished);
                this.getView().setLoadMoreEnabled(!finished);
            }
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
            postRefreshEvent(true, finished);
            if (fromNetwork) {
                if (pageType == 0 && orders.getPageNo() == 1) {
                    String userId = UserInfoCache.getInstance().getId();
                    int systemType = UserInfoCache.getInstance().getCurrentType();
                    int grade = UserInfoCache.getInstance().getLevel();
                    Logger2.debug(TAG, "缓存课程订单列表数据 = " + orders);
                    repository.saveCourseOrders(userId, systemType, grade, orders);
                }
            }
        }
    }
    /**
     * 加载本地缓存的列表数据
     */
    public final void loadLocalCache() {
        // The role picks which cache to read, so a parent only ever sees cached orders. A null
        // cache result reaches showOrders or showCourses and is ignored there.
        boolean isParent = UserInfoCache.getInstance().isParent();
        String id = UserInfoCache.getInstance().getId();
        int systemType = UserInfoCache.getInstance().getCurrentType();
        int grade = UserInfoCache.getInstance().getLevel();
        if(isParent) {
            CourseOrders orders = repository.getCourseOrders(id, systemType, grade);
            Logger2.debug(TAG, "本地获取的课程订单列表数据 = " + orders);
            showOrders(orders, false);
        } else {
            CoursesBean bean = repository.getCourses(id, systemType, grade);
            Logger2.debug(TAG, "本地获取的课程列表数据 = " + bean);
            showCourses(bean, false);
        }
    }
    /**
     * Chooses the scope of the query from the page type. Type 2 asks for a student's courses, type
     * 3 for an organization's courses, and other types use the user's own org id as either a
     * school id or an org id, depending on the user's current type.
     */
    public final void loadCoursesFromNetwork() {
        String token = UserInfoCache.getInstance().getToken();
        String schoolId = "";
        String orgId = "";
        String student = "";
        if (pageType == 2) {
            student = userId;
        } else if (pageType == 3){
            orgId = organizationId;
        } else {
            int type = UserInfoCache.getInstance().getCurrentType();
            if (type == 2) {
                schoolId = UserInfoCache.getInstance().getOrgId();
            } else if (type == 5) {
                orgId = UserInfoCache.getInstance().getOrgId();
            }
        }
        // The search keyword, the selected subject value and the selected grade rank travel with
        // every page, so changing them and loading page 1 again gives a filtered list.
        CourseApi.getInstance().fetchCourseList(token, "", orgId, schoolId, student, searchKeyword, 2, 2, -1, selectedSubjectValue, sortField, selectedGradeRank, 0, this.pageNo, this.pageSize, new RequestCallback<CoursesBean, String>() {
            @Override
            public void onSuccess(CoursesBean response) {
                // SUCCESS is set before showCourses, so an empty result still ends in the EMPTY
                // status that showCourses sets afterwards.
                if (isViewAttached()) {
                    getView().setLoadingStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                showCourses(response, true);
            }
            @Override
            public void onFailure(String message, Exception exception) {
                showLoadError(message);
            }
            @Override
            public void onError(String message) {
                showLoadError(message);
            }
        });
    }
    /**
     * Queries course orders for the parent's cached children, sending their school ids and grade
     * numbers as two comma-joined lists in the same child order.
     */
    public final void loadOrdersFromNetwork() {
        String token = UserInfoCache.getInstance().getToken();
        String userId = UserInfoCache.getInstance().getId();
        String schoolId;
        String childLevel;
        StringBuilder schoolBuilder = new StringBuilder();
        StringBuilder gradeBuilder = new StringBuilder();
        List<MyChildren> children = MyChildrenCache.getInstance().getChildren(userId);
        if (children != null && !children.isEmpty()) {
            int count = children.size();
            for (int i = 0; i < count; i++) {
                MyChildren child = children.get(i);
                String childSchoolId = child.getSchoolId();
                int childGradeNum = child.getCGradeNum();
                // A comma goes in only before later items; for example, two children with schools
                // a and b and grades 3 and 5 give "a,b" and "3,5". With no children, both strings
                // are empty.
                if (schoolBuilder.length() != 0) {
                    schoolBuilder.append(",");
                }
                schoolBuilder.append(childSchoolId);
                if (gradeBuilder.length() != 0) {
                    gradeBuilder.append(",");
                }
                gradeBuilder.append(childGradeNum);
            }
        }
        String name = null;
        String schoolId1 = null;
        String orgId = null;
        String grade = null;
        String subject = null;
        schoolId = schoolBuilder.toString();
        String area = null;
        String courseName = null;
        String keywords = this.searchKeyword;
        int teachType = 2;
        int offlineType = 2;
        String childIds = null;
        int relationType = 1;
        int status = -1;
        childLevel = gradeBuilder.toString();
        String student1 = null;
        int isRegistered = -1;
        CourseApi.getInstance().fetchCourseOrdersByFilter(token, name, schoolId1, orgId, grade, subject, schoolId, area, courseName, keywords, teachType, offlineType, childIds, relationType, status, childLevel, student1, isRegistered, this.pageNo, this.pageSize, new RequestCallback<CourseOrders, String>() {
            @Override
            public void onSuccess(CourseOrders orders) {
                if (isViewAttached()) {
                    getView().setLoadingStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                showOrders(orders, true);
            }
            @Override
            public void onFailure(String message, Exception exception) {
                showLoadError(message);
            }
            @Override
            public void onError(String message) {
                showLoadError(message);
            }
        });
    }
    /**
     * On failure nothing happens, so dictLoadCount never reaches 2 and the filter tabs are not
     * shown.
     */
    public final void loadGradeDictionary() {
        String token = UserInfoCache.getInstance().getToken();
        DictionaryApi.getInstance().fetchDictionaryItems(token, "grade_list", 2, "", new RequestCallback<List<DictionariesBean>, String>() {
            @Override
            public void onSuccess(List<DictionariesBean> response) {
                buildGradeTabs(response);
            }
            @Override
            public void onFailure(String message, Exception exception) {
            }
            @Override
            public void onError(String message) {
            }
        });
    }
    /**
     * Same flow as loadGradeDictionary, but for the subject dictionary; its success path goes
     * through buildSubjectTabs.
     */
    public final void loadSubjectDictionary() {
        String token = UserInfoCache.getInstance().getToken();
        DictionaryApi.getInstance().fetchDictionaries(token, "curriculum_type", 2, "0", "", new RequestCallback<List<DictionariesBean>, String>() {
            @Override
            public void onSuccess(List<DictionariesBean> response) {
                buildSubjectTabs(response);
            }
            @Override
            public void onFailure(String message, Exception exception) {
            }
            @Override
            public void onError(String message) {
            }
        });
    }
    @Override
    public void onItemClick(View view, CourseDetail bean, int position) {
        Logger2.debug(TAG, "onClickCourseItem = " + bean);
        if (this.isViewAttached()) {
            Intent data = new Intent();
            data.putExtra("courseDetail", this.courses.get(position));
            if (this.pageType == 3) {
                // Users who are neither super admins nor business admins open the detail screen
                // through detailLauncher, so an OK result from it is passed back by
                // onActivityResult.
                if (!UserInfoCache.getInstance().isSuperAdmin() && !UserInfoCache.getInstance().isBusinessAdmin()) {
                    data.putExtra("type", 10);
                    this.getView().startActivityWithLauncher(data, CourseDetailActivity.class, detailLauncher);
                } else {
                    // For this page type the course is returned to the caller at once instead of
                    // opening the detail screen.
                    this.getView().setActivityResult(Activity.RESULT_OK, data);
                }
            } else {
                // Other page types open the detail screen without waiting for a result.
                data.putExtra("type", 0);
                this.getView().startActivityTo(data, CourseDetailActivity.class);
            }
        }
    }
    /**
     * Forwards only RESULT_OK results, with their data, as this screen's own result; cancelled
     * results are dropped.
     */
    public final void onActivityResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (this.isViewAttached()) {
                this.getView().setActivityResult(Activity.RESULT_OK, data);
            }
        }
    }
    @Override
    public void onItemClick(View view, CourseOrderDetail bean, int position) {
        Logger2.debug(TAG, "onClickCourseOrderItem = " + bean);
        if (this.isViewAttached()) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("courseOrderDetail", this.orders.get(position));
            this.getView().startActivityTo(intent, CourseDetailActivity.class);
        }
    }
    /**
     * View updates need an attached view, but hasMore and the page type 0 event are updated in any
     * case, so a pending home refresh or load-more still gets its failure reply.
     */
    public final void showLoadError(String message) {
        if (this.isViewAttached()) {
            finishLoading(false);
            this.getView().setLoadingStatus(LoadingPagerLayout.Status.ERROR);
            this.getView().showToast(message);
            this.getView().showErrorText(message);
            this.getView().setLoadMoreFinished(true);
            this.getView().setLoadMoreEnabled(false);
        }
        hasMore = false;
        postRefreshEvent(false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseJoinStatusChangedEvent(CourseJoinStatusChangedEvent event) {
        if (UserInfoCache.getInstance().isParent()) {
            loadFirstPage();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishCourseChangedEvent(PublishCourseChangedEvent event) {
        if (pageType == 0 && event != null) {
            if (!UserInfoCache.getInstance().isAfterSchoolTeacher()) {
                Logger2.debug(TAG, "首页课程列表接收发布课程事件，刷新列表数据");
                loadFirstPage();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIdentityChangedEvent(UserIdentityChangedEvent event) {
        if (pageType == 0) {
            if (this.isViewAttached()) {
                this.getView().refreshData();
            }
        }
    }
}
