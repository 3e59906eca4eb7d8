/*
 * Covers the identity features: switching identity, removing one, being forced back to parent, and
 * applying for a new identity, all run against server.store. Tests read the current identity back
 * from UserInfoCache and the settings screen's presenter.identityList. Multi-screen flows pass
 * results back one screen at a time with returnResult, starting from the last screen opened.
 * openSetting reaches settings through the Mine tab. row waits until the identity list has laid
 * out a matching row. applying builds the extras needed to open the apply screen directly.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.OptionsPickerDialog;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.adapter.bean.IdentityDetail;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.helper.UserInfoCache;
import com.privinix.xxkt.module.widget.view.OptionItemView;
import java.util.function.Predicate;
import org.junit.Test;
import server.Store;

/**
 * Identities: list and switch (ID-1), remove (ID-2), the forced switch back to parent (ID-3), pick a type, search and
 * apply (ID-4 .. ID-6), the setup gate on the Mine tab (ID-8).
 */
public class IdentityTest extends AppTest {

  @Test
  public void id1SwitchesToAfterSchoolTeacher() {
    MainActivity main = loginAs("13800000003", 2, 2);
    // After switching to type 2, level 2, the cached organisation should be o1.
    assertEquals("o1", UserInfoCache.getInstance().getOrgId());
    // This identity shows the teacher-course tab and hides the course tab.
    assertEquals(View.VISIBLE, main.findViewById(R.id.rb_teacher_course).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.rb_course).getVisibility());
    clickText(main, main.getString(R.string.my_student));
    next(StudentManageActivity.class);
  }

  @Test
  public void id1SwitchesToSchoolLeader() {
    MainActivity main = loginAs("13800000004", 4, 1);
    // The school-leader identity (type 4, level 1) is expected to set the cached organisation to
    // o2.
    assertEquals("o2", UserInfoCache.getInstance().getOrgId());
    assertEquals(View.GONE, main.findViewById(R.id.rb_teacher_course).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.rb_course).getVisibility());
    clickText(main, main.getString(R.string.class_manage));
    next(GradeManageActivity.class);
  }

  @Test
  public void id1ClassTeachersIdentityNamesItsClass() {
    SettingActivity setting = openSetting(loginAs("13800000005", 4, 2));
    // Matches the type-4, level-2 identity's row.
    View row = row(setting, i -> i.getUserType() == 4 && i.getUserLevel() == 2);
    assertEquals("一年级1班", ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString());
  }

  @Test
  public void id2RemovesAPendingIdentity() {
    // Builds a pending type-4, level-3 role for user u3 at o2, with rCheck 1. It exists only to be
    // removed.
    JsonObject pending = new JsonObject();
    pending.addProperty("uId", "u3");
    pending.addProperty("uType", 4);
    pending.addProperty("uLevel", 3);
    pending.addProperty("oId", "o2");
    pending.addProperty("rCheck", 1);
    server.store.insert("roles", "rId", pending);
    SettingActivity setting = openSetting(login("13800000003"));
    // Removes the type-4 row and confirms in the dialog that follows.
    row(setting, i -> i.getUserType() == 4).findViewById(R.id.iv_remove).performClick();
    dialog().findViewById(R.id.tv_positive).performClick();
    // Waits on the presenter's list rather than the view, since the list shows when the removal
    // reached the screen.
    waitUntil("the row to go", () -> setting.presenter.identityList.stream().noneMatch(i -> i.getUserType() == 4));
    // The rId is read back from the inserted object and must now be missing from the store.
    assertNull(server.store.find("roles", "rId", Store.str(pending, "rId")));
    // Removing a pending identity is expected to leave settings open, unlike the forced
    // switch-back below.
    assertFalse(setting.isFinishing());
  }

  @Test
  public void id3SwitchesBackToParentWhenTheIdentityIsGone() {
    MainActivity main = loginAs("13800000003", 2, 2);
    // Deleting role r3 on the server takes away the identity that is in use.
    server.store.delete("roles", "rId", "r3");
    MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof MineFragment).findFirst().get();
    // The Mine fragment's refresh reloads the identities. The wait below expects the cache to be
    // left with only one type.
    mine.refreshLayout.autoRefresh();
    waitUntil("the identities to reload", () -> UserInfoCache.getInstance().getTypeList().size() == 1);
    SettingActivity setting = openSetting(main);
    // Opening settings shows the dialog, and confirming it switches back and closes settings.
    dialog().findViewById(R.id.tv_positive).performClick();
    waitUntil("the switch back", setting::isFinishing);
    assertTrue(UserInfoCache.getInstance().isParent());
    // Back as a parent, the course tab is shown again.
    assertEquals(View.VISIBLE, main.findViewById(R.id.rb_course).getVisibility());
  }

  @Test
  public void id4to6ParentAppliesToTeachInAnOrganization() {
    SettingActivity setting = openSetting(login("13800000001"));
    clickText(setting, setting.getString(R.string.add_identity));
    ChooseIdentityActivity choose = next(ChooseIdentityActivity.class);
    clickText(choose, choose.getString(R.string.after_class_teacher));
    SearchChooseActivity search = next(SearchChooseActivity.class);
    assertEquals(search.getString(R.string.choose_organization), ((TextView) view(search, R.id.tv_title)).getText().toString());
    type(search, R.id.et_search, "阳光");
    ((TextView) view(search, R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    clickText(search, "阳光素质教育中心");
    assertFalse(view(search, R.id.ibt_add).isShown()); // a teacher joins an organization, and creates none
    ApplyIdentityActivity apply = next(ApplyIdentityActivity.class);
    click(apply, R.id.btn_submit);
    // Results are passed back in the reverse of launch order: apply to search, search to choose,
    // choose to settings.
    returnResult(apply, search);
    returnResult(search, choose);
    returnResult(choose, setting);
    assertEquals("申请已提交，请等待审核", ((TextView) dialog().findViewById(R.id.tv_message)).getText().toString());
    // Takes the first role of u1 in the store, which is the application just submitted.
    JsonObject role = server.store.where("roles", r -> "u1".equals(Store.str(r, "uId"))).get(0);
    assertEquals("o1", Store.str(role, "oId"));
    // The stored role is a type-2 role at level 2 with rCheck 1. The settings row for it is
    // expected not to be enabled.
    assertEquals(2, Store.num(role, "uLevel"));
    assertEquals(1, Store.num(role, "rCheck"));
    row(setting, i -> i.getUserType() == 2 && !i.isEnable());
  }

  @Test
  public void id6ClassTeacherChoosesGradeAndClass() {
    login("13800000001");
    // Opens the apply screen directly with the extras built by applying, skipping the search
    // screen.
    ApplyIdentityActivity apply = launch(ApplyIdentityActivity.class, applying(4, 2, "o2", "深圳市实验小学"));
    click(apply, R.id.btn_submit);
    // Submitting before a class is chosen shows the tip and stays on the screen.
    waitForToast(apply.getString(R.string.please_choose_class_and_grade_tips));
    click(apply, R.id.oiv_grade);
    SimpleChooseActivity grades = next(SimpleChooseActivity.class);
    clickText(grades, "一年级");
    // Choosing a grade opens a second chooser of the same screen class for the class.
    SimpleChooseActivity classes = next(SimpleChooseActivity.class);
    clickText(classes, "2班");
    returnResult(classes, grades);
    // Robolectric keys started-for-result intents by their filter: the class chooser's intent (same screen) took the
    // place of the grade chooser's, so the grade chooser's answer goes to the screen's own result callback directly.
    waitUntil("the grade chooser to finish", grades::isFinishing);
    // The grade chooser's result code and intent are wrapped as an ActivityResult and handed to
    // the presenter's callback.
    apply.presenter.onClassChosen(new ActivityResult(shadowOf(grades).getResultCode(), shadowOf(grades).getResultIntent()));
    // The item is expected to show the grade and the class joined.
    assertEquals("一年级2班", ((OptionItemView) view(apply, R.id.oiv_grade)).getNextContent());
    click(apply, R.id.btn_submit);
    waitUntil("the application", apply::isFinishing);
    JsonObject role = server.store.where("roles", r -> "u1".equals(Store.str(r, "uId"))).get(0);
    // The role saved for u1 is expected to have classId c2 and rCheck 1.
    assertEquals("c2", Store.str(role, "classId"));
    assertEquals(1, Store.num(role, "rCheck"));
  }

  @Test
  public void id6SchoolLeaderSetsTheSchoolsYearScopeFirst() {
    login("13800000001");
    ApplyIdentityActivity apply = launch(ApplyIdentityActivity.class, applying(4, 1, "o2", "深圳市实验小学"));
    // The year-scope row appears for this identity, and submitting without a scope is refused.
    waitUntil("the year scope row", () -> view(apply, R.id.ll_year_scope).getVisibility() == View.VISIBLE);
    click(apply, R.id.btn_submit);
    waitForToast(apply.getString(R.string.please_choose_year_scope_tips));
    click(apply, R.id.oiv_year_scope);
    OptionsPickerDialog<?> picker = (OptionsPickerDialog<?>) dialog();
    ((WheelView) picker.findViewById(R.id.options2)).setCurrentItem(1);
    picker.confirmView.performClick();
    // Confirming writes the scope to organisation o2 in the store before any application is sent.
    waitUntil("the year scope saved", () -> "一年级-三年级".equals(Store.str(server.store.find("organizations", "oId", "o2"), "oGradeScope")));
    click(apply, R.id.btn_submit);
    waitUntil("the application", apply::isFinishing);
    JsonObject role = server.store.where("roles", r -> "u1".equals(Store.str(r, "uId"))).get(0);
    assertEquals(4, Store.num(role, "uType"));
    assertEquals(1, Store.num(role, "uLevel"));
  }

  @Test
  public void id6ApplyingForAnIdentityHeldIsRefused() {
    login("13800000003");
    ApplyIdentityActivity apply = launch(ApplyIdentityActivity.class, applying(2, 2, "o1", "阳光素质教育中心"));
    click(apply, R.id.btn_submit);
    // A user who already holds type 2, level 2 at o1 gets the refusal toast, and the screen stays
    // open.
    waitForToast("您已申请过该身份");
    assertFalse(apply.isFinishing());
  }

  /** The extras SearchChoose passes when the user picks an organization to join. */
  private static Intent applying(int type, int level, String oId, String name) {
    // The apply screen reads the organisation from the content extra as an OrganizationDetail.
    // Only its id and name are set here.
    OrganizationDetail org = new OrganizationDetail();
    org.setOId(oId);
    org.setOName(name);
    // The role name comes from UserInfoCache for the given type and level. The type extra is
    // always 1 here.
    return new Intent().putExtra("type", 1).putExtra("user_type", type).putExtra("user_level", level)
        .putExtra("user_identity", UserInfoCache.getInstance().getRoleName(type, level)).putExtra("content", org);
  }

  @Test
  public void id8TeacherWithoutAMainCourseIsSentToSetUpFirst() {
    // Removing tBishopCourse from teacher u3 before login is what leaves this teacher without a
    // main course.
    server.store.find("teachers", "uId", "u3").remove("tBishopCourse");
    MainActivity main = loginAs("13800000003", 2, 2);
    clickText(main, main.getString(R.string.my_student));
    MorePersonalDataActivity more = next(MorePersonalDataActivity.class);
    // The setup screen is expected to be opened with a type extra of 0.
    assertEquals(0, more.getIntent().getIntExtra("type", -1));
  }

  /** The screen finished with a result: its caller receives it, as the system hands it back. */
  private void returnResult(Activity from, Activity to) {
    // Waiting for the screen to finish first ensures its result code and result intent have been
    // set.
    waitUntil(from.getClass().getSimpleName() + " to finish", from::isFinishing);
    // The finished screen's own intent is passed as the request, so the result reaches the
    // matching start of its caller.
    shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
  }

  private SettingActivity openSetting(MainActivity main) {
    click(main, R.id.rb_mine);
    clickText(main, main.getString(R.string.setting));
    return next(SettingActivity.class);
  }

  /** The identity list's row of the first identity that matches, once it shows. */
  private View row(SettingActivity setting, Predicate<IdentityDetail> which) {
    RecyclerView list = setting.findViewById(R.id.rv_identities);
    // A one-slot array holds the result because the lambda can only capture effectively final
    // locals.
    View[] row = new View[1];
    waitUntil("the identity row", () -> {
      // List index i is used as the adapter position, so this relies on the presenter's list and
      // the adapter being in the same order.
      for (int i = 0; i < setting.presenter.identityList.size(); i++) {
        IdentityDetail identity = setting.presenter.identityList.get(i);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        // Only entries of item type 1 are checked. A null holder means the row is not laid out
        // yet, so the wait goes on.
        if (identity.getItemType() == 1 && which.test(identity) && holder != null) {
          row[0] = holder.itemView;
          return true;
        }
      }
      return false;
    });
    // Set by the wait above, which only returns once a row has been found.
    return row[0];
  }
}
