/*
 * Tests the organization creation screen from two entry points. One is a parent adding the
 * organization-manager identity from Settings and searching with the keyboard's search action
 * until the create link appears. The other is a supplier's roles manager and its add button. Both
 * go through create, which walks the form's validation toasts, uploads a picture and returns the
 * stored organization row. The parent path then goes on to the identity application, whose stored
 * role must point at that organization.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.privinix.xxkt.R;
import com.privinix.xxkt.module.bean.enums.RolesManagerType;
import org.junit.Test;
import server.Store;

/** Creating an organization when the search finds none (ID-5 create, ID-7), then applying to manage it (ID-6); a supplier's cooperating one (ROLE-8). */
public class CreateOrganizationTest extends ProfileScreens {

  @Test
  public void id7ParentCreatesAnOrganizationAndAppliesToManageIt() throws Exception {
    MainActivity main = login("13800000001");
    click(main, R.id.rb_mine);
    clickText(main, main.getString(R.string.setting));
    SettingActivity setting = next(SettingActivity.class);
    clickText(setting, setting.getString(R.string.add_identity));
    ChooseIdentityActivity choose = next(ChooseIdentityActivity.class);
    clickText(choose, choose.getString(R.string.organization_manager));
    SearchChooseActivity search = next(SearchChooseActivity.class);
    type(search, R.id.et_search, "星光");
    ((TextView) view(search, R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    clickText(search, search.getString(R.string.immediately_create));
    JsonObject org = create(next(CreateOrganizationActivity.class));
    assertEquals(1, Store.num(org, "oType"));
    ApplyIdentityActivity apply = next(ApplyIdentityActivity.class);
    click(apply, R.id.btn_submit);
    waitUntil("the application", apply::isFinishing);
    // Takes the first role row of u1. It must reference the new organization's oId with uLevel 1
    // and rCheck 1.
    JsonObject role = server.store.where("roles", r -> "u1".equals(Store.str(r, "uId"))).get(0);
    assertEquals(Store.str(org, "oId"), Store.str(role, "oId"));
    assertEquals(1, Store.num(role, "uLevel"));
    assertEquals(1, Store.num(role, "rCheck"));
  }

  @Test
  public void role8SupplierCreatesACooperatingOrganizationThatIsListed() throws Exception {
    loginAs("13800000007", 5, 1);
    RolesManagerActivity manager = launch(RolesManagerActivity.class, new Intent().putExtra("type", RolesManagerType.SUPPLIER_1_ORG));
    manager.mIbtAdd.performClick();
    JsonObject org = create(next(CreateOrganizationActivity.class));
    // An organization created from the supplier's manager must carry supplierId o3.
    assertEquals("o3", Store.str(org, "supplierId"));
    waitUntil("the new organization listed", () -> texts(manager.getWindow().getDecorView()).contains("星光艺术培训"));
  }

  /** Fills the form (the name and the picture it asks for first, then the intro) and creates 星光艺术培训. */
  private JsonObject create(CreateOrganizationActivity create) throws Exception {
    // The early clicks fix the order of validation: an empty name is refused first, then a missing
    // picture.
    click(create, R.id.btn_create);
    waitForToast(create.getString(R.string.name_can_not_empty));
    type(create, R.id.et_name, "星光艺术培训");
    click(create, R.id.btn_create);
    waitForToast(create.getString(R.string.please_upload_illustration));
    allowMedia();
    click(create, R.id.fl_image);
    dialog().findViewById(R.id.tv_album).performClick();
    pickPicture(create);
    type(create, R.id.et_intro, "少儿美术与舞蹈");
    // Waits for a file in the server's upload folder before submitting, so the create request has
    // the picture. settle then lets the screen take in the upload.
    waitUntil("the picture uploaded", () -> server.files.toFile().list().length > 0);
    settle();
    click(create, R.id.btn_create);
    waitUntil("the organization created", () -> server.store.find("organizations", "oName", "星光艺术培训") != null);
    return server.store.find("organizations", "oName", "星光艺术培训");
  }
}
