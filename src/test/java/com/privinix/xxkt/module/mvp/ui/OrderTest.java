/*
 * Covers purchase orders and settlement for a school leader (type 4, level 1) and a supplier (type
 * 5, level 1). Each test opens the purchase-order hub from the Mine grid, taps one of its entries,
 * and works in OMContainerActivity, whose presenter.fragments are the tabs, indexed from 0.
 * Results are checked both on screen and in server.store tables: trolleys, purchaseOrders,
 * purchaseCurriculums, courseOrders and the clearing tables. settlementTab opens the supplier's
 * settlement totals down to one tab. fragmentOf maps that tab's view back to its fragment.
 */
package com.privinix.xxkt.module.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.privinix.xxkt.R;
import java.util.List;
import org.junit.Test;
import server.Store;

/** Purchase orders and settlement (ORD-1 .. ORD-9). */
public class OrderTest extends MineGridScreens {

  static final String LEADER = "13800000004";
  static final String SUPPLIER = "13800000007";

  @Test
  public void ord1SchoolLeaderSeesCartAndSubmittedCounts() {
    PurchaseOrderActivity hub = openFromMine(loginAs(LEADER, 4, 1), R.string.purchase_order, PurchaseOrderActivity.class);
    // Entry one's badge counts the cart (2) and entry two's counts submitted orders (1).
    waitUntil("the counts", () -> "2".contentEquals(hub.mPovCourseOne.mTvBadge.getText()));
    assertEquals("1", hub.mPovCourseTwo.mTvBadge.getText().toString());
    assertEquals(hub.getString(R.string.un_submit), hub.mPovCourseOne.mTvName.getText().toString());
  }

  @Test
  public void ord1BusinessAdminWithoutTheOrderAuthorityIsRefused() {
    // A type-5, level-2 business admin reaches the hub, but tapping an entry only shows the
    // no-authority toast.
    PurchaseOrderActivity hub = openFromMine(loginAs("13800000008", 5, 2), R.string.purchase_order, PurchaseOrderActivity.class);
    hub.mPovCourseOne.performClick();
    waitForToast(hub.getString(R.string.authority_not_obtained_tips));
  }

  @Test
  public void ord2SchoolLeaderChangesTheCartAndSubmitsItAsAnOrder() {
    PurchaseOrderActivity hub = openFromMine(loginAs(LEADER, 4, 1), R.string.purchase_order, PurchaseOrderActivity.class);
    hub.mPovCourseOne.performClick();
    OMContainerActivity container = next(OMContainerActivity.class);
    // Tab 0 of the container is the cart.
    ShoppingTrolleyFragment cart = (ShoppingTrolleyFragment) container.presenter.fragments.get(0);
    View add = waitFor(cart.requireView(), R.id.ibt_add);
    // Submitting with nothing selected shows the please-select toast.
    cart.mBtnSubmit.performClick();
    waitForToast(container.getString(R.string.please_select));

    add.performClick();
    // The add button saves at once: cart row t1 goes to tNum 2 in the store.
    waitUntil("two sets of the first course", () -> Store.num(server.store.find("trolleys", "tId", "t1"), "tNum") == 2);
    cart.mCbAll.performClick();
    // Settles so the total is recalculated after selecting all. 28800 + 18000 = 46800.
    settle();
    // 2 x (1200 x 12 lessons) + 2 x (900 x 10 lessons)
    assertTrue(cart.mTvTotal.getText().toString(), cart.mTvTotal.getText().toString().contains("已选2件,合计:￥46800.00"));

    cart.mBtnSubmit.performClick();
    // A successful submit empties u4's cart in the store.
    waitUntil("the cart to become an order", () -> server.store.where("trolleys", t -> "u4".equals(Store.str(t, "uId"))).isEmpty());
    // School o2 then has two orders with pStatus 1. The check assumes the new one is the second in
    // store order.
    List<JsonObject> orders = server.store.where("purchaseOrders", o -> "o2".equals(Store.str(o, "sId")) && Store.num(o, "pStatus") == 1);
    assertEquals(2, orders.size());
    String pId = Store.str(orders.get(1), "pId");
    // Both lines of the new order carry pcNum 2, the quantities from the cart.
    assertEquals(2, server.store.where("purchaseCurriculums", pc -> pId.equals(Store.str(pc, "pId")) && Store.num(pc, "pcNum") == 2).size());
  }

  @Test
  public void ord3SchoolCancelsASubmittedOrder() {
    PurchaseOrderActivity hub = openFromMine(loginAs(LEADER, 4, 1), R.string.purchase_order, PurchaseOrderActivity.class);
    hub.mPovCourseTwo.performClick();
    OMContainerActivity container = next(OMContainerActivity.class);
    // Tab 1 holds the submitted orders.
    View page = container.presenter.fragments.get(1).requireView();
    waitFor(page, R.id.btn_operate);
    // 1100 x 12 lessons + 800 x 2 x 10 lessons
    assertTrue(texts(page), texts(page).contains("合计：￥29200.00"));
    shown(page, R.id.btn_operate).performClick();
    dialog().findViewById(R.id.tv_positive).performClick();
    // Cancelling sets p2's pStatus to 3.
    waitUntil("the order to be cancelled", () -> Store.num(server.store.find("purchaseOrders", "pId", "p2"), "pStatus") == 3);
  }

  @Test
  public void ord3SupplierAffirmsTheDealAndTheOrderIsSplitIntoCourseOrders() {
    PurchaseOrderActivity hub = openFromMine(loginAs(SUPPLIER, 5, 1), R.string.purchase_order, PurchaseOrderActivity.class);
    hub.mPovCourseOne.performClick();
    OMContainerActivity container = next(OMContainerActivity.class);
    View page = container.presenter.fragments.get(0).requireView();
    // On the supplier's tab 0, the operate button confirms the deal.
    waitFor(page, R.id.btn_operate).performClick();
    // Order p2 is expected to become two course orders with oStatus 1, and p2 moves to pStatus 2.
    waitUntil("the course orders", () -> server.store.where("courseOrders", o -> "p2".equals(Store.str(o, "pId")) && Store.num(o, "oStatus") == 1).size() == 2);
    assertEquals(2, Store.num(server.store.find("purchaseOrders", "pId", "p2"), "pStatus"));
  }

  @Test
  public void ord4SupplierEditsTheQuantityOfAnOrderAwaitingTheDeal() {
    PurchaseOrderActivity hub = openFromMine(loginAs(SUPPLIER, 5, 1), R.string.purchase_order, PurchaseOrderActivity.class);
    hub.mPovCourseOne.performClick();
    OMContainerActivity container = next(OMContainerActivity.class);
    waitFor(container.presenter.fragments.get(0).requireView(), R.id.ibt_edit).performClick();
    EditOrderActivity edit = next(EditOrderActivity.class);
    waitFor(edit.getWindow().getDecorView(), R.id.ibt_add).performClick();
    // A supplier's quantity change is written to the store at once, unlike the school's edit
    // below.
    waitUntil("two sets", () -> Store.num(server.store.find("purchaseCurriculums", "pcId", "pc2"), "pcNum") == 2);
    waitUntil("the new quantity shown", () -> "2".contentEquals(((TextView) shown(edit.getWindow().getDecorView(), R.id.tv_count)).getText()));
  }

  @Test
  public void ord4SchoolEditsItsSubmittedOrderAndSendsTheChanges() {
    PurchaseOrderActivity hub = openFromMine(loginAs(LEADER, 4, 1), R.string.purchase_order, PurchaseOrderActivity.class);
    hub.mPovCourseTwo.performClick();
    OMContainerActivity container = next(OMContainerActivity.class);
    waitFor(container.presenter.fragments.get(1).requireView(), R.id.ibt_edit).performClick();
    EditOrderActivity edit = next(EditOrderActivity.class);
    waitFor(edit.getWindow().getDecorView(), R.id.ibt_add).performClick();
    // 1100 x 12 lessons x 2 sets + 800 x 10 lessons x 2 sets, kept on the screen until submitted
    TextView total = (TextView) waitFor(edit.getWindow().getDecorView(), R.id.tv_total);
    waitUntil("the new total", () -> "￥42400.00".contentEquals(total.getText()));
    // The store still holds pcNum 1 until submit.
    assertEquals(1, Store.num(server.store.find("purchaseCurriculums", "pcId", "pc2"), "pcNum"));
    click(edit, R.id.btn_submit);
    waitUntil("the edit to be sent", () -> Store.num(server.store.find("purchaseCurriculums", "pcId", "pc2"), "pcNum") == 2);
    waitUntil("the screen to close", edit::isFinishing);
  }

  @Test
  public void ord5And6SchoolSeesTotalsPerSupplierAndItsOrdersNotOpened() {
    PurchaseOrderActivity hub = openFromMine(loginAs(LEADER, 4, 1), R.string.purchase_order, PurchaseOrderActivity.class);
    hub.mPovCourseFour.performClick();
    OMCourseStatisticsActivity statistics = next(OMCourseStatisticsActivity.class);
    View row = waitFor(statistics.getWindow().getDecorView(), R.id.ll_label_one);
    // The expected count is computed from the store: o2's orders from supplier o3 with pStatus 2
    // and oStatus 1.
    long notOpened = server.store.where("courseOrders", o -> "o2".equals(Store.str(o, "sId")) && "o3".equals(Store.str(o, "supplierId"))
        && Store.num(o, "pStatus") == 2 && Store.num(o, "oStatus") == 1).size();
    assertEquals(String.valueOf(notOpened), ((TextView) shown(statistics.getWindow().getDecorView(), R.id.tv_content_one)).getText().toString());
    row.performClick();
    OMContainerActivity container = next(OMContainerActivity.class);
    View page = container.presenter.fragments.get(0).requireView();
    waitFor(page, R.id.tv_product_name);
    assertTrue(texts(page), texts(page).contains("创意美术"));
    assertTrue(texts(page), texts(page).contains("￥8000.00/套")); // 800 x 10 lessons x 1 set
  }

  @Test
  public void ord7SupplierSubmitsASettlementBill() {
    // Label two, tab 1.
    View page = settlementTab(2, 1);
    View select = waitFor(page, R.id.cb_select);
    OMCMFragment fragment = fragmentOf(page);
    fragment.mBtnSubmit.performClick();
    waitForToast(page.getContext().getString(R.string.please_select));
    select.performClick();
    // course 800 x 10 lessons + consumables 10 x 5.5
    assertTrue(fragment.mTvTotal.getText().toString(), fragment.mTvTotal.getText().toString().contains("合计¥8055.00"));
    fragment.mBtnSubmit.performClick();
    // Submitting the bill moves co13 to oStatus 6.
    waitUntil("the bill", () -> Store.num(server.store.find("courseOrders", "coId", "co13"), "oStatus") == 6);
    JsonObject detail = server.store.find("clearingDetails", "coId", "co13");
    // The bill is found through co13's clearing detail. The amount must read back from the store
    // as "8055.0".
    assertEquals("8055.0", Store.str(server.store.find("clearingBills", "cbId", Store.str(detail, "cbId")), "cbMoney"));
  }

  @Test
  public void ord8SupplierConfirmsTheSettlementPayment() {
    // Label three, tab 2. Confirming payment sets bill cb1 to cbStatus 2 and co14 to oStatus 7.
    View page = settlementTab(3, 2);
    waitFor(page, R.id.btn_operate).performClick();
    dialog().findViewById(R.id.tv_positive).performClick();
    waitUntil("the payment", () -> Store.num(server.store.find("clearingBills", "cbId", "cb1"), "cbStatus") == 2);
    assertEquals(7, Store.num(server.store.find("courseOrders", "coId", "co14"), "oStatus"));
  }

  @Test
  public void ord9SupplierSkipsConsumablesOfAnOrderWithNoLessonsGiven() {
    // Label one, tab 0.
    View page = settlementTab(1, 0);
    waitFor(page, R.id.btn_consumable_statistics);
    assertTrue(texts(page), texts(page).contains("￥14400.00/套")); // co12 ended with 14400 given
    View row = withText(page, "创意美术");
    // Climbs from the course name to the row that holds the consumable-statistics button.
    while (row.findViewById(R.id.btn_consumable_statistics) == null) {
      row = (View) row.getParent();
    }
    row.findViewById(R.id.btn_consumable_statistics).performClick();
    dialog().findViewById(R.id.tv_positive).performClick();
    // Confirming moves co16 to oStatus 5, and co12 stays at 3.
    waitUntil("the statistics", () -> Store.num(server.store.find("courseOrders", "coId", "co16"), "oStatus") == 5);
    assertEquals(3, Store.num(server.store.find("courseOrders", "coId", "co12"), "oStatus"));
  }

  /** The supplier's settlement totals (purchase-order tab four), a label of the school's row, and the list it opens. */
  View settlementTab(int label, int tab) {
    PurchaseOrderActivity hub = openFromMine(loginAs(SUPPLIER, 5, 1), R.string.purchase_order, PurchaseOrderActivity.class);
    hub.mPovCourseFour.performClick();
    OMCourseStatisticsActivity statistics = next(OMCourseStatisticsActivity.class);
    // label is 1-based: 1 is ll_label_one. tab is 0-based and indexes presenter.fragments.
    int[] labels = {R.id.ll_label_one, R.id.ll_label_two, R.id.ll_label_three, R.id.ll_label_four};
    waitFor(statistics.getWindow().getDecorView(), labels[label - 1]).performClick();
    OMContainerActivity container = next(OMContainerActivity.class);
    return container.presenter.fragments.get(tab).requireView();
  }

  OMCMFragment fragmentOf(View page) {
    // The page's context is taken to be the hosting FragmentActivity. The fragment whose root view
    // is this page is returned.
    for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) page.getContext()).getSupportFragmentManager().getFragments()) {
      if (fragment.getView() == page) {
        return (OMCMFragment) fragment;
      }
    }
    // Reached only if no fragment owns the page.
    throw new AssertionError("no fragment");
  }
}
