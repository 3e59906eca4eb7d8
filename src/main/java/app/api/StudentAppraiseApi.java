/*
 * Saves, lists and pages student appraisals through ApiRequests behind a lazily created shared
 * instance. A save returns a plain String, the two list calls parse into
 * List<StudentAppraiseDetail> through a TypeToken, and the page call parses into
 * StudentAppraiseList. Failures go to ResponseParser.handleFailure.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.StudentAppraiseDetail;
import com.privinix.xxkt.module.bean.StudentAppraiseList;

import java.util.List;

import org.json.JSONArray;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class StudentAppraiseApi {

    /**
     * Shared instance, set on the first getInstance call. The field is public, so it can also be
     * read or assigned from outside this class.
     */
    public static StudentAppraiseApi instance;

    public static StudentAppraiseApi getInstance() {
        if (instance == null) {
            synchronized (StudentAppraiseApi.class) {
                if (instance == null) {
                    instance = new StudentAppraiseApi();
                }
            }
        }
        return instance;
    }

    /**
     * The appraisal entries travel as the caller's JSONArray, alongside the record id and
     * studentId, and nothing is validated here.
     */
    public void saveStudentAppraise(String token, String id, String studentId, JSONArray array,
                                    RequestCallback<String, String> callback) {
        ApiRequests.editStudentAppraise(token, id, studentId, array, new HttpCallback<HttpResponse>() {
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
     * Lists appraisals by id alone through listStudentAppraise. getStudentAppraisesByStudent adds
     * sId and calls listAppraiseBySid, and both parse into the same list type.
     */
    public void getStudentAppraiseList(String token, String id, RequestCallback<List<StudentAppraiseDetail>, String> callback) {
        ApiRequests.listStudentAppraise(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleType(response, callback, new TypeToken<List<StudentAppraiseDetail>>() {});
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    public void getStudentAppraisesByStudent(String token, String id, String sId, RequestCallback<List<StudentAppraiseDetail>, String> callback) {
        ApiRequests.listAppraiseBySid(token, id, sId, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleType(response, callback, new TypeToken<List<StudentAppraiseDetail>>() {});
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Paged form keyed by the same id. page and size are forwarded unchanged, and the reply
     * becomes a StudentAppraiseList.
     */
    public void getStudentAppraisePage(String token, String id, int page, int size, RequestCallback<StudentAppraiseList, String> callback) {
        ApiRequests.pageStudentAppraise(token, id, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, StudentAppraiseList.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }

}
