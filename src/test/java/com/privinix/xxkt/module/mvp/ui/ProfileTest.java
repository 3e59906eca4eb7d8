/*
 * Drives the profile screens end to end under Robolectric against the test server's store. Each
 * test logs a user in, works the screens with clicks, typed text, dialog choices and picked
 * pictures, then checks both the rows the server stored and what the screens show. Screens opened
 * for a result are answered with returnResult, innermost screen first, so each parent receives its
 * child's result. A picture upload needs allowMedia before the album is opened and pickPicture to
 * answer the gallery's request; served then reads the uploaded file back so its bytes can be
 * compared with PNG.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.AlterSingleDataType;
import org.junit.Test;

/** The user's own data: basic info (PROF-1), personal page (PROF-2), bound phone (PROF-5), one-line editor (PROF-6), province and city (PROF-7). */
public class ProfileTest extends ProfileScreens {

  /**
   * The field is looked up inside the mLivName row, so the text lands in that row's et_content and
   * not in some other view of the screen that has the same id.
   */
  static void name(CompleteInfoActivity complete, String name) {
    ((TextView) complete.mLivName.findViewById(R.id.et_content)).setText(name);
  }

  @Test
  public void prof1NewUserCompletesBasicInfoWithAnUploadedPortrait() throws Exception {
    // The test expects this number's user to be met, on the Mine tab, by a dialog whose positive
    // button opens CompleteInfoActivity.
    MainActivity main = login("13900000011");
    click(main, R.id.rb_mine);
    dialog().findViewById(R.id.tv_positive).performClick();
    CompleteInfoActivity complete = next(CompleteInfoActivity.class);
    // Permissions are granted before the portrait dialog is opened, so the album choice goes on to
    // the gallery request that pickPicture answers.
    allowMedia();
    name(complete, "赵新");
    click(complete, R.id.oiv_sex);
    choose(complete.getString(R.string.woman));
    click(complete, R.id.ll_portrait);
    dialog().findViewById(R.id.tv_album).performClick();
    pickPicture(complete);
    // Saving waits for portraitUrl, because the upload finishes in the background and a save
    // without it meets the missing-portrait check of the next test.
    waitUntil("the portrait uploaded", () -> complete.presenter.portraitUrl != null);
    click(complete, R.id.btn_save);
    waitUntil("the page to close", complete::isFinishing);
    JsonObject user = row("users", "uPhone", "13900000011");
    assertEquals("赵新", user.get("uRealname").getAsString());
    // The woman choice is stored as uSex 2, the test expects hasCompleteis to become 2 after the
    // save, and the stored uImg path must serve exactly the bytes that were picked.
    assertEquals(2, user.get("uSex").getAsInt());
    assertEquals(2, user.get("hasCompleteis").getAsInt());
    assertArrayEquals(PNG, served(user.get("uImg").getAsString()));
  }

  @Test
  public void prof1AsksForANameThenAPortrait() {
    login("13900000012");
    CompleteInfoActivity complete = launch(CompleteInfoActivity.class);
    // Spaces count as no name; the empty-name toast comes before the portrait toast, so the name
    // is checked first and the portrait only once a name is given.
    name(complete, "  ");
    click(complete, R.id.btn_save);
    assertToast(complete.getString(R.string.name_not_empty));
    name(complete, "赵新");
    click(complete, R.id.btn_save);
    assertToast(complete.getString(R.string.please_set_portrait));
  }

  @Test
  public void prof2ParentChangesPortraitAndSex() throws Exception {
    login("13800000001");
    UserInfoActivity page = personalPage();
    // The personal page lists u1 with row one the name, row two the phone and row three the sex.
    assertEquals("张明", shown(page, R.id.oiv_item_one));
    assertEquals("13800000001", shown(page, R.id.oiv_item_two));
    assertEquals(page.getString(R.string.man), shown(page, R.id.oiv_item_three));
    allowMedia();
    click(page, R.id.ll_photo);
    dialog().findViewById(R.id.tv_album).performClick();
    pickPicture(page);
    // uImg is empty for this user until the upload's path is saved, so the wait ends on the first
    // non-empty value.
    waitUntil("the portrait saved", () -> !row("users", "uId", "u1").get("uImg").getAsString().isEmpty());
    assertArrayEquals(PNG, served(row("users", "uId", "u1").get("uImg").getAsString()));
    waitUntil("the reload that ends the change", () -> page.loadingDialog == null); // its dialog keeps the user waiting

    // The sex row opens a choice dialog; choose waits for that dialog to show before clicking.
    click(page, R.id.oiv_item_three);
    choose(page.getString(R.string.woman));
    waitUntil("the sex saved", () -> row("users", "uId", "u1").get("uSex").getAsInt() == 2);
    waitUntil("the sex shown", () -> page.getString(R.string.woman).equals(shown(page, R.id.oiv_item_three)));
  }

  @Test
  public void prof7PicksProvinceAndCityForTheUser() {
    login("13800000001");
    UserInfoActivity page = personalPage();
    click(page, R.id.oiv_item_four);
    ProvincesActivity provinces = next(ProvincesActivity.class);
    clickText(provinces, "广东");
    CityChooseActivity cities = next(CityChooseActivity.class);
    clickText(cities, "广州");
    // returnResult waits for the child to close, and the province list closes only after it has
    // the city, so the city list must answer first.
    returnResult(cities, provinces);
    returnResult(provinces, page);
    waitUntil("the region saved", () -> "广州".equals(row("users", "uId", "u1").get("uCity").getAsString()));
    assertEquals("广东", row("users", "uId", "u1").get("uProvince").getAsString());
    // The row shows province and city joined by one space.
    waitUntil("the region shown", () -> "广东 广州".equals(shown(page, R.id.oiv_item_four)));
  }

  @Test
  public void prof5ChangesTheBoundPhoneWithTheSmsCode() {
    login("13800000001");
    UserInfoActivity page = personalPage();
    click(page, R.id.oiv_item_two);
    AlterPhoneActivity phone = next(AlterPhoneActivity.class);
    type(phone, R.id.et_phone, "13900000021");
    click(phone, R.id.btn_captcha);
    // The code is read from what the server issued for the new number, so the typed code is the
    // real one.
    waitUntil("the SMS code", () -> server.smsCode("13900000021") != null);
    type(phone, R.id.et_captcha, server.smsCode("13900000021"));
    click(phone, R.id.btn_confirm);
    // returnResult ends with settle, so the stored and shown phone can be checked right away.
    returnResult(phone, page);
    assertEquals("13900000021", row("users", "uId", "u1").get("uPhone").getAsString());
    assertEquals("13900000021", shown(page, R.id.oiv_item_two));
  }

  @Test
  public void prof5RefusesAWrongNumberAMissingCodeAWrongCodeAndAPhoneOfAnotherUser() {
    login("13800000001");
    AlterPhoneActivity phone = launch(AlterPhoneActivity.class);
    // The checks run in order: a five-digit number is refused at the captcha button, a valid
    // number without a code at confirm, then a wrong code, then a correct code for a number
    // already bound to another user; the last two toasts are the server's own texts.
    type(phone, R.id.et_phone, "12345");
    click(phone, R.id.btn_captcha);
    assertToast(phone.getString(R.string.please_input_correct_phone));
    type(phone, R.id.et_phone, "13800000002");
    click(phone, R.id.btn_confirm);
    assertToast(phone.getString(R.string.please_input_captcha));
    type(phone, R.id.et_captcha, "000000");
    click(phone, R.id.btn_confirm);
    assertToast("验证码错误");
    click(phone, R.id.btn_captcha);
    waitUntil("the SMS code", () -> server.smsCode("13800000002") != null);
    type(phone, R.id.et_captcha, server.smsCode("13800000002"));
    click(phone, R.id.btn_confirm);
    assertToast("该手机号已绑定其他账号");
    // After every refusal u1 still has its original number.
    assertEquals("13800000001", row("users", "uId", "u1").get("uPhone").getAsString());
  }

  @Test
  public void prof6EditsTheRealName() {
    login("13800000001");
    UserInfoActivity page = personalPage();
    click(page, R.id.oiv_item_one);
    AlterSingleDataActivity edit = next(AlterSingleDataActivity.class);
    // The editor opens filled with the current real name.
    assertEquals("张明", ((TextView) view(edit, R.id.et_content)).getText().toString());
    // Spaces count as an empty name and are refused with the hint toast.
    type(edit, R.id.et_content, "  ");
    click(edit, R.id.btn_confirm);
    assertToast(edit.getString(R.string.please_input_your_real_name_hint));
    type(edit, R.id.et_content, "张明明");
    click(edit, R.id.btn_confirm);
    returnResult(edit, page);
    assertEquals("张明明", row("users", "uId", "u1").get("uRealname").getAsString());
    assertEquals("张明明", shown(page, R.id.oiv_item_one));
  }

  /** The one-line editor returns what it was opened for: a lesson count, a price, a class name (PROF-6). */
  AlterSingleDataActivity editor(AlterSingleDataType type, String input) {
    // Each call launches a fresh editor; grade_content is passed because the class type hands it
    // back unchanged in its result.
    AlterSingleDataActivity edit = launch(AlterSingleDataActivity.class, new Intent().putExtra("type", type)
        .putExtra("title", "t").putExtra("grade_content", "三年级"));
    type(edit, R.id.et_content, input);
    // Returns without waiting, so callers either read the shadow's result or wait on a toast.
    click(edit, R.id.btn_confirm);
    return edit;
  }

  @Test
  public void prof6ReturnsCheckedValuesToItsCallers() {
    login("13800000001");
    // Zero lessons is refused with a toast, while 12 comes back with RESULT_OK as the int extra
    // lessonNum.
    AlterSingleDataActivity zero = editor(AlterSingleDataType.FILL_IN_LESSON_NUM, "0");
    assertToast(zero.getString(R.string.course_lesson_num_for_zero_tips));
    AlterSingleDataActivity lessons = editor(AlterSingleDataType.FILL_IN_LESSON_NUM, "12");
    assertEquals(Activity.RESULT_OK, shadowOf(lessons).getResultCode());
    assertEquals(12, shadowOf(lessons).getResultIntent().getIntExtra("lessonNum", 0));
    AlterSingleDataActivity price = editor(AlterSingleDataType.FILL_IN_COURSE_UNIT_PRICE, "12.5");
    assertEquals(12.5, shadowOf(price).getResultIntent().getDoubleExtra("courseUnitPrice", 0), 0);
    // For a custom class the input 3 comes back with the class suffix added, and grade_content
    // passes through as given.
    AlterSingleDataActivity klass = editor(AlterSingleDataType.CUSTOM_CLASS, "3");
    assertEquals("3班", shadowOf(klass).getResultIntent().getStringExtra("class_content"));
    assertEquals("三年级", shadowOf(klass).getResultIntent().getStringExtra("grade_content"));
    // A single space counts as an empty class site.
    AlterSingleDataActivity site = editor(AlterSingleDataType.FILL_IN_ATTEND_CLASS_SITE, " ");
    assertToast(site.getString(R.string.please_fill_in_attend_class_site_hint));
  }
}
