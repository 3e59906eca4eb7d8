/*
 * Handles assessment requests: adding an assessment with a JSONArray of details, editing its
 * comment, and reading either one assessment's detail entries or a list of assessments. Every
 * method hands its arguments to ApiRequests and bridges the HttpCallback to a RequestCallback,
 * with failures going to ResponseParser.handleFailure. Replies become a CourseAssessDetail, a list
 * of CourseAssessDetail, or a list of the nested DetailsDTO type. The lists are built through Gson
 * TypeTokens.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.CourseAssessDetail;

import java.util.List;

import org.json.JSONArray;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class CourseAssessRepository {

    public static CourseAssessRepository instance;

    /**
     * Builds the shared repository on first use. The inner null check, done under the lock, stops
     * a second instance when two threads race past the outer check.
     */
    public static CourseAssessRepository getInstance() {
        if (instance == null) {
            synchronized (CourseAssessRepository.class) {
                if (instance == null) {
                    instance = new CourseAssessRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 提交测评问卷信息
     */
    public void submitCourseAssess(String authorization, int aType, String coId, String tsId, JSONArray details, RequestCallback<CourseAssessDetail, String> callback) {
        // The details JSONArray is forwarded as given, and a success reply is parsed into a
        // CourseAssessDetail.
        ApiRequests.addAssess(authorization, aType, coId, tsId, details, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseObject(response, callback, CourseAssessDetail.class);
            }
        });
    }

    /**
     * 获取测评详情列表信息
     */
    public void fetchAssessDetails(String authorization, String aId, String coId, int aType, RequestCallback<List<CourseAssessDetail.DetailsDTO>,String> callback) {
        ApiRequests.listAssessDetails(authorization, aId, coId, aType, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // The elements are the nested DetailsDTO type rather than CourseAssessDetail, so
                // the TypeToken names the inner class.
                ResponseParser.parseList(response, callback, new TypeToken<List<CourseAssessDetail.DetailsDTO>>() {});
            }
        });
    }

    /**
     * 获取测评详情信息
     */
    public void editAssess(String authorization, String aId, String aComment, RequestCallback<CourseAssessDetail,String> callback) {
        // Sends aId and aComment, and the reply is parsed into CourseAssessDetail.
        ApiRequests.editAssess(authorization, aId, aComment, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseObject(response, callback, CourseAssessDetail.class);
            }
        });
    }

    /**
     * 获取测评列表信息
     */
    public void fetchAssessList(String authorization, String coId, String tsId, String uId, int aType, RequestCallback<List<CourseAssessDetail>,String> callback) {
        // Inside onFailure, code is the failure code.
        ApiRequests.listAssess(authorization, coId, tsId, uId, aType, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // The list reply holds whole CourseAssessDetail objects, and the request is
                // narrowed by coId, tsId, uId and aType.
                ResponseParser.parseList(response, callback, new TypeToken<List<CourseAssessDetail>>() {});
            }
        });
    }
}
