/*
 * Drives the activities screens end to end against the test server's store. Tests seed sign-up
 * rows with join and log in as a parent or as an organiser through loginAs, then tap through the
 * tab list, the detail, sign-up and edit screens. Each outcome is checked by reading the changed
 * store row and the shown toast. The tab, row and activity helpers find list pages, visible rows
 * by title, and the activity bean that the detail screens expect in their intent.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.activities.ActivitiesDetail;
import org.junit.Test;
import server.Store;

/** ACT-1 .. ACT-4: the activities' tabs by role, cancelling one with a reason, signing children up, the sign-up list. */
public class ActivitiesTest extends ProfileScreens {

  /** The list page of tab index, once its rows show. */
  private ActivitiesListFragment tab(ActivitiesActivity screen, int index) {
    // The page comes from the presenter's fragment list, so index follows that list's order and
    // not the tab titles.
    ActivitiesListFragment page = (ActivitiesListFragment) screen.presenter.fragments.get(index);
    // Tab 0 is the pager's starting page, so only later tabs need the pager moved. Moving it
    // without animation keeps the switch synchronous.
    if (index > 0) {
      screen.mVpContent.setCurrentItem(index, false);
    }
    // The wait holds until the RecyclerView exists and has attached children. Until then a lookup
    // by row would find nothing.
    waitUntil("tab " + index + "'s rows", () -> page.mRvContent != null && page.mRvContent.getChildCount() > 0);
    settle();
    return page;
  }

  private static View row(ActivitiesListFragment page, String title) {
    RecyclerView list = page.mRvContent;
    for (int i = 0; i < list.getChildCount(); i++) {
      // contentEquals compares against the CharSequence from getText without turning it into a
      // String first.
      if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText())) {
        return list.getChildAt(i);
      }
    }
    // Only children currently attached to the RecyclerView are searched, so a row scrolled out of
    // view also yields null.
    return null;
  }

  /**
   * Inserts a sign-up for user u1 into activityJoins, with jId as the id field. The key is aId and
   * sId joined by a slash; for example a2 and s2 give "a2/s2".
   */
  private void join(String aId, String sId) {
    JsonObject join = new JsonObject();
    join.addProperty("key", aId + "/" + sId);
    join.addProperty("aId", aId);
    join.addProperty("sId", sId);
    join.addProperty("uId", "u1");
    join.addProperty("jStatus", 1);
    server.store.insert("activityJoins", "jId", join);
  }

  @Test
  public void act1ParentSeesNoticesAndJoinedTabs() {
    // This seeded sign-up for a2 is what puts exactly one activity in the parent's joined tab.
    join("a2", "s2");
    login("13800000001");
    ActivitiesActivity screen = launch(ActivitiesActivity.class);
    // A parent gets exactly two tabs: notices and joined.
    assertEquals(2, screen.mCtlTabs.getTabCount());
    assertEquals("no publishing for parents", View.GONE, screen.mTvPublish.getVisibility());
    ActivitiesListFragment notices = tab(screen, 0);
    assertNotNull(row(notices, "春季亲子运动会"));
    assertNotNull(row(notices, "校园科技节"));
    ActivitiesListFragment joined = tab(screen, 1);
    // The tab shows rows as soon as any arrive, so this waits until the count has settled at
    // exactly one.
    waitUntil("only the joined activity", () -> joined.mRvContent.getChildCount() == 1);
    assertNotNull(row(joined, "校园科技节"));
  }

  @Test
  public void act2OrgAdminCancelsOwnActivityWithReason() {
    loginAs("13800000002", 2, 1);
    ActivitiesActivity screen = launch(ActivitiesActivity.class);
    ActivitiesListFragment published = tab(screen, 1);
    // a2 must not appear among this organiser's published activities; only a1 is expected to be
    // cancellable here.
    assertNull(row(published, "校园科技节"));
    row(published, "春季亲子运动会").findViewById(R.id.tv_cancel).performClick();
    // The cancel button opens an input dialog. The typed reason is sent when tv_positive is
    // tapped.
    Dialog input = dialog();
    ((EditText) input.findViewById(R.id.et_content)).setText("场地维修");
    input.findViewById(R.id.tv_positive).performClick();
    // A cancelled activity is stored with aStatus 3, and the typed reason is stored in aCause.
    waitUntil("the activity cancelled", () -> Store.num(row("activities", "aId", "a1"), "aStatus") == 3);
    assertEquals("场地维修", Store.str(row("activities", "aId", "a1"), "aCause"));
    assertToast("活动已取消");
  }

  @Test
  public void act3ParentSignsUpAnEligibleChild() {
    login("13800000001");
    ActivitiesListFragment notices = tab(launch(ActivitiesActivity.class), 0);
    // Tapping the row's ll_content area opens the detail screen.
    row(notices, "春季亲子运动会").findViewById(R.id.ll_content).performClick();
    ActivitiesDetailActivity detail = next(ActivitiesDetailActivity.class);
    waitUntil("the join button", () -> detail.mBtnJoin.isShown() && detail.mBtnJoin.isEnabled());
    detail.mBtnJoin.performClick();
    // Both of the parent's children are eligible for a1, so the chooser lists two rows.
    waitUntil("the children to choose", () -> detail.childrenDialog != null && detail.childrenDialog.childrenList.getChildCount() == 2);
    choose("张小红"); // both start checked: leave out the second child
    detail.childrenDialog.confirmText.performClick();
    waitUntil("the sign-up", () -> row("activityJoins", "aId", "a1") != null);
    // Only the child left checked (s1) is signed up.
    assertEquals("s1", Store.str(row("activityJoins", "aId", "a1"), "sId"));
    assertToast("报名成功");
  }

  @Test
  public void act3ChildrenOutsideTheGradeScopeAreNotOffered() {
    login("13800000001");
    // Opens the detail screen directly with type 0 and the a2 row converted by Gson, instead of
    // tapping through the list.
    ActivitiesDetailActivity detail = launch(ActivitiesDetailActivity.class,
        new Intent().putExtra("type", 0).putExtra("activitiesDetail", activity("a2")));
    waitUntil("the join button", () -> detail.mBtnJoin.isShown());
    detail.mBtnJoin.performClick();
    waitUntil("the chooser", () -> detail.childrenDialog != null && detail.childrenDialog.isShowing());
    // Neither child falls within a2's grade scope, so the chooser opens with an empty list and not
    // with disabled rows.
    assertTrue(detail.childrenDialog.children.isEmpty());
  }

  @Test
  public void act3FullActivityDisablesSignUp() {
    // Two seeded sign-ups bring a2's join count to 2. The test then expects the join button to be
    // shown but disabled.
    join("a2", "s1");
    join("a2", "s2");
    login("13800000001");
    ActivitiesDetailActivity detail = launch(ActivitiesDetailActivity.class,
        new Intent().putExtra("type", 0).putExtra("activitiesDetail", activity("a2")));
    // The button can show before the presenter loads the quota, so the wait also requires a join
    // count of 2.
    waitUntil("the quota shown", () -> detail.mBtnJoin.isShown() && detail.presenter.activity.getAJoinCount() == 2);
    settle();
    assertFalse(detail.mBtnJoin.isEnabled());
  }

  @Test
  public void act3NonParentIsAskedToSwitchToParent() {
    loginAs("13800000002", 2, 1);
    ActivitiesDetailActivity detail = launch(ActivitiesDetailActivity.class,
        new Intent().putExtra("type", 0).putExtra("activitiesDetail", activity("a1")));
    waitUntil("the join button", () -> detail.mBtnJoin.isShown());
    detail.mBtnJoin.performClick();
    // The switch-to-parent prompt may appear either as text on the screen or as a dialog, and
    // either one passes.
    assertTrue(shows(detail, detail.getString(R.string.need_parent_activities_join_message)) || dialog().isShowing());
    // Whichever prompt appears, no sign-up row may be written.
    assertNull(row("activityJoins", "aId", "a1"));
  }

  @Test
  public void act4ParentCancelsAChildsSignUp() {
    join("a1", "s1");
    login("13800000001");
    ActivitiesJoinedActivity joined = launch(ActivitiesJoinedActivity.class,
        new Intent().putExtra("type", 1).putExtra("activitiesDetail", activity("a1")));
    waitUntil("the signed-up child", () -> joined.mRvContent.getChildCount() == 1);
    // The single row is the child seeded as s1, who is named 张小明.
    assertEquals("张小明", ((TextView) joined.mRvContent.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    joined.mRvContent.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
    dialog().findViewById(R.id.tv_positive).performClick();
    // Confirming the dialog must delete the seeded join row from the store.
    waitUntil("the sign-up gone", () -> row("activityJoins", "aId", "a1") == null);
  }

  /** An activity as the list hands it to the next screen. */
  private ActivitiesDetail activity(String aId) {
    // The store row is turned into the bean through Gson, so the detail screen gets the same field
    // values the server stored.
    return new com.google.gson.Gson().fromJson(row("activities", "aId", aId), ActivitiesDetail.class);
  }

  @Test
  public void act5PublishOpensForOrganisersAndChecksTheTitleFirst() {
    loginAs("13800000002", 2, 1);
    ActivitiesActivity screen = launch(ActivitiesActivity.class);
    assertEquals(View.VISIBLE, screen.mTvPublish.getVisibility());
    screen.mTvPublish.performClick();
    ActivitiesEditActivity edit = next(ActivitiesEditActivity.class);
    edit.mBtnAction.performClick();
    assertToast(edit.getString(R.string.please_fill_in_activities_theme_tips));
    edit.mEtName.setText("秋季研学");
    edit.mBtnAction.performClick();
    assertToast(edit.getString(R.string.please_upload_illustration));
    assertNull(row("activities", "aTitle", "秋季研学"));
  }

  /** Opens a field's text screen from the edit screen, types the value and hands it back. */
  private void fill(ActivitiesEditActivity edit, View row, Class<? extends android.app.Activity> screen, String value) {
    // The text screen's result reaches the edit screen only through returnResult. Without it the
    // edit screen never sees the value.
    row.performClick();
    android.app.Activity text = next(screen);
    type(text, R.id.et_content, value);
    click(text, R.id.btn_confirm);
    returnResult(text, edit);
  }

  /**
   * The picker is confirmed without changing it, so the field takes the picker's preset value.
   */
  private void pickNow(View row) {
    row.performClick();
    dialog().findViewById(R.id.tv_confirm).performClick();
    settle();
  }

  @Test
  public void act5OrgAdminPublishesAnActivity() throws Exception {
    loginAs("13800000002", 2, 1);
    // Media access is granted before the album is chosen, so the picture picker can open.
    allowMedia();
    ActivitiesActivity screen = launch(ActivitiesActivity.class);
    screen.mTvPublish.performClick();
    ActivitiesEditActivity edit = next(ActivitiesEditActivity.class);
    edit.mEtName.setText("秋季研学");
    edit.mFlImage.performClick();
    choose(edit.getString(R.string.from_album_select));
    pickPicture(edit);
    // The illustration uploads in the background; publishing before illustrationPath is set gives
    // the upload toast instead.
    waitUntil("the illustration uploaded", () -> edit.presenter.illustrationPath != null);
    pickNow(edit.mOivStartTime);
    pickNow(edit.mOivEndTime);
    fill(edit, edit.mOivAddress, AlterSingleDataActivity.class, "深圳湾公园");
    fill(edit, edit.mOivContent, AlterSingleDataMLActivity.class, "户外自然观察");
    // The join-scope dialog is confirmed with its preset selection.
    edit.mOivJoinScope.performClick();
    dialog().findViewById(R.id.tv_confirm).performClick();
    fill(edit, edit.mOivJoinLimit, AlterSingleDataActivity.class, "30");
    pickNow(edit.mOivJoinAbortTime);
    edit.mBtnAction.performClick();
    // The label includes the latest toast, so a rejected publish reports why. The label is built
    // once, before the wait starts.
    waitUntil("the activity published (latest toast: " + toast() + ")", () -> row("activities", "aTitle", "秋季研学") != null);
    JsonObject published = row("activities", "aTitle", "秋季研学");
    assertEquals("深圳湾公园", Store.str(published, "aAddress"));
    // The typed limit of 30 is stored as the number aAstrict.
    assertEquals(30, Store.num(published, "aAstrict"));
    // u2 and o1 are never typed on screen, so they show the app filled in the publisher's ids.
    assertEquals("u2", Store.str(published, "tIds"));
    assertEquals("o1", Store.str(published, "oId"));
  }
}
