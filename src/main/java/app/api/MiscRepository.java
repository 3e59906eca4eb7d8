/*
 * Groups two consumable requests behind a shared instance from getInstance. Both pass their
 * arguments to ApiRequests and return the reply to the caller as a String through
 * ResponseParser.parseString. Failures are passed to ResponseParser.handleFailure.
 */
package app.api;

import org.json.JSONArray;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class MiscRepository {

    public static MiscRepository instance;

    /**
     * The instance is created once under the class lock. Both null checks are needed so that
     * racing first callers end up with the same object.
     */
    public static MiscRepository getInstance() {
        if (instance == null) {
            synchronized (MiscRepository.class) {
                if (instance == null) {
                    instance = new MiscRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Success is reported as a String, the same as for deleteConsumable.
     */
    public void confirmConsumables(String authorization, String id, JSONArray consumables, RequestCallback<String, String> callback){
        // consumables is passed to ApiRequests as given, together with id.
        ApiRequests.confirmConsumables(authorization, id, consumables, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                // The failure code and exception go to the shared handler along with the caller's
                // callback.
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse result) {
                ResponseParser.parseString(result,callback);
            }
        });
    }

    /**
     * 删除耗材
     */
    public void deleteConsumable(String authorization, String ccId, RequestCallback<String, String> callback) {
        // ccId is forwarded unchanged. The reply comes back as a String, with no bean
        // mapping.
        ApiRequests.deleteConsumable(authorization, ccId, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse result) {
                ResponseParser.parseString(result,callback);
            }
        });
    }
}
