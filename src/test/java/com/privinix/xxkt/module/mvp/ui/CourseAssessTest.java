/*
 * Walks the lesson-assessment and course-audit screens under Robolectric and checks the scores the
 * server store keeps. Stars are set by real touch events on each item's rating bar. Because of
 * that, an item must be scrolled to and laid out before it is tapped; star does the finding and
 * rate does the tapping. Submitted scores are read back from the store's assesses rows, which hold
 * each item's score and the total. The lists are then reopened to check how a saved assessment is
 * shown and whether the user may assess again.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.CourseAssessDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import server.Store;

/** Assessing lessons and auditing courses (CM-15, CM-16): the assessment list, the stars per item, the suggestion. */
public class CourseAssessTest extends AppTest {

  /** Opens the entry of the Mine tab's grid that shows this text. */
  private <T extends Activity> T openMine(MainActivity main, int text, Class<T> screen) {
    // The Mine tab is selected first so its grid, and the entry with that text, is on screen.
    click(main, R.id.rb_mine);
    tap(see(main, main.getString(text)));
    return next(screen);
  }

  /** The assessments of the course's first lesson (given last week): course manager, the course's lessons, the lesson. */
  private LessonAssessDetailsActivity orgAdminsAssessments() {
    // Logs in with role levels 2, 1 and reaches the lesson through the course manager and the
    // course's lesson list.
    CourseManagerActivity manager = openMine(loginAs("13800000002", 2, 1), R.string.course_manager, CourseManagerActivity.class);
    tap(see(manager, "少儿编程入门"));
    CourseLessonsDetailActivity lessons = next(CourseLessonsDetailActivity.class);
    tap(see(lessons, "第 1 节"));
    LessonDetailActivity lesson = next(LessonDetailActivity.class);
    see(lesson, "认识积木");
    // The lesson text is waited on so the lesson has loaded before its assessment entry is
    // clicked.
    click(lesson, R.id.oiv_lesson_evaluate);
    return next(LessonAssessDetailsActivity.class);
  }

  /** The star bar of the item at this position, scrolled to. */
  private RatingBar star(Activity activity, int position) {
    RecyclerView list = view(activity, R.id.rv_options);
    // The list recycles rows, so the item is scrolled into view first. The code then waits until
    // its holder exists and has a width, because rate computes the tap position from that width.
    list.scrollToPosition(position);
    RecyclerView.ViewHolder[] item = new RecyclerView.ViewHolder[1];
    // The one-element array lets the lambda hand the found holder back out.
    waitUntil("item " + position, () -> (item[0] = list.findViewHolderForAdapterPosition(position)) != null && item[0].itemView.getWidth() > 0);
    return item[0].itemView.findViewById(R.id.arb_star);
  }

  /** Taps the bar at its n-th star, as a finger does. */
  private static void rate(RatingBar bar, int stars) {
    // The tap lands three quarters of the way into the n-th star of the bar's inner width. For
    // example, a 500-pixel bar with no padding and 5 stars, rated 3, gives x = 500 * 2.75 / 5 =
    // 275. That lies inside the third star's span of 200 to 300, away from either edge.
    float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.25f) / bar.getNumStars();
    long now = SystemClock.uptimeMillis();
    // A down and an up 50 ms apart at mid height form one tap, and the rating bar takes its value
    // from the touch position.
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    // Fails unless the tap produced exactly that many stars.
    assertEquals(stars, bar.getRating(), 0);
  }

  /** The button of the dialog that shows it (not the loading one). */
  private View dialogButton(int id) {
    // A loading dialog can be the latest one, so the wait holds until the latest showing dialog
    // contains the wanted id.
    waitUntil("the dialog's button", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(id) != null);
    return ShadowDialog.getLatestDialog().findViewById(id);
  }

  /** The scores of the assessment's items, as the server holds them. */
  private static List<Integer> scores(JsonObject assess) {
    List<Integer> scores = new ArrayList<>();
    for (JsonElement detail : assess.getAsJsonArray("details")) {
      // The scores keep the order of the details array.
      scores.add(Store.num(detail.getAsJsonObject(), "dScore"));
    }
    return scores;
  }

  private JsonObject assessBy(String uId, String tsId) {
    // Returns the first assessment by that user for that lesson, or null when none is saved yet.
    return server.store.where("assesses", a -> uId.equals(Store.str(a, "uId")) && tsId.equals(Store.str(a, "tsId"))).stream().findFirst().orElse(null);
  }

  @Test
  public void cm15OrgAdminAssessesALessonWithStarsAndASuggestion() {
    LessonAssessDetailsActivity list = orgAdminsAssessments();
    // The earlier assessment's score is shown before this user adds one.
    see(list, "84.00分");
    waitUntil("the assess button", () -> view(list, R.id.tv_comment).isShown());
    click(list, R.id.tv_comment);
    CourseAuditAssessActivity assess = next(CourseAuditAssessActivity.class);
    see(assess, assess.getString(R.string.lesson_evaluate));
    // Only items 0 and 3 are rated; the other items keep their default stars.
    rate(star(assess, 0), 3);
    rate(star(assess, 3), 4);
    click(assess, R.id.btn_submit);
    // After submitting, the dialog's negative button leads to the suggestion editor, as the next
    // line expects.
    dialogButton(R.id.tv_negative).performClick();
    SuggestionEditActivity suggestion = next(SuggestionEditActivity.class);
    type(suggestion, R.id.et_content, "希望多安排动手练习");
    click(suggestion, R.id.btn_submit);
    // The suggestion is saved on the same assessment row, so the wait checks both that the row
    // exists and that its comment has arrived.
    waitUntil("the suggestion", () -> assessBy("u2", "ts1") != null && "希望多安排动手练习".equals(Store.str(assessBy("u2", "ts1"), "aComment")));
    JsonObject saved = assessBy("u2", "ts1");
    // Each star counts 4 points and untouched items keep 5 stars. So 3 stars give 12 and 4 stars
    // give 16, and 12 + 20 + 20 + 16 + 20 = 88, the total checked next.
    assertEquals(List.of(12, 20, 20, 16, 20), scores(saved));
    assertEquals(88, Store.num(saved, "aScore"));
    assertEquals("1", Store.str(saved, "aType"));

    // Reopened with the same intent, the list shows the new 88 beside the earlier 84 and hides the
    // assess button, so a user assesses a lesson only once.
    LessonAssessDetailsActivity again = launch(LessonAssessDetailsActivity.class, list.getIntent());
    see(again, "88.00分");
    see(again, "84.00分");
    assertFalse(view(again, R.id.tv_comment).isShown());
  }

  @Test
  public void cm16AssessorsSeeTheStarsOfASavedAssessmentWithoutChangingThem() {
    LessonAssessDetailsActivity list = orgAdminsAssessments();
    // Tapping another assessor's entry opens the same screen read-only.
    tap(see(list, "赵强"));
    CourseAuditAssessActivity assess = next(CourseAuditAssessActivity.class);
    // Waiting for item 1 to reach 4 stars means the saved scores have been applied before all five
    // bars are read.
    waitUntil("the saved stars", () -> star(assess, 1).getRating() == 4);
    List<Float> shown = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      shown.add(star(assess, i).getRating());
      // Each bar is an indicator, so touches cannot change a saved assessment.
      assertTrue(star(assess, i).isIndicator());
    }
    assertEquals(List.of(5f, 4f, 4f, 3f, 5f), shown);
    assertFalse(view(assess, R.id.ll_submit).isShown());
  }

  /** The assessments of the course's first lesson, opened with the lesson as its lesson detail passes it. */
  private LessonAssessDetailsActivity assessmentsOfTheFirstLesson(String phone, int type, int level) {
    loginAs(phone, type, level);
    // Only the lesson and order ids are set, and that is enough for the list to load the lesson's
    // assessments.
    CourseScheduleDetail lesson = new CourseScheduleDetail();
    lesson.setTsId("ts1");
    lesson.setCoId("co1");
    return launch(LessonAssessDetailsActivity.class, new Intent().putExtra("courseScheduleDetail", lesson));
  }

  @Test
  public void cm15SchoolLeaderSeesOwnAssessmentAndAssessesOnlyOnce() {
    LessonAssessDetailsActivity list = assessmentsOfTheFirstLesson("13800000004", 4, 1);
    see(list, "84.00分");
    // The leader's own assessment already exists, so the assess button stays hidden.
    assertFalse(view(list, R.id.tv_comment).isShown());
  }

  @Test
  public void cm15ClassTeacherSeesNotOthersAssessmentsAndMayAssess() {
    LessonAssessDetailsActivity list = assessmentsOfTheFirstLesson("13800000005", 4, 2);
    waitUntil("the assess button", () -> view(list, R.id.tv_comment).isShown());
    // withText returning null means the other assessor's entry is not on screen.
    assertNull(withText(list.getWindow().getDecorView(), "赵强", true));
  }

  @Test
  public void cm16OrgAdminAuditScoresAFinishedCourseWithStars() {
    // The order is given status 3 in the store before login, so it is listed under the completed
    // tab clicked next.
    server.store.find("courseOrders", "coId", "co1").addProperty("oStatus", 3);
    CourseManagerActivity manager = openMine(loginAs("13800000002", 2, 1), R.string.course_manager, CourseManagerActivity.class);
    clickText(manager, manager.getString(R.string.completed));
    tap(see(manager, "少儿编程入门"));
    CourseLessonsDetailActivity lessons = next(CourseLessonsDetailActivity.class);
    waitUntil("the audit action", () -> view(lessons, R.id.btn_action).isShown());
    click(lessons, R.id.btn_action);
    CourseAuditAssessActivity audit = next(CourseAuditAssessActivity.class);
    see(audit, audit.getString(R.string.audit_score));
    // Only item 1 changes, from 5 stars to 2.
    rate(star(audit, 1), 2);
    click(audit, R.id.btn_submit);
    dialogButton(R.id.tv_positive).performClick();
    waitUntil("the audit to close", audit::isFinishing);
    // The audit is stored as an assessment of type 2 on the order. With 2 stars giving 8, the
    // items add up to 20 + 8 + 20 + 20 + 20 = 88, which the order also keeps as its oAssess value.
    JsonObject saved = server.store.where("assesses", a -> "co1".equals(Store.str(a, "coId")) && Store.num(a, "aType") == 2).get(0);
    assertEquals(List.of(20, 8, 20, 20, 20), scores(saved));
    assertEquals("88.0", Store.str(server.store.find("courseOrders", "coId", "co1"), "oAssess"));

    // the audit as the performance list opens it (type 1): the saved stars, read-only
    CourseOrderDetail order = new CourseOrderDetail();
    order.setCoId("co1");
    // Type 1 with an order that carries only its id opens this screen on the saved audit.
    CourseAuditAssessActivity shown = launch(CourseAuditAssessActivity.class, new Intent().putExtra("type", 1).putExtra("courseOrderDetail", order));
    waitUntil("the saved stars", () -> star(shown, 1).getRating() == 2);
    assertTrue(star(shown, 1).isIndicator());
    assertFalse(view(shown, R.id.ll_submit).isShown());
  }

  @Test
  public void cm15cm16AnEmptySuggestionAndAnAssessmentWithoutItsLessonAreRefused() {
    CourseAssessDetail saved = new CourseAssessDetail();
    saved.setAId("as1");
    // Type 2 with an assessment holding only its id; submitting with nothing typed must bring up
    // the hint toast.
    SuggestionEditActivity suggestion = launch(SuggestionEditActivity.class, new Intent().putExtra("type", 2).putExtra("courseAssessDetail", saved));
    click(suggestion, R.id.btn_submit);
    waitForToast(suggestion.getString(R.string.please_fill_in_suggestion_by_course_hint));
    // Type 2 with no lesson or order in the intent is refused with a toast, and no items are
    // loaded into the list.
    CourseAuditAssessActivity assess = launch(CourseAuditAssessActivity.class, new Intent().putExtra("type", 2));
    waitForToast(assess.getString(R.string.missing_required_parameters));
    assertEquals(0, ((RecyclerView) view(assess, R.id.rv_options)).getChildCount());
  }
}
