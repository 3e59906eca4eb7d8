/*
 * Covers course publishing: the org admin's hub with its review tabs, withdrawing and editing a
 * teacher's course, the review layout a supplier sees, and a full course form. Outcomes are
 * checked in the server store's courses and lessons tables. Form fields are reached through views
 * tagged with the field's name; each opens a picker screen or dialog, after which back(edit,
 * child) returns to the form, except the subject picker, whose result is injected with
 * receiveResult.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import java.util.List;
import org.junit.Test;

/** Publishing courses: the hub (PUB-1), my courses (PUB-2), the course form (PUB-3) with its lessons (PUB-4), teachers (PUB-5) and list picker (PUB-6). */
public class PublishTest extends CatalogueScreens {

  /**
   * Logs in as the org admin, user type 2 at level 1, and opens the hub from the Mine grid by its
   * label.
   */
  PublishCourseActivity openHub() {
    MainActivity main = loginAs("13800000002", 2, 1);
    return openFromMine(main, R.string.publish_course, PublishCourseActivity.class);
  }

  @Test
  public void pub1And2OrgAdminSeesTheReviewTabsWithABadgeAndWithdrawsATeachersCourse() {
    PublishCourseActivity hub = openHub();
    CommonTabLayout tabs = view(hub, R.id.ctl_tabs);
    // The org admin gets three tabs; the badge shows on tab 1, whose first row is course k3.
    assertEquals(3, tabs.getTabCount());
    waitUntil("the badge on the waiting tab", () -> tabs.getMsgView(1).getVisibility() == View.VISIBLE);
    tab(tabs, 1);
    item(listOf(root(hub), R.id.rv_content, 1), 0).findViewById(R.id.iv_remove).performClick();
    dialog().findViewById(R.id.tv_positive).performClick();
    // Withdrawing removes the course row from the store.
    waitUntil("the course withdrawn", () -> server.store.find("courses", "cId", "k3") == null);
  }

  @Test
  public void pub2And3OrgAdminEditsATeachersCourseAndSendsItForReview() {
    PublishCourseActivity hub = openHub();
    tab(view(hub, R.id.ctl_tabs), 1);
    item(listOf(root(hub), R.id.rv_content, 1), 0).findViewById(R.id.btn_publish).performClick();
    PublishCourseEditActivity edit = next(PublishCourseEditActivity.class);
    // The new name is typed only once the loaded course name shows, so the load cannot overwrite
    // it.
    waitUntil("the course loaded", () -> "机器人搭建".contentEquals(((TextView) view(edit, R.id.et_content)).getText()));
    type(edit, R.id.et_content, "机器人搭建进阶");
    click(edit, R.id.btn_action);
    waitUntil("the course saved", () -> "机器人搭建进阶".equals(server.store.find("courses", "cId", "k3").get("cName").getAsString()));
    JsonObject course = server.store.find("courses", "cId", "k3");
    // This flow expects the save to leave the course with cCheck 1 and cReleaseStatus 2.
    assertEquals(1, course.get("cCheck").getAsInt());
    assertEquals(2, course.get("cReleaseStatus").getAsInt());
  }

  @Test
  public void pub3SupplierReviewsACourseInItsFilledHeader() {
    loginAs("13800000007", 5, 1);
    // The course is handed in as a CourseDetail that Gson builds from the stored row, and type 1
    // opens the review layout.
    CourseDetail course = new Gson().fromJson(server.store.find("courses", "cId", "k1"), CourseDetail.class);
    PublishCourseEditActivity edit = launch(PublishCourseEditActivity.class, new Intent().putExtra("type", 1).putExtra("courseDetail", course));
    waitUntil("the header", () -> "少儿编程入门".contentEquals(edit.mTvHeadName.getText()));
    // In that layout the filled header shows and the editable base fields are hidden.
    assertTrue(view(edit, R.id.ll_head_detail).isShown());
    assertFalse(view(edit, R.id.ll_base_container).isShown());
  }

  @Test
  public void pub3To6OrgAdminPublishesACourseWithAllItsFields() {
    PublishCourseActivity hub = openHub();
    click(hub, R.id.tv_publish);
    PublishCourseEditActivity edit = next(PublishCourseEditActivity.class);
    // Saving an empty form is refused with the course-name toast.
    click(edit, R.id.btn_action);
    waitForToast(edit.getString(R.string.please_fill_in_course_name_tips));
    type(edit, R.id.et_content, "围棋启蒙");
    type(edit, R.id.et_intro, "从零学围棋");

    // Form rows carry their field name as a tag, so each is found by its tag.
    root(edit).findViewWithTag("teachAim").performClick();
    AlterSingleDataMLActivity aim = next(AlterSingleDataMLActivity.class);
    type(aim, R.id.et_content, "培养专注力");
    click(aim, R.id.btn_confirm);
    back(edit, aim);

    root(edit).findViewWithTag("subject").performClick();
    SubjectChoiceActivity subject = next(SubjectChoiceActivity.class);
    Gson gson = new Gson();
    Intent subjects = new Intent()
        .putExtra("subjectDetailOne", gson.fromJson(server.store.find("dictionaries", "dId", "cur1"), DictionariesBean.class))
        .putExtra("subjectDetailTwo", gson.fromJson(server.store.find("dictionaries", "dId", "cur11"), DictionariesBean.class));
    // The subject result is injected with receiveResult, matched by the subject screen's start
    // intent; the two dictionary rows give the first and second subject level.
    shadowOf(edit).receiveResult(subject.getIntent(), Activity.RESULT_OK, subjects);

    root(edit).findViewWithTag("teachScope").performClick();
    // The scope dialog is confirmed as it opens, which the last assertion expects to store a
    // one-grade range.
    dialog().findViewById(R.id.tv_confirm).performClick();

    root(edit).findViewWithTag("courseDuration").performClick();
    SimpleChooseActivity duration = next(SimpleChooseActivity.class);
    // Picks option 1 of the four duration rows.
    item(listOf(root(duration), R.id.rv_options, 3), 1).performClick();
    back(edit, duration);

    root(edit).findViewWithTag("courseDirs").performClick();
    CreateLessonDirsActivity lessons = next(CreateLessonDirsActivity.class);
    click(lessons, R.id.tv_save);
    // The lesson editor refuses an empty title; the toast names the lesson by its outline label,
    // filled in with MessageFormat.
    waitForToast(java.text.MessageFormat.format(lessons.getString(R.string.please_fill_in_lesson_title_model_tips), "第一节"));
    ((TextView) item(listOf(root(lessons), R.id.rv_lessons, 1), 0).findViewById(R.id.et_content)).setText("认识棋盘");
    click(lessons, R.id.tv_save);
    back(edit, lessons);

    root(edit).findViewWithTag("teachers").performClick();
    ChooseTeacherActivity teachers = next(ChooseTeacherActivity.class);
    ((CompoundButton) item(listOf(root(teachers), R.id.rv_content, 1), 0).findViewById(R.id.cb_select)).setChecked(true);
    click(teachers, R.id.tv_confirm);
    back(edit, teachers);

    click(edit, R.id.btn_action);
    // The new course is found by its name, since the server gives it its id.
    waitUntil("the course stored", () -> server.store.find("courses", "cName", "围棋启蒙") != null);
    JsonObject course = server.store.find("courses", "cName", "围棋启蒙");
    assertEquals("o1", course.get("oId").getAsString());
    assertEquals("培养专注力", course.get("cAim").getAsString());
    assertEquals("编程", course.get("cType2").getAsString());
    assertEquals("60分钟", course.get("cLessonMin").getAsString());
    assertEquals("u3", course.get("uIds").getAsString());
    // Lessons sit in their own table keyed by the course id, and exactly one is written, ranked 1.
    List<JsonObject> stored = server.store.where("lessons", l -> course.get("cId").getAsString().equals(l.get("cId").getAsString()));
    assertEquals(1, stored.size());
    assertEquals(1, stored.get(0).get("lRank").getAsInt()); // the outline reads 第一节
    assertEquals("一年级-一年级", course.get("cScope").getAsString());
  }
}
