/*
 * Shows a bottom sheet where a teacher grades a student in four fixed categories, each offering
 * three graded options A to C in a grid list. The constructor sets up the window, then finds the
 * views and creates the adapter over optionItems, then fills optionItems with the four categories,
 * then wires the clicks. setDetails marks the checked option in each category from saved details,
 * or option A when none matches, and switches between an editable mode with a submit button and a
 * read-only mode showing the appraisal time. submit turns every fully checked category into an
 * AppraiseListParam and passes the list to the listener.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.StudentAppraiseOptionListAdapter;
import com.privinix.xxkt.module.adapter.bean.StudentAppraiseOptionItem;
import com.privinix.xxkt.module.bean.StudentAppraiseDetail;
import com.privinix.xxkt.module.network.bean.AppraiseListParam;
import app.logging.Logger2;
import app.common.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

//点评选项的dialog
public class AppraiseOptionsDialog extends Dialog {
    public static final String TAG = AppraiseOptionsDialog.class.getSimpleName();
    //组件
    public LinearLayoutCompat root;
    public RecyclerView recyclerView;
    public StudentAppraiseOptionListAdapter adapter;
    public AppraiseOptionsDialog.AppraiseSubmitListener listener;
    //数据
    public final List<StudentAppraiseOptionItem> optionItems;
    /**
     * Last list passed to setDetails; in read-only mode the time text is taken from its first
     * entry.
     */
    public List<StudentAppraiseDetail> detailList;
    public AppCompatTextView timeText;
    public AppCompatButton submitButton;

    public AppraiseOptionsDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style_one);
    }

    public AppraiseOptionsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Assigned before initViews because setupRecycler hands this list to the adapter.
        optionItems = new ArrayList<>();
        // Hides the navigation bar in immersive mode for this dialog's window.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // The bar can come back on user interaction, so the flags are applied again on every
        // visibility change.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiChanged);
        setContentView(R.layout.dialog_student_appraise_options_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_bottom_anim);
        getWindow().setGravity(Gravity.BOTTOM);
        // Order matters: initViews creates the adapter that loadItems notifies, and bindListeners
        // needs the views that initViews finds.
        initViews();
        loadItems();
        bindListeners();
    }

    private void onSystemUiChanged(int visibility) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    /**
     * Given to the adapter as its option listener, so a tap on an item's empty area closes the
     * dialog like a tap on the root.
     */
    private void onBlankAreaClick(View view) {
        //空白区域
        Logger2.log(TAG, "点击Item空白区域");
        dismiss();
    }

    /**
     * Index 1 to 4 selects one of the option sets in buildOptions; any other index yields an item
     * with an empty option list.
     */
    public final StudentAppraiseOptionItem createItem(int index, String title) {
        StudentAppraiseOptionItem item = new StudentAppraiseOptionItem();
        item.setIndex(index);
        item.setTitle(title);
        item.setOptions(buildOptions(index));
        return item;
    }

    /**
     * Each known category gets three options with index 0, 1, 2 and grades A, B, C in that order,
     * so option 0 is always grade A; setDetails relies on this to default to A.
     */
    public final List<StudentAppraiseOptionItem.Option> buildOptions(int index) {
        List<StudentAppraiseOptionItem.Option> options = new ArrayList<>();
        switch (index) {
            case 1:
                //听课情况
                options.add(createOption(0, "A", "认真听课，没有走神、讲闲话等情况"));
                options.add(createOption(1, "B", "听课比较认真，偶尔有走神、讲悄悄话等现象"));
                options.add(createOption(2, "C", "听课不认真，走神、开小差现象比较严重"));
                break;
            case 2:
                //发言情况
                options.add(createOption(0, "A", "积极举手发言，并有自己的见解"));
                options.add(createOption(1, "B", "能举手发言，答案中自己的思维较少"));
                options.add(createOption(2, "C", "很少发言，不表达自己的观点"));
                break;
            case 3:
                //团队合作
                options.add(createOption(0, "A", "善于与人合作，虚心听取别人的意见"));
                options.add(createOption(1, "B", "能与人合作，接受别人的意见"));
                options.add(createOption(2, "C", "缺乏合作精神，难以听进别人的意见"));
                break;
            case 4:
                //课堂作业
                options.add(createOption(0, "A", "快速完成作业，作业认真质量高"));
                options.add(createOption(1, "B", "能完成作业，速度比较慢或质量一般"));
                options.add(createOption(2, "C", "不能完成作业"));
                break;
            default:
                break;
        }
        return options;
    }

    public final StudentAppraiseOptionItem.Option createOption(int index, String grade, String content) {
        StudentAppraiseOptionItem.Option option = new StudentAppraiseOptionItem.Option();
        option.setIndex(index);
        option.setGrade(grade);
        option.setGradeContent(content);
        return option;
    }

    /**
     * Appends rather than replaces, so a second call would list every category twice; the
     * constructor calls it once.
     */
    public final void loadItems() {
        optionItems.add(createItem(1, "听课情况"));
        optionItems.add(createItem(2, "发言情况"));
        optionItems.add(createItem(3, "团队合作"));
        optionItems.add(createItem(4, "课堂作业"));
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public final void initViews() {
        root = findViewById(R.id.ll_root);
        recyclerView = findViewById(R.id.rv_options);
        timeText = findViewById(R.id.tv_time);
        submitButton = findViewById(R.id.btn_submit);
        setupRecycler();
    }

    public final void bindListeners() {
        root.setOnClickListener(this::onCancelClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    public final void setupRecycler() {
        RecyclerViewHelper.setupGrid(getContext(), recyclerView);
        // Creates the adapter only on first setup, so a repeated call rebinds the same adapter.
        if (adapter == null) adapter = new StudentAppraiseOptionListAdapter(getContext());
        adapter.setOptions(optionItems);
        //设置空白区域点击过后取消dialog
        adapter.setOptionListener(this::onBlankAreaClick);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only categories with both a checked grade and checked content are sent. For example, if
     * categories 1 and 3 are checked, the list holds two params with AIndex 1 and 3. If nothing is
     * checked a toast is shown and the dialog stays open.
     */
    public final void submit() {
        List<StudentAppraiseOptionItem> options = this.optionItems;
        if (options != null) {
            int size = options.size();
            //构建提交的参数
            List<AppraiseListParam> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                StudentAppraiseOptionItem item = optionItems.get(i);
                //点评的编号
                int index = item.getIndex();
                //点评等级
                String checkedGrade = item.getCheckedGrade();
                //点评内容
                String checkedContent = item.getCheckedContent();
                if (!TextUtils.isEmpty(checkedGrade) && !TextUtils.isEmpty(checkedContent)) {
                    AppraiseListParam param = new AppraiseListParam();
                    param.setAIndex(index);
                    param.setAGrade(checkedGrade);
                    param.setARemark(checkedContent);
                    list.add(param);
                }
            }
            //都未选中
            if (list.size() == 0) {
                // A failure while styling or showing the toast is only printed, so submit still
                // returns without calling the listener.
                try {
                    ToastUtils.make().setBgColor(getContext().getResources().getColor(R.color.translucent_black))
                            .setGravity(Gravity.CENTER, 0, 0)
                            .setTextColor(0xFFFFFFFF)
                            .show("您还未选中点评");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            //回调提交
            AppraiseSubmitListener listener = this.listener;
            // The listener runs before dismiss; with no listener set the dialog still closes and
            // the selection is dropped.
            if (listener != null) listener.onSubmit(list);
            dismiss();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setDetails(List<StudentAppraiseDetail> details, boolean editable) {
        this.detailList = details;
        if (details != null) {
            int size = optionItems.size();
            int listSize = details.size();
            for (int i = 0; i < size; i++) {
                StudentAppraiseOptionItem item = optionItems.get(i);
                // Every item takes the editable flag, so the adapter can tell whether options may
                // be changed.
                item.setEditable(editable);
                int index = item.getIndex();
                boolean has = false;
                for (int j = 0; j < listSize; j++) {
                    StudentAppraiseDetail detail = details.get(j);
                    int aIndex = detail.getAIndex();
                    String aGrade = detail.getAGrade();
                    String aRemark = detail.getARemark();
                    if (index == aIndex) {
                        if (!TextUtils.isEmpty(aGrade) && !TextUtils.isEmpty(aRemark)) {
                            //匹配上
                            item.setCheckedGrade(aGrade);
                            item.setCheckedContent(aRemark);
                            has = true;
                        }
                        // Stops at the first detail with this index even when its grade or remark
                        // is empty, so a later duplicate is never used.
                        break;
                    }
                }
                //无匹配的，那么默认选中第一项
                if (!has) {
                    List<StudentAppraiseOptionItem.Option> options = item.getOptions();
                    Logger2.log(TAG, "options = " + options);
                    if (options != null && options.size() > 0) {
                        StudentAppraiseOptionItem.Option option = options.get(0);
                        item.setCheckedGrade(option.getGrade());
                        item.setCheckedContent(option.getGradeContent());
                    }
                }
            }
        }
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) adapter.notifyDataSetChanged();
        //不同的操作类型时界面表现不一样
        if (editable) {
            //可提交状态
            submitButton.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
        } else {
            //仅用来查看时的状态
            submitButton.setVisibility(View.GONE);
            timeText.setVisibility(View.VISIBLE);
            // With an empty or null detail list the time text keeps whatever it showed before.
            if (detailList != null && detailList.size() > 0) {
                String time = detailList.get(0).getACreateTime();
                timeText.setText("点评时间：" + time);
            }
        }
    }

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void setOnSubmitListener(AppraiseSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * onSubmit is only called with a non-empty list.
     */
    public interface AppraiseSubmitListener {
        void onSubmit(List<AppraiseListParam> list);
    }
}
