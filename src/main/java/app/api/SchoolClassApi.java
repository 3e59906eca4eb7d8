/*
 * Issues school-class requests through ApiRequests behind a lazily created shared instance: a list
 * from listSchoolGrades, one class, a page, a delete and a save. Successful replies are parsed by
 * ResponseParser into SchoolClassDetail, a List<SchoolClassDetail> through a TypeToken,
 * SchoolClassListBean, or a plain String. Every failure goes to handleFailure.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.SchoolClassDetail;
import com.privinix.xxkt.module.bean.SchoolClassListBean;

import java.util.List;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class SchoolClassApi {

    /**
     * Shared instance, set on the first getInstance call. The field is public, so it can also be
     * read or assigned from outside this class.
     */
    public static SchoolClassApi instance;

    /**
     * The first null test avoids taking the lock on later calls. The second, made under the lock,
     * stops racing threads from each creating an instance.
     */
    public static SchoolClassApi getInstance() {
        if (instance == null) {
            synchronized (SchoolClassApi.class) {
                if (instance == null) {
                    instance = new SchoolClassApi();
                }
            }
        }
        return instance;
    }

    /**
     * Calls listSchoolGrades but parses the reply into List<SchoolClassDetail>. The anonymous
     * TypeToken subclass carries the element type to handleType, which a Class literal cannot do.
     */
    public void getSchoolClassList(String token, String id, RequestCallback<List<SchoolClassDetail>, String> callback) {
        ApiRequests.listSchoolGrades(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleType(response, callback, new TypeToken<List<SchoolClassDetail>>() {});
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Fetches one class by id through getSchoolClassInfo and parses it into SchoolClassDetail, the
     * same type the list call returns for each entry.
     */
    public void getSchoolClassDetail(String token, String id, RequestCallback<SchoolClassDetail, String> callback) {
        ApiRequests.getSchoolClassInfo(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, SchoolClassDetail.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * cGrade is forwarded without trimming, and null or empty values pass through unchanged.
     */
    public void getSchoolClassPage(String token, String schoolId, String cGrade, int cStatus, int page, int size, RequestCallback<SchoolClassListBean, String> callback) {
        ApiRequests.pageSchoolClasses(token, schoolId, cGrade, cStatus, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, SchoolClassListBean.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * forceDel is a boxed Boolean, so a null is forwarded to deleteSchoolClass as-is rather than
     * unboxed here.
     */
    public void deleteSchoolClass(String token, String id, Boolean forceDel, RequestCallback<String, String> callback) {
        ApiRequests.deleteSchoolClass(token, id, forceDel, new HttpCallback<HttpResponse>() {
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
     * uId is forwarded as a String, and no parsing or check happens here.
     */
    public void saveSchoolClass(String token, String cId, String schoolId, String cGrade,
                                String cClass, String uId, RequestCallback<String, String> callback) {
        ApiRequests.editSchoolClass(token, cId, schoolId, cGrade, cClass, uId, new HttpCallback<HttpResponse>() {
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
