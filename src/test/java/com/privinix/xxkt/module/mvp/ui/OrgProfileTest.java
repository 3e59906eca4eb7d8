/*
 * Covers the organisation page reached from the personal page: renaming it, describing it, setting
 * its logo and grade scope, opening its manager list, and editing its address through province,
 * city and district screens. Each editor returns to the organisation page with returnResult. The
 * test then waits for the new value in the store, read again each time through o1, and on the
 * page. Org-admin, school-leader and teacher logins show how the same rows behave for each role.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import org.junit.Test;

/** My organization's page (PROF-3), its staff list (PROF-4) and the address editor with the district picker (PROF-8, PROF-7). */
public class OrgProfileTest extends ProfileScreens {

  /** Personal page, then the organization row: the organization's page. */
  UserInfoActivity orgPage() {
    UserInfoActivity personal = personalPage();
    // For these identities the organisation row on the personal page is oiv_item_five. The teacher
    // test uses oiv_item_six.
    click(personal, R.id.oiv_item_five);
    UserInfoActivity org = next(UserInfoActivity.class);
    // Waiting for orgDetail ensures the rows show loaded values before anything is read.
    waitUntil("the organization loaded", () -> org.presenter.orgDetail != null);
    return org;
  }

  JsonObject o1() {
    // The row is looked up again on each call, so the waits see values saved later.
    return row("organizations", "oId", "o1");
  }

  @Test
  public void prof3OrgAdminRenamesDescribesAndIllustratesTheOrganization() throws Exception {
    loginAs("13800000002", 2, 1);
    UserInfoActivity org = orgPage();
    assertEquals("阳光素质教育中心", shown(org, R.id.oiv_item_one));
    click(org, R.id.oiv_item_one);
    AlterSingleDataActivity name = next(AlterSingleDataActivity.class);
    type(name, R.id.et_content, "阳光教育");
    click(name, R.id.btn_confirm);
    returnResult(name, org);
    // The store is checked first, then the page, which only updates after the result is returned.
    waitUntil("the name saved", () -> "阳光教育".equals(o1().get("oName").getAsString()));
    waitUntil("the name shown", () -> "阳光教育".equals(shown(org, R.id.oiv_item_one)));

    click(org, R.id.oiv_item_two);
    AlterSingleDataMLActivity intro = next(AlterSingleDataMLActivity.class);
    type(intro, R.id.et_content, "科学与艺术的课后课堂");
    click(intro, R.id.btn_confirm);
    returnResult(intro, org);
    // has is checked first because the field may be missing until the intro is saved.
    waitUntil("the intro saved", () -> o1().has("oPresentation") && "科学与艺术的课后课堂".equals(o1().get("oPresentation").getAsString()));

    allowMedia();
    click(org, R.id.ll_photo);
    dialog().findViewById(R.id.tv_album).performClick();
    pickPicture(org);
    waitUntil("the logo saved", () -> o1().has("oLogo"));
    // The saved logo name must serve back exactly the PNG bytes that were picked.
    assertArrayEquals(PNG, served(o1().get("oLogo").getAsString()));
  }

  @Test
  public void prof3SchoolLeaderSetsTheGradeScope() {
    loginAs("13800000004", 4, 1);
    UserInfoActivity school = orgPage();
    click(school, R.id.oiv_item_five);
    // Confirming the picker as shown saves a scope that ends at grade 2.
    dialog().findViewById(R.id.tv_confirm).performClick();
    waitUntil("the scope saved", () -> row("organizations", "oId", "o2").has("oGradeScope"));
    JsonObject o2 = row("organizations", "oId", "o2");
    assertEquals("一年级-二年级", o2.get("oGradeScope").getAsString());
    assertEquals(2, o2.get("oGradeEnd").getAsInt());
    waitUntil("the scope shown", () -> "一年级-二年级".equals(shown(school, R.id.oiv_item_five)));
  }

  @Test
  public void prof4OpensTheManagersOfMyOrganization() {
    loginAs("13800000002", 2, 1);
    UserInfoActivity org = orgPage();
    click(org, R.id.oiv_item_four);
    RolesManagerActivity managers = next(RolesManagerActivity.class);
    // The manager screen is opened with the organisation-manager type and id o1.
    assertEquals(RolesManagerType.ORG_1_ORG_MANAGER, managers.getIntent().getSerializableExtra("type"));
    assertEquals("o1", managers.getIntent().getStringExtra("id"));
    waitUntil("the manager listed", () -> withText(managers.getWindow().getDecorView(), "李华") != null);
  }

  @Test
  public void prof8TeacherOfTheOrganizationCopiesTheAddressInsteadOfEditingIt() {
    loginAs("13800000003", 2, 2);
    UserInfoActivity personal = personalPage();
    click(personal, R.id.oiv_item_six);
    UserInfoActivity org = next(UserInfoActivity.class);
    waitUntil("the organization loaded", () -> org.presenter.orgDetail != null);
    click(org, R.id.oiv_item_three);
    // For a teacher, tapping the address copies it and shows a toast.
    assertToast(org.getString(R.string.address_copied));
    assertEquals("广东省深圳市南山区科技园1号", shown(org, R.id.oiv_item_three));
    ClipboardManager clipboard = (ClipboardManager) org.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(shown(org, R.id.oiv_item_three), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    // No editor is started for the teacher.
    assertNull(shadowOf(org).getNextStartedActivity());
  }

  @Test
  public void prof8SetsTheAddressThroughProvinceCityAndDistrict() {
    loginAs("13800000002", 2, 1);
    UserInfoActivity org = orgPage();
    click(org, R.id.oiv_item_three);
    AddressEditActivity address = next(AddressEditActivity.class);
    click(address, R.id.ll_region);
    ProvincesActivity provinces = next(ProvincesActivity.class);
    clickText(provinces, "广东");
    CityChooseActivity cities = next(CityChooseActivity.class);
    clickText(cities, "深圳");
    AreaChooseActivity areas = next(AreaChooseActivity.class);
    clickText(areas, "南山");
    returnResult(areas, cities);
    returnResult(cities, provinces);
    // Results go back in reverse: areas, then cities, then provinces, then the address editor.
    returnResult(provinces, address);
    assertEquals("广东省深圳市南山区", ((TextView) view(address, R.id.et_region)).getText().toString());
    type(address, R.id.et_detailed_address, "科技园2号");
    click(address, R.id.btn_confirm);
    returnResult(address, org);
    waitUntil("the address saved", () -> "科技园2号".equals(o1().get("oAddress").getAsString()));
    // oRegion keeps only the district. The page shows the whole path with the detailed address
    // appended.
    assertEquals("南山区", o1().get("oRegion").getAsString());
    waitUntil("the address shown", () -> "广东省深圳市南山区科技园2号".equals(shown(org, R.id.oiv_item_three)));
  }

  @Test
  public void prof7ProvinceWithOneCityListsItsDistrictsAndTheAddressNeedsBothParts() {
    loginAs("13800000002", 2, 1);
    // Opened directly, with no region chosen yet.
    AddressEditActivity address = launch(AddressEditActivity.class);
    type(address, R.id.et_detailed_address, "中关村1号");
    click(address, R.id.btn_confirm);
    // A detailed address without a region is refused.
    assertToast(address.getString(R.string.please_choose_location_info));
    click(address, R.id.ll_region);
    ProvincesActivity provinces = next(ProvincesActivity.class);
    clickText(provinces, "北京");
    // With this province, the city screen lists districts and there is no separate area screen, so
    // only two results are returned.
    CityChooseActivity districts = next(CityChooseActivity.class);
    clickText(districts, "海淀");
    returnResult(districts, provinces);
    returnResult(provinces, address);
    assertEquals("北京市海淀区", ((TextView) view(address, R.id.et_region)).getText().toString());
    // With the region set, emptying the detailed address gives the other error.
    type(address, R.id.et_detailed_address, "");
    click(address, R.id.btn_confirm);
    assertToast(address.getString(R.string.detailed_address_can_not_empty));
  }
}
