/*
 * Binds one course directory row. The node number is formatted with ChineseNumberFormatter and
 * shown inside a 第…节 label, and the title is set unchanged. The syllabus and the aim are joined
 * into one small HTML string that Html.fromHtml renders into the description view. Views are
 * looked up once in the constructor and reused on every bind.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.CourseDirItem;

import app.common.ChineseNumberFormatter;

/**
 * 课程目录
 */

public class CourseDirectoryItemVH extends RvBaseViewHolder<CourseDirItem> {

    public final AppCompatTextView nodeText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView descText;

    public CourseDirectoryItemVH(@NonNull View itemView) {
        super(itemView);

        nodeText = itemView.findViewById(R.id.tv_node);
        nameText = itemView.findViewById(R.id.tv_name);
        descText = itemView.findViewById(R.id.tv_desc);
    }

    /**
     * 绑定数据
     *
     * @param item 课程目录信息
     */
    @SuppressLint("SetTextI18n")
    public void bindDirectoryItem(CourseDirItem item) {
        // A null item leaves all three views with the text an earlier bind gave them.
        if (item != null) {
            int node = item.getNode();
            String title = item.getTitle();
            String syllabus = item.getSyllabus();
            String aim = item.getAim();

            String nodeString = ChineseNumberFormatter.toChineseNumber(node);
            nodeText.setText("第" + nodeString + "节");
            nameText.setText(title);

            // Each non-empty part gets a bold label before its text, and empty or null parts are
            // skipped. If both parts are empty, the description is set to empty text.
            StringBuilder descBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(syllabus)) {
                descBuilder.append("<b>");
                descBuilder.append("内容：");
                descBuilder.append("</b>");

                descBuilder.append(syllabus);
            }

            if (!TextUtils.isEmpty(aim)) {
                // The <br> is added only after a written syllabus part, so an aim on its own
                // starts on the first line with no leading break.
                if (descBuilder.length() > 0) {
                    descBuilder.append("<br>");
                }

                descBuilder.append("<b>");
                descBuilder.append("目标：");
                descBuilder.append("</b>");

                descBuilder.append(aim);
            }

            // Html.fromHtml also reads any markup that is inside the syllabus or aim strings
            // themselves.
            descText.setText(Html.fromHtml(descBuilder.toString()));
        }
    }
}
