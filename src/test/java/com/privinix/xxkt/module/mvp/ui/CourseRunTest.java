/*
 * Drives the course-running screens under Robolectric as parent, organization admin, business
 * admin and after-school teacher, checking what the server store holds after each action. Tests
 * reach a screen by tapping through from the main screen or by launching it directly. Where a case
 * needs data the seed lacks, they add or alter store rows first, then wait on store rows changing.
 * List rows are found by their text and climbed up to the RecyclerView's child, so buttons inside
 * one row can be clicked. Screens that return results are handed back by hand, in reverse order of
 * opening.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.R;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.google.gson.JsonObject;
import server.Store;

/** Running courses (CM-1 .. CM-22): course manager, lessons, roll call, comments, shuttle, opening a course. */
public class CourseRunTest extends AppTest {

  /** Opens the entry of the Mine tab's grid that shows this text. */
  private <T extends Activity> T openMine(MainActivity main, int text, Class<T> screen) {
    // The Mine tab is selected first so its grid shows the entry tapped next.
    click(main, R.id.rb_mine);
    tap(see(main, main.getString(text)));
    return next(screen);
  }

  private String order(String coId, String field) {
    // Reads one field of an order as a string, so numeric fields compare as text, such as "3" for
    // the status.
    return Store.str(server.store.find("courseOrders", "coId", coId), field);
  }

  /** The org admin's course manager, "under way" tab: the order's lessons. */
  private CourseLessonsDetailActivity lessonsAsOrgAdmin() {
    // Logs in with role levels 2, 1 and waits for the course's third lesson, so the lesson list
    // has loaded.
    CourseManagerActivity manager = openMine(loginAs("13800000002", 2, 1), R.string.course_manager, CourseManagerActivity.class);
    tap(see(manager, "少儿编程入门"));
    CourseLessonsDetailActivity lessons = next(CourseLessonsDetailActivity.class);
    see(lessons, "第 3 节");
    return lessons;
  }

  /** The order's adjustment screen, from its lessons. */
  private AdjustCourseActivity adjustAsOrgAdmin() {
    // On an under-way course, the lesson list's action button opens the adjustment screen.
    click(lessonsAsOrgAdmin(), R.id.btn_action);
    return next(AdjustCourseActivity.class);
  }

  private void add(String table, String row) {
    // JsonParser.parseString parses leniently, so rows can be written with single quotes and
    // unquoted keys; the parsed row is appended to the table.
    server.store.table(table).add(com.google.gson.JsonParser.parseString(row).getAsJsonObject());
  }

  @Test
  public void cm7OrgAdminAddsATeacherOfTheCoursesSubjectToTheCourse() {
    // the seed's only teacher of the organization already teaches the course: a second one, of its subject
    add("users", "{uId: 'u-run1', uPhone: '13800000031', uRealname: '吴磊', uImg: ''}");
    // These rows give the new user a checked role in organization o1 and the teacher subject 科技,
    // so the add list can offer that teacher.
    add("roles", "{rId: 'r-run1', uId: 'u-run1', uType: 2, uLevel: 2, oId: 'o1', rCheck: 2, oName: '阳光素质教育中心'}");
    add("teachers", "{tId: 't-run1', uId: 'u-run1', tBishopCourse: '科技', tCheck: 2}");
    click(adjustAsOrgAdmin(), R.id.oiv_teacher);
    AdjustCourseTeacherActivity teachers = next(AdjustCourseTeacherActivity.class);
    see(teachers, "王芳");
    click(teachers, R.id.ll_add);
    RolesManagerActivity add = next(RolesManagerActivity.class);
    tap(see(add, "吴磊"));
    // The pick only takes effect once the dialog's positive button is clicked.
    dialog().findViewById(R.id.tv_positive).performClick();
    // The course's teacher ids are a comma-joined list, with the added id appended after the
    // existing u3.
    waitUntil("the teacher added", () -> "u3,u-run1".equals(order("co1", "tIds")));
    waitForToast(add.getString(R.string.successfully_added));
    see(teachers, "吴磊");
  }

  @Test
  public void cm7ATeacherAlreadyOnTheCourseIsNotAddedAgain() {
    click(adjustAsOrgAdmin(), R.id.oiv_teacher);
    click(next(AdjustCourseTeacherActivity.class), R.id.ll_add);
    RolesManagerActivity add = next(RolesManagerActivity.class);
    tap(see(add, "王芳"));
    dialog().findViewById(R.id.tv_positive).performClick();
    // Picking the teacher already on the course shows a toast and leaves the id list as it was.
    waitForToast(add.getString(R.string.teacher_already_exist_tips));
    assertEquals("u3", order("co1", "tIds"));
  }

  /** Hands the result the finished screen set back to the screen that started it. */
  private static void returnResult(Activity from, Activity to) {
    // The result is only handed over once the screen has finished.
    assertTrue(from.isFinishing());
    // Hands the finished screen's result code and data to the screen that started it, with the
    // finished screen's own intent as the request.
    shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
  }

  @Test
  public void cm4cm22OrgAdminMovesTheCourseToAPlacePickedOnTheMap() {
    // Location and phone-state permissions are granted up front, so the map's locate button can
    // act without a permission prompt.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
    AdjustCourseActivity adjust = adjustAsOrgAdmin();
    click(adjust, R.id.oiv_address);
    LocationMapActivity map = next(LocationMapActivity.class);
    click(map, R.id.ibt_location);
    see(map, "深圳市民中心");
    RecyclerView places = map.findViewById(R.id.rv_place_options);
    // The second place may be off screen until the list is scrolled to it.
    places.scrollToPosition(1);
    tap(see(map, "深圳图书馆"));
    click(map, R.id.tv_next_step);
    DetailedAddressEditActivity detailed = next(DetailedAddressEditActivity.class);
    type(detailed, R.id.et_content, "3楼报告厅");
    click(detailed, R.id.tv_confirm);
    // The detailed-address screen returns to the map, and the map then returns to the adjustment
    // screen.
    returnResult(detailed, map);
    returnResult(map, adjust);
    // The venue is stored as the place name, then the typed detail, then the full address in
    // full-width parentheses; only its start is checked.
    waitUntil("the new venue", () -> order("co1", "oAddress").startsWith("深圳图书馆3楼报告厅（广东省深圳市福田区"));
  }

  @Test
  public void cm8cm17OrgAdminSeesAStudentsAttendance() {
    click(lessonsAsOrgAdmin(), R.id.tv_student);
    StudentManageActivity students = next(StudentManageActivity.class);
    see(students, "张小红");
    tap(see(students, "张小明"));
    StudentAttendanceActivity attendance = next(StudentAttendanceActivity.class);
    // The student's attendance for this course shows the normal label.
    see(attendance, attendance.getString(R.string.normal));
  }

  private boolean inCourse(String coId, String sId) {
    // True when any curriculumStudents row links this order and this student.
    return !server.store.where("curriculumStudents", cs -> coId.equals(Store.str(cs, "coId")) && sId.equals(Store.str(cs, "sId"))).isEmpty();
  }

  @Test
  public void cm8OrgAdminAddsAStudentOfAClassInTheCoursesGrades() {
    click(adjustAsOrgAdmin(), R.id.oiv_student);
    StudentManageActivity students = next(StudentManageActivity.class);
    see(students, "张小红");
    click(students, R.id.ibt_add);
    GradeManageActivity grades = next(GradeManageActivity.class);
    tap(see(grades, "一年级"));
    GradeManageActivity classes = next(GradeManageActivity.class);
    tap(see(classes, "1班"));
    StudentManageActivity classmates = next(StudentManageActivity.class);
    // The chosen class's students are listed; picking one and confirming adds that student to the
    // course.
    tap(see(classmates, "王小刚"));
    dialog().findViewById(R.id.tv_positive).performClick();
    waitUntil("the student added", () -> inCourse("co1", "s3"));
    // The course's student list behind it shows the new student without being reopened.
    see(students, "王小刚");
  }

  @Test
  public void cm8AClassOutsideTheCoursesGradesIsRefused() {
    click(adjustAsOrgAdmin(), R.id.oiv_student);
    click(next(StudentManageActivity.class), R.id.ibt_add);
    GradeManageActivity grades = next(GradeManageActivity.class);
    tap(see(grades, "四年级"));
    // The course's grade range is 一年级-三年级, so the fourth grade is refused before any class list
    // opens.
    waitForToast(java.text.MessageFormat.format(grades.getString(R.string.join_scope_inconformity_template), "一年级-三年级"));
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void cm8ParentCancelsAChildsSignUpBeforeTheCourseStarts() {
    // Logs in with the parent's phone alone, and the parent's course list shows the child's
    // courses.
    CourseManagerActivity manager = openMine(login("13800000001"), R.string.course_manager, CourseManagerActivity.class);
    tap(see(manager, "创意美术"));
    CourseLessonsDetailActivity lessons = next(CourseLessonsDetailActivity.class);
    click(lessons, R.id.tv_student);
    StudentManageActivity students = next(StudentManageActivity.class);
    // The cancel button sits in the child's row, so it is reached through that row.
    inRow(students, "张小明", R.id.tv_cancel);
    dialog().findViewById(R.id.tv_positive).performClick();
    // Cancelling removes the child's curriculumStudents row for co2.
    waitUntil("the sign-up cancelled", () -> !inCourse("co2", "s1"));
  }

  @Test
  public void cm6OrgAdminEndsACourseEarly() {
    AdjustCourseActivity adjust = adjustAsOrgAdmin();
    // Ending early is confirmed in a dialog, and the screen finishes once the order has been
    // ended.
    clickText(adjust, adjust.getString(R.string.over_course));
    dialog().findViewById(R.id.tv_positive).performClick();
    waitUntil("the course to end", adjust::isFinishing);
    // After ending, the order's status reads "3", the same value the assessment tests set to list
    // an order as completed.
    assertEquals("3", order("co1", "oStatus"));
  }

  private String lesson(String tsId) {
    // Start times are strings of the form yyyy-MM-dd HH:mm:ss, the form the tests build from
    // LocalDate.
    return Store.str(server.store.find("schedules", "tsId", tsId), "tsStartTime");
  }

  /** Takes the picker's first choice, then gives the reason the following dialog asks for. */
  private void pickFirstWithReason(String reason) {
    // Confirming without turning the picker takes its first choice. The reason dialog that follows
    // is waited for by its text field.
    dialog().findViewById(R.id.tv_confirm).performClick();
    waitUntil("the reason dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_content) != null);
    Dialog input = ShadowDialog.getLatestDialog();
    ((TextView) input.findViewById(R.id.et_content)).setText(reason);
    input.findViewById(R.id.tv_positive).performClick();
  }

  @Test
  public void cm5OrgAdminMovesALessonToAFreeDay() {
    // LocalDate's toString gives yyyy-MM-dd, so appending " 23:00:00" yields tomorrow at 23:00 in
    // the stored form.
    String tomorrow = java.time.LocalDate.now().plusDays(1) + " 23:00:00";
    AdjustCourseActivity adjust = adjustAsOrgAdmin();
    click(adjust, R.id.oiv_lesson);
    pickFirstWithReason("老师出差");
    // Taking the first free choice moves ts2 to tomorrow at 23:00, while ts3 keeps its seeded
    // start a week from today at 16:00.
    waitUntil("the lesson to move", () -> tomorrow.equals(lesson("ts2")));
    assertEquals(java.time.LocalDate.now().plusDays(7) + " 16:00:00", lesson("ts3"));
  }

  @Test
  public void cm5OrgAdminDelaysTheCourse() {
    // ts3's start time is kept so the wait can see it change.
    String ts3 = lesson("ts3");
    AdjustCourseActivity adjust = adjustAsOrgAdmin();
    clickText(adjust, adjust.getString(R.string.delay_all_lessons));
    pickFirstWithReason("停电");
    waitUntil("the lessons to move", () -> !ts3.equals(lesson("ts3")));
    // Time strings of this form compare in time order. A bare date is a prefix of every time on
    // that day, so any start on tomorrow or later compares greater.
    assertTrue(lesson("ts2").compareTo(java.time.LocalDate.now().plusDays(1).toString()) > 0);
    assertTrue(lesson("ts3").compareTo(ts3) > 0);
  }

  @Test
  public void cm2BusinessAdminWithTheAuthorityOpensTheCourseManager() {
    CourseManagerActivity manager = openMine(loginAs("13800000008", 5, 2), R.string.course_manager, CourseManagerActivity.class);
    // The seed gives the business admin an authority row, which lets the course manager open; the
    // next test removes it.
    assertFalse(view(manager, R.id.tv_publish).isShown()); // publishing is the organization admin's
  }

  @Test
  public void cm2BusinessAdminWithoutTheAuthorityIsTurnedAway() {
    // With the user's authority rows deleted, the same tap ends in a toast and starts no screen.
    server.store.delete("authorities", "uId", "u8");
    MainActivity main = loginAs("13800000008", 5, 2);
    click(main, R.id.rb_mine);
    tap(see(main, main.getString(R.string.course_manager)));
    waitForToast(main.getString(R.string.authority_not_obtained_tips));
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  /** Clicks the view with this id in the list row that shows the text. */
  private void inRow(Activity activity, String text, int id) {
    // The row is found by its text first and the target view is looked up inside it, so views with
    // the same id in other rows are not hit.
    row(activity, text).findViewById(id).performClick();
  }

  /** The list row that shows this text. */
  private View row(Activity activity, String text) {
    View row = see(activity, text);
    // Climbs from the text view until the parent is the list itself, which leaves the row view.
    while (!(row.getParent() instanceof RecyclerView)) {
      row = (View) row.getParent();
    }
    return row;
  }

  /** The after-school teacher's course tab: today's lesson, then the teaching detail of its course. */
  private CourseTeachDetailActivity teachDetail() {
    MainActivity main = loginAs("13800000003", 2, 2);
    click(main, R.id.rb_teacher_course);
    // Today's lesson is listed in the course tab by course name and lesson number, and its first
    // action button opens the course's teaching detail.
    inRow(main, "【少儿编程入门】 第2节", R.id.btn_action_one);
    return next(CourseTeachDetailActivity.class);
  }

  @Test
  public void cm18TeacherOpensACourseFromTheTimetable() {
    MainActivity main = loginAs("13800000003", 2, 2);
    click(main, R.id.rb_teacher_course);
    clickText(main, main.getString(R.string.course_tabel));
    // The timetable lives in the TeacherCourseFragment, so only that fragment's view is searched
    // for the course.
    View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TeacherCourseFragment).findFirst().get().getView();
    View[] course = new View[1];
    // The course appears once the timetable has loaded; the array carries the found view out of
    // the lambda.
    waitUntil("the course in the timetable", () -> (course[0] = withText(tab, "创意美术", true)) != null);
    tap(course[0]);
    next(CourseTeachDetailActivity.class);
  }

  @Test
  public void cm10TeacherSignsInToTodaysLessonWithTheLocationPermission() {
    // The same permissions as the map test are granted so signing in can use the location.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
    CourseTeachDetailActivity detail = teachDetail();
    // The sign-in action sits on the second lesson's row, found by its title and its length in
    // minutes.
    inRow(detail, "第2节  课时60分钟", R.id.btn_action_one);
    if (dialog().findViewById(R.id.tv_positive) != null) { // before 23:00 the lesson has not started, and the app asks first
      dialog().findViewById(R.id.tv_positive).performClick();
    }
    waitUntil("the sign-in dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_sign) != null);
    Dialog sign = ShadowDialog.getLatestDialog();
    // settle runs before the click so the sign dialog is ready when its sign area is pressed.
    settle();
    sign.findViewById(R.id.ll_sign).performClick();
    // A sign-in shows as a non-empty tsSignTime on ts2.
    waitUntil("the sign-in", () -> !Store.str(server.store.find("schedules", "tsId", "ts2"), "tsSignTime").isEmpty());
  }

  /** The roll-call status of the student in the lesson, as the server holds it. */
  private String called(String tsId, String sId) {
    // Returns the first roll-call status stored for that lesson and student, or null if there is
    // none.
    return server.store.where("studentCalls", c -> tsId.equals(Store.str(c, "tsId")) && sId.equals(Store.str(c, "sId"))).stream()
        .map(c -> Store.str(c, "cStatus")).findFirst().orElse(null);
  }

  /** Today's lesson, signed in: the teacher opens it from the signed lessons of its teaching detail. */
  private LessonDetailActivity todaysLesson() {
    JsonObject ts2 = server.store.find("schedules", "tsId", "ts2");
    // Status 2 and a sign time early today make ts2 a signed lesson, which the teaching detail
    // lists with an entry into it.
    ts2.addProperty("tsStatus", 2);
    ts2.addProperty("tsSignTime", java.time.LocalDate.now() + " 00:00:01");
    CourseTeachDetailActivity detail = teachDetail();
    // The row is matched by the lesson label alone, which is how the signed entry shows it.
    inRow(detail, "第2节", R.id.btn_action_one);
    LessonDetailActivity lesson = next(LessonDetailActivity.class);
    see(lesson, "顺序结构");
    waitUntil("the lesson loaded", () -> lesson.loadingDialog == null); // its entries wait for it
    return lesson;
  }

  @Test
  public void cm13TeacherGivesEveryStudentNotYetCommentedTheDefaultComment() {
    // s1 is given a comment of its own before the default comment is applied.
    add("studentAppraises", "{aId: 'a-own', tsId: 'ts2', sId: 's1', aIndex: 1, aGrade: 'B'}");
    click(todaysLesson(), R.id.oiv_student_comments);
    StudentCommentsActivity comments = next(StudentCommentsActivity.class);
    see(comments, comments.getString(R.string.to_comment));
    click(comments, R.id.rb_default);
    dialog().findViewById(R.id.tv_positive).performClick();
    // The wait expects five appraisal rows for ts2 in all, one of them the seeded row.
    waitUntil("the comments", () -> server.store.where("studentAppraises", a -> "ts2".equals(Store.str(a, "tsId"))).size() == 5);
    // The default comment is shown as its grades joined by plus signs.
    see(comments, "A+A+A+A");
    // the student commented before keeps that comment
    assertEquals(List.of("a-own"), server.store.where("studentAppraises", a -> "ts2".equals(Store.str(a, "tsId")) && "s1".equals(Store.str(a, "sId")))
        .stream().map(a -> Store.str(a, "aId")).collect(java.util.stream.Collectors.toList()));
  }

  private String shuttled(String tsId, String sId) {
    // Returns the first hand-over status of that student in that lesson, or null if there is none.
    return server.store.where("studentShuttles", c -> tsId.equals(Store.str(c, "tsId")) && sId.equals(Store.str(c, "sId"))).stream()
        .map(c -> Store.str(c, "ssStatus")).findFirst().orElse(null);
  }

  @Test
  public void cm14TeacherHandsOverOneStudentThenAllWithOneKey() {
    click(todaysLesson(), R.id.oiv_student_shuttle);
    StudentShuttleActivity shuttle = next(StudentShuttleActivity.class);
    // Pressing the hand-over button in one row sets that student's status to 2 and leaves s2 with
    // no record.
    inRow(shuttle, "张小明", R.id.rb_shuttle);
    waitUntil("the hand-over", () -> "2".equals(shuttled("ts2", "s1")));
    assertNull(shuttled("ts2", "s2"));
    settle();
    // The one-key button then gives the remaining students, s2 among them, status 2.
    click(shuttle, R.id.btn_shuttle);
    waitUntil("all handed over", () -> "2".equals(shuttled("ts2", "s2")));
  }

  /** Answers the gallery the screen opened for a result with one picked PNG, as PictureSelector answers. */
  private void pickPicture(Activity screen) throws Exception {
    ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
    // The screen's gallery request is captured so its request code can be answered.
    waitUntil("the gallery to open", () -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
    File png = File.createTempFile("pick", ".png", screen.getCacheDir());
    // The picked file holds the profile tests' PNG bytes, so the upload can be compared byte for
    // byte.
    Files.write(png.toPath(), ProfileScreens.PNG);
    LocalMedia media = new LocalMedia();
    media.setPath(png.getAbsolutePath());
    media.setRealPath(png.getAbsolutePath());
    media.setMimeType("image/png");
    ArrayList<LocalMedia> picked = new ArrayList<>();
    picked.add(media);
    ((ComponentActivity) screen).getActivityResultRegistry().dispatchResult(started[0].requestCode, Activity.RESULT_OK,
        new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
  }

  @Test
  public void cm14TeacherAddsAHandOverPhotoFromTheGallery() throws Exception {
    // The upload dictionary entry is set to "1" in the store before the screen is opened.
    server.store.find("dictionaries", "dKey", "FILE_UPLOAD_QINIU").addProperty("dValue", "1");
    // allowMedia is called before the screens open so the gallery request can go out.
    ProfileScreens.allowMedia();
    click(todaysLesson(), R.id.oiv_student_shuttle);
    StudentShuttleActivity shuttle = next(StudentShuttleActivity.class);
    inRow(shuttle, "张小明", R.id.rb_shuttle);
    waitUntil("the hand-over", () -> "2".equals(shuttled("ts2", "s1")));
    settle();
    // The photo button is used only after the hand-over status is set, which the next test shows
    // is required.
    inRow(shuttle, "张小明", R.id.iv_photos);
    // The album option is tapped inside the chooser dialog's own window.
    tap(withText(dialog().getWindow().getDecorView(), shuttle.getString(R.string.from_album_select), true));
    pickPicture(shuttle);
    JsonObject[] record = new JsonObject[1];
    // The wait holds until s1's shuttle record holds exactly one file, which shows the upload was
    // saved.
    waitUntil("the photo saved", () -> (record[0] = server.store.find("studentShuttles", "sId", "s1")).getAsJsonArray("files").size() == 1);
    String url = Store.str(record[0].getAsJsonArray("files").get(0).getAsJsonObject(), "fUrl");
    // The stored file path is fetched from the test server, and its bytes must match the picked
    // PNG exactly.
    try (InputStream in = new URL(server.url() + "/" + url).openStream()) {
      assertArrayEquals(ProfileScreens.PNG, in.readAllBytes());
    }
  }

  @Test
  public void cm14APhotoNeedsAHandOverStatusFirst() {
    click(todaysLesson(), R.id.oiv_student_shuttle);
    StudentShuttleActivity shuttle = next(StudentShuttleActivity.class);
    inRow(shuttle, "张小明", R.id.iv_photos);
    // Without a hand-over status, the photo button only shows a toast.
    waitForToast(shuttle.getString(R.string.please_choose_shuttle_status));
  }

  @Test
  public void cm11TheLessonShowsItsAuditScoreAndHowManyDynamicsItHas() {
    // An audit score and a dynamic are seeded for ts2; the lesson then shows them as 90分 and a
    // count of 1个.
    add("assesses", "{aId: 'as9', aType: 1, coId: 'co1', tsId: 'ts2', aScore: 90}");
    add("dynamics", "{dId: 'd9', tsId: 'ts2', uId: 'u3', oId: 'o1', dContent: '今天的课'}");
    LessonDetailActivity lesson = todaysLesson();
    see(lesson, "90分");
    see(lesson, "1个");
  }

  @Test
  public void cm11cm12TeacherOpensTodaysLessonAndCallsTheRoll() {
    click(todaysLesson(), R.id.oiv_student_attendance);
    StudentRollCallActivity roll = next(StudentRollCallActivity.class);
    inRow(roll, "张小明", R.id.btn_leave);
    // Leave is stored as status 3 for that student in that lesson.
    waitUntil("the call", () -> "3".equals(called("ts2", "s1")));
    see(roll, "请假");
    // the student's status stands apart from the other choices
    View row = row(roll, "张小明");
    View leave = row.findViewById(R.id.btn_leave);
    waitUntil("the status chosen", leave::isSelected);
    // The chosen button's current background differs from the normal button's, which is how the
    // chosen status is told apart.
    assertNotEquals(row.findViewById(R.id.btn_normal).getBackground().getCurrent().getConstantState(), leave.getBackground().getCurrent().getConstantState());
  }

  @Test
  public void cm1ParentSeesChildrensCoursesInTheCourseManager() {
    CourseManagerActivity manager = openMine(login("13800000001"), R.string.course_manager, CourseManagerActivity.class);
    // The parent's course manager lists the child's course 创意美术.
    see(manager, "创意美术");
  }
}
