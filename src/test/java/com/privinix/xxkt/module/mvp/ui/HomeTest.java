/*
 * Runs the home, search, all-courses, cloud-classroom and Mine screens against the test server and
 * checks what each one shows. Each test logs in by phone number, with an identity type and level
 * where it needs one, and then taps through the screens. Tests that need different data change
 * rows in server.store before or during the run. The tests wait on banner counts, list sizes and
 * texts because the screens load their data asynchronously. mineOf and tile are helpers for
 * reading the Mine page's header tiles after switching identity.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.privinix.xxkt.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;
import org.junit.Test;

/** The home tab (HOME-2 .. HOME-4), search (HOME-5), all courses (HOME-6), cloud classroom (HOME-7), Mine (HOME-8), no messages tab (HOME-9). */
public class HomeTest extends CatalogueScreens {

  @Test
  public void home2And4HomeShowsBannersAndTheParentsCourseFeedAndRefreshesIt() {
    MainActivity main = login("13800000001");
    Banner<?, ?> banner = main.findViewById(R.id.bn_card);
    // Two banners are expected for this parent before the feed is checked.
    waitUntil("banners", () -> banner.getRealCount() == 2);
    listOf(root(main), R.id.rv_courses, 1);
    // The copy is a deep copy, so giving it the new coId co9 leaves row co2 untouched. The added
    // row is what makes the feed grow from 1 to 2 after the refresh.
    JsonObject order = server.store.find("courseOrders", "coId", "co2").deepCopy();
    order.addProperty("coId", "co9");
    server.store.table("courseOrders").add(order);
    HomeFragment home = fragment(main, HomeFragment.class);
    // The feed only picks up the new store row through this pull-to-refresh.
    home.mSrlRefresh.autoRefresh();
    listOf(root(main), R.id.rv_courses, 2);
  }

  @Test
  public void home4PullingUpLoadsTheNextPageOfTheFeedAndAnotherIdentityStartsAgainFromItsFirst() {
    // Twenty copies of co2 plus co2 itself make 21 orders. The first load is expected to show 20
    // of them, and loading more adds the 21st.
    for (int i = 0; i < 20; i++) {
      JsonObject order = server.store.find("courseOrders", "coId", "co2").deepCopy();
      order.addProperty("coId", "co2-" + i);
      server.store.table("courseOrders").add(order);
    }
    // The copy of role r3 is re-keyed as r9 and assigned to user u1. This gives the logged-in user
    // a second identity to switch to.
    JsonObject teacher = server.store.find("roles", "rId", "r3").deepCopy();
    teacher.addProperty("rId", "r9");
    teacher.addProperty("uId", "u1");
    server.store.table("roles").add(teacher);
    MainActivity main = login("13800000001");
    listOf(root(main), R.id.rv_courses, 20);
    HomeFragment home = fragment(main, HomeFragment.class);
    // autoLoadMore returns whether it started a load, so the call is retried until the layout
    // accepts it.
    waitUntil("pulling up to start loading", () -> home.mSrlRefresh.autoLoadMore());
    listOf(root(main), R.id.rv_courses, 21);
    // another identity's feed starts again from its first page: the organisation's two courses
    switchIdentity(main, 2, 2);
    click(main, R.id.rb_home);
    listOf(root(main), R.id.rv_courses, 2);
  }

  @Test
  public void home4TheDynamicsTabListsTheDynamicsOnTheHomePageAndAnswersTheHomeRefresh() {
    MainActivity main = login("13800000001");
    CommonTabLayout tabs = main.findViewById(R.id.ctl_tabs);
    ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
    HomeFragment home = fragment(main, HomeFragment.class);
    settle();
    listOf(root(main), R.id.rv_dynamics, 1); // only the dynamic recommended to the home page
    home.mSrlRefresh.autoRefresh();
    // Reaching RefreshState.None means the refresh started from the home page also completed while
    // the dynamics tab was showing.
    waitUntil("the home refresh to finish", () -> home.mSrlRefresh.getState() == RefreshState.None);
  }

  @Test
  public void home3And6AllCoursesFeatureListsTheCoursesOpenToMyChildren() {
    MainActivity main = login("13800000001");
    // The feature grid is expected to have four items. Item 0 opens all courses.
    item(listOf(root(main), R.id.rv_features, 4), 0).performClick();
    AllCourseActivity all = next(AllCourseActivity.class);
    item(listOf(root(all), R.id.rv_courses, 1), 0).performClick();
    CourseDetailActivity detail = next(CourseDetailActivity.class);
    // The course detail is expected to be opened with a type extra of 1.
    assertEquals(1, detail.getIntent().getIntExtra("type", -1));
  }

  @Test
  public void home6SchoolLeaderFiltersAllCoursesBySubject() {
    MainActivity main = loginAs("13800000004", 4, 1);
    item(listOf(root(main), R.id.rv_features, 4), 0).performClick();
    AllCourseActivity all = next(AllCourseActivity.class);
    listOf(root(all), R.id.rv_courses, 2);
    // Waits for the grade label before opening the filter, so the list's first load has finished.
    waitForText(all, "三年级");
    click(all, R.id.tv_filter);
    ((ViewGroup) dialog().findViewById(R.id.ll_container)).getChildAt(1).performClick();
    waitForText(all, "艺术");
    View art = withText(root(all), "艺术");
    // The text view itself is not clickable, so the loop climbs to the nearest clickable ancestor,
    // which is the row that takes the tap.
    while (!art.isClickable()) {
      art = (View) art.getParent();
    }
    art.performClick();
    listOf(root(all), R.id.rv_courses, 1);
    waitForText(all, "创意美术");
  }

  @Test
  public void home5SearchFindsCoursesByKeyword() {
    MainActivity main = login("13800000001");
    click(main, R.id.tv_search);
    SearchActivity search = next(SearchActivity.class);
    click(search, R.id.tv_search);
    // A search with the key still empty shows the tip and does not move on. The search only
    // proceeds after text is typed.
    waitForToast(search.getString(R.string.please_input_search_key_tips));
    type(search, R.id.et_search, "美术");
    click(search, R.id.tv_search);
    AllCourseActivity found = next(AllCourseActivity.class);
    listOf(root(found), R.id.rv_courses, 1);
  }

  @Test
  public void home7CloudClassroomShowsItsBannersAndPublishedNewsAndOpensOne() {
    MainActivity main = login("13800000001");
    // Item 1 of the four-item feature grid opens the cloud classroom.
    item(listOf(root(main), R.id.rv_features, 4), 1).performClick();
    CloudClassroomActivity cloud = next(CloudClassroomActivity.class);
    Banner<?, ?> banner = cloud.findViewById(R.id.bn_card);
    waitUntil("the cloud classroom banner", () -> banner.getRealCount() == 1);
    // Two news items are expected. Opening the first should start the web browser screen.
    item(listOf(root(cloud), R.id.rv_content, 2), 0).performClick();
    next(H5BrowseActivity.class);
  }

  @Test
  public void home8And9MineShowsTheParentsNameChildrenCountAndChildCardsAndNoMessagesTab() {
    MainActivity main = login("13800000001");
    // A parent's bottom bar is expected to hide the messages tab.
    assertEquals(View.GONE, main.findViewById(R.id.rb_message).getVisibility());
    click(main, R.id.rb_mine);
    View mine = fragment(main, MineFragment.class).requireView();
    // contentEquals is used because getText returns a CharSequence, which is not necessarily a
    // String.
    waitUntil("the header", () -> "张明".contentEquals(((TextView) mine.findViewById(R.id.tv_name)).getText()));
    TextView children = mine.findViewById(R.id.mv_tab_one).findViewById(R.id.tv_tab_content);
    // The first tile's content is expected to become the parent's children count, 2.
    waitUntil("the children count", () -> "2".contentEquals(children.getText()));
    Banner<?, ?> cards = mine.findViewById(R.id.bn_children);
    // One card per child, so two cards.
    waitUntil("the child cards", () -> cards.getRealCount() == 2);
  }

  /** The Mine page of the identity the user switched to, reloaded with a pull (the main screen is not resumed here). */
  private View mineOf(MainActivity main) {
    click(main, R.id.rb_mine);
    View mine = fragment(main, MineFragment.class).requireView();
    ((SmartRefreshLayout) mine.findViewById(R.id.srl_refresh)).autoRefresh();
    return mine;
  }

  private void tile(View mine, int tile, String count) {
    // Every tile has its own tv_tab_content, so the lookup goes through the tile's view first.
    TextView number = mine.findViewById(tile).findViewById(R.id.tv_tab_content);
    waitUntil("the count " + count, () -> count.contentEquals(number.getText()));
  }

  @Test
  public void home8OrgAdminSeesItsOrganisationAndTheCountsOfWhatItsTilesList() {
    View mine = mineOf(loginAs("13800000002", 2, 1));
    // Waits until one of the page's texts matches the organisation line.
    waitUntil("the organisation", () -> texts(mine).contains("机构：阳光素质教育中心"));
    tile(mine, R.id.mv_tab_one, "1"); // teachers (the pending one not among them)
    tile(mine, R.id.mv_tab_two, "2"); // listed courses
    tile(mine, R.id.mv_tab_three, "2"); // running
    tile(mine, R.id.mv_tab_four, "2"); // finished
  }

  @Test
  public void home8ClassTeachersStudentEntryShowsThePendingStudent() {
    MainActivity main = loginAs("13800000005", 4, 2);
    mineOf(main);
    // Starts from the view showing the student-manager text.
    View entry = see(main, main.getString(R.string.student_manager));
    // Climbs ancestors until one contains the badge view, which is the entry row.
    while (entry.findViewById(R.id.tv_badge) == null) {
      entry = (View) entry.getParent();
    }
    TextView badge = entry.findViewById(R.id.tv_badge);
    // The badge must be visible and show 1, the single pending student.
    waitUntil("the badge", () -> badge.isShown() && "1".contentEquals(badge.getText()));
    tap(badge);
    StudentManageActivity students = next(StudentManageActivity.class);
    CommonTabLayout tabs = students.findViewById(R.id.ctl_tabs);
    // Tab 1 of the student screen is expected to carry the unread dot for the waiting student.
    waitUntil("the dot on the waiting tab", () -> tabs.getMsgView(1).getVisibility() == View.VISIBLE);
  }
}
