/*
 * Tests the suggestion editor in three uses, each checked by the field it writes in the store. It
 * is opened from Settings' feedback entry, with type 1 for a complaint on a review, and with type
 * 2 for a complaint on an audit score. A platform admin's suggestion list is checked against a
 * seeded row. The About screen is checked for its version text, dial intent, clipboard copy and
 * update toast. openSetting is the shared route from the main screen's Mine tab to Settings.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.privinix.xxkt.AppTest;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.CourseAssessDetail;
import com.privinix.xxkt.module.bean.estimate.EstimateDetail;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.Store;

/** Feedback (FB-1), a complaint on a course review (FB-2), the platform admin reading suggestions (FB-3), About (FB-4). */
public class FeedbackTest extends AppTest {

  @Test
  public void fb1SendsFeedbackOfTenCharactersOrMore() {
    SettingActivity setting = openSetting(login("13800000001"));
    click(setting, R.id.oiv_feedback);
    SuggestionEditActivity edit = next(SuggestionEditActivity.class);
    // Submitting is refused twice before it works: first for empty content, then for 3 characters
    // with the minimum-count toast. The accepted text has 14 characters.
    click(edit, R.id.btn_submit);
    waitForToast(edit.getString(R.string.please_fill_in_your_suggesion));
    type(edit, R.id.et_content, "太短了");
    click(edit, R.id.btn_submit);
    waitForToast(edit.getString(R.string.suggest_content_least_text_count_tips));
    type(edit, R.id.et_content, "希望增加课程的提醒功能，谢谢");
    click(edit, R.id.btn_submit);
    waitUntil("the feedback to be sent", edit::isFinishing);
    // Reads the first suggests row, so the table is expected to hold only this feedback.
    JsonObject sent = server.store.table("suggests").get(0);
    assertEquals("u1", Store.str(sent, "uId"));
    assertEquals("希望增加课程的提醒功能，谢谢", Store.str(sent, "sContent"));
  }

  @Test
  public void fb2AddsAComplaintToACourseReview() {
    login("13800000001");
    EstimateDetail review = new EstimateDetail();
    review.setEId("e1");
    // An EstimateDetail holding only id e1 is enough to target that review, and the complaint must
    // land in its eSuggestion field.
    SuggestionEditActivity edit = launch(SuggestionEditActivity.class, new Intent().putExtra("type", 1).putExtra("estimateDetail", review));
    click(edit, R.id.btn_submit);
    waitForToast(edit.getString(R.string.please_fill_in_suggestion_by_course_hint));
    type(edit, R.id.et_content, "上课时间经常推迟");
    click(edit, R.id.btn_submit);
    String submitted = edit.getString(R.string.course_suggestion_submitted_message_tips);
    // Success here is a dialog, not a toast. The wait checks that the latest dialog is showing and
    // that its tv_message holds the submitted text.
    waitUntil("the result dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) instanceof TextView
        && submitted.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText()));
    assertEquals("上课时间经常推迟", Store.str(server.store.find("estimates", "eId", "e1"), "eSuggestion"));
  }

  @Test
  public void fb2AddsAComplaintToAnAuditScore() {
    // The score row starts with an empty aComment and is kept as a local reference. The final wait
    // reads this same object, so it relies on the store updating the inserted instance.
    JsonObject score = new JsonObject();
    score.addProperty("aId", "a1");
    score.addProperty("coId", "co1");
    score.addProperty("aComment", "");
    server.store.insert("assesses", "aId", score);
    loginAs("13800000004", 4, 1);
    CourseAssessDetail assess = new CourseAssessDetail();
    assess.setAId("a1");
    SuggestionEditActivity edit = launch(SuggestionEditActivity.class, new Intent().putExtra("type", 2).putExtra("courseAssessDetail", assess));
    type(edit, R.id.et_content, "课堂纪律需要加强");
    click(edit, R.id.btn_submit);
    waitUntil("the complaint saved", () -> "课堂纪律需要加强".equals(Store.str(score, "aComment")));
  }

  @Test
  public void fb2WithoutTheReviewSaysParametersAreMissing() {
    login("13800000001");
    // Without an estimateDetail extra, type 1 must toast the missing-parameters message. The
    // string is read from the application because no activity reference is kept.
    launch(SuggestionEditActivity.class, new Intent().putExtra("type", 1));
    waitForToast(RuntimeEnvironment.getApplication().getString(R.string.missing_required_parameters));
  }

  @Test
  public void fb3PlatformAdminReadsUsersSuggestions() {
    JsonObject suggest = new JsonObject();
    suggest.addProperty("uId", "u1");
    suggest.addProperty("sContent", "希望增加课程的提醒功能");
    suggest.addProperty("sCreateTime", "2026-12-01 10:00:00");
    server.store.insert("suggests", "sId", suggest);
    // For this login, the Mine tab must offer the user-suggestions entry, and the seeded text must
    // appear in the list.
    MainActivity main = loginAs("13800000009", 6, 1);
    click(main, R.id.rb_mine);
    clickText(main, main.getString(R.string.user_suggestions));
    UserSuggestListActivity list = next(UserSuggestListActivity.class);
    waitUntil("the suggestion", () -> shows(list, "希望增加课程的提醒功能"));
  }

  @Test
  public void fb4AboutShowsVersionDialsCopiesAndChecksForUpdates() {
    SettingActivity setting = openSetting(login("13800000001"));
    click(setting, R.id.oiv_about);
    AboutActivity about = next(AboutActivity.class);
    assertTrue(((TextView) view(about, R.id.tv_version)).getText().length() > 0);
    click(about, R.id.tv_tel);
    // The phone click must start an ACTION_DIAL activity, which is read from the application's
    // shadow.
    Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    click(about, R.id.tv_wx);
    ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
    // The tv_wx click must put non-empty text on the clipboard.
    assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);
    click(about, R.id.ll_update);
    // The update check must find no newer version and toast the not-found message filled in with
    // the current version name.
    waitForToast(java.text.MessageFormat.format(about.getString(R.string.not_found_new_ver), com.blankj.utilcode.util.AppUtils.getAppVersionName()));
  }

  private SettingActivity openSetting(MainActivity main) {
    click(main, R.id.rb_mine);
    clickText(main, main.getString(R.string.setting));
    return next(SettingActivity.class);
  }
}
