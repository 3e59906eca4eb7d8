/*
 * Robolectric tests drive the course screens against the test server's store. Each test logs in,
 * opens a screen by clicking a list row or by launching it with an Intent, acts on its views, then
 * waits until the store or the UI shows the result. Rows seeded or changed before a screen opens
 * are what that screen loads. The bean method turns a stored row into the app's bean, so a screen
 * can get the extras it reads without the screens that lead to it, and lessonsOf uses it for the
 * lessons screen.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import org.junit.Test;

/** The course catalogue: detail (CRS-1, CRS-2), enrolling (CRS-3), cart (CRS-4), picking for an order (CRS-5), teachers (CRS-6, CRS-7), reviews (CRS-8, CRS-9). */
public class CourseTest extends CatalogueScreens {

  <T> T bean(String table, String field, String id, Class<T> type) {
    // Finds one row of the table by a field value and maps its JSON onto the bean class with Gson.
    // A missing row gives null from Gson.
    return new Gson().fromJson(server.store.find(table, field, id), type);
  }

  @Test
  public void crs1And4SchoolLeaderOpensACourseAndPutsItInTheCart() {
    MainActivity main = loginAs("13800000004", 4, 1);
    item(listOf(root(main), R.id.rv_courses, 2), 0).performClick();
    CourseDetailActivity detail = next(CourseDetailActivity.class);
    waitForText(detail, "用积木学编程思维");
    // Tab index 1 must show a lesson title before the action button is used.
    tab(view(detail, R.id.ctl_tabs), 1);
    waitForText(detail, "认识积木");
    click(detail, R.id.btn_action);
    // Passes only when the store holds a cart row linking user u4 to course k1. Closing the detail
    // afterwards is the second sign of success.
    waitUntil("the course in the cart", () -> !server.store.where("trolleys", t -> "u4".equals(t.get("uId").getAsString()) && "k1".equals(t.get("cId").getAsString())).isEmpty());
    waitUntil("the detail to close", detail::isFinishing);
  }

  @Test
  public void crs2And3ParentOpensABookedCourseAndEnrollsTheOtherChild() {
    MainActivity main = login("13800000001");
    item(listOf(root(main), R.id.rv_courses, 1), 0).performClick();
    CourseDetailActivity detail = next(CourseDetailActivity.class);
    waitForText(detail, "创意美术");
    click(detail, R.id.btn_action);
    // The null check lets the wait poll before the detail has created its dialog.
    waitUntil("the children to choose", () -> detail.chooseDialog != null && detail.chooseDialog.isShowing());
    // Confirms without changing the dialog's selection, and the next wait expects child s2 to be
    // enrolled under order co2.
    detail.chooseDialog.findViewById(R.id.tv_confirm).performClick();
    waitUntil("the second child enrolled", () -> !server.store.where("curriculumStudents", cs -> "co2".equals(cs.get("coId").getAsString()) && "s2".equals(cs.get("sId").getAsString())).isEmpty());
    waitUntil("the detail to close", detail::isFinishing);
  }

  @Test
  public void crs3EnrollingChildrenAlreadyInTheCourseIsRefused() {
    MainActivity main = login("13800000001");
    // Seeds an enrolment of s2 in co2 before the detail opens. The same confirm as in the
    // enrolment test must then be refused with a toast.
    server.store.table("curriculumStudents").add(new Gson().fromJson("{csId:'cs9',coId:'co2',cId:'k2',sId:'s2',sStatus:2}", JsonObject.class));
    item(listOf(root(main), R.id.rv_courses, 1), 0).performClick();
    CourseDetailActivity detail = next(CourseDetailActivity.class);
    click(detail, R.id.btn_action);
    waitUntil("the children to choose", () -> detail.chooseDialog != null && detail.chooseDialog.isShowing());
    detail.chooseDialog.findViewById(R.id.tv_confirm).performClick();
    waitForToast("孩子已报名该课程");
  }

  @Test
  public void crs5SchoolLeaderPicksASuppliersCourseForAnOrder() {
    loginAs("13800000004", 4, 1);
    // Opens the course list directly with type 3 and organization o3. A detail opened from there
    // is expected to get type 10.
    AllCourseActivity all = launch(AllCourseActivity.class, new Intent().putExtra("type", 3).putExtra("organizationId", "o3"));
    item(listOf(root(all), R.id.rv_courses, 2), 1).performClick();
    CourseDetailActivity detail = next(CourseDetailActivity.class);
    assertEquals(10, detail.getIntent().getIntExtra("type", -1));
    waitForText(detail, "色彩与造型");
    click(detail, R.id.btn_action);
    // Going back lets the list act on the detail's result. It must then finish and return the
    // picked course, k2 for the second row.
    back(all, detail);
    waitUntil("the pick handed back", all::isFinishing);
    assertEquals("k2", ((CourseDetail) shadowOf(all).getResultIntent().getSerializableExtra("courseDetail")).getCId());
  }

  @Test
  public void crs6And7CourseTeachersOpenATeachersHomePage() {
    login("13800000001");
    Intent intent = new Intent().putExtra("type", 0).putExtra("courseDetail", bean("courses", "cId", "k1", CourseDetail.class));
    CourseTeachersActivity teachers = launch(CourseTeachersActivity.class, intent);
    item(listOf(root(teachers), R.id.rv_content, 1), 0).performClick();
    TeacherHomeActivity home = next(TeacherHomeActivity.class);
    // The wait gives the teacher page time to fill in the name. contentEquals compares the
    // CharSequence without converting it.
    waitUntil("the teacher's name", () -> "王芳".contentEquals(((TextView) home.findViewById(R.id.tv_name)).getText()));
  }

  @Test
  public void crs8ParentLikesAReviewOfACourseAndTakesTheLikeBack() {
    login("13800000001");
    Intent intent = new Intent().putExtra("type", 0).putExtra("courseDetail", bean("courses", "cId", "k1", CourseDetail.class));
    CourseDetailActivity detail = launch(CourseDetailActivity.class, intent);
    waitForText(detail, "用积木学编程思维");
    tab(view(detail, R.id.ctl_tabs), 4);
    RecyclerView reviews = listOf(root(detail), R.id.rv_content, 1);
    waitForText(detail, "课程很好，老师很耐心");
    item(reviews, 0).findViewById(R.id.ll_like).performClick();
    waitUntil("the like", () -> server.store.table("estimateLikes").size() == 1);
    // Between the two clicks, settle runs so that the second click acts on the row after the like.
    // That click must remove the like and leave the table empty.
    settle();
    item(reviews, 0).findViewById(R.id.ll_like).performClick();
    waitUntil("the like taken back", () -> server.store.table("estimateLikes").isEmpty());
  }

  @Test
  public void crs9ParentRatesAFinishedCourseAndItsTeacherOnce() {
    // Sets order co2 to status 3 before login, so the lessons screen loads it as an order that
    // offers a review.
    server.store.find("courseOrders", "coId", "co2").addProperty("oStatus", 3);
    login("13800000001");
    CourseLessonsDetailActivity lessons = lessonsOf("co2");
    waitUntil("the review action", () -> view(lessons, R.id.btn_action).isShown());
    click(lessons, R.id.btn_action);
    CourseEstimateEditActivity edit = next(CourseEstimateEditActivity.class);
    // The two refused submits fix the order of validation: the course options are checked first,
    // then the teacher options.
    click(edit, R.id.btn_submit);
    waitForToast(edit.getString(R.string.please_choose_course_estimate_tips));
    item(view(edit, R.id.rv_course_estimates), 0).findViewById(R.id.tv_option).performClick();
    click(edit, R.id.btn_submit);
    waitForToast(edit.getString(R.string.please_choose_teacher_estimate_tips));
    // Picks the second teacher option and a 4-star rating. The stored review must have eScore 4,
    // and its eDepict must contain the option's text.
    item(view(edit, R.id.rv_teacher_estimates), 1).findViewById(R.id.tv_option).performClick();
    ((RatingBar) view(edit, R.id.arb_score_star)).setRating(4);
    click(edit, R.id.btn_submit);
    waitUntil("the review stored", () -> !server.store.where("estimates", e -> "co2".equals(e.get("oId").getAsString()) && "u1".equals(e.get("uId").getAsString())).isEmpty());
    JsonObject review = server.store.where("estimates", e -> "co2".equals(e.get("oId").getAsString())).get(0);
    assertEquals(4, review.get("eScore").getAsInt());
    assertTrue(review.get("eDepict").getAsString().contains("幽默风趣"));
    // opened again, the reviewed course offers no second review once the order is reloaded
    CourseLessonsDetailActivity again = lessonsOf("co2");
    // A fresh launch re-reads the order row, so the view-review text must show and the review
    // button must be hidden.
    waitUntil("the reloaded order without the review action", () -> view(again, R.id.tv_look_appraise).isShown() && !view(again, R.id.btn_action).isShown());
  }

  private CourseLessonsDetailActivity lessonsOf(String coId) {
    // Passes the stored order row as a CourseOrderDetail with type 0, so changes made to that row
    // earlier in a test reach the screen.
    return launch(CourseLessonsDetailActivity.class, new Intent().putExtra("type", 0)
        .putExtra("courseOrderDetail", bean("courseOrders", "coId", coId, CourseOrderDetail.class)));
  }
}
