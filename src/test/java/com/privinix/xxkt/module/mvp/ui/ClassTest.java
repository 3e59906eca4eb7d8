/*
 * Drives the school's grade, class and student screens under Robolectric as a logged-in user, then
 * checks the result both on screen and in the in-memory server store. Each test logs in with a
 * role and launches a screen with the intent extras its caller would pass. It then moves through
 * the following screens by tapping their texts and waits until the store's rows change. The
 * private helpers only open a starting screen or a menu entry, so every test runs in the same
 * order: login, launch, act, then wait on the store.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.dialog.OptionsPickerDialog2;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import java.text.MessageFormat;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import server.Store;

/**
 * A school's grades and classes (CLS-1, CLS-3, CLS-6), a course order's class picker (CLS-2), a class's students
 * (CLS-4, CLS-5).
 */
public class ClassTest extends ChildScreens {

  /**
   * Logs in with the leader role the cls1 and cls3 tests use and opens class c1. It waits until
   * one of the class's students is listed, so the page has loaded before any menu is opened.
   */
  private ClassInfoManageActivity classOne() {
    loginAs("13800000004", 4, 1);
    ClassInfoManageActivity manage = manage("c1", "一年级1班");
    text(manage, "王小刚");
    return manage;
  }

  /** One class's page as a grade's class list opens it. */
  private ClassInfoManageActivity manage(String classId, String title) {
    // Type 8 with a class id and a title opens this page on one class, as the grade's class list
    // does.
    return launch(ClassInfoManageActivity.class,
        new Intent().putExtra("type", 8).putExtra("classId", classId).putExtra("title", title));
  }

  /** A student's page as the class teacher's lists open it (11: in the class, 12: waiting for approval). */
  private RoleDetailActivity student(int type, String studentId) {
    // The student tests log in with role levels 4, 2 before the page launches, so its requests go
    // out under that login.
    loginAs("13800000005", 4, 2);
    return launch(RoleDetailActivity.class, new Intent().putExtra("type", type).putExtra("roleId", studentId));
  }

  /** Opens the class menu and turns its wheel to the entry. */
  private void menu(ClassInfoManageActivity manage, int entry) {
    // The wheel position picks the entry: the tests here use 0 to add a student by number, 2 to
    // transfer students, 3 to rename the class and 4 to remove it.
    click(manage, R.id.iv_more);
    OptionsPickerDialog2 picker = (OptionsPickerDialog2) dialog();
    ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(entry);
    picker.confirmText.performClick();
  }

  @Test
  public void cls1LeaderDrillsFromGradesToAClass() {
    loginAs("13800000004", 4, 1);
    // Type 2 with a school id lists that school's grades; tapping a grade opens the same activity
    // again for its classes.
    GradeManageActivity grades = launch(GradeManageActivity.class,
        new Intent().putExtra("type", 2).putExtra("school_id", "o2"));
    // Waiting on the second grade first ensures the list has loaded before the first grade is
    // tapped.
    text(grades, "二年级");
    tap(grades, "一年级");
    GradeManageActivity classes = next(GradeManageActivity.class);
    text(classes, "2班");
    tap(classes, "1班");
    ClassInfoManageActivity manage = next(ClassInfoManageActivity.class);
    text(manage, "陈静");
    text(manage, "张小明");
  }

  @Test
  public void cls1LeaderAddsAClassToAGrade() {
    loginAs("13800000004", 4, 1);
    // Type 3 with a grade name opens straight on that grade's class list, without the grade list
    // first.
    GradeManageActivity classes = launch(GradeManageActivity.class,
        new Intent().putExtra("type", 3).putExtra("school_id", "o2").putExtra("grade_content", "一年级"));
    text(classes, "2班");
    click(classes, R.id.ll_add);
    // The new class is found in the store by name and grade together; with 1班 and 2班 already
    // present, the added class is expected to be 3班.
    waitUntil("the class added", () -> !rows("classes",
        c -> "3班".equals(Store.str(c, "cClass")) && "一年级".equals(Store.str(c, "cGrade"))).isEmpty());
    text(classes, "3班");
  }

  private GradeManageActivity gradesForOrder() {
    loginAs("13800000002", 2, 1);
    // The order passed on is built from the store's own row through Gson, so the screen sees the
    // same grade range the server holds. The refusal test quotes that range as 一年级-三年级.
    CourseOrderDetail order = new Gson().fromJson(row("courseOrders", "coId", "co1"), CourseOrderDetail.class);
    return launch(GradeManageActivity.class,
        new Intent().putExtra("type", 0).putExtra("school_id", "o2").putExtra("courseOrderDetail", order));
  }

  @Test
  public void cls2OrgAdminPicksAClassWhoseStudentsJoinTheOrder() {
    GradeManageActivity grades = gradesForOrder();
    tap(grades, "二年级");
    GradeManageActivity classes = next(GradeManageActivity.class);
    tap(classes, "1班");
    StudentManageActivity students = next(StudentManageActivity.class);
    // The order's id reaches the student list through its intent, which ties the picked class's
    // students to co1.
    assertEquals("co1", students.getIntent().getStringExtra("courseOrderId"));
    text(students, "刘小军");
  }

  @Test
  public void cls2AGradeOutsideTheOrdersScopeIsRefused() {
    GradeManageActivity grades = gradesForOrder();
    tap(grades, "四年级");
    // The expected toast is built the same way: the template's placeholder is filled with the
    // order's grade range.
    waitForToast(MessageFormat.format(grades.getString(R.string.join_scope_inconformity_template), "一年级-三年级"));
    // No screen starts after the refusal, so a grade outside the range never opens its class list.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void cls3LeaderRenamesTheClass() {
    ClassInfoManageActivity manage = classOne();
    menu(manage, 3);
    android.app.Dialog input = dialog();
    ((TextView) input.findViewById(R.id.et_content)).setText("实验班");
    // The new name goes in through a text dialog, and its positive button submits it.
    input.findViewById(R.id.tv_positive).performClick();
    // Renaming changes the class row and also the class name held on its students, as s1's row
    // shows.
    waitUntil("the class renamed", () -> "实验班".equals(Store.str(row("classes", "cId", "c1"), "cClass")));
    assertEquals("实验班", Store.str(row("students", "sId", "s1"), "cClass"));
  }

  @Test
  public void cls3LeaderChangesTheClassTeacher() {
    loginAs("13800000004", 4, 1);
    ClassInfoManageActivity manage = manage("c2", "一年级2班");
    text(manage, "张小红");
    click(manage, R.id.ll_class_teacher);
    RolesManagerActivity teachers = next(RolesManagerActivity.class);
    tap(teachers, "陈静");
    // The picked teacher only takes effect after the confirmation dialog's positive button.
    dialog().findViewById(R.id.tv_positive).performClick();
    // Once the change is confirmed, the class row's uId holds the picked teacher's user id, u5.
    waitUntil("the class teacher changed", () -> "u5".equals(Store.str(row("classes", "cId", "c2"), "uId")));
  }

  @Test
  public void cls3LeaderRemovesTheClass() {
    ClassInfoManageActivity manage = classOne();
    menu(manage, 4);
    dialog().findViewById(R.id.tv_positive).performClick();
    // Removing a class deletes its row but keeps its students; their classId is left as an empty
    // string, as s3's row shows.
    waitUntil("the class removed", () -> row("classes", "cId", "c1") == null);
    assertEquals("", Store.str(row("students", "sId", "s3"), "classId"));
  }

  @Test
  public void cls3LeaderAddsAStudentByNumber() {
    ClassInfoManageActivity manage = classOne();
    menu(manage, 0);
    AlterSingleDataActivity add = next(AlterSingleDataActivity.class);
    // The student is found by student number, not by id; this number belongs to s5, who is then
    // placed in c1.
    type(add, R.id.et_content, "20220201");
    click(add, R.id.btn_confirm);
    // returnTo hands control from the finished add screen back to the class page, which then lists
    // the new student.
    returnTo(manage, add);
    assertEquals("c1", Store.str(row("students", "sId", "s5"), "classId"));
    text(manage, "刘小军");
  }

  @Test
  public void cls3LeaderTransfersStudentsToAnotherClass() {
    ClassInfoManageActivity manage = classOne();
    menu(manage, 2);
    // text gives the name's own view, so the loop climbs its parents to the first clickable one,
    // the list row, whose checkbox is ticked next. It relies on some ancestor being clickable.
    View row = text(manage, "王小刚");
    while (!row.isClickable()) {
      row = (View) row.getParent();
    }
    row.findViewById(R.id.cb_select).performClick();
    click(manage, R.id.btn_submit);
    SimpleChooseActivity grades = next(SimpleChooseActivity.class);
    tap(grades, "二年级");
    SimpleChooseActivity classes = next(SimpleChooseActivity.class);
    tap(classes, "1班");
    // The choosers close in reverse order of opening: the class list returns to the grade list,
    // which returns to the class page that started the transfer.
    returnTo(grades, classes);
    returnTo(manage, grades);
    waitUntil("the student moved", () -> "c3".equals(Store.str(row("students", "sId", "s3"), "classId")));
    // Only the ticked student moves; s1, also in c1, stays where it was.
    assertEquals("c1", Store.str(row("students", "sId", "s1"), "classId"));
  }

  @Test
  public void cls4ClassTeacherSeesThePendingStudent() {
    loginAs("13800000005", 4, 2);
    // Type 3 with no class id opens the class teacher's own students.
    StudentManageActivity students = launch(StudentManageActivity.class, new Intent().putExtra("type", 3));
    text(students, "张小明");
    // The pending tab is found by its localized label, and tapping it switches the list to
    // students waiting for approval.
    tap(students, students.getString(R.string.wait_auth));
    text(students, "王小丽");
  }

  @Test
  public void cls4ClassTeacherAddsAStudentByNumber() {
    loginAs("13800000005", 4, 2);
    StudentManageActivity students = launch(StudentManageActivity.class, new Intent().putExtra("type", 3));
    text(students, "张小明");
    click(students, R.id.ibt_add);
    AlterSingleDataActivity add = next(AlterSingleDataActivity.class);
    type(add, R.id.et_content, "20220201");
    click(add, R.id.btn_confirm);
    // This is the same number the leader's add uses, so the class teacher's path also lands s5 in
    // c1.
    waitUntil("the student added", () -> "c1".equals(Store.str(row("students", "sId", "s5"), "classId")));
  }

  @Test
  public void cls5ClassTeacherMovesAStudentToAnotherClass() {
    // s3 is opened as a member of the class (type 11) for the move, number and removal tests.
    RoleDetailActivity detail = student(11, "s3");
    tap(detail, detail.getString(R.string.change_of_class));
    SimpleChooseActivity grades = next(SimpleChooseActivity.class);
    tap(grades, "二年级");
    SimpleChooseActivity classes = next(SimpleChooseActivity.class);
    tap(classes, "1班");
    returnTo(grades, classes);
    returnTo(detail, grades);
    waitUntil("the student moved", () -> "c3".equals(Store.str(row("students", "sId", "s3"), "classId")));
  }

  @Test
  public void cls5ClassTeacherCorrectsAStudentNumber() {
    RoleDetailActivity detail = student(11, "s3");
    // The row is found by the student's current number and opens the same single-value editor used
    // for adding.
    tap(detail, "20230103");
    AlterSingleDataActivity number = next(AlterSingleDataActivity.class);
    type(number, R.id.et_content, "20230188");
    click(number, R.id.btn_confirm);
    waitUntil("the number saved", () -> "20230188".equals(Store.str(row("students", "sId", "s3"), "sNumber")));
  }

  @Test
  public void cls5ClassTeacherApprovesABinding() {
    // s4 is opened as waiting for approval (type 12), the only case here with an approve action.
    RoleDetailActivity detail = student(12, "s4");
    tap(detail, detail.getString(R.string.auth_pass));
    // Approval sets sCheck to 2 and keeps the class and number the student applied with.
    waitUntil("the binding approved", () -> Store.num(row("students", "sId", "s4"), "sCheck") == 2);
    assertEquals("c1", Store.str(row("students", "sId", "s4"), "classId"));
    assertEquals("20230104", Store.str(row("students", "sId", "s4"), "sNumber"));
  }

  @Test
  public void cls5ClassTeacherRemovesAStudent() {
    RoleDetailActivity detail = student(11, "s3");
    tap(detail, detail.getString(R.string.remove));
    dialog().findViewById(R.id.tv_positive).performClick();
    // Removal keeps the student row and only empties its classId, just as removing the class does.
    waitUntil("the student removed", () -> "".equals(Store.str(row("students", "sId", "s3"), "classId")));
  }

  @Test
  public void cls6LeaderPicksAGradeAndACustomClass() {
    loginAs("13800000004", 4, 1);
    // Type 0 opens the tree chooser at its grade level. Tapping a grade opens it again for the
    // classes, and the custom entry opens the single-value editor.
    TreeSimpleChooseActivity grades = launch(TreeSimpleChooseActivity.class, new Intent().putExtra("type", 0));
    tap(grades, "二年级");
    TreeSimpleChooseActivity classes = next(TreeSimpleChooseActivity.class);
    text(classes, "3班");
    tap(classes, classes.getString(R.string.custom));
    AlterSingleDataActivity custom = next(AlterSingleDataActivity.class);
    // Only the number is typed, and it comes back as 5班, as the result check below expects.
    type(custom, R.id.et_content, "5");
    click(custom, R.id.btn_confirm);
    returnTo(classes, custom);
    returnTo(grades, classes);
    // The grade page finishes once the class is chosen, and its result intent carries both picks.
    waitUntil("the grades page to finish", grades::isFinishing);
    Intent result = org.robolectric.Shadows.shadowOf(grades).getResultIntent();
    assertEquals("二年级", result.getStringExtra("grade_content"));
    assertEquals("5班", result.getStringExtra("class_content"));
  }
}
