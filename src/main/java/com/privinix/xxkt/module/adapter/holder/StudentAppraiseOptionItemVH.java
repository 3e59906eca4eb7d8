/*
 * Shows one appraisal question with three graded choices as radio buttons and writes the user's
 * choice back into the bound item. bind fills the title and the three buttons from the first three
 * options and checks the one whose grade matches the stored grade. Any change of the group's
 * checked button runs syncCheckedGrade, which maps the button to index 0, 1 or 2 and stores that
 * option's grade and content on the item. The buttons are enabled only when the item is editable,
 * and taps on the root go to a listener that receives only the view.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.StudentAppraiseOptionItem;

import java.util.List;

/**
 * 学生评价选项项视图持有着
 */
public class StudentAppraiseOptionItemVH extends RvBaseViewHolder<StudentAppraiseOptionItem> {

    public final AppCompatTextView titleText;
    public final AppCompatRadioButton gradeARadio;
    public final AppCompatRadioButton gradeBRadio;
    public final AppCompatRadioButton gradeCRadio;
    public final RadioGroup radioGroup;
    public final LinearLayoutCompat rootLayout;

    /**
     * syncCheckedGrade writes into this object, so the chosen grade lands in the model the adapter
     * holds.
     */
    public StudentAppraiseOptionItem item;
    public OnItemClickListener listener;

    public StudentAppraiseOptionItemVH(@NonNull View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.tv_title);
        gradeARadio = itemView.findViewById(R.id.rb_grade_a);
        gradeBRadio = itemView.findViewById(R.id.rb_grade_b);
        gradeCRadio = itemView.findViewById(R.id.rb_grade_c);
        radioGroup = itemView.findViewById(R.id.rg_grade);
        rootLayout = itemView.findViewById(R.id.ll_root);

        initListeners();
    }

    /**
     * 同步选中的等级
     */
    public final void syncCheckedGrade() {
        // 选择索引
        int checkIndex = -1;

        // 选择的单选按钮索引
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();

        // ABC
        if (checkedRadioButtonId == R.id.rb_grade_a) {
            // Button A maps to options[0], B to options[1] and C to options[2], the same order
            // bind uses to fill the buttons. An id matching none of them leaves the index at -1.
            checkIndex = 0;
        } else if (checkedRadioButtonId == R.id.rb_grade_b) {
            checkIndex = 1;
        } else if (checkedRadioButtonId == R.id.rb_grade_c) {
            checkIndex = 2;
        }

        // 存在项
        if (item != null) {
            // 未选择
            if (checkIndex == -1) {
                // With nothing checked, for example right after clearCheck, both stored fields are
                // cleared to null.
                item.setCheckedGrade(null);
                item.setCheckedContent(null);
            }
            // 选择
            else {
                // 评价选项
                List<StudentAppraiseOptionItem.Option> options = item.getOptions();

                // 数据合法
                if (options != null && options.size() > 2) {
                    // 评价等级
                    String grade = options.get(checkIndex).getGrade();
                    // 评价内容
                    String content = options.get(checkIndex).getGradeContent();
                    // 存储
                    item.setCheckedGrade(grade);
                    // The size check asks for at least three options, the same minimum bind uses;
                    // with fewer, a checked button changes nothing on the item. For example, C
                    // checked with options A, B and C stores the grade and content of options[2].
                    item.setCheckedContent(content);
                }
            }
        }
    }

    /**
     * 通知点击
     */
    private void notifyClick(View view) {
        if (listener != null) {
            // Only the view is passed, so the listener must work out the row itself.
            listener.onItemClick(view);
        }
    }

    /**
     * Fills the title as index, a dot, then title, e.g. 3 and "Listening" give "3.Listening".
     * Lint's warning about concatenated setText text is silenced.
     */
    @SuppressLint("SetTextI18n")
    public void bind(StudentAppraiseOptionItem model) {
        // 评价选项项
        this.item = null;
        // item is nulled first because clearCheck fires the group listener and runs
        // syncCheckedGrade. With a non-null item there, the stored grade would be wiped to null
        // before it could be read back.
        radioGroup.clearCheck();
        // From here on, a setChecked(true) below fires the group listener again, and
        // syncCheckedGrade stores the matching option's grade and content on this item.
        this.item = model;

        // 数据合法
        if (model != null) {
            // 标题
            String title = model.getTitle();
            // 标题索引
            int index = model.getIndex();
            // 选中的等级
            String checkedGrade = model.getCheckedGrade();
            // 评价选项
            List<StudentAppraiseOptionItem.Option> options = model.getOptions();

            // 填充标题
            titleText.setText(index + "." +title);

            // 至少存在三个合法选项
            if (options != null && options.size() >= 3) {
                // 第一项
                StudentAppraiseOptionItem.Option optionA = options.get(0);
                // 等级
                String gradeA = optionA.getGrade();
                // 内容
                String gradeContentA = optionA.getGradeContent();
                // Each label is the grade, a dot, then the content, e.g. grade "A" and content
                // "Good" give "A.Good".
                gradeARadio.setText(gradeA + "." + gradeContentA);
                // 选择
                if (gradeA.equalsIgnoreCase(checkedGrade)) {
                    // The match ignores case, so a stored "a" checks the button for grade "A". A
                    // null stored grade matches none of the buttons, and all three stay unchecked.
                    gradeARadio.setChecked(true);
                } else {
                    gradeARadio.setChecked(false);
                }

                // 第二项
                StudentAppraiseOptionItem.Option optionB = options.get(1);
                // 等级
                String gradeB = optionB.getGrade();
                // 内容
                String gradeContentB = optionB.getGradeContent();
                gradeBRadio.setText(gradeB + "." + gradeContentB);
                // 选择
                if (gradeB.equalsIgnoreCase(checkedGrade)) {
                    gradeBRadio.setChecked(true);
                } else {
                    gradeBRadio.setChecked(false);
                }

                // 第三项
                StudentAppraiseOptionItem.Option optionC = options.get(2);
                // 等级
                String gradeC = optionC.getGrade();
                // 内容
                String gradeContentC = optionC.getGradeContent();
                gradeCRadio.setText(gradeC + "." + gradeContentC);
                // 选择
                if (gradeC.equalsIgnoreCase(checkedGrade)) {
                    gradeCRadio.setChecked(true);
                } else {
                    gradeCRadio.setChecked(false);
                }
            }

            // Editability only toggles the buttons; the programmatic checks above still run and
            // still update the item.
            boolean editable = model.isEditable();
            gradeARadio.setEnabled(editable);
            gradeBRadio.setEnabled(editable);
            gradeCRadio.setEnabled(editable);
        }
    }

    /**
     * 初始化监听
     */
    public final void initListeners() {
        // 选择改变
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every change of the checked id, whether from a user tap, from clearCheck or from
                // bind, is written back into the item.
                syncCheckedGrade();
            }
        });

        // 根点击
        rootLayout.setOnClickListener(view -> notifyClick(view));
    }

    /**
     * 设置选项项点击监听
     * @param listener 选项项点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only stored here; notifyClick reads it when the root is tapped.
        this.listener = listener;
    }

    /**
     * 选项项点击监听
     */
    public interface OnItemClickListener {

        /**
         * 响应点击
         * @param view 视图
         */
        void onItemClick(View view);
    }
}
