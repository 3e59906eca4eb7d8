/*
 * Reads and edits student shuttle records through ApiRequests behind a lazily created shared
 * instance. getStudentShuttleList parses its reply into StudentShuttleListBean, while
 * getAllShuttles and editStudentShuttle pass the reply back as a String through handleString.
 * Failures go to ResponseParser.handleFailure.
 */
package app.api;

import com.privinix.xxkt.module.bean.StudentShuttleListBean;

import org.json.JSONArray;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class StudentShuttleApi {

    /**
     * Shared instance, set on the first getInstance call. The field is public, so it can also be
     * read or assigned from outside this class.
     */
    public static StudentShuttleApi instance;

    public static StudentShuttleApi getInstance() {
        if (instance == null) {
            synchronized (StudentShuttleApi.class) {
                if (instance == null) {
                    instance = new StudentShuttleApi();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the shuttle records for the given id and parses them into StudentShuttleListBean
     * with handleObject.
     */
    public void getStudentShuttleList(String token, String id, RequestCallback<StudentShuttleListBean, String> callback) {
        ApiRequests.listStudentShuttles(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, StudentShuttleListBean.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Unlike getStudentShuttleList, this reply is not parsed into a bean. The caller receives the
     * String from handleString and has to read it itself.
     */
    public void getAllShuttles(String token, String id, RequestCallback<String, String> callback) {
        ApiRequests.getAllShuttles(token, id, new HttpCallback<HttpResponse>() {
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
     * ssStatus is an int here, and shFiles is forwarded unchanged to editStudentShuttle.
     */
    public void editStudentShuttle(String token, String id, String sId, int ssStatus, String ssRemark, String ssPerson,
                                 JSONArray shFiles, RequestCallback<String, String> callback) {
        ApiRequests.editStudentShuttle(token, id, sId, ssStatus, ssRemark, ssPerson, shFiles, new HttpCallback<HttpResponse>() {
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

}
