package app.api;

import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.org.AuditCertificationDetail;
import com.privinix.xxkt.module.bean.org.AuditCertificationInfo;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.bean.org.OrganizationResult;
import com.privinix.xxkt.module.bean.org.OrganizationStaffs;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

/**
 * Each method forwards its arguments unchanged to one ApiRequests call and hands the reply to
 * ResponseParser. Success goes to the handle method that matches the callback's result type, and
 * failure always goes to handleFailure with the code and exception as received.
 */
public class OrganizationApi {

    public static OrganizationApi instance;

    /**
     * The second null check inside the lock means two threads that both pass the first check still
     * construct only one OrganizationApi.
     */
    public static OrganizationApi getInstance() {
        if (instance == null) {
            synchronized (OrganizationApi.class) {
                if (instance == null) {
                    instance = new OrganizationApi();
                }
            }
        }
        return instance;
    }

    /**
     * Sends applyOrganizationRole with lImgs and lNames passed as given, and reads the reply as a
     * plain string.
     */
    public void applyOrganizationRole(String token, JSONObject lImgs, JSONArray lNames, int id, int state, String type,
                              String orgId, RequestCallback<String, String> callback) {
        ApiRequests.applyOrganizationRole(token, lImgs, lNames, id, state, type, orgId, new HttpCallback<HttpResponse>() {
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
     * Sends getOrganizationCheckDetail for id within orgId and parses the body into
     * AuditCertificationDetail.
     */
    public void getAuditCertificateDetail(String token, String id, String orgId, RequestCallback<AuditCertificationDetail, String> callback) {
        ApiRequests.getOrganizationCheckDetail(token, id, orgId, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, AuditCertificationDetail.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Sends checkOrganization with the caller's type and reads the reply as a plain string.
     */
    public void checkOrganization(String token, String id, int type, RequestCallback<String, String> callback) {
        ApiRequests.checkOrganization(token, id, type, new HttpCallback<HttpResponse>() {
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
     * A TypeToken is used because a Class literal cannot carry List<AuditCertificationInfo>, and
     * the anonymous subclass keeps that generic type for parsing. Here page is a String, unlike
     * the int page in the other paging calls.
     */
    public void listAuditCertificates(String token, String id, int type, String page, int per, RequestCallback<List<AuditCertificationInfo>, String> callback) {
        ApiRequests.listOrganizationChecks(token, id, type, page, per, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleType(response, callback, new TypeToken<List<AuditCertificationInfo>>() {});
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Sends pageClassTeachers and parses into OrganizationStaffs, the same type
     * pageOrganizationStaffs returns.
     */
    public void getOrganizationStaffs(String token, String id, int type, int page, int size, RequestCallback<OrganizationStaffs, String> callback) {
        ApiRequests.pageClassTeachers(token, id, type, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, OrganizationStaffs.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Arguments go to editOrganization by position, and many neighbours are Strings, so a swapped
     * pair still compiles. Keep this order in step with that call. The reply goes through
     * handleOrganizationDetail, not the generic handleObject.
     */
    public void updateOrganizationDetail(String token, String id, String name, String addTime, String address,
                                         int father, String fName, String phone, String province, String city,
                                         String district, double longitude, double latitude,
                                         String selName, int type, String updateName, RequestCallback<OrganizationDetail, String> callback) {
        ApiRequests.editOrganization(token, id, name, addTime, address, father, fName, phone, province, city, district,
                longitude, latitude, selName, type, updateName, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleOrganizationDetail(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Forwards name, addTime and address along with id to getOrganizationInfoById, then parses
     * into OrganizationDetail.
     */
    public void getOrganizationDetail(String token, String id, String name, String addTime, String address, RequestCallback<OrganizationDetail, String> callback) {
        ApiRequests.getOrganizationInfoById(token, id, name, addTime, address, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, OrganizationDetail.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Sends inviteOrganization with the given details and reads the reply as a plain string.
     */
    public void inviteOrganization(String token, String name, String phone, int type, int state,
                                 String addTime, String address, RequestCallback<String, String> callback) {
        ApiRequests.inviteOrganization(token, name, phone, type, state, addTime, address, new HttpCallback<HttpResponse>() {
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
     * Paged result is parsed by the dedicated handleOrganizationResult, not the generic object
     * handler.
     */
    public void listOrganizations(String token, String id, int type, String addTime, int status, int page, int size, RequestCallback<OrganizationResult, String> callback) {
        ApiRequests.pageOrganizations(token, id, type, addTime, status, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleOrganizationResult(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    public void pageOrganizationStaffs(String token, String id, int type, int role, int status, int page, int size, RequestCallback<OrganizationStaffs, String> callback) {
        ApiRequests.pageStaff(token, id, type, role, status, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, OrganizationStaffs.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Sends deleteUserRelation with only the id and reads the reply as a plain string.
     */
    public void deleteUserRelation(String token, String id, RequestCallback<String, String> callback) {
        ApiRequests.deleteUserRelation(token, id, new HttpCallback<HttpResponse>() {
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
