/*
 * Exercises the member manager and the screens it leads to, against the test server. Each test
 * logs in as one role, opens RolesManagerActivity with a RolesManagerType and reads a tab's
 * RoleListFragment by the names its rows show. Row actions open RoleDetailActivity, invitation,
 * picker and authority screens. Where the app starts a screen, the test takes the intent from the
 * started-activity queue with nextStarted, launches the target itself when it must run, and passes
 * its result back by receiveResult or the activity result registry. Outcomes are checked in the
 * store's roles, applies, authorities and accredits tables as well as on screen.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.ClipboardUtils;
import com.google.gson.JsonObject;
import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import com.privinix.xxkt.module.widget.view.LoadingPagerLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import server.Store;

/** ROLE-1 .. ROLE-16: the member manager's tabs, invitations, reviews, details, league applications, authorities. */
public class RolesTest extends AppTest {

  /** The member manager opened the way the Mine grid and home tiles open it. */
  private RolesManagerActivity manager(RolesManagerType type) {
    // The type goes in as a serializable extra; the tests below see title, tab count and add
    // button change with it.
    Intent intent = new Intent();
    intent.putExtra("type", type);
    return launch(RolesManagerActivity.class, intent);
  }

  /** Selects a tab the way a tap does and waits for its page to show rows. */
  private RoleListFragment tab(RolesManagerActivity manager, int index) {
    // Tab 0 shows without a tap; the others are clicked through the tab layout's first child,
    // which holds one view per tab.
    if (index > 0) {
      ((ViewGroup) manager.mCtlTabs.getChildAt(0)).getChildAt(index).performClick();
    }
    // The presenter may not hold the page yet when the tab is tapped, so the get below waits until
    // the list is longer than index.
    waitUntil("the tab's page", () -> manager.presenter.fragments.size() > index);
    RoleListFragment page = (RoleListFragment) manager.presenter.fragments.get(index);
    // A page counts as ready once it has an adapter, its loading container is visible and it has
    // left the first-load state; settle then lets the rows lay out.
    waitUntil("the page's list", () -> page.presenter.adapter != null && page.mLplContainer.getVisibility() == View.VISIBLE && !loading(page));
    settle();
    return page;
  }

  private static boolean loading(RoleListFragment page) {
    // Any single item, laid-out row or enabled refresh ends this state.
    return page.presenter.items.isEmpty() && page.mRvContent.getChildCount() == 0 && !page.mSrlRefresh.isEnabled();
  }

  /** The names the page's rows show. */
  private static List<String> names(RoleListFragment page) {
    List<String> names = new ArrayList<>();
    RecyclerView list = page.mRvContent;
    // Only laid-out children are read, and none while the list is hidden, so the result is what
    // shows on screen, not the whole adapter.
    for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
    }
    return names;
  }

  private static View row(RoleListFragment page, int position, int id) {
    // Works only for a row that is laid out, since only such a position has a view holder.
    return page.mRvContent.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }


  /** The detail screen a row opens, once it shows this text. */
  private RoleDetailActivity detail(String shows) {
    RoleDetailActivity detail = next(RoleDetailActivity.class);
    try {
      // On failure the message is rethrown with every text the detail shows, so a mismatch can be
      // read from the failure alone.
      waitUntil(shows + " on the detail", () -> texts(detail.getWindow().getDecorView()).contains(shows));
    } catch (AssertionError e) {
      throw new AssertionError(e.getMessage() + " (shows " + texts(detail.getWindow().getDecorView()) + ")");
    }
    return detail;
  }

  /** The row of the page that shows this name. */
  private View rowOf(RoleListFragment page, String name, int id) {
    waitUntil(name + " in the list", () -> names(page).contains(name));
    // The child index from names is used as the adapter position, which matches while the list is
    // not scrolled.
    return row(page, names(page).indexOf(name), id);
  }

  private Intent nextStarted() {
    Intent[] started = new Intent[1];
    // Takes the intent off the application's started-activity queue, so each call returns a
    // different start.
    waitUntil("a started activity", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    return started[0];
  }

  private JsonObject role(String rId) {
    // Null when no role row has that id, which the removal test waits for.
    return server.store.find("roles", "rId", rId);
  }

  @Test
  public void role2OrgAdminSeesTeachersAndPendingAndRemovesATeacher() {
    loginAs("13800000002", 2, 1);
    RolesManagerActivity manager = manager(RolesManagerType.ORG_1_TEACHERS);
    assertEquals(manager.getString(R.string.teacher_manager), manager.mTvTitle.getText().toString());
    RoleListFragment all = tab(manager, 0);
    waitUntil("the teachers", () -> names(all).contains("王芳"));
    RoleListFragment pending = tab(manager, 1);
    waitUntil("the pending teacher", () -> names(pending).contains("郑凯"));

    tab(manager, 0);
    // Removes the first row of the all tab, which the wait below expects to be role r3.
    row(all, 0, R.id.iv_remove).performClick();
    dialog().findViewById(R.id.tv_positive).performClick();
    waitUntil("the teacher removed", () -> role("r3") == null);
    // After the role row is deleted, the list must refresh without that teacher.
    waitUntil("the list refreshed", () -> !names(all).contains("王芳"));
  }

  @Test
  public void role1ParentSeesTheAfterClassTeachersOfTheChildren() {
    login("13800000001");
    RolesManagerActivity manager = manager(RolesManagerType.PARENTS_ACT);
    assertEquals(manager.getString(R.string.after_class_teacher), manager.mTvTitle.getText().toString());
    // A parent gets one page, with no tabs and no add button.
    assertEquals(View.GONE, manager.mCtlTabs.getVisibility());
    assertEquals(View.GONE, manager.mIbtAdd.getVisibility());
    RoleListFragment page = tab(manager, 0);
    waitUntil("the children's teacher", () -> names(page).equals(List.of("王芳")));
    // Rows show a subject line besides the name.
    assertTrue(texts(page.mRvContent).contains("学科：科技"));
  }

  @Test
  public void role1SchoolLeaderAddsOnTheStaffTabsOnly() {
    loginAs("13800000004", 4, 1);
    RolesManagerActivity manager = manager(RolesManagerType.SCHOOL_1_STAFF);
    // A school leader gets four tabs, with add offered on tab 1 but not on the pending tab 3.
    assertEquals(4, manager.mCtlTabs.getTabCount());
    tab(manager, 1);
    assertEquals(View.VISIBLE, manager.mIbtAdd.getVisibility());
    manager.mIbtAdd.performClick();
    Intent invite = nextStarted();
    assertEquals(InviteRoleActivity.class.getName(), invite.getComponent().getClassName());
    // Tab 1 lists class teachers, and the invitation it starts carries userType 4 at userLevel 2.
    assertEquals(4, invite.getIntExtra("userType", 0));
    assertEquals(2, invite.getIntExtra("userLevel", 0));
    tab(manager, 3);
    assertEquals(View.GONE, manager.mIbtAdd.getVisibility());
  }

  @Test
  public void role3SchoolLeaderSeesLeadersClassTeachersDirectorsAndPending() {
    loginAs("13800000004", 4, 1);
    RolesManagerActivity manager = manager(RolesManagerType.SCHOOL_1_STAFF);
    // The tabs run leaders, class teachers, teaching directors and pending, each holding one
    // member.
    RoleListFragment leaders = tab(manager, 0);
    waitUntil("the leaders", () -> names(leaders).equals(List.of("赵强")));
    RoleListFragment classTeachers = tab(manager, 1);
    waitUntil("the class teachers", () -> names(classTeachers).equals(List.of("陈静")));
    assertTrue(texts(classTeachers.mRvContent).contains("班级：一年级1班"));
    RoleListFragment directors = tab(manager, 2);
    waitUntil("the teaching directors", () -> names(directors).equals(List.of("刘洋")));
    RoleListFragment pending = tab(manager, 3);
    waitUntil("the pending staff", () -> names(pending).equals(List.of("冯敏")));
    assertTrue(texts(pending.mRvContent).contains("申请成为：巡课老师"));
  }

  @Test
  public void role4ClassTeacherSeesTheAfterClassTeachersOfTheClass() {
    // A class teacher logs in as type 4 at level 2.
    loginAs("13800000005", 4, 2);
    RolesManagerActivity manager = manager(RolesManagerType.SCHOOL_2_ACT);
    RoleListFragment page = tab(manager, 0);
    waitUntil("the teachers working at the school", () -> names(page).equals(List.of("王芳")));
  }

  @Test
  public void role5SchoolLeaderInvitesALeaderByPhone() {
    loginAs("13800000004", 4, 1);
    RolesManagerActivity manager = manager(RolesManagerType.SCHOOL_1_STAFF);
    RoleListFragment leaders = tab(manager, 0);
    // Add on tab 0 invites at level 1, the level the stored role is checked for below.
    manager.mIbtAdd.performClick();
    InviteRoleActivity invite = next(InviteRoleActivity.class);
    assertEquals("邀请成为：学校领导", invite.mTvTitle.getText().toString());
    // A seven-digit number is refused with the phone toast.
    type(invite, R.id.et_phone, "1380000");
    click(invite, R.id.btn_confirm);
    waitForToast(RuntimeEnvironment.getApplication().getString(R.string.please_input_correct_phone));
    type(invite, R.id.et_phone, "13800000001");
    click(invite, R.id.btn_confirm);
    waitUntil("the invitation done", invite::isFinishing);
    // Exactly one role is written for u1, type 4 at level 1, in school o2.
    assertEquals(1, server.store.where("roles", r -> "u1".equals(Store.str(r, "uId")) && Store.num(r, "uType") == 4
        && Store.num(r, "uLevel") == 1 && "o2".equals(Store.str(r, "oId"))).size());
    // The leaders tab then lists the invited user.
    waitUntil("the new leader in the list", () -> names(leaders).contains("张明"));
  }

  @Test
  public void role5SchoolLeaderInvitesAClassTeacherForAClass() {
    loginAs("13800000004", 4, 1);
    Intent intent = new Intent();
    intent.putExtra("userType", 4);
    intent.putExtra("userLevel", 2);
    InviteRoleActivity invite = launch(InviteRoleActivity.class, intent);
    invite.mOivClassGrade.performClick();
    // Robolectric records the grade picker's start instead of running it, so the request is read
    // from the shadow and the picker launched by hand with a copy of its intent.
    org.robolectric.shadows.ShadowActivity.IntentForResult gradePick = shadowOf(invite).getNextStartedActivityForResult();
    TreeSimpleChooseActivity grades = launch(TreeSimpleChooseActivity.class, new Intent(gradePick.intent));
    clickText(grades, "一年级");
    // Choosing a grade starts a second tree picker, for the class.
    Intent classPick = nextStarted();
    TreeSimpleChooseActivity classes = launch(TreeSimpleChooseActivity.class, new Intent(classPick));
    clickText(classes, "2班");
    waitUntil("the class chosen", classes::isFinishing);
    // The class result goes back to the grade screen with receiveResult, matched by the class
    // screen's start intent, and the grade screen then finishes with its own result.
    shadowOf(grades).receiveResult(classPick, android.app.Activity.RESULT_OK, shadowOf(classes).getResultIntent());
    waitUntil("the grade screen done", grades::isFinishing);
    // the system hands the grade screen's result back to the invitation through its result registry
    invite.getActivityResultRegistry().dispatchResult(gradePick.requestCode,
        android.app.Activity.RESULT_OK, shadowOf(grades).getResultIntent());
    // The row shows grade and class together once the dispatch reaches the invitation.
    waitUntil("the class shown", () -> texts(invite.mOivClassGrade).contains("一年级2班"));
    type(invite, R.id.et_phone, "13800000001");
    click(invite, R.id.btn_confirm);
    waitUntil("the invitation done", invite::isFinishing);
    // The stored role ties u1 to class c2 at level 2.
    assertEquals(1, server.store.where("roles", r -> "u1".equals(Store.str(r, "uId")) && Store.num(r, "uLevel") == 2
        && "c2".equals(Store.str(r, "classId"))).size());
  }

  @Test
  public void role5ClassTeacherInvitationNeedsAClass() {
    loginAs("13800000004", 4, 1);
    Intent intent = new Intent();
    intent.putExtra("userType", 4);
    intent.putExtra("userLevel", 2);
    InviteRoleActivity invite = launch(InviteRoleActivity.class, intent);
    // At level 2 the class row shows, and confirming without a class is refused.
    assertEquals(View.VISIBLE, invite.mOivClassGrade.getVisibility());
    type(invite, R.id.et_phone, "13800000001");
    click(invite, R.id.btn_confirm);
    waitForToast(RuntimeEnvironment.getApplication().getString(R.string.please_choose_class_and_grade_tips));
  }

  @Test
  public void role6OrgAdminApprovesATeacherApplication() {
    loginAs("13800000002", 2, 1);
    RolesManagerActivity manager = manager(RolesManagerType.ORG_1_TEACHERS);
    RoleListFragment pending = tab(manager, 1);
    // btn_action on a pending row opens the detail, which detail() waits on until the applicant's
    // phone shows.
    rowOf(pending, "郑凯", R.id.btn_action).performClick();
    RoleDetailActivity detail = detail("13800000010");
    assertEquals(detail.getString(R.string.auth_pass), detail.mBtnPositive.getText().toString());
    detail.mBtnPositive.performClick();
    // Approval sets rCheck to 2 on r10, closes the detail and empties the pending tab.
    waitUntil("the approval", () -> Store.num(role("r10"), "rCheck") == 2);
    waitUntil("the detail closed", detail::isFinishing);
    waitUntil("the pending list refreshed", () -> names(pending).isEmpty());
  }

  @Test
  public void role6PlatformRejectsASchoolLeaderApplication() {
    loginAs("13800000009", 6, 1);
    RolesManagerActivity manager = manager(RolesManagerType.PLATFORM_1_SCHOOL);
    RoleListFragment pending = tab(manager, 1);
    rowOf(pending, "蒋涛", R.id.btn_action).performClick();
    RoleDetailActivity detail = detail("深圳市南山第二小学");
    detail.mBtnNegative.performClick();
    // Rejection sets rCheck to 3 on r12.
    waitUntil("the rejection", () -> Store.num(role("r12"), "rCheck") == 3);
  }

  @Test
  public void role7And16ParentOpensATeacherAndCallsThem() {
    login("13800000001");
    RoleListFragment page = tab(manager(RolesManagerType.PARENTS_ACT), 0);
    rowOf(page, "王芳", R.id.ll_content).performClick();
    RoleDetailActivity detail = detail("阳光素质教育中心");
    assertTrue(texts(detail.mLlContainer).contains("少儿编程入门"));
    assertEquals(detail.getString(R.string.make_telephone), detail.mBtnPositive.getText().toString());
    // The parent's button starts ACTION_DIAL with a tel: URI of the teacher's number, so no call
    // is placed without the user.
    detail.mBtnPositive.performClick();
    Intent dial = nextStarted();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:13800000003", dial.getDataString());
  }

  @Test
  public void role7OrgAdminOpensATeachersAttendance() {
    loginAs("13800000002", 2, 1);
    RoleListFragment page = tab(manager(RolesManagerType.ORG_1_TEACHERS), 0);
    rowOf(page, "王芳", R.id.ll_content).performClick();
    RoleDetailActivity detail = detail("13800000003");
    assertEquals(detail.getString(R.string.view_attendance), detail.mBtnPositive.getText().toString());
    // Attendance is opened for teacher u3, passed as teacherUserId.
    detail.mBtnPositive.performClick();
    Intent attendance = nextStarted();
    assertEquals(MyAttendanceActivity.class.getName(), attendance.getComponent().getClassName());
    assertEquals("u3", attendance.getStringExtra("teacherUserId"));
  }

  @Test
  public void role8SupplierOpensACooperatingOrganizationsManagers() {
    loginAs("13800000007", 5, 1);
    RoleListFragment page = tab(manager(RolesManagerType.SUPPLIER_1_ORG), 0);
    waitUntil("the cooperating organization", () -> names(page).equals(List.of("阳光素质教育中心")));
    assertTrue(texts(page.mRvContent).contains("管理：李华"));
    rowOf(page, "阳光素质教育中心", R.id.ll_content).performClick();
    RoleDetailActivity detail = detail("1人");
    // The manager count on the detail opens a second member manager listing that organization's
    // managers.
    clickText(detail, "1个");
    RolesManagerActivity managers = next(RolesManagerActivity.class);
    RoleListFragment list = tab(managers, 0);
    waitUntil("the organization's manager", () -> names(list).equals(List.of("李华")));
  }

  @Test
  public void role9SupplierSeesItsSchoolsAndOpensOne() {
    loginAs("13800000007", 5, 1);
    RoleListFragment page = tab(manager(RolesManagerType.SUPPLIER_1_SCHOOL), 0);
    rowOf(page, "深圳市实验小学", R.id.ll_content).performClick();
    RoleDetailActivity detail = detail(RuntimeEnvironment.getApplication().getString(R.string.all_class_and_grade));
    assertEquals(detail.getString(R.string.order_settlement), detail.mBtnPositive.getText().toString());
    // The authority row starts SupplierAuthEditActivity with the school's id, o2.
    detail.mOivAuthority.performClick();
    Intent authorities = nextStarted();
    assertEquals(SupplierAuthEditActivity.class.getName(), authorities.getComponent().getClassName());
    assertEquals("o2", authorities.getStringExtra("id"));
  }

  @Test
  public void role10SupplierSeesStaffOrgManagersAndPending() {
    loginAs("13800000007", 5, 1);
    RolesManagerActivity manager = manager(RolesManagerType.SUPPLIER_1_STAFF);
    RoleListFragment general = tab(manager, 0);
    waitUntil("the business admins", () -> names(general).equals(List.of("周杰")));
    RoleListFragment orgManagers = tab(manager, 1);
    waitUntil("the organization managers", () -> names(orgManagers).equals(List.of("李华")));
    assertTrue(texts(orgManagers.mRvContent).contains("机构：阳光素质教育中心"));
    RoleListFragment pending = tab(manager, 2);
    waitUntil("the pending staff", () -> names(pending).equals(List.of("郑凯")));
  }

  @Test
  public void role10SupplierSearchesItsTeachersByName() {
    loginAs("13800000007", 5, 1);
    RoleListFragment teachers = tab(manager(RolesManagerType.SUPPLIER_1_ACT), 0);
    waitUntil("the teacher", () -> names(teachers).equals(List.of("王芳")));
    // The search runs on the IME search action, as the keyboard's search key sends it; with no
    // match the loading layout settles on EMPTY.
    teachers.mEtSearch.setText("李");
    teachers.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    waitUntil("no teacher named 李", () -> teachers.mLplContainer.status == LoadingPagerLayout.Status.EMPTY);
  }

  @Test
  public void role13PlatformSeesSchoolsAndCreatesOne() {
    loginAs("13800000009", 6, 1);
    RolesManagerActivity manager = manager(RolesManagerType.PLATFORM_1_SCHOOL);
    RoleListFragment all = tab(manager, 0);
    // Both schools are expected in this order.
    waitUntil("the schools", () -> names(all).equals(List.of("深圳市实验小学", "深圳市南山第二小学")));
    assertTrue(texts(all.mRvContent).contains("领导：赵强"));
    manager.mIbtAdd.performClick();
    Intent create = nextStarted();
    assertEquals(CreateOrganizationActivity.class.getName(), create.getComponent().getClassName());
    // Creating a school passes user_type 4, the same user type the school leader logs in with.
    assertEquals(4, create.getIntExtra("user_type", 0));
  }

  @Test
  public void role13PlatformOpensTheSchoolsFromTheMineHeader() {
    MainActivity main = loginAs("13800000009", 6, 1);
    click(main, R.id.rb_mine);
    // The header tiles exist only after the Mine tab lays out, so the wait checks both that the
    // tile is there and that it shows.
    waitUntil("the header tiles", () -> main.findViewById(R.id.mv_tab_two) != null && main.findViewById(R.id.mv_tab_two).isShown());
    main.findViewById(R.id.mv_tab_two).performClick();
    RolesManagerActivity manager = next(RolesManagerActivity.class);
    // The tile opens the manager with the PLATFORM_1_SCHOOL type.
    assertEquals(RolesManagerType.PLATFORM_1_SCHOOL, manager.getIntent().getSerializableExtra("type"));
    RoleListFragment all = tab(manager, 0);
    waitUntil("the schools", () -> names(all).contains("深圳市实验小学"));
  }

  @Test
  public void role13PlatformSeesSuppliersAndPending() {
    loginAs("13800000009", 6, 1);
    RolesManagerActivity manager = manager(RolesManagerType.PLATFORM_1_SUPPLIER);
    RoleListFragment all = tab(manager, 0);
    waitUntil("the suppliers", () -> names(all).equals(List.of("启航教育用品有限公司", "博雅文具有限公司")));
    RoleListFragment pending = tab(manager, 1);
    waitUntil("the pending supplier admin", () -> names(pending).equals(List.of("韩雪")));
  }

  @Test
  public void role14PlatformIgnoresALeagueApplication() {
    loginAs("13800000009", 6, 1);
    RolesManagerActivity manager = manager(RolesManagerType.PLATFORM_1_LEAGUE);
    RoleListFragment applies = tab(manager, 0);
    waitUntil("the applications", () -> names(applies).equals(List.of("钱校长", "孙老板")));
    rowOf(applies, "钱校长", R.id.btn_action).performClick();
    RoleDetailActivity detail = detail("13900000001");
    // Confirming with no school chosen is refused; ignoring then sets aContact to 3 on a1 and
    // drops it from the list.
    detail.mBtnPositive.performClick();
    waitForToast(RuntimeEnvironment.getApplication().getString(R.string.please_choose_school_tips));
    detail.mBtnNegative.performClick();
    waitUntil("the application ignored", () -> Store.num(server.store.find("applies", "aId", "a1"), "aContact") == 3);
    waitUntil("the list refreshed", () -> names(applies).equals(List.of("孙老板")));
  }

  @Test
  public void role14PlatformBindsASchoolApplicationToASchool() {
    loginAs("13800000009", 6, 1);
    RoleListFragment applies = tab(manager(RolesManagerType.PLATFORM_1_LEAGUE), 0);
    rowOf(applies, "钱校长", R.id.btn_action).performClick();
    RoleDetailActivity detail = detail("13900000001");
    // The school row shows the please-select text until a school is chosen, and its start carries
    // type 7.
    clickText(detail, detail.getString(R.string.please_select));
    Intent pick = nextStarted();
    assertEquals(7, pick.getIntExtra("type", 0));
    SearchChooseActivity choose = launch(SearchChooseActivity.class, new Intent(pick));
    clickText(choose, "深圳市实验小学");
    waitUntil("the school chosen", choose::isFinishing);
    // The choice goes back with receiveResult, matched by the start intent the detail used.
    shadowOf(detail).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(choose).getResultIntent());
    waitUntil("the school shown", () -> texts(detail.mLlContainer).contains("深圳市实验小学"));
    detail.mBtnPositive.performClick();
    // Confirming sets aContact to 2 and binds the application to school o2.
    waitUntil("the application confirmed", () -> Store.num(server.store.find("applies", "aId", "a1"), "aContact") == 2);
    assertEquals("o2", Store.str(server.store.find("applies", "aId", "a1"), "oId"));
  }

  @Test
  public void role5InvitingSomeoneWhoHoldsTheRoleShowsTheServersReason() {
    loginAs("13800000004", 4, 1);
    Intent intent = new Intent();
    intent.putExtra("userType", 4);
    intent.putExtra("userLevel", 1);
    InviteRoleActivity invite = launch(InviteRoleActivity.class, intent);
    // The leader invites their own number at their own level; the server's refusal text shows in a
    // dialog and the invitation stays open.
    type(invite, R.id.et_phone, "13800000004");
    click(invite, R.id.btn_confirm);
    waitUntil("the reason in a dialog", () -> texts(dialog().getWindow().getDecorView()).contains("该用户已拥有此身份"));
    assertFalse(invite.isFinishing());
  }

  @Test
  public void role15SchoolLeaderPicksStaffInCharge() {
    loginAs("13800000004", 4, 1);
    Intent intent = new Intent();
    intent.putExtra("type", 0);
    // type 0 opens the staff picker; each laid-out row showing the name gets its checkbox clicked.
    ChooseStaffActivity choose = launch(ChooseStaffActivity.class, intent);
    RecyclerView list = choose.findViewById(R.id.rv_content);
    waitUntil("the staff", () -> texts(list).contains("陈静"));
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains("陈静")) {
        list.getChildAt(i).findViewById(R.id.cb_select).performClick();
      }
    }
    click(choose, R.id.tv_confirm);
    waitUntil("the choice returned", choose::isFinishing);
    // The picked staff come back as a serializable list under staffDetails.
    ArrayList<?> picked = (ArrayList<?>) shadowOf(choose).getResultIntent().getSerializableExtra("staffDetails");
    assertEquals(1, picked.size());
  }

  @Test
  public void role16PlatformCopiesASchoolsAddress() {
    loginAs("13800000009", 6, 1);
    RoleListFragment all = tab(manager(RolesManagerType.PLATFORM_1_SCHOOL), 0);
    rowOf(all, "深圳市南山第二小学", R.id.ll_content).performClick();
    RoleDetailActivity detail = detail("一年级-六年级");
    clickText(detail, "广东省深圳市南山区南山大道5号");
    // settle lets the click finish before the clipboard is read.
    settle();
    assertEquals("广东省深圳市南山区南山大道5号", ClipboardUtils.getText().toString());
    waitForToast(RuntimeEnvironment.getApplication().getString(R.string.address_copied));
  }

  @Test
  public void role11SupplierGrantsAndRevokesAStaffAuthority() {
    loginAs("13800000007", 5, 1);
    Intent intent = new Intent();
    intent.putExtra("type", 0);
    intent.putExtra("id", "u8");
    // type 0 with a user id edits that staff member's authorities.
    SupplierAuthEditActivity edit = launch(SupplierAuthEditActivity.class, intent);
    View root = edit.getWindow().getDecorView();
    waitUntil("the authorities", () -> texts(root).contains("开启课程"));
    // Each click toggles: the first grants, storing one authorities row for u8 and the code; the
    // second, once the switch shows on, revokes.
    switchOf(root, "开启课程").performClick();
    waitUntil("the grant", () -> server.store.where("authorities", a -> "u8".equals(Store.str(a, "uId"))
        && "curriculum_kqkc".equals(Store.str(a, "aaCode"))).size() == 1);
    waitUntil("the switch on", () -> ((android.widget.CompoundButton) switchOf(root, "开启课程")).isChecked());
    switchOf(root, "开启课程").performClick();
    // Revoking leaves no row with that code for any user.
    waitUntil("the revocation", () -> server.store.where("authorities", a -> "curriculum_kqkc".equals(Store.str(a, "aaCode"))).isEmpty());
  }

  /** The switch on the authority row that shows this name. */
  private static View switchOf(View root, String name) {
    View row = withText(root, name);
    // Climbs from the label to the nearest ancestor holding sw_status, so the label must be on
    // screen.
    while (row.findViewById(R.id.sw_status) == null) {
      row = (View) row.getParent();
    }
    return row.findViewById(R.id.sw_status);
  }

  @Test
  public void role12SupplierLimitsAStaffAuthorityToASchool() {
    loginAs("13800000007", 5, 1);
    Intent intent = new Intent();
    intent.putExtra("type", 0);
    intent.putExtra("id", "u8");
    SupplierAuthEditActivity edit = launch(SupplierAuthEditActivity.class, intent);
    View root = edit.getWindow().getDecorView();
    waitUntil("the authorities", () -> texts(root).contains("开启课程"));
    switchOf(root, "开启课程").performClick();
    waitUntil("the switch on", () -> ((android.widget.CompoundButton) switchOf(root, "开启课程")).isChecked());
    View row = switchOf(root, "开启课程");
    // Climbs from the switch to the row holding fl_content, the school limit of that authority.
    while (row.findViewById(R.id.fl_content) == null) {
      row = (View) row.getParent();
    }
    row.findViewById(R.id.fl_content).performClick();
    Intent pick = nextStarted();
    // The school search is started with type 5.
    assertEquals(5, pick.getIntExtra("type", 0));
    SearchChooseActivity choose = launch(SearchChooseActivity.class, new Intent(pick));
    clickText(choose, "深圳市实验小学");
    // Limiting stores an authorities row of aaType 3 for u8 at o2.
    waitUntil("the school granted", () -> server.store.where("authorities", a -> Store.num(a, "aaType") == 3
        && "o2".equals(Store.str(a, "oId")) && "u8".equals(Store.str(a, "uId"))).size() == 1);
    waitUntil("the school on the authority", () -> texts(root).contains("深圳市实验小学"));
  }

  @Test
  public void role12SupplierAccreditsAStaffMemberAtASchool() {
    loginAs("13800000007", 5, 1);
    Intent intent = new Intent();
    intent.putExtra("type", 1);
    intent.putExtra("id", "o2");
    // type 1 with a school id lists authorities per school; tapping one opens a member manager of
    // staff to accredit.
    SupplierAuthEditActivity edit = launch(SupplierAuthEditActivity.class, intent);
    clickText(edit, "开启课程");
    RolesManagerActivity staffScreen = next(RolesManagerActivity.class);
    RoleListFragment staff = tab(staffScreen, 0);
    rowOf(staff, "周杰", R.id.ll_content).performClick();
    // Picking a staff member writes one accredits row of u8, o2 and the code, shows the added
    // toast, and the school's count text on that authority then reads one person.
    waitUntil("the accreditation", () -> server.store.where("accredits", a -> "u8".equals(Store.str(a, "uId"))
        && "o2".equals(Store.str(a, "oId")) && "curriculum_kqkc".equals(Store.str(a, "aaCode"))).size() == 1);
    waitForToast(RuntimeEnvironment.getApplication().getString(R.string.successfully_added));
    waitUntil("the count on the school's authorities", () -> texts(edit.getWindow().getDecorView()).contains("1人"));
  }
}
