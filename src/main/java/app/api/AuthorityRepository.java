/*
 * Wraps the authority-related calls of ApiRequests behind a shared instance from getInstance.
 * These cover adding and deleting entries and reading authority trees, school lists and clerk
 * lists. Every method passes its arguments to one ApiRequests call and bridges its HttpCallback to
 * the caller's RequestCallback, with failures routed to ResponseParser.handleFailure.
 * Single-object replies use parseObject with a Class literal. List replies use parseList with a
 * Gson TypeToken, so the element type survives generic erasure.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.authority.AuthorityClerkDetail;
import com.privinix.xxkt.module.bean.authority.AuthorityDetail;
import com.privinix.xxkt.module.bean.authority.AuthoritySchoolListDetail;

import java.util.List;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class AuthorityRepository {

    /**
     * Holds the shared repository. It stays null until getInstance first runs.
     */
    public static AuthorityRepository instance;

    /**
     * The synchronized block runs only while no instance exists. The second null test inside it
     * keeps two racing first callers from building two objects.
     */
    public static AuthorityRepository getInstance() {
        if (instance == null) {
            synchronized (AuthorityRepository.class) {
                if (instance == null) {
                    instance = new AuthorityRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 权限信息树形菜单根据角色
     */
    public void accreditAuthority(String authorization, String oId, String uId, String aaCode, RequestCallback<AuthorityDetail, String> callback) {
        // Sends oId, uId and aaCode, and maps the reply to one AuthorityDetail.
        ApiRequests.accreditAuthority(authorization, oId, uId, aaCode, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseObject(response, callback, AuthorityDetail.class);
            }
        });
    }

    /**
     * 用户详情信息
     */
    public void addAppAuthority(String authorization, String uId, int aaType, String aaCode, String aaParentId, String oId, RequestCallback<AuthorityDetail, String> callback) {
        // aaType is an int here, unlike the String ids elsewhere. Inside onFailure, code means the
        // failure code.
        ApiRequests.addAppAuthority(authorization, uId, aaType, aaCode, aaParentId, oId, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseObject(response, callback, AuthorityDetail.class);
            }
        });
    }

    /**
     * 用户授权信息
     */
    public void deleteAppAuthority(String authorization, String aaId, RequestCallback<String, String> callback) {
        // aaId is sent as a single String, and the reply is passed on as a plain String.
        ApiRequests.deleteAppAuthority(authorization, aaId, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseString(response, callback);
            }
        });
    }

    /**
     * 获取用户树形信息
     */
    public void fetchAuthorityList(String authorization, String aaParentId, String uId, RequestCallback<List<AuthorityDetail>, String> callback) {
        // Requests the entries under aaParentId for uId. The reply body is parsed as a JSON list.
        ApiRequests.listAuthorityByParentId(authorization, aaParentId, uId, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // The anonymous TypeToken subclass keeps List<AuthorityDetail> at runtime. A plain
                // List.class would let Gson build generic maps instead of AuthorityDetail
                // elements.
                ResponseParser.parseList(response, callback, new TypeToken<List<AuthorityDetail>>() {});
            }
        });
    }

    /**
     * 权限信息树形菜单根据用户
     */
    public void fetchAuthorityListByUser(String authorization, String supplierId, String studentId, RequestCallback<List<AuthorityDetail>, String> callback) {
        // Same list parsing as fetchAuthorityList, but the request is keyed by studentId, not
        // aaParentId.
        ApiRequests.listAuthorityBySid(authorization, supplierId, studentId, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseList(response, callback, new TypeToken<List<AuthorityDetail>>() {});
            }
        });
    }

    /**
     * 学校列表信息
     */
    public void fetchSchoolList(String authorization, String supplierId, int page, int size, RequestCallback<AuthoritySchoolListDetail, String> callback) {
        // page and size are passed through untouched. Unlike the tree calls, the reply is a single
        // AuthoritySchoolListDetail object rather than a list.
        ApiRequests.listAuthoritySchools(authorization, supplierId, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseObject(response, callback, AuthoritySchoolListDetail.class);
            }
        });
    }

    /**
     * 店员列表信息
     */
    public void fetchClerkList(String authorization,String supplierId,String oId,String aaCode,RequestCallback<List<AuthorityClerkDetail>,String> callback){
        // aaCode is not trimmed or filtered here, and a null or empty value is forwarded as is.
        ApiRequests.listAuthorityUsers(authorization, supplierId, oId, aaCode, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // The elements here are AuthorityClerkDetail, so this TypeToken differs from the
                // AuthorityDetail ones used by the tree calls.
                ResponseParser.parseList(response,callback,new TypeToken<List<AuthorityClerkDetail>>() {});
            }
        });
    }

    /**
     * 获取角色树形信息
     */
    public void fetchAuthorityListByRole(String authorization, String uId, String aaCode, RequestCallback<List<AuthorityDetail>, String> callback) {
        // Same list parsing as the other tree calls, keyed by aaCode.
        ApiRequests.listAppAuthority(authorization, uId, aaCode, new HttpCallback<HttpResponse>() {
            // The failure body sits on the declaration line but does the same as every other
            // failure handler in this class.
            @Override
            public void onFailure(String code, Exception e) {ResponseParser.handleFailure(code, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseList(response, callback, new TypeToken<List<AuthorityDetail>>() {});
            }
        });
    }
}
