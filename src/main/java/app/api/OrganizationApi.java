/*
 * Groups the organization requests: applying for a role, audit certificates and checks, staff
 * paging, organization details and listing, invitations, and removing a user relation. Each
 * request method forwards its arguments unchanged to one ApiRequests call. The anonymous
 * HttpCallback sends a successful reply to a ResponseParser handler picked by result type and
 * sends any failure to handleFailure. Three parsing styles appear: handleString for plain replies;
 * handleObject with a class literal, or handleType with a TypeToken for generic lists; and
 * dedicated handlers for OrganizationDetail and OrganizationResult. The only state is the lazily
 * created shared instance.
 */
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

public class OrganizationApi {

    /**
     * Shared instance, set by the first getInstance call. The field is public and can also be read
     * or assigned from outside this class.
     */
    public static OrganizationApi instance;

    /**
     * The outer null test avoids locking once the instance exists. The second test, made under the
     * class lock, keeps two threads that both saw null from building two instances.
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
     * Sends applyOrganizationRole with org and files passed as given, and reads the reply as a
     * plain string.
     */
    public void applyOrganizationRole(String token, JSONObject org, JSONArray files, int uType, int uLevel, String cGrade,
                              String cClass, RequestCallback<String, String> callback) {
        // uType and uLevel are ints while cGrade and cClass are Strings, and all of them go to
        // applyOrganizationRole in this order without checks.
        ApiRequests.applyOrganizationRole(token, org, files, uType, uLevel, cGrade, cClass, new HttpCallback<HttpResponse>() {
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
     * Sends getOrganizationCheckDetail for id within classId and parses the body into
     * AuditCertificationDetail.
     */
    public void getAuditCertificateDetail(String token, String id, String classId, RequestCallback<AuditCertificationDetail, String> callback) {
        ApiRequests.getOrganizationCheckDetail(token, id, classId, new HttpCallback<HttpResponse>() {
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
     * Sends checkOrganization with the caller's rCheck and reads the reply as a plain string.
     */
    public void checkOrganization(String token, String id, int rCheck, RequestCallback<String, String> callback) {
        ApiRequests.checkOrganization(token, id, rCheck, new HttpCallback<HttpResponse>() {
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
     * the anonymous subclass keeps that generic type for parsing. Here uTypes is a String, unlike
     * the int uType before it.
     */
    public void listAuditCertificates(String token, String oId, int uType, String uTypes, int uLevel, RequestCallback<List<AuditCertificationInfo>, String> callback) {
        ApiRequests.listOrganizationChecks(token, oId, uType, uTypes, uLevel, new HttpCallback<HttpResponse>() {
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
     * Pages class teachers through pageClassTeachers, filtered by rCheck. The reply is parsed into
     * the same OrganizationStaffs type that pageOrganizationStaffs returns, so both calls reach
     * the caller in one shape.
     */
    public void getOrganizationStaffs(String token, String id, int rCheck, int page, int size, RequestCallback<OrganizationStaffs, String> callback) {
        ApiRequests.pageClassTeachers(token, id, rCheck, page, size, new HttpCallback<HttpResponse>() {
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
     * Forwards every organization field to editOrganization in the same order, with the
     * coordinates oLng and oLat as doubles. The reply goes to handleOrganizationDetail, while
     * getOrganizationDetail uses handleObject, though both deliver an OrganizationDetail.
     */
    public void updateOrganizationDetail(String token, String oId, String oName, String oPresentation, String oLogo,
                                         int oType, String oGradeScope, String oProvince, String oCity, String oRegion,
                                         String oAddress, double oLng, double oLat,
                                         String oLicense, int oCheck, String supplierId, RequestCallback<OrganizationDetail, String> callback) {
        ApiRequests.editOrganization(token, oId, oName, oPresentation, oLogo, oType, oGradeScope, oProvince, oCity, oRegion, oAddress,
                oLng, oLat, oLicense, oCheck, supplierId, new HttpCallback<HttpResponse>() {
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
     * Forwards supplierId, sId and aaCode along with id to getOrganizationInfoById, then parses
     * into OrganizationDetail.
     */
    public void getOrganizationDetail(String token, String id, String supplierId, String sId, String aaCode, RequestCallback<OrganizationDetail, String> callback) {
        ApiRequests.getOrganizationInfoById(token, id, supplierId, sId, aaCode, new HttpCallback<HttpResponse>() {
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
    public void inviteOrganization(String token, String oId, String uPhone, int uType, int uLevel,
                                 String cGrade, String cClass, RequestCallback<String, String> callback) {
        ApiRequests.inviteOrganization(token, oId, uPhone, uType, uLevel, cGrade, cClass, new HttpCallback<HttpResponse>() {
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
     * Pages organizations by supplier, type, name and check state through pageOrganizations. The
     * reply goes to handleOrganizationResult rather than to the generic handleObject.
     */
    public void listOrganizations(String token, String supplierId, int oType, String oName, int oCheck, int page, int size, RequestCallback<OrganizationResult, String> callback) {
        ApiRequests.pageOrganizations(token, supplierId, oType, oName, oCheck, page, size, new HttpCallback<HttpResponse>() {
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
    /**
     * Pages staff through pageStaff with separate type, role and status filters.
     * getOrganizationStaffs, by contrast, calls pageClassTeachers with a single rCheck filter.
     */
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
     * Removes a relation by its id through deleteUserRelation and reports the reply as a plain
     * String.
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
