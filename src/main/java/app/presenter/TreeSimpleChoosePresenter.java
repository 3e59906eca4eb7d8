/*
 * Runs a two-step grade and class picker on one activity class, with the step chosen by the
 * integer "type" extra. Mode 0 loads the "grade_list" dictionary and shows each grade's children
 * as a grouped tree; a click relaunches the same activity in mode 1 and passes the chosen value as
 * "grade_content". Mode 1 loads "class_list" as a flat list with an extra custom entry that opens
 * AlterSingleDataActivity, and picking a class returns the grade and class as the result. The
 * options list feeds the adapter, while dictionaries holds the matching data beans, indexed by
 * each option's real position. Results from the child pages are passed on as this page's own
 * result.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.api.DictionaryApi;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.LoadingListView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.TreeSimpleOptionsAdapter;
import com.privinix.xxkt.module.adapter.bean.DividerBean;
import com.privinix.xxkt.module.adapter.bean.TreeSimpleOption;
import com.privinix.xxkt.module.adapter.holder.TreeSimpleOptionItemVH;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.ui.AlterSingleDataActivity;
import com.privinix.xxkt.module.mvp.ui.TreeSimpleChooseActivity;
import com.privinix.xxkt.module.utils.recyclerview.NoneItemAnimator;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import app.logging.Logger2;
import app.common.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * The presenter responsible for the business logic of TreeSimpleChooseActivity.
 * Returns data back for grade/class selection.
 * </p>
 */
public class TreeSimpleChoosePresenter extends BasePresenter<LoadingListView>
        implements TreeSimpleOptionItemVH.TreeOptionClickListener {

    public static final String TAG = TreeSimpleChoosePresenter.class.getSimpleName();

    /**
     * Only the launcher for the current mode is registered; the other one stays null.
     */
    public ActivityResultLauncher<Intent> treeChooseLauncher;
    public ActivityResultLauncher<Intent> customClassLauncher;

    /**
     * Stays -1 until handleArguments reads the intent; 0 selects grades and 1 selects classes.
     */
    public int type = -1;
    public int page = 1;
    /**
     * Flat list of the selectable beans, in the same order as the realPosition values of the
     * options built from them.
     */
    public List<DictionariesBean> dictionaries;
    /**
     * Rows shown by the adapter: dividers (item type 0), selectable values (item type 1) and the
     * custom entry (item type 2).
     */
    public List<TreeSimpleOption> options = new ArrayList<>();
    public TreeSimpleOptionsAdapter adapter;
    // choose grade content
    public String gradeContent;

    public void handleArguments(Context context, Intent intent) {
        if (intent != null) {
            // The extra defaults to 0, so an intent without it opens the grade list; -1 remains
            // only when the intent is null or the extra is itself -1.
            type = intent.getIntExtra("type", 0);
            if (type == 1) {
                gradeContent = intent.getStringExtra("grade_content");
            }
        }
        if (type == -1) {
            // An unknown type shows a toast and closes the page before any load starts.
            getView().showToastResId(R.string.unknown_type);
            getView().finishPage();
            return;
        }
        if (type == 0) {
            // Refresh and load-more are switched off, so the whole list comes from a single
            // request.
            dictionaries = new ArrayList<>();
            if (isViewAttached()) {
                getView().setTitle(R.string.choose_grade);
                getView().setRefreshEnabled(false);
                getView().setLoadMoreEnabled(false);
            }
            loadGrades();
        } else if (type == 1) {
            dictionaries = new ArrayList<>();
            if (isViewAttached()) {
                getView().setTitle(R.string.choose_class_room);
                getView().setRefreshEnabled(false);
                getView().setLoadMoreEnabled(false);
            }
            loadClasses();
        }
    }

    public void setupRecycler(Context context, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created only here, so until this runs the bind methods skip
        // notifyDataSetChanged.
        adapter = new TreeSimpleOptionsAdapter(context);
        adapter.setItems(options);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // The animator just set is read back to turn off change animations, so
        // notifyDataSetChanged redraws rows without a cross-fade.
        recyclerView.setItemAnimator(new NoneItemAnimator());
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
    }

    /**
     * Depends on type, so it has to run after handleArguments; while type is still -1 no launcher
     * is registered.
     */
    public void registerLaunchers(AppCompatActivity activity) {
        if (type == 0) {
            treeChooseLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onGradeResult(result));
        } else if (type == 1) {
            customClassLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onClassResult(result));
        }
    }

    /**
     * Shows the loading state, then reloads from page 1.
     */
    public void refresh() {
        if (isViewAttached()) {
            getView().setLoadingStatus(LoadingPagerLayout.Status.LOADING);
        }
        reloadFromFirstPage();
    }

    /**
     * Same steps as refresh.
     */
    public void retry() {
        if (isViewAttached()) {
            getView().setLoadingStatus(LoadingPagerLayout.Status.LOADING);
        }
        reloadFromFirstPage();
    }

    public void loadNextPage() {
        page += 1;
        if (type == 0) {
            loadGrades();
        } else if (type == 1) {
            loadClasses();
        }
    }

    /**
     * Resets page to 1 and reruns the load for the current mode.
     */
    public void reloadFromFirstPage() {
        page = 1;
        if (type == 0) {
            loadGrades();
        } else if (type == 1) {
            loadClasses();
        }
    }

    public final void loadGrades() {
        String token = UserInfoCache.getInstance().getToken();
        // The SUCCESS status is set before binding, and bindGradeTree changes it to EMPTY when no
        // data arrive.
        DictionaryApi.getInstance().fetchDictionaryItems(token, "grade_list", 2, "",
                new RequestCallback<List<DictionariesBean>, String>() {
                    @Override
                    public void onSuccess(List<DictionariesBean> data) {
                        if (isViewAttached()) {
                            getView().setLoadingStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        bindGradeTree(data);
                    }

                    @Override
                    public void onFailure(String errCode, Exception throwable) {
                        reportError(errCode);
                    }

                    @Override
                    public void onError(String msg) {
                        reportError(msg);
                    }
                });
    }

    public final void loadClasses() {
        String token = UserInfoCache.getInstance().getToken();
        // Same flow as loadGrades, but for "class_list", fetched through fetchDictionaries and
        // bound as a flat list.
        DictionaryApi.getInstance().fetchDictionaries(token, "class_list", 2, "", "",
                new RequestCallback<List<DictionariesBean>, String>() {
                    @Override
                    public void onSuccess(List<DictionariesBean> data) {
                        if (isViewAttached()) {
                            getView().setLoadingStatus(LoadingPagerLayout.Status.SUCCESS);
                        }
                        bindClassList(data);
                    }

                    @Override
                    public void onFailure(String errCode, Exception throwable) {
                        reportError(errCode);
                    }

                    @Override
                    public void onError(String msg) {
                        reportError(msg);
                    }
                });
    }

    public final void onGradeResult(ActivityResult result) {
        // Passes on the class page's result intent unchanged; cancelled results or results without
        // data are dropped.
        if (result != null && result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            if (isViewAttached()) {
                getView().setActivityResult(Activity.RESULT_OK, result.getData());
            }
        }
    }

    public final void onClassResult(ActivityResult result) {
        // Passes on the result of AlterSingleDataActivity under the same conditions.
        if (result != null && result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            if (isViewAttached()) {
                getView().setActivityResult(Activity.RESULT_OK, result.getData());
            }
        }
    }

    public final void bindGradeTree(List<DictionariesBean> dictionariesBeans) {
        // Both lists are cleared together so that real positions stay aligned with dictionaries.
        dictionaries.clear();
        options.clear();
        if (dictionariesBeans == null || dictionariesBeans.isEmpty()) {
            if (isViewAttached()) {
                getView().setLoadingStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            buildTreeOptions(dictionariesBeans);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void bindClassList(List<DictionariesBean> dictionariesBeans) {
        dictionaries.clear();
        options.clear();
        if (dictionariesBeans == null || dictionariesBeans.isEmpty()) {
            if (isViewAttached()) {
                getView().setLoadingStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            buildFlatOptions(dictionariesBeans);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Serves both the failure and the error callbacks; the text shown is the code or message
     * exactly as received.
     */
    public final void reportError(String errCode) {
        if (isViewAttached()) {
            getView().setLoadingStatus(LoadingPagerLayout.Status.ERROR);
            getView().setErrorText(errCode);
        }
    }

    @Override
    public void onOptionClick(View view, TreeSimpleOption option) {
        Logger2.log(TAG, "option = " + option);
        if (option == null) {
            return;
        }
        if (type == 0) {
            // realPosition indexes dictionaries, not adapter rows, because dividers take up rows
            // of their own; a position out of range does nothing.
            int realPosition = option.getRealPosition();
            if (dictionaries != null && dictionaries.size() > realPosition) {
                DictionariesBean bean = dictionaries.get(realPosition);
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    // The tapped child's value goes to the class page as grade_content.
                    intent.putExtra("grade_content", dictionaries.get(realPosition).getDValue());
                    getView().startActivityWithLauncher(intent, TreeSimpleChooseActivity.class, treeChooseLauncher);
                }
            }
        } else if (type == 1) {
            int itemType = option.getItemType();
            // Rows of other item types, such as dividers, take no action here.
            if (itemType == 1) {
                int realPosition = option.getRealPosition();
                if (dictionaries != null && dictionaries.size() > realPosition) {
                    String classContent = dictionaries.get(realPosition).getDValue();
                    if (isViewAttached()) {
                        Intent intent = new Intent();
                        // Returns the grade received from the grade page together with the tapped
                        // class.
                        intent.putExtra("grade_content", gradeContent);
                        intent.putExtra("class_content", classContent);
                        getView().setActivityResult(Activity.RESULT_OK, intent);
                    }
                }
            } else if (itemType == 2) {
                if (isViewAttached()) {
                    Intent intent = new Intent();
                    // Opens the editor for the custom entry and passes the grade along.
                    intent.putExtra("type", AlterSingleDataType.CUSTOM_CLASS);
                    intent.putExtra("grade_content", gradeContent);
                    intent.putExtra("title", ResourceUtils.getString(R.string.custom_class_room));
                    getView().startActivityWithLauncher(intent, AlterSingleDataActivity.class, customClassLauncher);
                }
            }
        }
    }

    /**
     * Build flat list options for class selection.
     */
    public final void buildFlatOptions(List<DictionariesBean> dictionariesBeans) {
        // For three classes X, Y and Z in mode 1, the rows are: divider(hasT off, hasB on), X(0),
        // Y(1), Z(2, no line), divider(on, on), custom(item type 2, position 3), divider(on, off).
        // dictionaries receives only X, Y and Z, so the custom entry's position 3 never indexes
        // it.
        int size = dictionariesBeans.size();
        int realPosition = 0;
        for (int i = 0; i < size; i++) {
            if (i == 0) options.add(createDivider(false, true));
            DictionariesBean dictionariesBean = dictionariesBeans.get(i);
            String dValue = dictionariesBean.getDValue();
            // Class rows are created disabled in mode 1 and enabled in any other mode.
            boolean enable = type != 1;
            TreeSimpleOption option = createOption(
                    1, dValue, enable, i != size - 1, realPosition);
            dictionaries.add(dictionariesBean);
            options.add(option);
            realPosition += 1;
            if (i == size - 1) {
                if (type == 1) {
                    options.add(createDivider(true, true));
                    options.add(createOption(2,
                            ResourceUtils.getString(R.string.custom), true, false, realPosition));
                }
                options.add(createDivider(true, false));
            }
        }
    }

    /**
     * Build tree nested options: first level + second level children.
     */
    public final void buildTreeOptions(List<DictionariesBean> dictionaries) {
        // For grade G1 with children A and B, and grade G2 with child C, the rows are:
        // divider(off, on), A(0), B(1, no line), divider(on, on), C(2, no line), divider(on, off).
        // Positions count only children, across all grades, and a grade with no children still
        // adds its divider.
        int pSize = dictionaries.size();
        int realPosition = 0;
        for (int i = 0; i < pSize; i++) {
            if (i == 0) options.add(createDivider(false, true));
            else options.add(createDivider(true, true));
            DictionariesBean grade = dictionaries.get(i);
            List<DictionariesBean> children = grade.getChildList();
            if (children != null && !children.isEmpty()) {
                int cSize = children.size();
                for (int j = 0; j < cSize; j++) {
                    DictionariesBean child = children.get(j);
                    TreeSimpleOption option = createOption(
                            1,
                            child.getDValue(), true, j != cSize - 1, realPosition);
                    // The parameter shadows the field, so the field is written through
                    // this.dictionaries.
                    this.dictionaries.add(child);
                    options.add(option);
                    realPosition += 1;
                }
            }
            if (i == pSize - 1) options.add(createDivider(true, false));
        }
    }

    /**
     * The type parameter is the row's item type; it shadows the presenter's mode field.
     */
    public final TreeSimpleOption createOption(int type, String name, boolean enabled, boolean hasLine, int realPosition) {
        TreeSimpleOption option = new TreeSimpleOption(name, enabled);
        option.setItemType(type);
        option.setShowLine(hasLine);
        option.setRealPosition(realPosition);
        return option;
    }

    public final TreeSimpleOption createDivider(boolean hasT, boolean hasB) {
        // Dividers have an empty name, are disabled and use item type 0; hasT and hasB go straight
        // into the DividerBean.
        TreeSimpleOption option = new TreeSimpleOption("", false);
        option.setItemType(0);
        option.setDividerBean(new DividerBean(8, hasT, hasB));
        return option;
    }
}
