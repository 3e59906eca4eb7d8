package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.google.gson.JsonObject;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import server.Store;

/** Running courses (CM-1 .. CM-22): course manager, lessons, roll call, comments, shuttle, opening a course. */
public class CourseRunTest extends AppTest {

  /** Opens the entry of the Mine tab's grid that shows this text. */
  private <T extends Activity> T openMine(MainActivity main, int text, Class<T> screen) {
    click(main, R.id.rb_mine);
    View[] item = new View[1];
    waitUntil("the Mine entry", () -> (item[0] = findText(main.getWindow().getDecorView(), main.getString(text))) != null);
    while (!item[0].isClickable()) {
      item[0] = (View) item[0].getParent();
    }
    item[0].performClick();
    return next(screen);
  }

  static View findText(View view, String text) {
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private View see(Activity activity, String text) {
    View[] found = new View[1];
    waitUntil("\"" + text + "\" on screen", () -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
    return found[0];
  }

  private static void tap(View view) {
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  private String order(String coId, String field) {
    return Store.str(server.store.find("courseOrders", "coId", coId), field);
  }

  /** The org admin's course manager, "under way" tab: the order's lessons. */
  private CourseLessonsDetailActivity lessonsAsOrgAdmin() {
    CourseManagerActivity manager = openMine(loginAs("13800000002", 2, 1), R.string.course_manager, CourseManagerActivity.class);
    tap(see(manager, "少儿编程入门"));
    CourseLessonsDetailActivity lessons = next(CourseLessonsDetailActivity.class);
    see(lessons, "第 3 节");
    return lessons;
  }

  /** The order's adjustment screen, from its lessons. */
  private AdjustCourseActivity adjustAsOrgAdmin() {
    click(lessonsAsOrgAdmin(), R.id.btn_action);
    return next(AdjustCourseActivity.class);
  }

  @Test
  public void cm7OrgAdminSeesTheCoursesTeachersAndGoesToAddOne() {
    click(adjustAsOrgAdmin(), R.id.oiv_teacher);
    AdjustCourseTeacherActivity teachers = next(AdjustCourseTeacherActivity.class);
    see(teachers, "王芳");
    click(teachers, R.id.ll_add);
    next(RolesManagerActivity.class);
  }

  /** Hands the result the finished screen set back to the screen that started it. */
  private static void returnResult(Activity from, Activity to) {
    assertTrue(from.isFinishing());
    shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
  }

  @Test
  public void cm4cm22OrgAdminMovesTheCourseToAPlacePickedOnTheMap() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
    AdjustCourseActivity adjust = adjustAsOrgAdmin();
    click(adjust, R.id.oiv_address);
    LocationMapActivity map = next(LocationMapActivity.class);
    click(map, R.id.ibt_location);
    see(map, "深圳市民中心");
    RecyclerView places = map.findViewById(R.id.rv_place_options);
    places.scrollToPosition(1);
    tap(see(map, "深圳图书馆"));
    click(map, R.id.tv_next_step);
    DetailedAddressEditActivity detailed = next(DetailedAddressEditActivity.class);
    type(detailed, R.id.et_content, "3楼报告厅");
    click(detailed, R.id.tv_confirm);
    returnResult(detailed, map);
    returnResult(map, adjust);
    waitUntil("the new venue", () -> order("co1", "oAddress").startsWith("深圳图书馆3楼报告厅（广东省深圳市福田区"));
  }

  @Test
  public void cm19OpeningACourseAsksForItsStartDateFirst() {
    loginAs("13800000007", 5, 1);
    CourseOrderDetail order = new CourseOrderDetail();
    order.setCoId("co3");
    order.setOName("少儿编程入门");
    OpenCourseActivity open = launch(OpenCourseActivity.class, new android.content.Intent().putExtra("courseOrderDetail", order));
    click(open, R.id.btn_confirm);
    waitForToast(open.getString(R.string.please_choose_course_start_date_tips));
    assertEquals("1", order("co3", "oStatus"));
  }

  @Test
  public void cm16OrgAdminAuditScoresAFinishedCourse() {
    server.store.find("courseOrders", "coId", "co1").addProperty("oStatus", 3);
    CourseManagerActivity manager = openMine(loginAs("13800000002", 2, 1), R.string.course_manager, CourseManagerActivity.class);
    clickText(manager, manager.getString(R.string.completed));
    tap(see(manager, "少儿编程入门"));
    CourseLessonsDetailActivity lessons = next(CourseLessonsDetailActivity.class);
    waitUntil("the audit action", () -> view(lessons, R.id.btn_action).isShown());
    click(lessons, R.id.btn_action);
    CourseAuditAssessActivity audit = next(CourseAuditAssessActivity.class);
    click(audit, R.id.btn_submit);
    waitUntil("the audit score", () -> server.store.find("assesses", "coId", "co1") != null);
    assertNotNull(order("co1", "oAssess"));
  }

  @Test
  public void cm8cm17OrgAdminSeesAStudentsAttendance() {
    click(lessonsAsOrgAdmin(), R.id.tv_student);
    StudentManageActivity students = next(StudentManageActivity.class);
    see(students, "张小红");
    tap(see(students, "张小明"));
    StudentAttendanceActivity attendance = next(StudentAttendanceActivity.class);
    see(attendance, attendance.getString(R.string.normal));
  }

  @Test
  public void cm6OrgAdminEndsACourseEarly() {
    AdjustCourseActivity adjust = adjustAsOrgAdmin();
    click(adjust, R.id.btn_positive);
    dialog().findViewById(R.id.tv_positive).performClick();
    waitUntil("the course to end", adjust::isFinishing);
    assertEquals("3", order("co1", "oStatus"));
  }

  private String lesson(String tsId) {
    return Store.str(server.store.find("schedules", "tsId", tsId), "tsStartTime");
  }

  /** Takes the picker's first choice, then gives the reason the following dialog asks for. */
  private void pickFirstWithReason(String reason) {
    dialog().findViewById(R.id.tv_confirm).performClick();
    waitUntil("the reason dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_content) != null);
    Dialog input = ShadowDialog.getLatestDialog();
    ((TextView) input.findViewById(R.id.et_content)).setText(reason);
    input.findViewById(R.id.tv_positive).performClick();
  }

  @Test
  public void cm5OrgAdminMovesALessonToAFreeDay() {
    String tomorrow = java.time.LocalDate.now().plusDays(1) + " 23:00:00";
    AdjustCourseActivity adjust = adjustAsOrgAdmin();
    click(adjust, R.id.oiv_lesson);
    pickFirstWithReason("老师出差");
    waitUntil("the lesson to move", () -> tomorrow.equals(lesson("ts2")));
    assertEquals(java.time.LocalDate.now().plusDays(7) + " 16:00:00", lesson("ts3"));
  }

  @Test
  public void cm5OrgAdminDelaysTheCourse() {
    String ts3 = lesson("ts3");
    AdjustCourseActivity adjust = adjustAsOrgAdmin();
    click(adjust, R.id.btn_negative);
    pickFirstWithReason("停电");
    waitUntil("the lessons to move", () -> !ts3.equals(lesson("ts3")));
    assertTrue(lesson("ts2").compareTo(java.time.LocalDate.now().plusDays(1).toString()) > 0);
    assertTrue(lesson("ts3").compareTo(ts3) > 0);
  }

  @Test
  public void cm2BusinessAdminWithTheAuthorityOpensTheCourseManager() {
    openMine(loginAs("13800000008", 5, 2), R.string.course_manager, CourseManagerActivity.class);
  }

  @Test
  public void cm2BusinessAdminWithoutTheAuthorityIsTurnedAway() {
    server.store.delete("authorities", "uId", "u8");
    MainActivity main = loginAs("13800000008", 5, 2);
    click(main, R.id.rb_mine);
    tap(see(main, main.getString(R.string.course_manager)));
    waitForToast(main.getString(R.string.authority_not_obtained_tips));
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  /** Clicks the view with this id in the list row that shows the text. */
  private void inRow(Activity activity, String text, int id) {
    View row = see(activity, text);
    while (!(row.getParent() instanceof RecyclerView)) {
      row = (View) row.getParent();
    }
    row.findViewById(id).performClick();
  }

  /** The after-school teacher's course tab: today's lesson, then the teaching detail of its course. */
  private CourseTeachDetailActivity teachDetail() {
    MainActivity main = loginAs("13800000003", 2, 2);
    click(main, R.id.rb_teacher_course);
    inRow(main, "【少儿编程入门】 第2节", R.id.btn_action_one);
    return next(CourseTeachDetailActivity.class);
  }

  @Test
  public void cm18TeacherOpensACourseFromTheTimetable() {
    MainActivity main = loginAs("13800000003", 2, 2);
    click(main, R.id.rb_teacher_course);
    clickText(main, main.getString(R.string.course_tabel));
    View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TeacherCourseFragment).findFirst().get().getView();
    View[] course = new View[1];
    waitUntil("the course in the timetable", () -> (course[0] = findText(tab, "创意美术")) != null);
    tap(course[0]);
    next(CourseTeachDetailActivity.class);
  }

  @Test
  public void cm10TeacherSignsInToTodaysLessonWithTheLocationPermission() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
    CourseTeachDetailActivity detail = teachDetail();
    inRow(detail, "第2节  课时60", R.id.btn_action_one);
    dialog().findViewById(R.id.tv_positive).performClick();
    waitUntil("the sign-in dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_sign) != null);
    Dialog sign = ShadowDialog.getLatestDialog();
    settle();
    sign.findViewById(R.id.ll_sign).performClick();
    waitUntil("the sign-in", () -> !Store.str(server.store.find("schedules", "tsId", "ts2"), "tsSignTime").isEmpty());
  }

  /** The roll-call status of the student in the lesson, as the server holds it. */
  private String called(String tsId, String sId) {
    return server.store.where("studentCalls", c -> tsId.equals(Store.str(c, "tsId")) && sId.equals(Store.str(c, "sId"))).stream()
        .map(c -> Store.str(c, "cStatus")).findFirst().orElse(null);
  }

  /** Today's lesson, signed in: the teacher opens it from the signed lessons of its teaching detail. */
  private LessonDetailActivity todaysLesson() {
    JsonObject ts2 = server.store.find("schedules", "tsId", "ts2");
    ts2.addProperty("tsStatus", 2);
    ts2.addProperty("tsSignTime", java.time.LocalDate.now() + " 00:00:01");
    CourseTeachDetailActivity detail = teachDetail();
    inRow(detail, "第2节", R.id.btn_action_one);
    LessonDetailActivity lesson = next(LessonDetailActivity.class);
    see(lesson, "顺序结构");
    return lesson;
  }

  @Test
  public void cm13TeacherGivesEveryStudentTheDefaultComment() {
    click(todaysLesson(), R.id.oiv_student_comments);
    StudentCommentsActivity comments = next(StudentCommentsActivity.class);
    see(comments, comments.getString(R.string.to_comment));
    click(comments, R.id.rb_default);
    dialog().findViewById(R.id.tv_positive).performClick();
    waitUntil("the comments", () -> server.store.where("studentAppraises", a -> "ts2".equals(Store.str(a, "tsId"))).size() == 8);
    see(comments, "A+A+A+A");
  }

  private String shuttled(String tsId, String sId) {
    return server.store.where("studentShuttles", c -> tsId.equals(Store.str(c, "tsId")) && sId.equals(Store.str(c, "sId"))).stream()
        .map(c -> Store.str(c, "ssStatus")).findFirst().orElse(null);
  }

  @Test
  public void cm14TeacherHandsOverOneStudentThenAllWithOneKey() {
    click(todaysLesson(), R.id.oiv_student_shuttle);
    StudentShuttleActivity shuttle = next(StudentShuttleActivity.class);
    inRow(shuttle, "张小明", R.id.rb_shuttle);
    waitUntil("the hand-over", () -> "2".equals(shuttled("ts2", "s1")));
    assertNull(shuttled("ts2", "s2"));
    settle();
    click(shuttle, R.id.btn_shuttle);
    waitUntil("all handed over", () -> "2".equals(shuttled("ts2", "s2")));
  }

  @Test
  public void cm11cm12TeacherOpensTodaysLessonAndCallsTheRoll() {
    click(todaysLesson(), R.id.oiv_student_attendance);
    StudentRollCallActivity roll = next(StudentRollCallActivity.class);
    inRow(roll, "张小明", R.id.btn_leave);
    waitUntil("the call", () -> "3".equals(called("ts2", "s1")));
    see(roll, "请假");
  }

  @Test
  public void cm1ParentSeesChildrensCoursesInTheCourseManager() {
    CourseManagerActivity manager = openMine(login("13800000001"), R.string.course_manager, CourseManagerActivity.class);
    see(manager, "创意美术");
  }
}
