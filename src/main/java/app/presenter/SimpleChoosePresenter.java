/*
 * Runs a single-choice list page whose data source is set by the "type" extra. Type 0 loads grades
 * and type 1 loads classes of a school through SchoolClassApi; types 2 and 4 load relations and
 * type 3 loads lesson durations through DictionaryApi. Each batch is stored twice, as domain
 * objects in classDetails or dictionaries and as parallel SimpleOption rows in options, which the
 * SimpleOptionsHolder draws. A chosen index therefore reads the domain list at the same position.
 * Picking a grade opens a nested chooser of type 1 through resultLauncher, and the class chosen
 * there is returned as this page's result. Expected order: readArguments, attachView and
 * registerResultLauncher, then resetChooser, which creates the lists and starts the first load.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.api.DictionaryApi;
import app.api.SchoolClassApi;
import app.callback.ItemClickListener;
import app.mvp.BasePresenter;
import app.mvp.RequestCallback;
import app.view.LoadingView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.SimpleOption;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.SchoolClassListBean;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.mvp.holder.SimpleOptionsHolder;
import com.privinix.xxkt.module.mvp.ui.SimpleChooseActivity;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;

import java.util.ArrayList;
import java.util.List;

public class SimpleChoosePresenter extends BasePresenter<LoadingView> {

    /**
     * Created in attachView and null before that, so every show method checks it before calling
     * loadData.
     */
    public SimpleOptionsHolder optionsHolder;
    /**
     * The show methods read this to decide whether a result replaces the rows (0) or is appended
     * to them (1).
     */
    public int loadMode = 0;//加载模式：0=初次，1=下一页

    /**
     * 参与选择的列表项内容
     */
    public List<SimpleOption> options = new ArrayList<>();

    public int type = -1;

    /**
     * Created only by resetChooser for types 2–4 and null before that; showDictionaries and
     * onItemSelected rely on it existing.
     */
    public List<DictionariesBean> dictionaries;
    /*参与选择的班级或年级*/
    public List<SchoolClassDetail> classDetails;
    /**
     * Sent with both the grade and the class requests; read only for types 0 and 1.
     */
    public String schoolId;

    /**
     * Paging parameters are sent only by loadClassRooms; the grade and dictionary requests ignore
     * them.
     */
    public int page = 1;
    public int pageSize = 20;

    /**
     * The grade chosen on the parent page. It is shown as the label and also filters the class
     * request for type 1.
     */
    public String gradeContent;

    /**
     * Null until registerResultLauncher runs; the grade branch of onItemSelected launches the
     * class chooser with it.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /*启动器等待结果回调的Key，-1=无任何任务，0=等待选择 年级/班级 等回调*/
    public int awaitingResult = -1;


    /**
     * Reads school_id for types 0 and 1 and grade_content only for type 1. Any type other than -1
     * is accepted, even one that loadByType then ignores.
     */
    public boolean readArguments(Intent intent) {
        int type = intent.getIntExtra("type", -1);
        this.type = type;
        if (type == -1) {
            if (isViewAttached()) {
                getView().showToastResId(R.string.unknown_type);
            }
            return false;
        }
        if (type == 0 || type == 1) {
            schoolId = intent.getStringExtra("school_id");
            if (this.type == 1) {
                gradeContent = intent.getStringExtra("grade_content");
            }
        }

        return true;
    }

    /**
     * Must run before any result arrives, because the show methods clear and append to the list it
     * creates here. For type 1 it also shows the parent grade as a label.
     */
    public void resetChooser() {
        if (isViewAttached()) {
            getView().setEmptyButtonVisibility(View.GONE);
        }
        switch (type) {
            case 0://年级列表
            case 1://班级列表
                // Both grade and class modes share classDetails; a type outside 0–4 creates no
                // list, and loadByType then does nothing.
                this.classDetails = new ArrayList<>();
                if (isViewAttached()) {
                    //——班级
                    if (type == 0) {
                        getView().showTitleRes(R.string.choose_grade);
                    } else {
                        getView().showTitleRes(R.string.choose_class_room);

                        //年级
                        getView().setLabelVisibility(View.VISIBLE);
                        getView().showLabel(gradeContent);
                    }
                }
                break;
            case 2://关系
            case 4://关系
                // Types 2, 3 and 4 all share the dictionaries list and the dictionary display
                // path.
                dictionaries = new ArrayList<>();
                if (isViewAttached()) {
                    getView().showTitleRes(R.string.choose_relation);
                }
                break;
            case 3://课时
                dictionaries = new ArrayList<>();
                if (isViewAttached()) {
                    getView().showTitleRes(R.string.course_duration);
                }
                break;
        }
        loadByType();
    }

    /**
     * Registers the holder as a lifecycle observer, adds its view to the container and gives it
     * the shared options list, which is still empty at this point.
     */
    public void attachView(Context context, ViewGroup container, Lifecycle lifecycle) {
        optionsHolder = new SimpleOptionsHolder(context);
        //注册生命周期
        lifecycle.addObserver(optionsHolder);
        //添加界面
        container.addView(optionsHolder.getView());
        //加载数据
        optionsHolder.showOptions(options);
    }

    /**
     * Activity Result Launcher 注册回调类型处理的结果
     *
     * @param result {@link ActivityResult}
     */
    public final void onChooseResult(ActivityResult result) {
        // Forwards a result only when it is RESULT_OK and a class choice was awaited; a cancelled
        // child leaves this page open.
        if (result == null) {
            return;
        }
        //只处理 等待班级班级回调 处理的结果
        if (result.getResultCode() == Activity.RESULT_OK && awaitingResult == 0) {
            Intent data = result.getData();
            if (isViewAttached()) {
                //将结果回传给页面
                getView().setActivityResult(result.getResultCode(), data);
            }
        }
    }

    /**
     * 注册 启动器 Activity Result Launcher
     *
     * @param activity
     */
    public void registerResultLauncher(final AppCompatActivity activity) {
        //注册 Activity Result 启动器
        resultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onChooseResult(result));
    }

    public final void loadByType() {
        if (type == 0) {
            loadGrades();
        } else if (type == 1) {
            loadClassRooms();
        } else if (type == 2 || type == 4) {
            loadRelations();
        } else if (type == 3) {
            loadCourseDuration();
        }
    }

    /**
     * Mode 0 calls setRefreshing and mode 1 calls setNoMoreData, each with the flag; every caller
     * here passes true.
     */
    public final void updateRefreshState(boolean isSuccess) {
        if (loadMode == 0) {
            if (isViewAttached()) {
                getView().setRefreshing(isSuccess);
            }
        } else if (loadMode == 1) {
            if (isViewAttached()) {
                getView().setNoMoreData(isSuccess);
            }
        }
    }

    /**
     * 选择了列表项
     *
     * @param cName
     * @param index
     */
    public void onItemSelected(String cName, int index) {
        // index is the row position, which matches the domain list. An index past the end is
        // ignored, and cName is not read.
        switch (type) {
            case 0: //年级列表
            case 1://班级列表
                if (classDetails.size() > index) {
                    SchoolClassDetail detail = classDetails.get(index);
                    Intent data = new Intent();
                    //进入选择 班级 Simple Chooser
                    if (type == 0) {
                        // Type 1 plus this grade's school id and grade text turn the child page
                        // into a class chooser for that grade.
                        data.putExtra("type", 1);
                        //参数，选中了 年级
                        data.putExtra("school_id", detail.getSchoolId());
                        data.putExtra("grade_content", detail.getCGrade());

                        //记录 任务等待状态类型为班级选择
                        awaitingResult = 0;

                        //打开 班级 选择页面
                        if (isViewAttached()) {
                            // Launching through resultLauncher routes the child's result back to
                            // onChooseResult.
                            getView().startActivityWithLauncher(data, SimpleChooseActivity.class, resultLauncher);
                        }
                    } else { //否则，回调传递用户选择
                        // Returns the whole SchoolClassDetail of the chosen class.
                        data.putExtra("grade_detail", detail);
                        if (isViewAttached()) {
                            getView().setActivityResult(Activity.RESULT_OK, data);
                        }
                    }
                }
                break;
            case 2: //关系
            case 4: //关系
            case 3://课时
                // All three dictionary types return the chosen bean under "content".
                if (dictionaries.size() > index) {
                    DictionariesBean bean = dictionaries.get(index);
                    Intent data = new Intent();
                    data.putExtra("content", bean);
                    //选中关系
                    if (isViewAttached()) {
                        getView().setActivityResult(Activity.RESULT_OK, data);
                    }
                }
                break;
        }
    }

    /**
     * 空视图，重试、刷新 点击事件
     */
    public void onRetry() {
        // Same as onRefresh: shows the loading status, then reloads from page 1 in replace mode.
        if (isViewAttached()) {
            getView().showStatus(LoadingPagerLayout.Status.LOADING);
        }
        reloadFirstPage();
    }

    /**
     * 数据列表刷新，重新加载 第一页数据
     */
    public void onRefresh() {
        if (isViewAttached()) {
            getView().showStatus(LoadingPagerLayout.Status.LOADING);
        }
        reloadFirstPage();
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // Only the class request sends page. The grade and dictionary results turn load-more off
        // after each result, so this is normally reached only for classes.
        loadMode = 1;
        page += 1;
        loadByType();
    }

    /**
     * 重新加载 第一页数据
     */
    public void reloadFirstPage() {
        // Setting mode 0 before loading makes the show methods replace the rows instead of
        // appending.
        loadMode = 0;
        page = 1;
        loadByType();
    }

    /**
     * 加载课时列表
     */
    public final void loadCourseDuration() {
        String token = UserInfoCache.getInstance().getToken();
        // Shows the SUCCESS status before showDictionaries, which may switch it to EMPTY when no
        // entries come back.
        DictionaryApi.getInstance().fetchDictionaries(token, "curriculum_cLessonmin", 2, "0", "", new RequestCallback<List<DictionariesBean>, String>() {
            @Override
            public void onSuccess(List<DictionariesBean> dictionariesBeans) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                //处理
                dispatchDictionaries(SimpleChoosePresenter.this, dictionariesBeans);
            }

            @Override
            public void onError(String s) {
                //处理网络请求结束，错误消息
                dispatchError(SimpleChoosePresenter.this, s);
            }

            @Override
            public void onFailure(String message, Exception e) {
                //处理异常记录为：失败信息
                dispatchError(SimpleChoosePresenter.this, message);
            }
        });
    }

    /**
     * 加载 关系列表
     */
    public final void loadRelations() {
        String token = UserInfoCache.getInstance().getToken();
        // Serves both type 2 and type 4 with the same dictionary key.
        DictionaryApi.getInstance().fetchDictionaries(token, "student_relation", 2, "", "", new RequestCallback<List<DictionariesBean>, String>() {
            @Override
            public void onSuccess(List<DictionariesBean> dictionariesBeans) {
                if (isViewAttached()) {
                    getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
                }
                //处理
                dispatchDictionaries(SimpleChoosePresenter.this, dictionariesBeans);
            }

            @Override
            public void onError(String s) {
                //处理网络请求结束，错误消息
                dispatchError(SimpleChoosePresenter.this, s);
            }

            @Override
            public void onFailure(String message, Exception e) {
                //处理异常记录为：失败信息
                dispatchError(SimpleChoosePresenter.this, message);
            }
        });
    }

    /**
     * 加载年级
     */
    public final void loadGrades() {
        String token = UserInfoCache.getInstance().getToken();
        // Grades come back as one unpaged list, handled by showClassDetails.
        SchoolClassApi.getInstance().getSchoolClassList(token, schoolId, new RequestCallback<List<SchoolClassDetail>, String>() {
            /**
             * 请求成功返回数据
             * @param schoolClassDetails 返回结果
             */
            @Override
            public void onSuccess(List<SchoolClassDetail> schoolClassDetails) {
                dispatchClassDetails(SimpleChoosePresenter.this, schoolClassDetails);
            }

            /**
             * 错误回调，接口请求错误
             * @param message 错误消息
             */
            @Override
            public void onError(String message) {
                //处理网络请求结束，错误消息
                dispatchError(SimpleChoosePresenter.this, message);
            }

            /**
             * 异常返回
             * @param message 错误消息
             * @param e 异常
             */
            @Override
            public void onFailure(String message, Exception e) {
                //处理异常记录为：失败信息
                dispatchError(SimpleChoosePresenter.this, message);
            }
        });
    }

    /**
     * 加载班级（分页）
     */
    public final void loadClassRooms() {
        // Requests one page of classes filtered by schoolId and gradeContent, using the current
        // page and pageSize.
        String token = UserInfoCache.getInstance().getToken();
        //加载班级
        SchoolClassApi.getInstance().getSchoolClassPage(token, schoolId, gradeContent, 2, page, pageSize, new RequestCallback<SchoolClassListBean, String>() {
            /**
             * 请求成功返回数据
             * @param schoolClassListBean 返回结果
             */
            @Override
            public void onSuccess(SchoolClassListBean schoolClassListBean) {
                dispatchClassList(SimpleChoosePresenter.this, schoolClassListBean);
            }

            /**
             * 错误回调，接口请求错误
             * @param message 错误消息
             */
            @Override
            public void onError(String message) {
                //处理网络请求结束，错误消息
                dispatchError(SimpleChoosePresenter.this, message);
            }

            /**
             * 异常返回
             * @param message 错误消息
             * @param e 异常
             */
            @Override
            public void onFailure(String message, Exception e) {
                //处理异常记录为：失败信息
                dispatchError(SimpleChoosePresenter.this, message);
            }
        });
    }

    /**
     * 显示年级班级数据
     *
     * @param classDetails
     */
    public final void showClassDetails(List<SchoolClassDetail> classDetails) {
        // In mode 0 the result replaces both lists. In mode 1 it is appended after the old last
        // row's divider is turned back on, since toClassOptions hides the divider only on the last
        // row of each batch.
        if (loadMode == 0) {
            this.classDetails.clear();
            this.options.clear();
        } else {
            //显示上一页最后一项的横线
            try {
                // With empty options, get(-1) throws IndexOutOfBoundsException, which is caught
                // and printed, so appending to an empty list still proceeds.
                SimpleOption option = this.options.get(this.options.size() - 1);
                option.setShowLine(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null or empty result in mode 0 leaves both lists empty, which leads to the EMPTY
        // status below.
        if (classDetails != null && !classDetails.isEmpty()) {
            List<SimpleOption> list = toClassOptions(classDetails);
            this.options.addAll(list);
            this.classDetails.addAll(classDetails);
        }
        updateRefreshState(true);
        if (isViewAttached()) {
            getView().setRefreshEnabled(true);
            // Grades arrive as one batch, so load-more stays off.
            getView().setLoadMoreEnabled(false);
        }
        if (this.options == null || this.options.isEmpty()) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        }
        if (optionsHolder != null) {
            // Makes the holder redraw from the updated options list.
            optionsHolder.loadData();
        }
    }

    /**
     * 显示班级
     *
     * @param pageBean 分页数据
     */
    public final void showClassPage(SchoolClassListBean pageBean) {
        // A null page skips all list and refresh updates, but the status and the holder still
        // follow the current options.
        if (pageBean != null) {
            int totalRecord = pageBean.getTotalRecord();

            // A zero or negative total clears both lists even in append mode.
            if (totalRecord <= 0) {
                this.classDetails.clear();
                this.options.clear();
            } else {
                if (loadMode == 0) {
                    this.classDetails.clear();
                    this.options.clear();
                } else {
                    //显示上一页最后一项的横线
                    try {
                        SimpleOption option = this.options.get(this.options.size() - 1);
                        option.setShowLine(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                List<SchoolClassDetail> list = pageBean.getResults();
                if (list != null && !list.isEmpty()) {
                    List<SimpleOption> options = toClassOptions(list);
                    this.classDetails.addAll(list);
                    this.options.addAll(options);
                }
            }

            //成功
            updateRefreshState(true);

            boolean end = false;
            int totalPage = pageBean.getTotalPage();
            // For example, page 2 of 2 sets end, enabling refresh and disabling load-more, while
            // page 1 of 3 does the opposite. A totalPage of 0 with page 1 also counts as the end.
            if (this.page >= totalPage) {
                end = true;
            }

            if (isViewAttached()) {
                getView().setRefreshEnabled(end);
                getView().setLoadMoreEnabled(!end);
            }
        }
        if (this.options == null || this.options.isEmpty()) {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
        } else {
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.SUCCESS);
            }
        }
        if (optionsHolder != null) {
            optionsHolder.loadData();
        }
    }

    /**
     * 转换 班级、年级列表 对应的 选项列表
     *
     * @param classDetails 参与转换的年级封装
     * @return 转换结果
     */
    public final List<SimpleOption> toClassOptions(List<SchoolClassDetail> classDetails) {
        // The row label is the grade for type 0, the class for type 1 and empty for other types.
        // Only the last row of the batch gets setShowLine(false); with three details, row 2 is the
        // one changed.
        List<SimpleOption> options = new ArrayList<>();
        if (classDetails != null && !classDetails.isEmpty()) {
            final int size = classDetails.size();
            for (int i = 0; i < size; i++) {
                SchoolClassDetail detail = classDetails.get(i);
                String cGrade = detail.getCGrade();
                String cClass = detail.getCClass();
                String targetClass = cGrade;
                if (type != 0) {
                    targetClass = type == 1 ? cClass : "";
                }
                SimpleOption option = new SimpleOption(targetClass, false);
                if (i == (size - 1)) {
                    option.setShowLine(false);
                }
                options.add(option);
            }
        }
        return options;
    }

    /**
     * Uses each bean's dValue as the label, and hides the divider on the last row just as
     * toClassOptions does.
     */
    public final List<SimpleOption> toDictionaryOptions(List<DictionariesBean> dictionaries) {
        List<SimpleOption> options = new ArrayList<>();
        if (dictionaries != null && !dictionaries.isEmpty()) {
            final int size = dictionaries.size();
            for (int i = 0; i < size; i++) {
                DictionariesBean bean = dictionaries.get(i);
                String dValue = bean.getDValue();
                SimpleOption option = new SimpleOption(dValue, false);
                if (i == (size - 1)) {
                    option.setShowLine(false);
                }
                options.add(option);
            }
        }
        return options;
    }

    /**
     * 显示字典
     *
     * @param dictionariesBeans 字典内容
     */
    public final void showDictionaries(List<DictionariesBean> dictionariesBeans) {
        // An empty result clears both lists whatever the mode, so an empty later page also removes
        // the rows shown earlier.
        if (dictionariesBeans == null || dictionariesBeans.isEmpty()) {
            this.dictionaries.clear();
            this.options.clear();
            if (isViewAttached()) {
                getView().showStatus(LoadingPagerLayout.Status.EMPTY);
            }
            if (loadMode == 0) {
                //刷新，数据成功返回
                if (isViewAttached()) {
                    getView().setRefreshing(true);
                }
            } else {
                //加载下一页，数据成功返回
                if (isViewAttached()) {
                    getView().setNoMoreData(true);
                    getView().setRefreshEnabled(true);
                    getView().setLoadMoreEnabled(false);
                }
            }
        } else {
            // The rows are built before the mode is checked, so both branches append the same
            // option objects.
            List<SimpleOption> options = toDictionaryOptions(dictionariesBeans);
            if (this.loadMode == 0) {
                this.dictionaries.clear();
                this.options.clear();

                this.dictionaries.addAll(dictionariesBeans);
                this.options.addAll(options);
                //刷新，数据成功返回
                if (isViewAttached()) {
                    getView().setRefreshing(true);
                }
            } else {
                try {
                    SimpleOption option = this.options.get(this.options.size() - 1);
                    option.setShowLine(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.options.addAll(options);
                this.dictionaries.addAll(dictionariesBeans);

                if (isViewAttached()) {
                    // Dictionary results are not paged, so an append always reports no more data.
                    getView().setNoMoreData(true);
                }
            }
            //刷新，数据成功返回
            if (isViewAttached()) {
                getView().setRefreshEnabled(true);
                getView().setLoadMoreEnabled(false);
            }
        }
        if (optionsHolder != null) {
            optionsHolder.loadData();
        }
    }

    /**
     * 显示页面出错的状态
     *
     * @param errorMessage 错误消息
     */
    public final void showError(String errorMessage) {
        // Leaves the lists and the refresh or no-more-data state unchanged and only switches the
        // status and shows the message.
        if (isViewAttached()) {
            getView().showStatus(LoadingPagerLayout.Status.ERROR);
            getView().showErrorText(errorMessage);
        }
    }

    /**
     * These static helpers let the anonymous callbacks reach the instance methods; each one only
     * forwards its argument.
     */
    public static void dispatchClassList(SimpleChoosePresenter p, SchoolClassListBean listBean) {
        p.showClassPage(listBean);
    }

    public static void dispatchError(SimpleChoosePresenter p, String errorMsg) {
        p.showError(errorMsg);
    }

    public static void dispatchClassDetails(SimpleChoosePresenter p, List<SchoolClassDetail> schoolClassDetails) {
        p.showClassDetails(schoolClassDetails);
    }

    public static void dispatchDictionaries(SimpleChoosePresenter p, List<DictionariesBean> dictionariesBeans) {
        p.showDictionaries(dictionariesBeans);
    }

    /**
     * Sets the holder's click host; both this and refreshHolder do nothing before attachView has
     * created the holder.
     */
    public void dispatchFeature(ItemClickListener clickListener) {
        if (optionsHolder != null) {
            optionsHolder.setHost(clickListener);
        }
    }

    public void refreshHolder() {
        if (optionsHolder != null) {
            optionsHolder.releaseHost();
        }
    }
}
