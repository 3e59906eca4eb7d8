/*
 * Bundles three clearing-bill requests behind a shared instance that is created on first use:
 * confirming a bill by id, submitting a bill with its money amounts, and paging bills. Each method
 * delegates to ApiRequests and adapts the HttpCallback result for the caller's RequestCallback.
 * The confirm and submit calls deliver a plain String, and the paged call delivers a
 * ClearingDetailPager bean.
 */
package app.api;

import com.privinix.xxkt.module.bean.clearing.ClearingDetailPager;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class ClearingRepository {

    public static ClearingRepository instance;

    /**
     * Uses double-checked creation. The lock is taken only while the field is null, and the inner
     * null test keeps creation to a single object.
     */
    public static ClearingRepository getInstance() {
        if (instance == null) {
            synchronized (ClearingRepository.class) {
                if (instance == null) {
                    instance = new ClearingRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 发起清算信息
     */
    public void confirmClearingBill(String authorization, String id, RequestCallback<String, String> callback) {
        // Only the bill id is sent, and the reply is passed on as a String.
        ApiRequests.confirmClearingBill(authorization, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseString(response, callback);
            }
        });
    }

    /**
     * 提交清算支付信息
     */
    public void submitClearing(String authorization, String supplierId, String sId, String curriculumOrderIds, double cbConsumableMoney, double cbCurriculumMoney, double cbMoney, RequestCallback<String, String> callback) {
        // cbConsumableMoney, cbCurriculumMoney and cbMoney are passed as doubles, with no rounding or range check here.
        ApiRequests.submitClearingBill(authorization, supplierId, sId, curriculumOrderIds, cbConsumableMoney, cbCurriculumMoney, cbMoney, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                // All three requests hand failures to ResponseParser.handleFailure together with
                // the caller's callback.
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // A successful submit is reported as a raw String, and no bean is built from the
                // reply.
                ResponseParser.parseString(response, callback);
            }
        });
    }

    /**
     * 分页获取清算支付信息
     */
    public void fetchClearingPager(String authorization, String clerkUserId, String supplierId, String sId, int cbStatus, int page, int size, RequestCallback<ClearingDetailPager, String> callback) {
        // cbStatus, page and size are forwarded unchanged. The page is mapped to
        // ClearingDetailPager.
        ApiRequests.pageClearingDetails(authorization, clerkUserId, supplierId, sId, cbStatus, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // Maps the paged reply to one ClearingDetailPager object.
                ResponseParser.parseObject(response, callback, ClearingDetailPager.class);
            }
        });
    }
}
