/*
 * Shows one course row in a course publishing list, with a swipe menu for removal and a publish
 * button. The int passed to the constructor is kept in the position field. It is not the adapter
 * position but a code that bindCourse compares against fixed values to choose what is shown. Five
 * codes enable swiping and show who submitted or saved the course and when; 210 and 220 disable
 * swiping and show type, scope and lesson-count labels with a fixed status text. The publish and
 * remove clicks work only after setListener is called, and both report the bound course and the
 * adapter position.
 */
package com.privinix.xxkt.module.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.csdn.roundview.RoundImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.text.MessageFormat;

import image.ImageConfig;
import image.ImageUrlHelper;

import image.ImageLoader;

import app.common.MediaUtils2;

public class PublishCourseListItemVH extends RvBaseViewHolder<CourseDetail> {

    public final View lineView;
    public final RoundImageView photoView;
    public final AppCompatTextView titleView;
    public final LinearLayoutCompat labelLayout;
    public final AppCompatTextView labelOneView;
    public final AppCompatTextView labelTwoView;
    public final AppCompatTextView labelThreeView;
    public final AppCompatTextView descView;
    public final AppCompatTextView secondDescView;
    public final AppCompatButton publishButton;
    public final AppCompatImageView removeView;
    public final SwipeMenuLayout swipeMenu;

    public Context context;

    /**
     * Code compared in bindCourse. The default -1 matches none of the codes, so in that case only
     * the separator, cover and title are set.
     */
    public int position = -1;

    public PublishCourseListItemVH(Context context, @NonNull View itemView, int position) {
        super(itemView);
        this.context = context;
        this.position = position;
        lineView = itemView.findViewById(R.id.v_line);
        photoView = itemView.findViewById(R.id.riv_image);
        titleView = itemView.findViewById(R.id.tv_title);
        labelLayout = itemView.findViewById(R.id.ll_label);
        labelOneView = itemView.findViewById(R.id.tv_label_one);
        labelTwoView = itemView.findViewById(R.id.tv_label_two);
        labelThreeView = itemView.findViewById(R.id.tv_label_three);
        descView = itemView.findViewById(R.id.tv_desc);
        secondDescView = itemView.findViewById(R.id.tv_second_desc);
        publishButton = itemView.findViewById(R.id.btn_publish);
        removeView = itemView.findViewById(R.id.iv_remove);
        swipeMenu = itemView.findViewById(R.id.sml_menu);
    }

    /**
     * Click handlers are attached only here, so without this call the button and the remove icon
     * do nothing.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
        publishButton.setOnClickListener(this::onPublishClick);
        removeView.setOnClickListener(this::onRemoveClick);
    }

    private void onPublishClick(View v) {
        if (null != listener) {
            listener.onPublish(v, course, getAdapterPosition());
        }
    }

    private void onRemoveClick(View v) {
        // The menu is closed first, whether or not a listener is set.
        swipeMenu.quickClose();

        if (null != listener) {
            listener.onRemove(v, course, getAdapterPosition());
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindCourse(CourseDetail course) {
        this.course = course;

        if (null != course) {
            // The first bound row hides its top separator.
            if (0 == getBindingAdapterPosition()) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            // 封面
            String cImg = course.getCImg();
            // 拼接封面
            String scaleImageUrl = MediaUtils2.scaleImageUrl(ImageUrlHelper.getBaseUrl() + cImg, ImageConfig.width, ImageConfig.height);
            String cName = course.getCName();
            // The cover is scaled to the configured width and height, not the square size used by
            // other rows, and uses the rectangular placeholder.
            ImageLoader.getInstance().load(context, photoView, scaleImageUrl, R.drawable.ic_rectangle_picture, R.drawable.ic_rectangle_picture);
            titleView.setText(cName);


            // These five codes share the submitted/saved layout. The 510/520 branch names the
            // course's organisation, 212/221 names the last updater, and 211 names the creator.
            if (position == 211
                    || position == 510
                    || position == 520
                    || position == 212
                    || position == 221
            ) {
                // Swiping is switched on here and switched off for 210 and 220; any other code
                // leaves it as it was.
                swipeMenu.setSwipeEnable(true);
                descView.setVisibility(View.VISIBLE);
                secondDescView.setVisibility(View.VISIBLE);
                publishButton.setVisibility(View.VISIBLE);
                // 提交（保存）时间
                String createTime = course.getCCreateTime();

                // 机构提交
                if (position == 510
                        || position == 520) {
                    String oName = course.getOName();

                    try {
                        String desc = MessageFormat.format("该课程由<font color='#1C1C1C'>@{0}</font>机构", oName);
                        descView.setText(Html.fromHtml(desc));
                        // The last three characters of the time are cut off, so a 19-character
                        // value keeps its first 16. A null time, or one shorter than three
                        // characters, throws; the catch then leaves secondDescView with its
                        // earlier text, while descView has already been updated.
                        String secondDesc = MessageFormat.format("于{0}提交",
                                createTime.substring(0, createTime.length() - 3));
                        secondDescView.setText(secondDesc);
                    } catch (Exception e) {
                        // Any failure in the block is only printed, and binding carries on with
                        // the row as it stands.
                        e.printStackTrace();
                    }

                } else if (position == 212
                        || position == 221) {
                    // 最后保存人
                    String updateId = course.getCUpdateId();
                    String updateTime = course.getCUpdateTime();
                    String updateName = course.getCUpdateName();

                    try {
                        // For 212, a saver other than the cached current user gets the
                        // organisation-manager wording. Code 221, and 212 when the saver is the
                        // current user, get the own-saving wording. A null cached id throws and
                        // lands in the catch.
                        String descPattern;

                        // 保存人不是当前用户
                        if (position == 212
                                && !UserInfoCache.getInstance().getId().equals(updateId)) {
                            descPattern = "该课程由机构管理<font color='#1C1C1C'>@{0}</font>";
                        } else {
                            descPattern = "该课程由<font color='#1C1C1C'>@{0}</font>本人";
                        }

                        // MessageFormat puts updateName at {0}, and the result is rendered as
                        // HTML.
                        descView.setText(Html.fromHtml(MessageFormat.format(descPattern, updateName)));
                        String secondDesc = MessageFormat.format("于{0}保存",
                                updateTime.substring(0, updateTime.length() - 3));
                        secondDescView.setText(secondDesc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (position == 211) {
                    // 老师提交
                    String cCreateName = course.getCCreateName();

                    try {
                        // 211 names the course creator rather than the last updater and pairs it
                        // with the creation time.
                        String desc = MessageFormat.format("该课程由<font color='#1C1C1C'>@{0}</font>老师", cCreateName);
                        descView.setText(Html.fromHtml(desc));
                        String secondDesc = MessageFormat.format("于{0}提交",
                                createTime.substring(0, createTime.length() - 3));
                        secondDescView.setText(secondDesc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (position == 210
                    || position == 220) {

                // These two codes show labels instead of the submitted/saved texts, and the row
                // cannot be swiped.
                swipeMenu.setSwipeEnable(false);

                String cType = course.getCType();
                String cScope = course.getCScope();
                int cLessonNum = course.getCLessonNum();
                labelLayout.setVisibility(View.VISIBLE);
                labelOneView.setText(cType);
                labelTwoView.setText(cScope);
                // For example, 12 lessons is shown as "12节课".
                labelThreeView.setText(cLessonNum + "节课");
                descView.setVisibility(View.VISIBLE);

                // 210 and 220 each pick a fixed string resource for the description.
                if (position == 210) {
                    descView.setText(R.string.in_the_audit_by_supplier_omit);
                } else if (position == 220) {
                    descView.setText(R.string.wait_organization_confirm_omit);
                }
            }
        }
    }

    /**
     * Set by bindCourse and read by the click handlers, so a click reports the most recently bound
     * course.
     */
    public CourseDetail course;

    public OnItemActionListener listener;

    public interface OnItemActionListener {
        /**
         * 点击移除
         *
         * @param v        点击的组件
         * @param course   课程
         * @param position 下标
         */
        void onRemove(View v, CourseDetail course, int position);

        /**
         * 点击发布
         *
         * @param v        点击的组件
         * @param course   课程
         * @param position 下标
         */
        void onPublish(View v, CourseDetail course, int position);
    }
}
