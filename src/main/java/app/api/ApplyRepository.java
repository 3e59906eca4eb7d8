/*
 * Exposes the apply calls of ApiRequests through one shared instance returned by getInstance. Each
 * method passes its arguments straight through, then adapts the HttpCallback outcome to the
 * caller's RequestCallback. Failures go through ResponseParser.handleFailure. Successes are parsed
 * into a String, an ApplyInfoDetail or an ApplyPagerResult, depending on the call.
 */
package app.api;

import com.privinix.xxkt.module.bean.apply.ApplyInfoDetail;
import com.privinix.xxkt.module.bean.apply.ApplyPagerResult;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class ApplyRepository {

    public static ApplyRepository instance;

    /**
     * Uses the same double-checked creation as the other repositories, so the class lock is taken
     * only while the instance is still null.
     */
    public static ApplyRepository getInstance() {
        if (instance == null) {
            synchronized (ApplyRepository.class) {
                if (instance == null) {
                    instance = new ApplyRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 提交申请信息
     */
    public void approveApply(String authorization, int aContact, String aId, String oId, RequestCallback<String, String> callback) {
        // aContact, aId and oId are sent unchanged. The reply reaches the callback as a plain
        // String.
        ApiRequests.approveApply(authorization, aContact, aId, oId, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                // handleFailure receives the caller's callback, so it decides what the String
                // error side gets from code and e.
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseString(response, callback);
            }
        });
    }

    /**
     * 获取申请详情
     */
    public void fetchApplyDetail(String authorization, String id, RequestCallback<ApplyInfoDetail, String> callback) {
        // Requests one apply record by id and maps the success body to ApplyInfoDetail.
        ApiRequests.getApplyInfo(authorization, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseObject(response, callback, ApplyInfoDetail.class);
            }
        });
    }

    /**
     * 获取申请分页数据
     */
    public void fetchApplyPager(String authorization, int status, String keyword, int page, int size, RequestCallback<ApplyPagerResult, String> callback) {
        // status and keyword filter the request, and page and size pick the slice. The reply
        // becomes a single ApplyPagerResult bean.
        ApiRequests.pageApplies(authorization, status, keyword, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseObject(response, callback, ApplyPagerResult.class);
            }
        });
    }
}
