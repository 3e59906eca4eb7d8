package app.api;

import com.privinix.xxkt.module.bean.activities.ActivitiesDetail;
import com.privinix.xxkt.module.bean.activities.ActivitiesDetailList;
import com.privinix.xxkt.module.bean.activities.ActivitiesJoinList;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

/**
 * Thin wrapper over ApiRequests. Every method forwards its arguments unchanged and passes the
 * reply to the caller's callback through ResponseParser.
 */
public class ActivitiesRepository {

    public static ActivitiesRepository instance;

    /**
     * Lazily creates the shared instance on first use. The null check is repeated inside the lock,
     * so a thread that waited there does not build a second instance.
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
    public void editActivity(String authorization, String openid, String schoolId, String id, String userId, String code, String name, String college, String major, int type, String date, String field, RequestCallback<ActivitiesDetail, String> callback) {
        // Inside onFailure, code is the failure code from HttpCallback. It shadows this method's
        // code parameter, so the request's code cannot be read there.
        ApiRequests.editActivity(authorization, openid, schoolId, id, userId, code, name, college, major, type, date, field, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse result) {
                // On success the body is mapped to ActivitiesDetail before it reaches the
                // callback.
                ResponseParser.parseObject(result,callback, ActivitiesDetail.class);
            }
        });
    }

    public void cancelActivity(String authorization,String openid, String userId, RequestCallback<String, String> callback){
        // The reply is passed on as a plain String, with no bean mapping.
        ApiRequests.cancelActivity(authorization,openid, userId, new HttpCallback<HttpResponse>() {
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
    public void cancelActivityJoin(String authorization,String openid, String ids, RequestCallback<String, String> callback) {
        // ids goes to the request as one String. Nothing here splits or checks it.
        ApiRequests.cancelActivityJoin(authorization, openid, ids, new HttpCallback<HttpResponse>() {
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
    public void getActivityInfo(String authorization,String openid, boolean check, RequestCallback<ActivitiesDetail,String> callback) {
        // check is forwarded as given, and the reply is mapped to the same ActivitiesDetail bean
        // as editActivity.
        ApiRequests.getActivityInfo(authorization, openid, check, new HttpCallback<HttpResponse>() {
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
    public void fetchJoinList(String authorization, String clerkId, String schoolId, String keyword, int page, int size, RequestCallback<ActivitiesJoinList,String> callback) {
        // page and size are forwarded without a range check. Zero or negative values reach the
        // request unchanged.
        ApiRequests.pageActivityJoins(authorization, clerkId, schoolId, keyword, page, size, new HttpCallback<HttpResponse>() {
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
    public void fetchActivitiesList(String authorization, String openid, String schoolId, String id, int page, int size, int status, RequestCallback<ActivitiesDetailList,String> callback){
        // status is forwarded as a raw int, with no validation here.
        ApiRequests.pageActivities(authorization, openid, schoolId, id, page, size, status, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse result) {
                ResponseParser.parseObject(result,callback,ActivitiesDetailList.class);
            }
        });
    }

    /**
     * 发起分布信息
     */
    public void joinActivity(String authorization,String openid, String schoolId, RequestCallback<String, String> callback){
        ApiRequests.joinActivity(authorization, openid, schoolId, new HttpCallback<HttpResponse>() {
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
