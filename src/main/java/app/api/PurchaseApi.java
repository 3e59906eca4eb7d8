/*
 * Issues purchase-course and shopping-trolley requests through ApiRequests behind a lazily created
 * shared instance. Each method forwards its arguments unchanged. The anonymous HttpCallback sends
 * a successful reply to ResponseParser: to handleString for delete, edit, confirm, cancel, add and
 * submit, and to handleObject with a bean class for saves, pages and trolley updates. Failures go
 * to handleFailure. Apart from the shared instance, no state is kept between calls.
 */
package app.api;

import com.privinix.xxkt.module.bean.purchase.PurchaseCourseDetail;
import com.privinix.xxkt.module.bean.purchase.PurchaseCoursePager;
import com.privinix.xxkt.module.bean.shopping.ShoppingTrolleyDetail;
import com.privinix.xxkt.module.bean.shopping.ShoppingTrolleyResult;

import org.json.JSONArray;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class PurchaseApi {

    /**
     * Shared instance, set on the first getInstance call. The field is public, so it can also be
     * read or assigned from outside this class.
     */
    public static PurchaseApi instance;

    /**
     * Checks for null once without the lock and again under the class lock, so threads racing on
     * the first call build only one instance.
     */
    public static PurchaseApi getInstance() {
        if (instance == null) {
            synchronized (PurchaseApi.class) {
                if (instance == null) {
                    instance = new PurchaseApi();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes one purchase course by id through deletePurchaseCurriculum and reads the reply as a
     * String.
     */
    public void deletePurchaseCourse(String token, String id, RequestCallback<String, String> callback) {
        ApiRequests.deletePurchaseCurriculum(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleString(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Sends editPurchaseCurriculum with the given count and price and parses the reply into
     * PurchaseCourseDetail. pcConcludePrice travels as a double and pId as a String.
     */
    public void savePurchaseCourse(String token, String pcId, String cId, double pcConcludePrice, int pcNum, String pId,
                                        RequestCallback<PurchaseCourseDetail, String> callback) {
        ApiRequests.editPurchaseCurriculum(token, pcId, cId, pcConcludePrice, pcNum, pId, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, PurchaseCourseDetail.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Every filter field is passed as a String in this order to pagePurchaseCurriculums, so a swap
     * between neighbours compiles without complaint. Only pStatus, page and size are ints.
     */
    public void getPurchaseCoursePager(String token, String clerkUserId, String pId, String supplierId, String oId, String sId,
                                       String sIds, String uId, String pcName, int pStatus, int page, int size,
                                       RequestCallback<PurchaseCoursePager, String> callback) {
        ApiRequests.pagePurchaseCurriculums(token, clerkUserId, pId, supplierId, oId, sId, sIds, uId, pcName,
                pStatus, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, PurchaseCoursePager.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Sends the caller's JSONArray with the order id to redactPurchaseCurriculum. The array is
     * neither built nor checked here, so its contents are whatever the caller assembled.
     */
    public void editPurchaseOrder(String token, String id, JSONArray array, RequestCallback<String, String> callback) {
        ApiRequests.redactPurchaseCurriculum(token, id, array, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleString(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Confirms an order through affirmPurchaseOrder. Like cancelPurchaseOrder, it takes only the
     * order id and yields a String result.
     */
    public void confirmPurchase(String token, String id, RequestCallback<String, String> callback) {
        ApiRequests.affirmPurchaseOrder(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleString(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Cancels an order by id through cancelPurchaseOrder, with the same String reply handling as
     * confirmPurchase.
     */
    public void cancelPurchaseOrder(String token, String id, RequestCallback<String, String> callback) {
        ApiRequests.cancelPurchaseOrder(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleString(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Sends addShopTrolley with tType and tNum as ints.
     */
    public void addToTrolley(String token, String cId, int tType, int tNum, RequestCallback<String, String> callback) {
        ApiRequests.addShopTrolley(token, cId, tType, tNum, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleString(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Removes one trolley entry by id through deleteShopTrolley.
     */
    public void deleteTrolley(String token, String id, RequestCallback<String, String> callback) {
        ApiRequests.deleteShopTrolley(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleString(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Places an order from trolley items by passing the id, an int type and the caller's JSONArray
     * of items unchanged to orderShopTrolley. The reply comes back as a String.
     */
    public void submitTrolleys(String token, String id, int type, JSONArray array, RequestCallback<String, String> callback) {
        ApiRequests.orderShopTrolley(token, id, type, array, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleString(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Pages the trolley for one type through pageShopTrolleys and parses the reply into
     * ShoppingTrolleyResult. page and size are forwarded without checks.
     */
    public void getTrolleyList(String token, int type, int page, int size, RequestCallback<ShoppingTrolleyResult, String> callback) {
        ApiRequests.pageShopTrolleys(token, type, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, ShoppingTrolleyResult.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Sends updateShopTrolley for id and tNum and parses the reply into ShoppingTrolleyDetail.
     */
    public void updateTrolleyNum(String token, String id, int tNum, RequestCallback<ShoppingTrolleyDetail, String> callback) {
        ApiRequests.updateShopTrolley(token, id, tNum, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, ShoppingTrolleyDetail.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }

}
