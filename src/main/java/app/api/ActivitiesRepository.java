/*
 * Wraps the activity calls of ApiRequests behind one shared instance, obtained through
 * getInstance. Each public method passes its arguments unchanged to one ApiRequests call, together
 * with an anonymous HttpCallback that routes the outcome into the caller's RequestCallback. A
 * failure goes to ResponseParser.handleFailure. A success response is turned into a bean or a
 * String by ResponseParser. The only state kept between calls is the singleton itself, so the
 * methods need no particular call order.
 */
package app.api;

import com.privinix.xxkt.module.bean.activities.ActivitiesDetail;
import com.privinix.xxkt.module.bean.activities.ActivitiesDetailList;
import com.privinix.xxkt.module.bean.activities.ActivitiesJoinList;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class ActivitiesRepository {

    /**
     * Holds the shared repository. It is null until the first getInstance call creates it, and
     * because it is public static it can also be read or assigned directly.
     */
    public static ActivitiesRepository instance;

    /**
     * Uses double-checked creation. The outer null test skips the lock once the instance exists.
     * The inner test runs while the class lock is held, so two threads that both saw null still
     * create only one repository.
     */
    public static ActivitiesRepository getInstance() {
        if (instance == null) {
            synchronized (ActivitiesRepository.class) {
                if (instance == null) {
                    instance = new ActivitiesRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 加载活动详情信息
     */
    public void editActivity(String authorization, String aTitle, String aImg, String aStartTime, String aEndTime, String aAddress, String aContent, String tIds, String oId, int aAstrict, String oIds, String aJoinTime, RequestCallback<ActivitiesDetail, String> callback) {
        // Inside onFailure, code is the failure code from HttpCallback.
        ApiRequests.editActivity(authorization, aTitle, aImg, aStartTime, aEndTime, aAddress, aContent, tIds, oId, aAstrict, oIds, aJoinTime, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                // The code and exception go to the shared handler along with the caller's
                // callback, so every activity call reports errors the same way.
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse result) {
                // The success body is mapped through the ActivitiesDetail Class literal, and the
                // callback receives the parsed bean.
                ResponseParser.parseObject(result,callback, ActivitiesDetail.class);
            }
        });
    }

    /**
     * Sends aId and aCause through ApiRequests.cancelActivity. The reply is passed on as a plain
     * String rather than a bean.
     */
    public void cancelActivity(String authorization,String aId, String aCause, RequestCallback<String, String> callback){
        ApiRequests.cancelActivity(authorization,aId, aCause, new HttpCallback<HttpResponse>() {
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

    /**
     * 取消分布信息
     */
    public void cancelActivityJoin(String authorization,String aId, String sIds, RequestCallback<String, String> callback) {
        // sIds goes to the request as one String. Nothing here splits or checks it.
        ApiRequests.cancelActivityJoin(authorization, aId, sIds, new HttpCallback<HttpResponse>() {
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

    /**
     * 活动签到信息
     */
    public void getActivityInfo(String authorization,String aId, boolean isPatriarch, RequestCallback<ActivitiesDetail,String> callback) {
        // isPatriarch is forwarded as given, and the reply is mapped to the same ActivitiesDetail bean
        // as editActivity.
        ApiRequests.getActivityInfo(authorization, aId, isPatriarch, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse result) {
                ResponseParser.parseObject(result,callback,ActivitiesDetail.class);
            }
        });
    }

    /**
     * 签到名单分页信息
     */
    public void fetchJoinList(String authorization, String aId, String uId, String sIds, int page, int size, RequestCallback<ActivitiesJoinList,String> callback) {
        // page and size choose which slice of the join list is requested, with aId, uId and sIds
        // passed alongside. The whole reply maps to one ActivitiesJoinList bean rather than to a
        // List.
        ApiRequests.pageActivityJoins(authorization, aId, uId, sIds, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse result) {
                ResponseParser.parseObject(result,callback,ActivitiesJoinList.class);
            }
        });
    }

    /**
     * 加载活动列表信息
     */
    public void fetchActivitiesList(String authorization, String oId, String uId, String aTitle, int myType, int pageNo, int pageSize, RequestCallback<ActivitiesDetailList,String> callback){
        // pageSize is forwarded as a raw int, with no validation here.
        ApiRequests.pageActivities(authorization, oId, uId, aTitle, myType, pageNo, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse result) {
                // The requested page arrives as a single ActivitiesDetailList object, parsed by
                // Class literal rather than through a TypeToken list.
                ResponseParser.parseObject(result,callback,ActivitiesDetailList.class);
            }
        });
    }

    /**
     * 发起分布信息
     */
    public void joinActivity(String authorization,String aId, String sIds, RequestCallback<String, String> callback){
        // Takes the same aId and sIds arguments as cancelActivityJoin but sends them to
        // ApiRequests.joinActivity. The String reply is handled the same way.
        ApiRequests.joinActivity(authorization, aId, sIds, new HttpCallback<HttpResponse>() {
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
