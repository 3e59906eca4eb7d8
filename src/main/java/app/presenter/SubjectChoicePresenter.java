/*
 * Backs a subject-choice screen whose behaviour is set by the Intent's "type" extra. Types 0 and 1
 * tick several subjects to filter by, and type 1 keeps at least one ticked. Type 2 lists subject
 * categories and opens a type 3 screen for the tapped one. Type 3 lists options under the category
 * passed in and returns the pair, and type 4 grants the tapped subject as an authority to a target
 * user. Options are fetched from DictionaryApi and turned into SubjectOptionItem objects in
 * subjectOptionItems, then narrowed into filteredItems by the search keyword and, for type 2, by
 * passed-in subjects. The adapter only sees filteredItems, so click positions index that list.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntRange;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.TitleView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.SubjectChoiceOptionsAdapter;
import com.privinix.xxkt.module.adapter.bean.SubjectOptionItem;
import com.privinix.xxkt.module.adapter.holder.SubjectChoiceOptionItemVH;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;
import com.privinix.xxkt.module.event.SupplierAuthorityChangedEvent;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.SubjectChoiceActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.api.AuthorityRepository;
import app.api.DictionaryApi;

import app.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBusHelper;

public class SubjectChoicePresenter extends BasePresenter<TitleView> implements SubjectChoiceOptionItemVH.OptionClickListener {
    public static final String TAG = SubjectChoicePresenter.class.getSimpleName();

    /**
     * Stays -1 until readArguments reads the "type" extra; -1 there makes readArguments fail, and
     * values outside 0 to 4 make reloadData and setSearchKeyword skip loading and filtering.
     */
    public int type = -1;
    public String searchKeyword = "";

    /**
     * Subject texts (dValue) that are ticked in types 0 and 1, or that restrict the shown list in
     * type 2; seeded from the comma-separated "filterSubject" extra.
     */
    public final List<String> selectedSubjects = new ArrayList<>();
    /**
     * Every option from the last load; filteredItems below is the subset currently shown and the
     * list the adapter is bound to.
     */
    public final List<SubjectOptionItem> subjectOptionItems = new ArrayList<>();
    public final List<SubjectOptionItem> filteredItems = new ArrayList<>();


    public DictionariesBean subjectDetail;// type=3 时传入的上一级科目
    public String userId;
    public String authorityId;

    /**
     * Set on the first tick or untick in types 0 and 1 and never cleared, so toggling one option
     * twice still counts as a change for confirmSelection.
     */
    public boolean selectionChanged = false;
    /**
     * Remembers whether the last soft-keyboard height counted as shown, so that a hide triggers
     * re-filtering only once.
     */
    public boolean keyboardShown;
    public ActivityResultLauncher<Intent> resultLauncher;


    public SubjectChoiceOptionsAdapter adapter;

    /**
     * Counts over all loaded options, not only the filtered ones, so in type 1 a ticked option
     * hidden by the keyword still counts toward the minimum of one.
     */
    public final int countSelected() {
        int selectedCount = 0;
        int size = subjectOptionItems.size();
        for (int i = 0; i < size; i++) {
            SubjectOptionItem item = subjectOptionItems.get(i);
            if (item.isSelected()) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /*
    把最终选择的结果回传给调用方
   * */
    public void confirmSelection() {
        // The condition reads as (type is neither 0 nor 1) or (nothing changed); in those cases
        // the page is closed with no result set here.
        if (type != 0 && type != 1 || !selectionChanged) {
            // 不是筛选科目
            // 或者当前的选择结果并没有发生过变化，则正常返回。
            if (isViewAttached()) getView().finishPage();
            return;
        }
        // Joins the ticked subjects in list order, e.g. ["Math", "Art"] gives "Math,Art", the same
        // comma format readArguments splits when the screen is opened again.
        int size = selectedSubjects.size();
        StringBuilder subject = new StringBuilder();
        String item;
        for (int i = 0; i < size; i++) {
            item = selectedSubjects.get(i);
            if (subject.length() > 0) subject.append(",");
            subject.append(item);
        }
        String result = subject.toString();

        Intent intent = new Intent();
        intent.putExtra("content", result);
        // This branch only hands the result to the view and, unlike the early return, does not
        // call finishPage itself.
        if (isViewAttached()) getView().setActivityResult(Activity.RESULT_OK, intent);

    }

    /*
    type=0~4 时重新拉取科目列表
    * */
    public final void reloadData() {
        if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
            loadOptions();
        }
    }

    /*
    将远程获取到的科目数据映射成科目选项实体类
    * */
    public final List<SubjectOptionItem> buildOptionItems(List<DictionariesBean> result) {
        List<SubjectOptionItem> options = new ArrayList<>();
        if (result == null || result.isEmpty()) return options;
        int size = result.size();
        for (int i = 0; i < size; i++) {
            DictionariesBean resultItem = result.get(i);

            // The dValue string serves as the displayed text and as the key matched against
            // selectedSubjects and the search keyword.
            String content = resultItem.getDValue();
            boolean hasNext;
            boolean optionsIsSelectable;
            boolean selected;
            if (type == 2) {
                // 科目分类，点击后进入下一级
                hasNext = true;
                optionsIsSelectable = false;
                selected = false;
            } else if (type == 0 || type == 1) {
                // 筛选科目
                hasNext = false;
                optionsIsSelectable = true;
                if (selectedSubjects.isEmpty()) {
                    selected = false;
                } else {
                    // 根据当前选中的科目列表，判断可选科目项的状态
                    if (selectedSubjects.contains(content)) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                }
            } else {
                // 其他类型：不可选，也没有下一层级
                hasNext = false;
                optionsIsSelectable = false;
                selected = false;
            }

            SubjectOptionItem item = new SubjectOptionItem();
            item.setContent(content);
            item.setSrcData(resultItem);
            // 是否有下一层级
            // 是否支持选择
            // 当前可选项在选中科目列表里
            item.setHasNext(hasNext);
            item.setSelectable(optionsIsSelectable);
            item.setSelected(selected);
            options.add(item);
        }
        return options;
    }

    /*
    只针对筛选科目
    当用户选择／取消选择某个选项时，重新收集选择的科目选项列表
    * */
    public final void toggleSubject(int position) {
        // position indexes filteredItems, the list the adapter shows; a position past its end is
        // ignored.
        if (filteredItems.size() > position) {
            SubjectOptionItem optionItem = filteredItems.get(position);
            String content = optionItem.getContent();

            boolean selected = optionItem.isSelected();
            if (selected) {
                // 当前被选中，点击之后取消选择
                // type=1 时至少保留一个选中的科目
                if (type == 1 && countSelected() <= 1) {
                    // Example in type 1: if only one option is ticked, tapping it shows this toast
                    // and leaves both its flag and selectedSubjects unchanged.
                    if (isViewAttached()) getView().showToastResId(R.string.subject_not_less_than_one);
                    return;
                }
                // Removing by content keeps selectedSubjects in step with the item flags that
                // buildOptionItems derived from it.
                selectedSubjects.remove(content);
            } else {
                // 当前未被选中，点击之后选中
                selectedSubjects.add(content);
            }
            optionItem.setSelected(!selected);
            Logger2.log(TAG, "FilterSubject = " + selectedSubjects);
            Logger2.log(TAG, "FilteredItems = " + filteredItems);
            Logger2.log(TAG, "SubjectOptionItems = " + subjectOptionItems);
            if (adapter != null) adapter.notifyItemChanged(position);
            selectionChanged = true;
        }
    }

    /*
    * 为目标用户添加权限
    * @param authorityType 权限类型，2 时 optionId 作为学科，3 时作为等级
    * */
    public final void addSubjectAuthority(String optionId, @IntRange(from = 1, to = 3) int authorityType) {
        // An empty or null id sends no request. authorityType 2 sends the id as the subject id and
        // 3 as the grade id, while 1 sends both empty.
        if (TextUtils.isEmpty(optionId)) return;
        String token = UserInfoCache.getInstance().getToken();
        String targetUid = userId;
        String targetOrgId = authorityId;
        String contentGradeId = "";
        String contentSubjectId = "";
        if (authorityType == 2) {
            contentSubjectId = optionId;
        } else if (authorityType == 3) {
            contentGradeId = optionId;
        }
        // The loading indicator shown here is dismissed in each of the three callbacks.
        if (isViewAttached()) getView().showLoading();
        AuthorityRepository.getInstance().addAppAuthority(token, targetUid,
                authorityType, contentSubjectId, targetOrgId, contentGradeId,
                new RequestCallback<AuthorityDetail, String>() {
                    @Override
                    public void onSuccess(AuthorityDetail result) {
                        // The event is posted whether or not the view is still attached, so
                        // listeners are told of the change regardless of this screen's state.
                        EventBusHelper.post(new SupplierAuthorityChangedEvent(2));
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showToastResId(R.string.successfully_added);
                        }
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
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
                });
    }

    public void setSearchKeyword(String searchKeyword) {
        // The LOADING status set next is replaced synchronously by applyFilter with EMPTY or
        // SUCCESS; for a type outside 0 to 4 it stays LOADING.
        this.searchKeyword = searchKeyword;
        if (isViewAttached())
            getView().showStatus(LoadingPagerLayout.Status.LOADING);
        if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
            applyFilter();
        }
    }

    public void onRetry() {
        reloadData();
    }

    public void onReloadRequested() {
        reloadData();
    }

    /**
     * Appends matches to filteredItems without clearing it, so callers clear the list first, as
     * applyFilter and showOptions do. Matching is a case-sensitive substring test on content. In
     * type 2 with passed-in subjects, only those subjects can match, and content there is never
     * null because it equals one of them.
     */
    public final void filterItems() {
        int size = subjectOptionItems.size();
        for (int i = 0; i < size; i++) {
            SubjectOptionItem item = subjectOptionItems.get(i);
            String content = item.getContent();

            if (type == 2 && !selectedSubjects.isEmpty()) {
                // type=2 且传入了科目列表时，只显示列表内的科目
                if (selectedSubjects.contains(content)) {
                    // 过滤搜索关键字
                    if (TextUtils.isEmpty(searchKeyword)) {
                        // 空的搜索关键字，不过滤
                        filteredItems.add(item);
                    } else {
                        // 按关键字过滤
                        if (content.contains(searchKeyword)) {
                            filteredItems.add(item);
                        }
                    }
                }
            } else {
                if (TextUtils.isEmpty(searchKeyword)) {
                    // 空的搜索关键字，不过滤
                    filteredItems.add(item);
                } else {
                    // 按关键字过滤
                    if (content != null && content.contains(searchKeyword)) {
                        filteredItems.add(item);
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void applyFilter() {
        filteredItems.clear();
        filterItems();
        if (filteredItems.isEmpty()) {
            if (isViewAttached())
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
        } else {
            if (isViewAttached())
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public final void loadOptions() {
        String token = UserInfoCache.getInstance().getToken();
        String key = "curriculum_type";
        int level = 2;
        String parentId = "0";
        String keyword = "";
        // Requests the curriculum_type dictionary at level 2 with an empty keyword. The parent id
        // is "0" except in type 3, where it is the id of the category passed in as subjectDetail,
        // so type 3 is scoped to that category.
        if (type == 3 && subjectDetail != null)
            parentId = subjectDetail.getDId();
        DictionaryApi.getInstance().fetchDictionaries(token, key,
                level, parentId, keyword, new RequestCallback<List<DictionariesBean>, String>() {
                    @Override
                    public void onSuccess(List<DictionariesBean> result) {
                        showOptions(result);
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        handleLoadError(message);
                    }

                    @Override
                    public void onError(String error) {
                        handleLoadError(error);
                    }
                });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showOptions(List<DictionariesBean> result) {
        // Both lists are cleared before rebuilding so a reload leaves no stale options; a null or
        // empty reply ends with the EMPTY status.
        subjectOptionItems.clear();
        filteredItems.clear();
        if (result != null && !result.isEmpty()) {
            List<SubjectOptionItem> options = buildOptionItems(result);
            subjectOptionItems.addAll(options);
            if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
                filterItems();
            } else {
                // Types outside 0 to 4 skip filtering and show every option.
                filteredItems.addAll(options);
            }
        }
        if (filteredItems.isEmpty()) {
            if (isViewAttached())
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
        } else {
            if (isViewAttached())
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
        }

        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Reports the error three ways: ERROR status, a toast and the error text on the page.
     */
    public final void handleLoadError(String error) {
        if (isViewAttached()) {
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showToast(error);
            getView().showErrorText(error);
        }
    }

    public final void onActivityResult(ActivityResult result) {
        // Only an OK result from the type 3 screen is forwarded, with its data, as this screen's
        // own result; other result codes are ignored.
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            if (isViewAttached()) getView().setActivityResult(Activity.RESULT_OK,
                    result.getData());
        }
    }

    public void setupAdapter(Context context, RecyclerView refreshRecyclerView) {
        if (adapter == null) adapter = new SubjectChoiceOptionsAdapter(context);
        adapter.setOptions(filteredItems);
        adapter.setOptionListener(this);
        refreshRecyclerView.setAdapter(adapter);
    }

    public void initAndLoad() {
        updateTitle();
        reloadData();
    }

    /*
    * 根据跳转意图和携带的参数，解析和缓存传入页面类型
    * */
    public boolean readArguments(Intent intent) {
        // A missing "type" extra yields -1, which shows a toast and returns false so the caller
        // can stop.
        type = intent.getIntExtra("type", -1);
        if (type == -1) {
            if (isViewAttached()) getView().showToastResId(R.string.unknown_type);
            return false;
        }
        if (type == 0 || type == 1 || type == 2) {
            // 读取之前选中的科目
            String filterSubject = intent.getStringExtra("filterSubject");
            if (!TextUtils.isEmpty(filterSubject)) {
                // Example: "Math,Art" adds two entries to selectedSubjects in that order.
                String[] subjects = filterSubject.split(",");
                if (subjects.length > 0) {
                    for (String subject : subjects) {
                        selectedSubjects.add(subject);
                    }
                }
            }
        } else if (type == 3) {
            // 读取上一级科目
            subjectDetail = (DictionariesBean) intent.getSerializableExtra("subjectDetailOne");
        } else if (type == 4) {
            // 读取授权目标
            userId = intent.getStringExtra("userId");
            authorityId = intent.getStringExtra("authorityId");
        }
        return true;
    }

    public final void updateTitle() {
        if (type == 0 || type == 1) {
            // 筛选科目
            if (isViewAttached()) getView().showTitle(R.string.choose_subject);
        } else if (type == 2 || type == 3 || type == 4) {
            // 科目分类
            if (isViewAttached()) getView().showTitle(R.string.subject_classification);
            if (type == 2) {
                if (selectedSubjects.isEmpty()) {
                    // 当前无传入的科目，显示搜索框
                    if (isViewAttached()) getView().setSearchVisibility(View.VISIBLE);
                } else {
                    // 当前有传入的科目，隐藏搜索框
                    if (isViewAttached()) getView().setSearchVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only type 2 registers a launcher, since only it opens a further level. It must run after
     * readArguments, otherwise type is still -1 and nothing is registered; the platform also
     * requires registration before the activity is started.
     */
    public void registerResultLauncher(AppCompatActivity activity) {
        if (type == 2) {
            // 接收下一级页面的选择结果
            resultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> SubjectChoicePresenter.this.onActivityResult(result));
        }
    }

    /*
    软键盘高度改变时调用该回调
    * */
    public void onSoftInputChanged(int height) {
        Logger2.log(TAG, "onSoftInputChanged height = " + height);
        // Heights above 100 count as shown, 0 or less as hidden, and 1 to 100 change nothing.
        // Example: 600 then 0 re-filters once with the view's current keyword, and a second 0 does
        // nothing because keyboardShown is already false.
        if (height > 100) {// 软键盘已经显示出来了
            keyboardShown = true;
        } else {
            if (height <= 0) {// 隐藏
                // 当前前面的状态是显示，现在是隐藏
                if (keyboardShown) {
                    // 按当前关键字重新过滤
                    if (isViewAttached()) setSearchKeyword(getView().getKeyword());
                }
                keyboardShown = false;
            }
        }
    }

    @Override
    public void onItemContentClick(View view, int position) {
        if (type == 2 || type == 3 || type == 4) {
            // 科目分类
            if (filteredItems.size() > position) {
                DictionariesBean resultItem = filteredItems.get(position).getSrcData();
                if (resultItem != null) {
                    // Type 2 opens another instance of this screen in type 3 with the tapped
                    // category, through the launcher, so its result comes back to
                    // onActivityResult.
                    if (type == 2) {
                        if (isViewAttached()) {
                            // 跳转进入该科目的下一级列表
                            Intent intent = new Intent();
                            intent.putExtra("type", 3);
                            intent.putExtra("subjectDetailOne", resultItem);
                            getView().startActivityWithLauncher(intent, SubjectChoiceActivity.class,
                                    resultLauncher);
                        }
                    } else if (type == 3) {
                        // 回传上一级科目和当前选中的科目
                        Intent intent = new Intent();
                        // Type 3 returns the parent category it received together with the tapped
                        // option.
                        intent.putExtra("subjectDetailOne", subjectDetail);
                        intent.putExtra("subjectDetailTwo", resultItem);
                        if (isViewAttached())
                            getView().setActivityResult(Activity.RESULT_OK, intent);
                    } else {
                        // Type 4 uses the option's dValue as the subject id for the grant.
                        String optionId = resultItem.getDValue();
                        // 为目标用户添加科目授权
                        addSubjectAuthority(optionId, 2);
                    }
                }
            }
        } else if (type == 0 || type == 1) {
            // 筛选科目，点击整个 item 同样切换选中状态
            onItemSelectClick(view, position);
        }
    }

    @Override
    public void onItemSelectClick(View view, int position) {
        // Only types 0 and 1 toggle; taps on the select control in other types are ignored.
        if (type == 0 || type == 1) {
            // 筛选科目
            toggleSubject(position);
        }
    }
}
