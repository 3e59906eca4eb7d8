/*
 * Tests the teacher profile screens against the server's teachers table and reads rows back with
 * row to confirm what each edit saved. Child screens (the multi-line editor, the subject chooser
 * and the certificate editor) are opened by clicking a profile row. Their result is fed to the
 * parent with returnResult, and that is how values reach the profile. Saves happen after the click
 * returns, so checks on stored values poll with waitUntil.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import org.junit.Test;

/** The teacher profile (PROF-10), its certificate photos (PROF-11), the multi-line editor (PROF-9), the subject chooser (PROF-12). */
public class TeacherProfileTest extends ProfileScreens {

  JsonObject t3() {
    // Looks up the teachers row with tId t3. Tests change it before logging in and read it after
    // saves.
    return row("teachers", "tId", "t3");
  }

  /** The after-school teacher's personal page, then the teacher row: the teacher profile, saved field by field. */
  MorePersonalDataActivity teacherProfile() {
    loginAs("13800000003", 2, 2);
    UserInfoActivity personal = personalPage();
    // On this account's personal page, oiv_item_five is the row that leads to the teacher profile.
    click(personal, R.id.oiv_item_five);
    return next(MorePersonalDataActivity.class);
  }

  /** Opens the multi-line editor from the row, types, confirms, and hands the text back. */
  void editText(Activity screen, int row, String text) {
    click(screen, row);
    AlterSingleDataMLActivity edit = next(AlterSingleDataMLActivity.class);
    type(edit, R.id.et_content, text);
    click(edit, R.id.btn_confirm);
    // returnResult passes the editor's result to the calling screen, which is how the typed text
    // reaches the profile.
    returnResult(edit, screen);
  }

  @Test
  public void prof10ATeacherWithoutASubjectIsSentToCompleteTheProfile() {
    // With tBishopCourse blank, the teacher row shows a dialog instead of opening the profile.
    // Confirming it opens the profile with type 0.
    t3().addProperty("tBishopCourse", "");
    loginAs("13800000003", 2, 2);
    click(personalPage(), R.id.oiv_item_five);
    dialog().findViewById(R.id.tv_positive).performClick();
    assertEquals(0, next(MorePersonalDataActivity.class).getIntent().getIntExtra("type", -1));
  }

  @Test
  public void prof10TeacherSavesWeekdaysHoursAndIntroAsTheyChange() {
    MorePersonalDataActivity profile = teacherProfile();
    // The seeded t3 row shows its stored subject and has Wednesday checked.
    assertEquals("科技", shown(profile, R.id.oiv_subject));
    assertTrue(((CompoundButton) view(profile, R.id.cb_wednesday)).isChecked());
    // Each checkbox saves at once. Checking Tuesday must produce the stored list 1,2,3,5, with the
    // day numbers in order and separated by commas.
    click(profile, R.id.cb_tuesday);
    waitUntil("the weekdays saved", () -> "1,2,3,5".equals(t3().get("tWorkWeeks").getAsString()));
    click(profile, R.id.oiv_start_time);
    // Confirming the time picker without changing it stores 08:00 as the start time.
    dialog().findViewById(R.id.tv_confirm).performClick();
    waitUntil("the start time saved", () -> "08:00".equals(t3().get("tWorkStart").getAsString()));
    editText(profile, R.id.oiv_intro, "十年少儿编程教学");
    waitUntil("the intro saved", () -> "十年少儿编程教学".equals(t3().get("tAbout").getAsString()));
    waitUntil("the intro shown", () -> "十年少儿编程教学".equals(shown(profile, R.id.oiv_intro)));
  }

  @Test
  public void prof10NewTeacherFillsTheRequiredFieldsThenSubmits() {
    login("13900000031");
    // Opens the profile directly with type 0 for a new teacher. Save checks the subject, then the
    // intro, then the skill, and each missing field has its own toast.
    MorePersonalDataActivity profile = launch(MorePersonalDataActivity.class, new Intent().putExtra("type", 0));
    click(profile, R.id.btn_save);
    assertToast(profile.getString(R.string.please_choose_bishop_course_tips));
    click(profile, R.id.oiv_subject);
    SubjectChoiceActivity subjects = next(SubjectChoiceActivity.class);
    clickText(subjects, "艺术");
    // Leaving the chooser with back delivers the selection as its result.
    subjects.onBackPressed();
    returnResult(subjects, profile);
    assertEquals("艺术", shown(profile, R.id.oiv_subject));
    click(profile, R.id.btn_save);
    assertToast(profile.getString(R.string.please_input_teacher_about_tips));
    editText(profile, R.id.oiv_intro, "美术老师");
    click(profile, R.id.btn_save);
    assertToast(profile.getString(R.string.please_input_skill_tips));
    editText(profile, R.id.oiv_skill, "水彩");
    // Monday alone makes the stored weekday list 1.
    click(profile, R.id.cb_monday);
    click(profile, R.id.btn_save);
    waitUntil("the page to close", profile::isFinishing);
    // The new teacher row is found through the users row for the phone, matched by uId.
    JsonObject teacher = row("teachers", "uId", row("users", "uPhone", "13900000031").get("uId").getAsString());
    assertEquals("艺术", teacher.get("tBishopCourse").getAsString());
    assertEquals("水彩", teacher.get("tSkill").getAsString());
    assertEquals("1", teacher.get("tWorkWeeks").getAsString());
  }

  @Test
  public void prof11TeacherUploadsACertificatePhoto() throws Exception {
    MorePersonalDataActivity profile = teacherProfile();
    click(profile, R.id.oiv_certificate);
    CertificateEditActivity certificates = next(CertificateEditActivity.class);
    allowMedia();
    RecyclerView rows = view(certificates, R.id.rv_certificates);
    // The editor starts with one empty row, which must be bound before its placeholder can be
    // clicked.
    waitUntil("the empty row", () -> rows.findViewHolderForAdapterPosition(0) != null);
    rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_normal).performClick();
    dialog().findViewById(R.id.tv_album).performClick();
    pickPicture(certificates);
    // The upload is done once the first media item has a non-empty picture URL.
    waitUntil("the photo uploaded", () -> !certificates.presenter.mediaItems.get(0).getPicUrl().isEmpty());
    click(certificates, R.id.tv_save);
    returnResult(certificates, profile);
    waitUntil("the certificate saved", () -> t3().getAsJsonArray("files").size() == 1);
    String url = t3().getAsJsonArray("files").get(0).getAsJsonObject().get("fUrl").getAsString();
    // The saved fUrl must serve the same bytes as the picked PNG.
    assertArrayEquals(PNG, served(url));
    waitUntil("the count shown", () -> "共1张".equals(shown(profile, R.id.oiv_certificate)));
  }

  @Test
  public void prof11AddsAtMostTenPhotos() {
    login("13800000001");
    CertificateEditActivity certificates = launch(CertificateEditActivity.class, new Intent().putExtra("type", 1));
    // Nine clicks on the add action, on top of the one item the editor starts with, give ten
    // items, and the add action is then hidden.
    for (int i = 1; i < 10; i++) {
      click(certificates, R.id.ll_action);
    }
    assertEquals(10, certificates.presenter.mediaItems.size());
    assertFalse(view(certificates, R.id.ll_action).isShown());
  }

  AlterSingleDataMLActivity multiLine(AlterSingleDataType type) {
    // Starts the editor with the given type, a fixed title and empty content.
    return launch(AlterSingleDataMLActivity.class, new Intent().putExtra("type", type).putExtra("title", "t").putExtra("content", ""));
  }

  @Test
  public void prof9MultiLineEditorReturnsTheTextAndIsReadOnlyForOthersOrgIntro() {
    loginAs("13800000003", 2, 2);
    AlterSingleDataMLActivity skill = multiLine(AlterSingleDataType.ML_TEACHER_SKILL);
    type(skill, R.id.et_content, "Scratch");
    // Clearing the text after typing disables confirm, so empty content cannot be returned.
    type(skill, R.id.et_content, "");
    assertFalse(view(skill, R.id.btn_confirm).isEnabled());
    type(skill, R.id.et_content, "Scratch\nPython");
    assertTrue(view(skill, R.id.btn_confirm).isEnabled());
    click(skill, R.id.btn_confirm);
    // Confirm finishes with RESULT_OK and puts the text, line break included, in the content
    // extra.
    assertEquals(Activity.RESULT_OK, shadowOf(skill).getResultCode());
    assertEquals("Scratch\nPython", shadowOf(skill).getResultIntent().getStringExtra("content"));
    AlterSingleDataMLActivity orgIntro = multiLine(AlterSingleDataType.ML_EDIT_ORG_INTRO);
    // For this intro type the editor hides confirm, so the text cannot be sent back.
    assertEquals(View.GONE, view(orgIntro, R.id.btn_confirm).getVisibility());
    // Without a type extra, the editor shows the unknown-type toast.
    AlterSingleDataMLActivity unknown = launch(AlterSingleDataMLActivity.class);
    assertToast(unknown.getString(R.string.unknown_type));
  }

  @Test
  public void prof12ChoosesSubjectsKeepingAtLeastOneAndSearches() {
    login("13800000001");
    // The subject passed in filterSubject starts out selected, so deselecting it while it is the
    // only choice is refused with a toast.
    SubjectChoiceActivity subjects = launch(SubjectChoiceActivity.class, new Intent().putExtra("type", 1).putExtra("filterSubject", "科技"));
    clickText(subjects, "科技");
    assertToast(subjects.getString(R.string.subject_not_less_than_one));
    clickText(subjects, "艺术");
    TextView search = view(subjects, R.id.et_search);
    search.setText("体");
    // A search hides subjects that do not match the typed text. The earlier pick still appears in
    // the result, which joins all three choices with commas.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    settle();
    assertNull(withText(subjects.getWindow().getDecorView(), "艺术"));
    clickText(subjects, "体育");
    subjects.onBackPressed();
    assertEquals("科技,艺术,体育", shadowOf(subjects).getResultIntent().getStringExtra("content"));
  }

  @Test
  public void prof12PicksASubjectUnderACategory() {
    login("13800000001");
    // With type 2, picking a category opens a child chooser. The child's choice comes back through
    // the category screen, which then finishes with both levels.
    SubjectChoiceActivity categories = launch(SubjectChoiceActivity.class, new Intent().putExtra("type", 2));
    clickText(categories, "艺术");
    SubjectChoiceActivity children = next(SubjectChoiceActivity.class);
    clickText(children, "美术");
    returnResult(children, categories);
    waitUntil("the choice returned", categories::isFinishing);
    Intent result = shadowOf(categories).getResultIntent();
    // subjectDetailOne carries the category's dictionary entry, and subjectDetailTwo carries the
    // chosen child entry.
    assertEquals("cur2", ((com.privinix.xxkt.module.bean.DictionariesBean) result.getSerializableExtra("subjectDetailOne")).getDId());
    assertEquals("美术", ((com.privinix.xxkt.module.bean.DictionariesBean) result.getSerializableExtra("subjectDetailTwo")).getDValue());
  }
}
