/*
 * Exercises the parent's child screens against the test server's store: adding a child, editing a
 * child's profile, the child course tab, the children list and their after-class teachers. Tests
 * log in as the parent, tap through the screens, and pass each chooser's result back with
 * returnTo, innermost screen first. They then check the changed rows in the students, relations
 * and users tables, or the toast a validation gives. The childInfo, addChildToClassOne and
 * chooseSchool helpers hold the flows several tests share.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import server.Store;

/**
 * The parent's children: add (CHILD-1), view and edit (CHILD-2 .. CHILD-5), the child course tab with its schedule,
 * timetable and appraisals (CHILD-6 .. CHILD-8), the list (CHILD-9), their after-class teachers (CHILD-10).
 */
public class ChildTest extends ChildScreens {

  /**
   * Logs in as the parent and opens the child's info screen. It returns once the child's name
   * shows: 张小明 for s1, 张小红 for any other id.
   */
  private ChildInfoActivity childInfo(String childId) {
    login("13800000001");
    ChildInfoActivity info = launch(ChildInfoActivity.class, new Intent().putExtra("childId", childId));
    text(info, childId.equals("s1") ? "张小明" : "张小红");
    return info;
  }

  /** The parent's add-child page with a name, a number and 深圳市实验小学's 一年级1班 chosen. */
  private AddChildActivity addChildToClassOne() {
    // Picking the grade opens a class picker on top of the grade picker, so two
    // SimpleChooseActivity screens are open at once.
    login("13800000001");
    AddChildActivity add = launch(AddChildActivity.class);
    typeIn(add, R.id.liv_name, "张小刚");
    typeIn(add, R.id.liv_student_number, "20230109");
    chooseSchool(add, "深圳市实验小学");
    click(add, R.id.oiv_grade);
    SimpleChooseActivity grades = next(SimpleChooseActivity.class);
    tap(grades, "一年级");
    SimpleChooseActivity classes = next(SimpleChooseActivity.class);
    tap(classes, "1班");
    // Results go back innermost first. The class goes to the grade picker, which then finishes and
    // hands both choices to the add screen. Reversing the two calls would wait on a grade picker
    // that has not finished.
    returnTo(grades, classes);
    returnTo(add, grades);
    return add;
  }

  /**
   * Returns the chosen school to the add screen through returnTo, the same way as the grade and
   * class pickers.
   */
  private void chooseSchool(AddChildActivity add, String school) {
    click(add, R.id.oiv_school);
    SearchChooseActivity schools = next(SearchChooseActivity.class);
    tap(schools, school);
    returnTo(add, schools);
  }

  @Test
  public void child1ParentAddsAChildForTheClassTeacherToApprove() {
    AddChildActivity add = addChildToClassOne();
    click(add, R.id.oiv_relation);
    SimpleChooseActivity relations = next(SimpleChooseActivity.class);
    tap(relations, "妈妈");
    returnTo(add, relations);
    click(add, R.id.btn_save);
    waitUntil("the page to close", add::isFinishing);
    JsonObject child = row("students", "sName", "张小刚");
    // The new child holds the chosen class and number in formerClassId and formerNumber with
    // sCheck 1, which leaves it for the class teacher to act on.
    assertEquals("c1", Store.str(child, "formerClassId"));
    assertEquals("20230109", Store.str(child, "formerNumber"));
    assertEquals(1, Store.num(child, "sCheck"));
    // The relation row is looked up by the new child's sId.
    assertEquals("妈妈", Store.str(row("relations", "sId", Store.str(child, "sId")), "relName"));
  }

  @Test
  public void child1AnotherSchoolAsksForItsClassAgain() {
    AddChildActivity add = addChildToClassOne();
    // Choosing a different school after the class was set makes save ask for the class again.
    chooseSchool(add, "深圳市南山第二小学");
    click(add, R.id.btn_save);
    waitForToast(add.getString(R.string.please_choose_school_class_tips));
  }

  @Test
  public void child1PortraitFromTheAlbumOpensTheGallery() {
    login("13800000001");
    ProfileScreens.allowMedia();
    AddChildActivity add = launch(AddChildActivity.class);
    click(add, R.id.ll_portrait);
    dialog().findViewById(R.id.tv_album).performClick();
    // A one-element array lets the lambda store the started intent for the assertion after the
    // wait.
    ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
    waitUntil("the album to open", () -> (started[0] = shadowOf(add).getNextStartedActivityForResult()) != null);
    // The album option starts the picture selector's activity for a result.
    assertEquals(PictureSelectorSupporterActivity.class.getName(), started[0].intent.getComponent().getClassName());
  }

  @Test
  public void child1AddChildChecksItsFieldsAndTheNumber() {
    login("13800000001");
    AddChildActivity add = launch(AddChildActivity.class);
    // The checks run in a fixed order. An empty form asks for the name. Tapping grade before a
    // school asks for the school first. Saving with a name and number but no school asks for the
    // school.
    click(add, R.id.btn_save);
    waitForToast(add.getString(R.string.child_name_not_empty_tips));
    typeIn(add, R.id.liv_name, "张小刚");
    click(add, R.id.oiv_grade);
    waitForToast(add.getString(R.string.please_priority_choose_school_tips));
    typeIn(add, R.id.liv_student_number, "20230102");
    click(add, R.id.btn_save);
    waitForToast(add.getString(R.string.please_choose_school_tips));
    TextView number = view(add, R.id.liv_student_number).findViewById(R.id.et_content);
    // Moving focus from the number field to the name field triggers the number check. 20230102 is
    // taken, so a toast shows and the field is cleared to "".
    number.requestFocus();
    view(add, R.id.liv_name).findViewById(R.id.et_content).requestFocus();
    waitForToast("该学号已被使用");
    assertEquals("", number.getText().toString());
  }

  @Test
  public void child6ChildCourseTabShowsTheChildsLessonsAndSwitchesChild() {
    MainActivity main = login("13800000001");
    click(main, R.id.rb_course);
    text(main, "张小明");
    textIn(main, ChildCourseScheduleFragment.class, "少儿编程入门");
    // tv_toggle opens a dialog of the parent's children. Choosing 张小红 switches the course tab to
    // her.
    click(main, R.id.tv_toggle);
    clickIn(dialog().getWindow().getDecorView(), "张小红");
    textIn(main, ChildCourseFragment.class, "张小红");
  }

  @Test
  public void child7ChildCourseTabShowsTheTimetable() {
    MainActivity main = login("13800000001");
    click(main, R.id.rb_course);
    tap(main, main.getString(R.string.course_tabel));
    textIn(main, CourseTableFragment.class, "少儿编程入门");
  }

  @Test
  public void child8ChildCourseTabShowsTheTeachersAppraisals() {
    MainActivity main = login("13800000001");
    click(main, R.id.rb_course);
    tap(main, main.getString(R.string.evaluate));
    textIn(main, ChildCourseEvaluateFragment.class, "积极发言");
  }

  @Test
  public void child10ParentSeesTheChildrensAfterClassTeachers() {
    login("13800000001");
    RolesManagerActivity teachers = launch(RolesManagerActivity.class,
        new Intent().putExtra("type", RolesManagerType.PARENTS_ACT));
    text(teachers, "王芳");
  }

  @Test
  public void child9MyChildrenListOpensAChild() {
    login("13800000001");
    // The list opens with type 9; 张小红 must show before 张小明 is tapped.
    StudentManageActivity list = launch(StudentManageActivity.class, new Intent().putExtra("type", 9));
    text(list, "张小红");
    tap(list, "张小明");
    // 20230101 is the number shown on 张小明's info screen.
    text(next(ChildInfoActivity.class), "20230101");
  }

  @Test
  public void child2ParentChangesTheChildsSex() {
    ChildInfoActivity info = childInfo("s2");
    click(info, R.id.oiv_sex);
    clickIn(dialog().getWindow().getDecorView(), "男");
    // Choosing 男 stores sSex as 1 without a separate save step.
    waitUntil("the sex saved", () -> Store.num(row("students", "sId", "s2"), "sSex") == 1);
  }

  @Test
  public void child3ParentAppliesForAnotherClass() {
    ChildInfoActivity info = childInfo("s1");
    click(info, R.id.oiv_school_info);
    ChildSchoolInfoEditActivity edit = next(ChildSchoolInfoEditActivity.class);
    text(edit, "深圳市实验小学");
    click(edit, R.id.oiv_grade);
    SimpleChooseActivity grades = next(SimpleChooseActivity.class);
    tap(grades, "一年级");
    SimpleChooseActivity classes = next(SimpleChooseActivity.class);
    tap(classes, "2班");
    returnTo(grades, classes);
    returnTo(edit, grades);
    text(edit, "一年级2班");
    click(edit, R.id.btn_submit);

    // The request sets formerClassId to c2 and sCheck to 1, while classId stays c1.
    waitUntil("the application stored", () -> "c2".equals(Store.str(row("students", "sId", "s1"), "formerClassId")));
    assertEquals(1, Store.num(row("students", "sId", "s1"), "sCheck"));
    assertEquals("c1", Store.str(row("students", "sId", "s1"), "classId"));
  }

  @Test
  public void child4ParentAddsAFamilyMember() {
    ChildInfoActivity info = childInfo("s1");
    click(info, R.id.oiv_add_member);
    FamilyMemberEditActivity member = next(FamilyMemberEditActivity.class);
    typeIn(member, R.id.liv_name, "李芳");
    typeIn(member, R.id.liv_phone, "13800000021");
    click(member, R.id.oiv_relation);
    SimpleChooseActivity relations = next(SimpleChooseActivity.class);
    tap(relations, "奶奶");
    returnTo(member, relations);
    click(member, R.id.btn_confirm);
    // The member screen's result must reach the info screen before the new member's name can show
    // there.
    returnTo(info, member);
    // Adding a member with a new phone number creates a users row, and the relation is keyed by
    // that user's uId.
    JsonObject user = row("users", "uPhone", "13800000021");
    assertNotNull(user);
    assertEquals("奶奶", Store.str(row("relations", "uId", Store.str(user, "uId")), "relName"));
    text(info, "李芳");
  }

  @Test
  public void child4FamilyMemberNeedsACorrectPhoneAndARelation() {
    login("13800000001");
    FamilyMemberEditActivity member = launch(FamilyMemberEditActivity.class,
        new Intent().putExtra("type", 0).putExtra("childId", "s1"));
    typeIn(member, R.id.liv_name, "李芳");
    // A seven-digit phone number is rejected before the relation is checked. With a valid number,
    // the missing relation is reported next.
    typeIn(member, R.id.liv_phone, "1380000");
    click(member, R.id.btn_confirm);
    waitForToast(member.getString(R.string.please_input_correct_phone));
    typeIn(member, R.id.liv_phone, "13800000021");
    click(member, R.id.btn_confirm);
    waitForToast(member.getString(R.string.please_choose_relation_tips));
    assertFalse(member.isFinishing());
  }

  @Test
  public void child5ParentRenamesTheChild() {
    ChildInfoActivity info = childInfo("s1");
    click(info, R.id.oiv_name);
    AlterSingleDataActivity alter = next(AlterSingleDataActivity.class);
    type(alter, R.id.et_content, "张明明");
    click(alter, R.id.btn_confirm);
    // The name is saved while the edit screen is still open, before its result is passed back.
    waitUntil("the name saved", () -> "张明明".equals(Store.str(row("students", "sId", "s1"), "sName")));
    returnTo(info, alter);
    text(info, "张明明");
  }
}
