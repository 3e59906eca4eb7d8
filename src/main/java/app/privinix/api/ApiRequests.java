/*
 * Builds and sends every server request the app makes, one static method per endpoint, with no
 * fields and so no state shared between calls. Each method starts from the map returned by
 * RequestContext.newParams(), puts its arguments under the server's keys, and hands the map,
 * headers and callback to HttpRequests. Optional arguments are left out when they hold a "not set"
 * value: an empty string, a number at or below 0, or -1, depending on the method. Only
 * refreshAuthToken, sendAuthMsg and authPhone use RequestContext.defaultHeaders(); every other
 * call passes the caller's token to RequestContext.tokenHeaders(token). Methods whose parameters
 * include a JSONArray or JSONObject go through postJson with JsonBodyFactory.create(), the two
 * upload methods send a multipart body, and four use GET.
 */
package app.privinix.api;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.HttpCallback;
import app.callback.ProgressListener;
import app.net.HttpResponse;
import app.net.MultipartBuilder;

/**
 * 接口请求
 */
public class ApiRequests {


    ///////////////////////////////////////////////////////////////////////////
    // 公用
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @Description: 刷新Token
     */
    public static void refreshAuthToken(String token, int currentType, int uLevel, String oId, String classId, HttpCallback<HttpResponse> callback) {
        // Unlike the token-carrying calls below, the token goes into the request parameters, and
        // the headers come from RequestContext.defaultHeaders(), so this request does not depend
        // on tokenHeaders. currentType and uLevel are put unconditionally, so 0 or a negative
        // value is sent as given rather than skipped.
        Map<String, Object> params = RequestContext.newParams();
        params.put("token", token);
        params.put("currentType", currentType);
        params.put("uLevel", uLevel);
        // oId and classId are optional, and TextUtils.isEmpty treats null and "" alike. Example:
        // with oId null and classId "7", this method adds token, currentType, uLevel and classId,
        // and no oId.
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        HttpRequests.post("http://api.example:88/api/auth/refToken?", params, RequestContext.defaultHeaders(), callback);
    }

    /**
     * @Description: 上传文件
     */
    public static void uploadFileAsync(String token, File file, String fileName, String fileKey, ProgressListener listener, HttpCallback<HttpResponse> callback) {
        // Builds the multipart body from file, fileName, fileKey and the progress listener, and
        // adds no parameters beyond what RequestContext.newParams() supplies. The outcome reaches
        // the caller only through callback, while listener gets whatever progress MultipartBuilder
        // reports during the upload.
        HttpRequests.upload("http://api.example:88/api/file/upload?", RequestContext.newParams(), RequestContext.tokenHeaders(token), MultipartBuilder.create(file, fileName, fileKey, listener).build(), callback);
    }

    /**
     * @Description: 上传文件同步
     */
    public static HttpResponse uploadFile(String token, File file, String fileName, String fileKey, ProgressListener listener) {
        // Builds the same request as uploadFileAsync but calls HttpRequests.uploadSync and returns
        // its HttpResponse to the caller instead of using a callback. The two methods build the
        // body the same way, so changing one without the other makes the two upload paths send
        // different requests.
        return HttpRequests.uploadSync("http://api.example:88/api/file/upload?", RequestContext.newParams(), RequestContext.tokenHeaders(token), MultipartBuilder.create(file, fileName, fileKey, listener).build());
    }

    /**
     * @Description: 获取七牛token
     */
    public static void getQiniuUploadToken(String token, int keySize, HttpCallback<HttpResponse> callback) {
        // keySize is sent as given with no range check, so 0 or a negative count reaches the
        // server unchanged. The token goes in the headers, not in the parameters.
        Map<String, Object> params = RequestContext.newParams();
        params.put("keySize", keySize);
        HttpRequests.post("http://api.example:88/api/qiniu/uploadToken?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 获取字典树
     */
    public static void getDictionaryTree(String token, String module, int status, String parentId, HttpCallback<HttpResponse> callback) {
        // dModule is put unconditionally, even when module is null or empty; only status and
        // parentId are optional filters.
        Map<String, Object> params = RequestContext.newParams();
        params.put("dModule", module);
        // status uses -1, not 0, as its "not set" marker. Passing 0 sends dStatus=0 as a real
        // filter, and passing -1 leaves dStatus out, so a caller that wants no status filter has
        // to pass -1.
        if (status != -1) {
            params.put("dStatus", status);
        }
        // A null or "" parentId sends no dParentId at all, which is a different request from one
        // carrying an empty dParentId value.
        if (!TextUtils.isEmpty(parentId)) {
            params.put("dParentId", parentId);
        }
        HttpRequests.post("http://api.example:88/api/dictionaries/tree?", params, RequestContext.tokenHeaders(token), callback);
    }

    //获取字典列表
    public static void listDictionaries(String token, String module, int status, String parentId, String key, HttpCallback<HttpResponse> callback) {
        // Follows the filter rules of getDictionaryTree: module is always sent, -1 skips dStatus,
        // and empty strings are skipped. It adds an optional dKey, so keep the two methods in step
        // when the dictionary filters change.
        Map<String, Object> params = RequestContext.newParams();
        params.put("dModule", module);
        if (status != -1) {
            params.put("dStatus", status);
        }
        if (!TextUtils.isEmpty(parentId)) {
            params.put("dParentId", parentId);
        }
        // key follows the same string rule. With key null nothing is added; with key "grade" the
        // map gains dKey="grade".
        if (!TextUtils.isEmpty(key)) {
            params.put("dKey", key);
        }
        HttpRequests.post("http://api.example:88/api/dictionaries/list?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 分页获取轮播图信息
     */
    public static void pageBanners(String token, int bStatus, int bHome, int bType, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // bStatus is put unconditionally, so 0 is sent as a real filter, while bHome and bType
        // treat 0 or any negative value as "not set". Example: bStatus 1, bHome 0, bType 2, pageNo
        // 1, pageSize 0 sends bStatus=1, bType=2 and pageNo=1.
        Map<String, Object> params = RequestContext.newParams();
        params.put("bStatus", bStatus);
        if (bHome > 0) {
            params.put("bHome", bHome);
        }
        if (bType > 0) {
            params.put("bType", bType);
        }
        // A pageNo or pageSize below 1 is dropped, so the request then carries no paging value of
        // that kind. Every method in this class that takes pageNo and pageSize applies this same >
        // 0 test to both.
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/banner/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 地址树
     */
    public static void getRegionTree(String token, String parentCode, int rLevel, HttpCallback<HttpResponse> callback) {
        // parentCode and rLevel are both put unconditionally, so a null parentCode or an rLevel of
        // 0 goes into the map as is instead of being dropped like the optional filters elsewhere.
        Map<String, Object> params = RequestContext.newParams();
        params.put("parentCode", parentCode);
        params.put("rLevel", rLevel);
        HttpRequests.post("http://api.example:88/api/region/tree?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 发送用户短信
     */
    public static void sendUserMsg(String token, String phone, HttpCallback<HttpResponse> callback) {
        // Uses HttpRequests.get rather than post and carries the token in the headers. Compare
        // sendAuthMsg, which sends a phone to a different endpoint without any token, through
        // defaultHeaders.
        Map<String, Object> params = RequestContext.newParams();
        params.put("phone", phone);
        HttpRequests.get("http://api.example:88/api/user/setMsg?", params, RequestContext.tokenHeaders(token), callback);
    }


    //分页获取新闻
    public static void pageNews(String token, String nTitle, int nStatus, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // nTitle is an optional text filter, skipped when null or empty. nStatus has no sentinel
        // and is always sent, so 0 filters on status 0. Example: nTitle "", nStatus 0, pageNo 3
        // sends nStatus=0 and pageNo=3.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(nTitle)) {
            params.put("nTitle", nTitle);
        }
        params.put("nStatus", nStatus);
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/news/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    // app_user
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @Description: 获取验证码
     */
    public static void sendAuthMsg(String phone, HttpCallback<HttpResponse> callback) {
        // One of the three calls that use RequestContext.defaultHeaders(), because it takes no
        // token. phone is put without any format check, so any validation has to happen in the
        // caller.
        Map<String, Object> params = RequestContext.newParams();
        params.put("phone", phone);
        HttpRequests.get("http://api.example:88/api/auth/setMsg?", params, RequestContext.defaultHeaders(), callback);
    }

    /**
     * @Description: 手机号登录
     */
    public static void authPhone(String phone, String code, int currentType, HttpCallback<HttpResponse> callback) {
        // Sends phone, code and currentType together, all unconditionally and without a token,
        // through defaultHeaders. The result reaches the caller only through callback, so nothing
        // in this class keeps any value from the response.
        Map<String, Object> params = RequestContext.newParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("currentType", currentType);
        HttpRequests.post("http://api.example:88/api/auth/authPhone?", params, RequestContext.defaultHeaders(), callback);
    }

    /**
     * @Description: 获取用户信息
     */
    public static void getUserInfo(String token, HttpCallback<HttpResponse> callback) {
        // Adds no parameters of its own. The only caller-specific input in this GET request is the
        // token placed in the headers by tokenHeaders.
        Map<String, Object> params = RequestContext.newParams();
        HttpRequests.get("http://api.example:88/api/user/getUserInfo?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 获取用户统计信息
     */
    public static void getUserCount(String token, String id, HttpCallback<HttpResponse> callback) {
        // id is optional. When it is empty, the request carries only what newParams() supplies
        // plus the token header.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        HttpRequests.post("http://api.example:88/api/user/getCount?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 根据id列表获取用户
     */
    public static void listUsersByIds(String token, String uIds, HttpCallback<HttpResponse> callback) {
        // uIds is a single string passed through unchanged, so joining several ids into it, and
        // choosing the separator, is left to the caller.
        Map<String, Object> params = RequestContext.newParams();
        params.put("uIds", uIds);
        HttpRequests.post("http://api.example:88/api/user/listByIds?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 项目问题反馈
     */
    public static void editSuggest(String token, String sContent, HttpCallback<HttpResponse> callback) {
        // sContent is put even when null or empty, so any emptiness or length check belongs to the
        // caller.
        Map<String, Object> params = RequestContext.newParams();
        params.put("sContent", sContent);
        HttpRequests.post("http://api.example:88/api/suggest/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 项目问题反馈列表
     */
    public static void pageSuggests(String token, String uId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // uId, pageNo and pageSize are all optional. With uId empty and both paging values 0, no
        // filter of any kind is added.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/suggest/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 添加App权限用户
     */
    public static void addAppAuthority(String token, String uId, int aaType, String aaCode, String aaParentId, String oId, HttpCallback<HttpResponse> callback) {
        // uId and aaType are always sent, aaType 0 included. aaCode, aaParentId and oId are each
        // added only when non-empty, so a call that supplies only uId and aaType still builds a
        // complete request on this side.
        Map<String, Object> params = RequestContext.newParams();
        params.put("uId", uId);
        params.put("aaType", aaType);
        if (!TextUtils.isEmpty(aaCode)) {
            params.put("aaCode", aaCode);
        }
        if (!TextUtils.isEmpty(aaParentId)) {
            params.put("aaParentId", aaParentId);
        }
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        HttpRequests.post("http://api.example:88/api/appAuthority/add?", params, RequestContext.tokenHeaders(token), callback);
    }

    public static void listAppAuthority(String token, String uId, String aaCode, HttpCallback<HttpResponse> callback) {
        // uId goes in unconditionally, even when empty. Only aaCode is filtered, so an empty
        // aaCode sends no aaCode key at all.
        Map<String, Object> params = RequestContext.newParams();
        params.put("uId", uId);
        //权限码
        if (!TextUtils.isEmpty(aaCode)) {
            params.put("aaCode", aaCode);
        }
        HttpRequests.post("http://api.example:88/api/appAuthority/list?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 列出app用户学校权限
     *
     * @param token      密匙
     * @param supplierId 机构id
     * @param pageNo     分页
     * @param pageSize   分页大小
     */
    public static void listAuthoritySchools(String token, String supplierId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // supplierId is always sent, even when empty. Paging follows the shared rule that values
        // below 1 are left out.
        Map<String, Object> params = RequestContext.newParams();
        params.put("supplierId", supplierId);
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/appAuthority/schoolList?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 列出app用户列表
     *
     * @param token      密匙
     * @param supplierId 机构id
     * @param oId        机构id
     * @param aaCode     权限码
     */
    public static void listAuthorityUsers(String token, String supplierId, String oId, String aaCode, HttpCallback<HttpResponse> callback) {
        // All three values are put unconditionally, unlike most list calls here, so null or empty
        // arguments are not skipped; they go into the map as given.
        Map<String, Object> params = RequestContext.newParams();
        params.put("supplierId", supplierId);
        params.put("oId", oId);
        params.put("aaCode", aaCode);
        HttpRequests.post("http://api.example:88/api/appAuthority/userList?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 列出学生权限机构
     *
     * @param token      用户令牌
     * @param supplierId 机构id
     * @param studentId  学生id
     */
    public static void listAuthorityBySid(String token, String supplierId, String studentId, HttpCallback<HttpResponse> callback) {
        // studentId is sent under the key sId, alongside supplierId. Both are put without checks.
        Map<String, Object> params = RequestContext.newParams();
        params.put("sId", studentId);
        params.put("supplierId", supplierId);
        HttpRequests.post("http://api.example:88/api/appAuthority/listBysId?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 列出app用户权限
     *
     * @param token         密匙
     * @param aaParentId    上级父级id
     * @param uId           用户id
     */
    public static void listAuthorityByParentId(String token, String aaParentId, String uId, HttpCallback<HttpResponse> callback) {
        // aaParentId and uId are both always sent. This list takes no paging parameters.
        Map<String, Object> params = RequestContext.newParams();
        params.put("aaParentId", aaParentId);
        params.put("uId", uId);
        HttpRequests.post("http://api.example:88/api/appAuthority/listByParentId?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 签发用户权限
     *
     * @param token      令牌
     * @param oId        机构id
     * @param uId        用户id
     * @param aaCode     权限码
     */
    public static void accreditAuthority(String token, String oId, String uId, String aaCode, HttpCallback<HttpResponse> callback) {
        // oId, uId and aaCode are all put unconditionally. Compare addAppAuthority, where aaCode
        // and oId are optional and skipped when empty.
        Map<String, Object> params = RequestContext.newParams();
        params.put("oId", oId);
        params.put("uId", uId);
        params.put("aaCode", aaCode);
        HttpRequests.post("http://api.example:88/api/appAuthority/accredit", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 删除App权限用户
     */
    public static void deleteAppAuthority(String token, String aaId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // aaId is the only parameter and is put without a check, so an empty aaId is still sent.
        params.put("aaId", aaId);
        HttpRequests.post("http://api.example:88/api/appAuthority/del?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 获取教研老师详细信息
     */
    public static void getTeacherInfo(String token, String uId, HttpCallback<HttpResponse> callback) {
        // A GET request. With uId empty no uId parameter is sent, so the request then differs from
        // another user's request only in its token header.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        HttpRequests.get("http://api.example:88/api/teacher/info?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 老师评课列表
     */
    public static void pageTeacherAssess(String token, String oId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // oId is optional. Paging values below 1 are dropped, so oId "" with pageNo 1 and pageSize
        // 10 sends just pageNo=1 and pageSize=10.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/teacher/assessPager?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 教研老师列表
     */
    public static void pageTeachers(String token, String oId, String oName, String uRealname, int tCheck, String tBishopCourse, String supplierId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // Every filter here is optional: strings are skipped when null or empty, and tCheck counts
        // only above 0. Example: oName "A", tCheck 0, pageNo 2, pageSize 20 sends oName=A,
        // pageNo=2 and pageSize=20 and nothing else.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (!TextUtils.isEmpty(oName)) {
            params.put("oName", oName);
        }
        if (!TextUtils.isEmpty(uRealname)) {
            params.put("uRealname", uRealname);
        }
        if (tCheck > 0) {
            params.put("tCheck", tCheck);
        }
        if (!TextUtils.isEmpty(tBishopCourse)) {
            params.put("tBishopCourse", tBishopCourse);
        }
        if (!TextUtils.isEmpty(supplierId)) {
            params.put("supplierId", supplierId);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/teacher/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 教研老师编辑
     */
    public static void editTeacher(String token, String tId, String tBishopCourse, String tAbout, String tSkill, String tLeaveWords, JSONArray files, String tWorkWeeks, String tWorkStart, String tWorkEnd, HttpCallback<HttpResponse> callback) {
        // Only the fields the caller fills in are sent, so a partial edit leaves the rest out of
        // the request body. Because files is a JSONArray, the request goes through postJson with
        // JsonBodyFactory.create(), as every method here that carries JSON values does. This holds
        // even when files is null and the body holds only strings.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(tId)) {
            params.put("tId", tId);
        }
        if (!TextUtils.isEmpty(tBishopCourse)) {
            params.put("tBishopCourse", tBishopCourse);
        }
        if (!TextUtils.isEmpty(tAbout)) {
            params.put("tAbout", tAbout);
        }
        if (!TextUtils.isEmpty(tSkill)) {
            params.put("tSkill", tSkill);
        }
        if (!TextUtils.isEmpty(tLeaveWords)) {
            params.put("tLeaveWords", tLeaveWords);
        }
        // Only null is filtered here. An empty JSONArray is still put under files, unlike
        // editDynamic, which also requires length() > 0.
        if (files != null) {
            params.put("files", files);
        }
        if (!TextUtils.isEmpty(tWorkWeeks)) {
            params.put("tWorkWeeks", tWorkWeeks);
        }
        if (!TextUtils.isEmpty(tWorkStart)) {
            params.put("tWorkStart", tWorkStart);
        }
        if (!TextUtils.isEmpty(tWorkEnd)) {
            params.put("tWorkEnd", tWorkEnd);
        }
        HttpRequests.postJson("http://api.example:88/api/teacher/edit?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }

    /**
     * @Description: 老师学生分页
     */
    public static void pageTeacherStudents(String token, String sIds, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // sIds is a single pre-joined string and is optional. With sIds empty, only paging values
        // above 0 are sent.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(sIds)) {
            params.put("sIds", sIds);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/teacher/studentPager?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 编辑修改用户基础信息
     */
    public static void editUserBasic(String token, String uId, String uImg, String uRealname, int uSex, String uCity, String uProvince, HttpCallback<HttpResponse> callback) {
        // uId is always sent. Each other field goes out only when it holds a usable value, so this
        // call can change a single field and leave the others out of the request.
        Map<String, Object> params = RequestContext.newParams();
        params.put("uId", uId);
        if (!TextUtils.isEmpty(uImg)) {
            params.put("uImg", uImg);
        }
        // The second test trims the name. "   " passes the first isEmpty check but fails the
        // trimmed one, so a blank name is dropped, while " Li " passes both and is sent untrimmed,
        // spaces included.
        if (!TextUtils.isEmpty(uRealname) && !TextUtils.isEmpty(uRealname.trim())) {
            params.put("uRealname", uRealname);
        }
        // uSex is accepted only as exactly 1 or 2. The values 0, 3 and -1 all leave uSex out of
        // the request.
        if (uSex == 1 || uSex == 2) {
            params.put("uSex", uSex);
        }

        // uCity and uProvince are tested separately, so one can be sent without the other.
        if (!TextUtils.isEmpty(uCity)) {
            params.put("uCity", uCity);
        }
        if (!TextUtils.isEmpty(uProvince)) {
            params.put("uProvince", uProvince);
        }
        HttpRequests.post("http://api.example:88/api/user/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 修改用户手机号
     */
    public static void editUserPhone(String token, String phone, String code, HttpCallback<HttpResponse> callback) {
        // phone and code are both put unconditionally, so any format check is the caller's. The
        // token goes in the headers.
        Map<String, Object> params = RequestContext.newParams();
        params.put("phone", phone);
        params.put("code", code);
        HttpRequests.post("http://api.example:88/api/user/editPhone?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 更新用户个人信息
     */
    public static void editUserProfile(String token, String uId, String uRealname, String uImg, int uSex, HttpCallback<HttpResponse> callback) {
        // Posts to the same edit endpoint as editUserBasic, but puts uId, uRealname and uSex
        // without any filter, so uSex 0 is sent here, whereas editUserBasic would drop it.
        Map<String, Object> params = RequestContext.newParams();
        params.put("uId", uId);
        params.put("uRealname", uRealname);
        // A null or empty uImg becomes "", so the uImg key is always present with a String value.
        // editUserBasic omits uImg instead.
        params.put("uImg", TextUtils.isEmpty(uImg) ? "" : uImg);
        params.put("uSex", uSex);
        HttpRequests.post("http://api.example:88/api/user/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    // app_student
    ///////////////////////////////////////////////////////////////////////////

    //获取我的孩子
    public static void getMyChildren(String token, HttpCallback<HttpResponse> callback) {
        // Carries no parameters beyond newParams(). The only caller-specific input is the token in
        // the headers.
        Map<String, Object> params = RequestContext.newParams();
        HttpRequests.post("http://api.example:88/api/student/myChild?", params, RequestContext.tokenHeaders(token), callback);
    }

    //添加学生与用户关系
    public static void addStudentRelation(String token, String uRealname, String uPhone, String sId, String dId, HttpCallback<HttpResponse> callback) {
        // All four values are put without checks, so an empty uPhone or dId is sent as given
        // rather than skipped.
        Map<String, Object> params = RequestContext.newParams();
        params.put("uRealname", uRealname);
        params.put("uPhone", uPhone);
        params.put("sId", sId);
        params.put("dId", dId);
        HttpRequests.post("http://api.example:88/api/student/relAdd?", params, RequestContext.tokenHeaders(token), callback);
    }

    //获取学生详细信息
    public static void getStudentInfo(String token, String sId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // sId is required and put unchecked.
        params.put("sId", sId);
        HttpRequests.post("http://api.example:88/api/student/info?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页获取学生
    public static void pageStudents(String token, String sName, String sNumber, String schoolId, String uId, String classId, int sCheck, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // String filters are skipped when null or empty, and paging values are skipped below 1.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(sName)) {
            params.put("sName", sName);
        }
        if (!TextUtils.isEmpty(sNumber)) {
            params.put("sNumber", sNumber);
        }
        if (!TextUtils.isEmpty(schoolId)) {
            params.put("schoolId", schoolId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        // sCheck uses 0 as "not set", but unlike the > 0 tests it lets negative values through. So
        // sCheck -1 is sent as sCheck=-1, while sCheck 0 omits the key.
        if (sCheck != 0) {
            params.put("sCheck", sCheck);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/student/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //编辑修改学生
    public static void editStudent(String token, String sId, String sName, String sNumber, String sPhoto, int sSex, String schoolId, String classId, String dId, String formerNumber, String formerSchoolId, String formerClassId, int sCheck, HttpCallback<HttpResponse> callback) {
        // Every field is optional, sId included, so the same method builds a request with or
        // without an sId. Only non-empty strings are sent.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        if (!TextUtils.isEmpty(sName)) {
            params.put("sName", sName);
        }
        if (!TextUtils.isEmpty(sPhoto)) {
            params.put("sPhoto", sPhoto);
        }
        // sSex follows the same exactly-1-or-2 rule as uSex in editUserBasic; any other value
        // leaves sSex out.
        if (sSex == 1 || sSex == 2) {
            params.put("sSex", sSex);
        }
        if (!TextUtils.isEmpty(schoolId)) {
            params.put("schoolId", schoolId);
        }
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        if (!TextUtils.isEmpty(dId)) {
            params.put("dId", dId);
        }
        if (!TextUtils.isEmpty(sNumber)) {
            params.put("sNumber", sNumber);
        }
        // The former* values are tested independently of the current ones and of each other, so
        // formerSchoolId can be sent without formerClassId or formerNumber.
        if (!TextUtils.isEmpty(formerNumber)) {
            params.put("formerNumber", formerNumber);
        }
        if (!TextUtils.isEmpty(formerSchoolId)) {
            params.put("formerSchoolId", formerSchoolId);
        }
        if (!TextUtils.isEmpty(formerClassId)) {
            params.put("formerClassId", formerClassId);
        }
        // sCheck keeps the != 0 rule of pageStudents, so a negative status is sent and only 0 is
        // skipped.
        if (sCheck != 0) {
            params.put("sCheck", sCheck);
        }
        HttpRequests.post("http://api.example:88/api/student/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    //转班
    public static void transferStudents(String token, String sIds, String oId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        params.put("sIds", sIds);
        params.put("cId", oId);
        HttpRequests.post("http://api.example:88/api/student/transfer?", params, RequestContext.tokenHeaders(token), callback);
    }

    //验证学号编号正不正确
    public static void verifyStudentNumber(String token, String sId, String sNumber, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // sId is optional, but sNumber is always put. The request is therefore built with or
        // without an sId, and an empty sNumber is still sent.
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        params.put("sNumber", sNumber);
        HttpRequests.post("http://api.example:88/api/student/verifyNumber?", params, RequestContext.tokenHeaders(token), callback);
    }

    //学生加入班级
    public static void addStudentClassByNumber(String token, String classId, String sNumber, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // classId and sNumber are both put unconditionally, with no emptiness check.
        params.put("classId", classId);
        params.put("sNumber", sNumber);
        HttpRequests.post("http://api.example:88/api/student/addClassByNumber?", params, RequestContext.tokenHeaders(token), callback);
    }

    //退出班级
    public static void deleteStudentClass(String token, String studentId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // studentId goes out under the key sId.
        params.put("sId", studentId);
        HttpRequests.post("http://api.example:88/api/student/delClass?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 等级每周各项打分
     *
     * @param token      用户token
     * @param tsId       课程时间Id
     * @param sId        学生Id
     * @param appraises  等级，分数
     */
    public static void editStudentAppraise(String token, String tsId, String sId, JSONArray appraises, HttpCallback<HttpResponse> callback) {
        // appraises is put under appraiseList unconditionally, even when null. The JSONArray is
        // why this request goes through postJson; tsId is also unconditional, and only sId is
        // optional.
        Map<String, Object> params = RequestContext.newParams();
        params.put("tsId", tsId);
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        params.put("appraiseList", appraises);
        HttpRequests.postJson("http://api.example:88/api/studentAppraise/edit?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }

    /**
     * @description: 获取评分
     * @param tsId  课程时间id
     */
    public static void listStudentAppraise(String token, String tsId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // tsId is the only parameter and is put unchecked.
        params.put("tsId", tsId);
        HttpRequests.post("http://api.example:88/api/studentAppraise/list?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 获取每周各项打分
     *
     * @param token 用户token
     * @param tdId  课程时间Id
     * @param sId   学生Id
     */
    public static void listAppraiseBySid(String token, String tdId, String sId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // The tdId argument is sent under the key tsId, the same key listStudentAppraise uses. sId
        // is also put unconditionally.
        params.put("tsId", tdId);
        params.put("sId", sId);
        HttpRequests.post("http://api.example:88/api/studentAppraise/listBySid?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 分页获取评分等级
     *
     * @param token    用户token
     * @param sId      学生Id
     * @param pageNo   第几页
     * @param pageSize 每页数量
     */
    public static void pageStudentAppraise(String token, String sId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // sId is optional, and paging values below 1 are dropped.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/studentAppraise/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 上车
     *
     * @param token    用户token
     * @param tsId     时间id
     * @param sId      学生id
     * @param csStatus 状态
     */
    public static void editStudentCall(String token, String tsId, String sId, int csStatus, HttpCallback<HttpResponse> callback) {
        // csStatus is always sent, 0 included, and goes out under the key cStatus. tsId and sId
        // are dropped when empty.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(tsId)) {
            params.put("tsId", tsId);
        }
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        params.put("cStatus", csStatus);
        HttpRequests.post("http://api.example:88/api/studentCall/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 获取上车数据
     *
     * @param token 用户token
     * @param tsId  时间id
     */
    public static void listStudentCalls(String token, String tsId, HttpCallback<HttpResponse> callback) {
        // With tsId empty the request carries no filter at all beyond what newParams() supplies.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(tsId)) {
            params.put("tsId", tsId);
        }
        HttpRequests.post("http://api.example:88/api/studentCall/list?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 修改车次状态
     *
     * @param ltId     车次id
     * @param sId      学生id
     * @param ssStatus 状态
     * @param ssRemark 备注
     * @param ssPerson 签收人
     * @param shFiles  图片
     */
    public static void editStudentShuttle(String token, String ltId, String sId, int ssStatus, String ssRemark, String ssPerson, JSONArray shFiles, HttpCallback<HttpResponse> callback) {
        // ltId is sent under the key tsId, and shFiles under files. ssStatus counts only above 0,
        // and ssRemark and ssPerson are dropped when empty. The JSONArray sends this request
        // through postJson.
        Map<String, Object> params = RequestContext.newParams();
        params.put("tsId", ltId);
        params.put("sId", sId);
        if (ssStatus > 0) {
            params.put("ssStatus", ssStatus);
        }
        if (!TextUtils.isEmpty(ssRemark)) {
            params.put("ssRemark", ssRemark);
        }
        if (!TextUtils.isEmpty(ssPerson)) {
            params.put("ssPerson", ssPerson);
        }
        // Only null is filtered, so a non-null but empty shFiles is still put, as in editTeacher.
        if (shFiles != null) {
            params.put("files", shFiles);
        }
        HttpRequests.postJson("http://api.example:88/api/studentShuttle/edit?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }

    /**
     * @description: 获取车次图片及数据
     * @param  timeSlotId 车次id
     */
    public static void listStudentShuttles(String token, String timeSlotId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // timeSlotId goes out under the key tsId without a check.
        params.put("tsId", timeSlotId);
        HttpRequests.post("http://api.example:88/api/studentShuttle/list?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @description: 获取全部车次图片信息
     * @param  timeSlotId 车次id
     */
    public static void getAllShuttles(String token, String timeSlotId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // Takes the same single tsId parameter as listStudentShuttles but posts it to a different
        // endpoint.
        params.put("tsId", timeSlotId);
        HttpRequests.post("http://api.example:88/api/studentShuttle/allShuttle?", params, RequestContext.tokenHeaders(token), callback);
    }


    ///////////////////////////////////////////////////////////////////////////
    // app_clearing
    ///////////////////////////////////////////////////////////////////////////

    //分页结算明细
    public static void pageClearingDetails(String token, String clerkUserId, String supplierId, String sId, int cbStatus, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // cbStatus is put unconditionally, so 0 is a real filter value here, while the three id
        // filters are optional. Example: supplierId "s1", clerkUserId "", cbStatus 0, pageNo 1,
        // pageSize 0 sends supplierId=s1, cbStatus=0 and pageNo=1.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(clerkUserId)) {
            params.put("clerkUserId", clerkUserId);
        }
        if (!TextUtils.isEmpty(supplierId)) {
            params.put("supplierId", supplierId);
        }
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        params.put("cbStatus", cbStatus);
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/clearingDetail/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页教研商家结算
    public static void pageClearingTotals(String token, String supplierId, String clerkUserId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // supplierId is always sent, even when empty, while clerkUserId is optional and skipped
        // when empty.
        Map<String, Object> params = RequestContext.newParams();
        params.put("supplierId", supplierId);
        if (!TextUtils.isEmpty(clerkUserId)) {
            params.put("clerkUserId", clerkUserId);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/curriculumOrder/clearTotalPager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页开课统计
    public static void pageOpenTotals(String token, String supplierId, String clerkUserId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // Uses the same parameter rules as pageClearingTotals; only the endpoint differs, so
        // changes to one set of filters should be applied to the other as well.
        Map<String, Object> params = RequestContext.newParams();
        params.put("supplierId", supplierId);
        if (!TextUtils.isEmpty(clerkUserId)) {
            params.put("clerkUserId", clerkUserId);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/curriculumOrder/openTotalPager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页商家统计
    public static void pageSupplierTotals(String token, String sId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // sId is put unconditionally. Paging values follow the usual > 0 rule.
        params.put("sId", sId);
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/curriculumOrder/supplierTotalPager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //提交结算账单
    public static void submitClearingBill(String token, String supplierId, String sId, String curriculumOrderIds, double cbConsumableMoney, double cbCurriculumMoney, double cbMoney, HttpCallback<HttpResponse> callback) {
        // All six values are put unconditionally. The three amounts are doubles sent as given:
        // nothing here relates cbMoney to cbConsumableMoney or cbCurriculumMoney, so any totalling
        // is the caller's job.
        Map<String, Object> params = RequestContext.newParams();
        params.put("supplierId", supplierId);
        params.put("sId", sId);
        // curriculumOrderIds travels under the key coIds as one pre-joined string.
        params.put("coIds", curriculumOrderIds);
        params.put("cbConsumableMoney", cbConsumableMoney);
        params.put("cbCurriculumMoney", cbCurriculumMoney);
        params.put("cbMoney", cbMoney);
        HttpRequests.post("http://api.example:88/api/clearingBill/submit?", params, RequestContext.tokenHeaders(token), callback);
    }

    //确认结算账单
    public static void confirmClearingBill(String token, String cbId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // cbId is the only parameter and is put without a check.
        params.put("cbId", cbId);
        HttpRequests.post("http://api.example:88/api/clearingBill/confirm?", params, RequestContext.tokenHeaders(token), callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    // app_organization
    ///////////////////////////////////////////////////////////////////////////

    //审核学校机构申请
    public static void approveApply(String token, int aContact, String aId, String oId, HttpCallback<HttpResponse> callback) {
        // aContact is always sent. The optional oId argument goes out under the key orgId, and
        // only when non-empty.
        Map<String, Object> params = RequestContext.newParams();
        params.put("aContact", aContact);
        params.put("aId", aId);
        if (!TextUtils.isEmpty(oId)) {
            params.put("orgId", oId);
        }
        HttpRequests.post("http://api.example:88/api/apply/approve?", params, RequestContext.tokenHeaders(token), callback);
    }

    //获取申请信息
    public static void getApplyInfo(String token, String aId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // aId is the only parameter and is put unconditionally.
        params.put("aId", aId);
        HttpRequests.post("http://api.example:88/api/apply/info?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页获取申请信息
    public static void pageApplies(String token, int aContact, String aName, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // aContact uses -1 as "not set": -1 omits the key, while 0 is sent as aContact=0. Compare
        // approveApply, which always sends aContact.
        Map<String, Object> params = RequestContext.newParams();
        if (aContact != -1) {
            params.put("aContact", aContact);
        }
        if (!TextUtils.isEmpty(aName)) {
            params.put("aName", aName);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/apply/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //申请机构角色
    public static void applyOrganizationRole(String token, JSONObject org, JSONArray files, int uType, int uLevel, String cGrade, String cClass, HttpCallback<HttpResponse> callback) {
        // org is a JSONObject put as is, and files is an optional JSONArray; these JSON values are
        // why postJson is used. uType and uLevel always go in, while cGrade and cClass are added
        // only when non-empty.
        Map<String, Object> params = RequestContext.newParams();
        params.put("org", org);
        if (files != null) {
            params.put("files", files);
        }
        params.put("uType", uType);
        params.put("uLevel", uLevel);
        if (!TextUtils.isEmpty(cGrade)) {
            params.put("cGrade", cGrade);
        }
        if (!TextUtils.isEmpty(cClass)) {
            params.put("cClass", cClass);
        }
        HttpRequests.postJson("http://api.example:88/api/organization/applyRole?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }

    /**
     * 审核列表
     *
     * @param token   用户token
     * @param oId     机构id
     * @param uType   用户类型
     * @param uTypes  用户类型多选
     * @param uLevel  用户级别
     */
    public static void listOrganizationChecks(String token, String oId, int uType, String uTypes, int uLevel, HttpCallback<HttpResponse> callback) {
        // oId is always sent. uType and uLevel count only above 0, and uTypes is tested separately
        // from uType, so both keys can go out together: uType 2 with a non-empty uTypes sends
        // both.
        Map<String, Object> params = RequestContext.newParams();
        params.put("oId", oId);
        if (uType > 0) {
            params.put("uType", uType);
        }
        if (!TextUtils.isEmpty(uTypes)) {
            params.put("uTypes", uTypes);
        }
        if (uLevel > 0) {
            params.put("uLevel", uLevel);
        }
        HttpRequests.post("http://api.example:88/api/organization/checkList?", params, RequestContext.tokenHeaders(token), callback);
    }

    //获取申请详细信息
    public static void getOrganizationCheckDetail(String token, String rId, String classId, HttpCallback<HttpResponse> callback) {
        // rId is put unconditionally; classId is optional and skipped when empty.
        Map<String, Object> params = RequestContext.newParams();
        params.put("rId", rId);
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        HttpRequests.post("http://api.example:88/api/organization/checkDetail?", params, RequestContext.tokenHeaders(token), callback);
    }

    //审批角色
    public static void checkOrganization(String token, String rId, int rCheck, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // rCheck is put as given, 0 included, with no sentinel.
        params.put("rId", rId);
        params.put("rCheck", rCheck);
        HttpRequests.post("http://api.example:88/api/organization/checkDo?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页获取班级老师
    public static void pageClassTeachers(String token, String oId, int rCheck, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // rCheck uses the != 0 rule, so a negative rCheck is sent. oId and the paging values are
        // optional.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (rCheck != 0) {
            params.put("rCheck", rCheck);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/organization/classTeacherPager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页获取机构员工
    public static void pageStaff(String token, String oId, int uType, int uLevel, int rCheck, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // Each filter has its own rule: uType and uLevel need > 0, while rCheck needs only != 0.
        // Example: uType 0, uLevel 1, rCheck -1, pageNo 0 sends uLevel=1 and rCheck=-1 and nothing
        // else.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (uType > 0) {
            params.put("uType", uType);
        }
        if (uLevel > 0) {
            params.put("uLevel", uLevel);
        }
        if (rCheck != 0) {
            params.put("rCheck", rCheck);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/organization/staffPager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //获取机构信息
    public static void getOrganizationInfoById(String token, String id, String supplierId, String sId, String aaCode, HttpCallback<HttpResponse> callback) {
        // id is always sent. supplierId, sId and aaCode are optional strings, each skipped when
        // empty.
        Map<String, Object> params = RequestContext.newParams();
        params.put("id", id);
        if (!TextUtils.isEmpty(supplierId)) {
            params.put("supplierId", supplierId);
        }
        if(!TextUtils.isEmpty(sId)){
            params.put("sId",sId);
        }
        if (!TextUtils.isEmpty(aaCode)) {
            params.put("aaCode", aaCode);
        }
        HttpRequests.post("http://api.example:88/api/organization/infoById?", params, RequestContext.tokenHeaders(token), callback);
    }

    //邀请角色
    public static void inviteOrganization(String token, String oId, String uPhone, int uType, int uLevel, String cGrade, String cClass, HttpCallback<HttpResponse> callback) {
        // oId, uPhone, uType and uLevel are always sent. cGrade and cClass are optional, as in
        // applyOrganizationRole.
        Map<String, Object> params = RequestContext.newParams();
        params.put("oId", oId);
        params.put("uPhone", uPhone);
        params.put("uType", uType);
        params.put("uLevel", uLevel);
        if (!TextUtils.isEmpty(cGrade)) {
            params.put("cGrade", cGrade);
        }
        if (!TextUtils.isEmpty(cClass)) {
            params.put("cClass", cClass);
        }
        HttpRequests.post("http://api.example:88/api/organization/inviteRole?", params, RequestContext.tokenHeaders(token), callback);
    }

    //编辑修改机构信息
    public static void editOrganization(String token, String oId, String oName, String oPresentation, String oLogo, int oType, String oGradeScope, String oProvince, String oCity, String oRegion, String oAddress, double oLng, double oLat, String oLicense, int oCheck, String supplierId, HttpCallback<HttpResponse> callback) {
        // Works as a partial update: strings are sent only when non-empty, so leaving one empty
        // keeps it out of the request. oType has no sentinel and is always sent, 0 included.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (!TextUtils.isEmpty(oName)) {
            params.put("oName", oName);
        }
        if (!TextUtils.isEmpty(oPresentation)) {
            params.put("oPresentation", oPresentation);
        }
        if (!TextUtils.isEmpty(oLogo)) {
            params.put("oLogo", oLogo);
        }
        params.put("oType", oType);
        if (!TextUtils.isEmpty(oGradeScope)) {
            params.put("oGradeScope", oGradeScope);
        }
        if (!TextUtils.isEmpty(oProvince)) {
            params.put("oProvince", oProvince);
        }
        if (!TextUtils.isEmpty(oCity)) {
            params.put("oCity", oCity);
        }
        if (!TextUtils.isEmpty(oRegion)) {
            params.put("oRegion", oRegion);
        }
        if (!TextUtils.isEmpty(oAddress)) {
            params.put("oAddress", oAddress);
        }
        // The coordinates use -1 as "not set", compared exactly as doubles. 0.0 is sent, and only
        // exactly -1.0 is skipped. Compare editCurriculumOrder, which drops anything at or below
        // 0.
        if (oLng != -1d) {
            params.put("oLng", oLng);
        }
        if (oLat != -1d) {
            params.put("oLat", oLat);
        }
        if (!TextUtils.isEmpty(oLicense)) {
            params.put("oLicense", oLicense);
        }
        // oCheck counts only above 0, so 0 and negatives leave it out.
        if (oCheck > 0) {
            params.put("oCheck", oCheck);
        }
        if (!TextUtils.isEmpty(supplierId)) {
            params.put("supplierId", supplierId);
        }
        HttpRequests.post("http://api.example:88/api/organization/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页机构信息
    public static void pageOrganizations(String token, String supplierId, int oType, String oName, int oCheck, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // oType and oCheck use -1 as "not set", so 0 is a real filter value for both. Strings are
        // optional, and paging values below 1 are dropped.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(supplierId)) {
            params.put("supplierId", supplierId);
        }
        if (oType != -1) {
            params.put("oType", oType);
        }
        if (!TextUtils.isEmpty(oName)) {
            params.put("oName", oName);
        }
        if (oCheck != -1) {
            params.put("oCheck", oCheck);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/organization/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //签到课程老师
    public static void signTeacherSchedule(String token, String tsId, String tsSignAddress, HttpCallback<HttpResponse> callback) {
        // Both values are optional. An empty tsId builds a request with no tsId key at all rather
        // than an empty one.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(tsId)) {
            params.put("tsId", tsId);
        }
        if (!TextUtils.isEmpty(tsSignAddress)) {
            params.put("tsSignAddress", tsSignAddress);
        }
        HttpRequests.post("http://api.example:88/api/teacherSchedule/sign?", params, RequestContext.tokenHeaders(token), callback);
    }

    //获取签到信息
    public static void getTeacherScheduleInfo(String token, String tsId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // tsId is optional; with it empty, only newParams() content and the token header are sent.
        if (!TextUtils.isEmpty(tsId)) {
            params.put("tsId", tsId);
        }
        HttpRequests.post("http://api.example:88/api/teacherSchedule/info?", params, RequestContext.tokenHeaders(token), callback);
    }

    //课程老师时间安排列表
    public static void listStudentSchedules(String token, String coId, String sId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // coId and sId are both put unconditionally.
        params.put("coId", coId);
        params.put("sId", sId);
        HttpRequests.post("http://api.example:88/api/teacherSchedule/studentScheduleList?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页课程老师时间安排
    public static void pageTeacherSchedules(String token, String sId, String uId, int tsStatus, String tsStartTime, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // tsStatus counts only above 0. tsStartTime is a string passed through without parsing, so
        // its format is whatever the caller supplies.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (tsStatus > 0) {
            params.put("tsStatus", tsStatus);
        }
        if (!TextUtils.isEmpty(tsStartTime)) {
            params.put("tsStartTime", tsStartTime);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/teacherSchedule/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //延期
    public static void delayTeacherSchedule(String token, String coId, String tsStartTime, String cause, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // All three values go in unconditionally. This request is keyed by coId, whereas
        // adjustTeacherSchedule is keyed by tsId.
        params.put("coId", coId);
        params.put("tsStartTime", tsStartTime);
        params.put("cause", cause);
        HttpRequests.post("http://api.example:88/api/teacherSchedule/delayed?", params, RequestContext.tokenHeaders(token), callback);
    }

    //调班
    public static void adjustTeacherSchedule(String token, String tsId, String tsStartTime, String cause, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // Has the same shape as delayTeacherSchedule, but is keyed by tsId rather than coId. All
        // three values are unconditional.
        params.put("tsId", tsId);
        params.put("tsStartTime", tsStartTime);
        params.put("cause", cause);
        HttpRequests.post("http://api.example:88/api/teacherSchedule/adjust?", params, RequestContext.tokenHeaders(token), callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    //app_estimate，admin/curriculum，api/teacher
    ///////////////////////////////////////////////////////////////////////////

    //评价提交
    public static void editEstimate(String token, int eType, String eDepict, int eScore, String oId, String eId, String eSuggestion, HttpCallback<HttpResponse> callback) {
        // eType is always sent. eScore uses -1 as "not set", so a score of 0 is sent. Strings are
        // added only when non-empty.
        Map<String, Object> params = RequestContext.newParams();
        params.put("eType", eType);
        if (!TextUtils.isEmpty(eDepict)) {
            params.put("eDepict", eDepict);
        }
        if (eScore != -1) {
            params.put("eScore", eScore);
        }
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (!TextUtils.isEmpty(eId)) {
            params.put("eId", eId);
        }
        if (!TextUtils.isEmpty(eSuggestion)) {
            params.put("eSuggestion", eSuggestion);
        }
        HttpRequests.post("http://api.example:88/api/estimate/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    //评价列表
    public static void pageEstimates(String token, int eType, String oId, String uId, String cId, String tId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // eType is always sent, 0 included. Every other filter is optional.
        Map<String, Object> params = RequestContext.newParams();
        params.put("eType", eType);
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (!TextUtils.isEmpty(cId)) {
            params.put("cId", cId);
        }
        if (!TextUtils.isEmpty(tId)) {
            params.put("tId", tId);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/estimate/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //评价点赞
    public static void likeEstimate(String token, String eId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // eId is put unconditionally as the only parameter.
        params.put("eId", eId);
        HttpRequests.post("http://api.example:88/api/estimate/like?", params, RequestContext.tokenHeaders(token), callback);
    }

    //评价取消点赞
    public static void cancelEstimateLike(String token, String eId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        params.put("lId", eId);
        HttpRequests.post("http://api.example:88/api/estimate/cancelLike?", params, RequestContext.tokenHeaders(token), callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    //app_assess，api/assess
    ///////////////////////////////////////////////////////////////////////////

    //添加评课
    public static void addAssess(String token, int aType, String coId, String tsId, JSONArray details, HttpCallback<HttpResponse> callback) {
        // aType is always sent. details is put even when null and makes this a postJson request.
        // coId and tsId are optional.
        Map<String, Object> params = RequestContext.newParams();
        params.put("aType", aType);
        if (!TextUtils.isEmpty(coId)) {
            params.put("coId", coId);
        }
        if (!TextUtils.isEmpty(tsId)) {
            params.put("tsId", tsId);
        }
        params.put("details", details);
        HttpRequests.postJson("http://api.example:88/api/assess/add?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }

    //编辑评课评语
    public static void editAssess(String token, String aId, String aComment, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // aId and aComment are put unchecked, so an empty comment is sent as is.
        params.put("aId", aId);
        params.put("aComment", aComment);
        HttpRequests.post("http://api.example:88/api/assess/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    //评课列表
    public static void listAssess(String token, String coId, String tsId, String uId, int aType, HttpCallback<HttpResponse> callback) {
        // The ids are optional, and aType is added unconditionally after them, so aType 0 is sent.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(coId)) {
            params.put("coId", coId);
        }
        if (!TextUtils.isEmpty(tsId)) {
            params.put("tsId", tsId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        params.put("aType", aType);
        HttpRequests.post("http://api.example:88/api/assess/list?", params, RequestContext.tokenHeaders(token), callback);
    }

    //评课明细列表
    public static void listAssessDetails(String token, String aId, String coId, int aType, HttpCallback<HttpResponse> callback) {
        // aId and coId are optional, while aType is always sent.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(aId)) {
            params.put("aId", aId);
        }
        if (!TextUtils.isEmpty(coId)) {
            params.put("coId", coId);
        }
        params.put("aType", aType);
        HttpRequests.post("http://api.example:88/api/assessDetail/list?", params, RequestContext.tokenHeaders(token), callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    //app_activity，//api/activity
    ///////////////////////////////////////////////////////////////////////////

    //发布、编辑日常团建
    public static void editActivity(String token, String aTitle, String aImg, String aStartTime, String aEndTime, String aAddress, String aContent, String tIds, String oId, int aAstrict, String oIds, String aJoinTime, HttpCallback<HttpResponse> callback) {
        // Nothing here is filtered: every field, including empty strings and aAstrict 0, is put
        // unconditionally. The oIds argument goes out under the key aScope.
        Map<String, Object> params = RequestContext.newParams();
        params.put("aTitle", aTitle);
        params.put("aImg", aImg);
        params.put("aStartTime", aStartTime);
        params.put("aEndTime", aEndTime);
        params.put("aAddress", aAddress);
        params.put("aContent", aContent);
        params.put("tIds", tIds);
        params.put("oId", oId);
        params.put("aAstrict", aAstrict);
        params.put("aScope", oIds);
        params.put("aJoinTime", aJoinTime);
        HttpRequests.post("http://api.example:88/api/activity/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    //获取act详情
    public static void getActivityInfo(String token, String aId, boolean isPatriarch, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // isPatriarch is a primitive boolean and is always put, so false is sent explicitly rather
        // than omitted.
        params.put("aId", aId);
        params.put("isPatriarch", isPatriarch);
        HttpRequests.post("http://api.example:88/api/activity/info?", params, RequestContext.tokenHeaders(token), callback);
    }

    //取消、关闭活动
    public static void cancelActivity(String token, String aId, String aCause, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // aId and aCause are put unchecked.
        params.put("aId", aId);
        params.put("aCause", aCause);
        HttpRequests.post("http://api.example:88/api/activity/cancel?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页教研团建
    public static void pageActivities(String token, String oId, String uId, String aTitle, int myType, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // Strings are optional, myType counts only above 0, and paging values below 1 are dropped.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (!TextUtils.isEmpty(aTitle)) {
            params.put("aTitle", aTitle);
        }
        if (myType > 0) {
            params.put("myType", myType);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/activity/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //报名团建活动
    public static void joinActivity(String token, String aId, String sIds, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // aId and sIds, a pre-joined string, are both put unconditionally. cancelActivityJoin
        // takes the same two values.
        params.put("aId", aId);
        params.put("sIds", sIds);
        HttpRequests.post("http://api.example:88/api/activity/join?", params, RequestContext.tokenHeaders(token), callback);
    }

    //取消报名参与
    public static void cancelActivityJoin(String token, String aId, String sIds, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        params.put("aId", aId);
        params.put("sIds", sIds);
        HttpRequests.post("http://api.example:88/api/activity/cancelJoin?", params, RequestContext.tokenHeaders(token), callback);
    }

    //参与团建活动学生分页
    public static void pageActivityJoins(String token, String aId, String uId, String sIds, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // Every filter is optional. With all strings empty and paging values 0, nothing is added.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(aId)) {
            params.put("aId", aId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (!TextUtils.isEmpty(sIds)) {
            params.put("sIds", sIds);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/activity/joinPager?", params, RequestContext.tokenHeaders(token), callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    //app_dynamic，api/dynamic
    ///////////////////////////////////////////////////////////////////////////

    //发布课程动态
    public static void editDynamic(String token, String cId, String tsId, String uId, String dId, int dHome, String dContent, String dAddress, JSONArray files, HttpCallback<HttpResponse> callback) {
        // Every field is optional, and dHome counts only above 0. files is the JSON value that
        // routes this request through postJson.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(cId)) {
            params.put("cId", cId);
        }
        if (!TextUtils.isEmpty(tsId)) {
            params.put("tsId", tsId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (!TextUtils.isEmpty(dId)) {
            params.put("dId", dId);
        }
        if (dHome > 0) {
            params.put("dHome", dHome);
        }
        if (!TextUtils.isEmpty(dContent)) {
            params.put("dContent", dContent);
        }
        if (!TextUtils.isEmpty(dAddress)) {
            params.put("dAddress", dAddress);
        }
        // files needs to be both non-null and have at least one element, so an empty JSONArray is
        // left out here, unlike in editTeacher and editStudentShuttle.
        if (files != null && files.length() > 0) {
            params.put("files", files);
        }
        HttpRequests.postJson("http://api.example:88/api/dynamic/edit?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }

    //分页课程动态
    public static void pageDynamics(String token, String oId, String cId, String uId, String tsId, String dId, int dHome, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(oId)) {
            params.put("supplierId", oId);
        }
        if (!TextUtils.isEmpty(cId)) {
            params.put("oId", cId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("cId", uId);
        }
        if (!TextUtils.isEmpty(tsId)) {
            params.put("uId", tsId);
        }
        if (!TextUtils.isEmpty(dId)) {
            params.put("tsId", dId);
        }
        if (dHome > 0) {
            params.put("dHome", dHome);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/dynamic/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //删除课程动态
    public static void deleteDynamic(String token, String dId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // dId is put unconditionally as the only parameter.
        params.put("dId", dId);
        HttpRequests.post("http://api.example:88/api/dynamic/del?", params, RequestContext.tokenHeaders(token), callback);
    }

    //保存课程动态点赞
    public static void likeDynamic(String token, String dId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // likeDynamic is keyed by dId, while cancelDynamicLike is keyed by lId.
        params.put("dId", dId);
        HttpRequests.post("http://api.example:88/api/dynamic/like?", params, RequestContext.tokenHeaders(token), callback);
    }

    //取消课程动态点赞
    public static void cancelDynamicLike(String token, String lId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        params.put("lId", lId);
        HttpRequests.post("http://api.example:88/api/dynamic/cancelLike?", params, RequestContext.tokenHeaders(token), callback);
    }

    //获取订单用户列表
    public static void listOrderUsers(String token, String coId, String oStartTime, int oPeriod, int oNum, String oWeeks, HttpCallback<HttpResponse> callback) {
        // All five values are put unconditionally, so oPeriod and oNum of 0 are sent.
        Map<String, Object> params = RequestContext.newParams();
        params.put("cId", coId);
        params.put("oStartTime", oStartTime);
        params.put("oPeriod", oPeriod);
        params.put("oNum", oNum);
        params.put("oWeeks", oWeeks);
        HttpRequests.post("http://api.example:88/api/curriculumOrder/userList?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @description: 删除角色
     * @param rId 用户关联id
     */
    public static void deleteUserRelation(String token, String rId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // With rId empty, the request carries no rId key at all.
        if (!TextUtils.isEmpty(rId)) {
            params.put("rId", rId);
        }
        HttpRequests.post("http://api.example:88/api/userRelation/del?", params, RequestContext.tokenHeaders(token), callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    //app_shopping，//api/shopTrolley
    ///////////////////////////////////////////////////////////////////////////

    //添加进购物车
    public static void addShopTrolley(String token, String cId, int tType, int tNum, HttpCallback<HttpResponse> callback) {
        // tType, cId and tNum are all put unconditionally. tNum is not range-checked, so 0 or a
        // negative count is sent.
        Map<String, Object> params = RequestContext.newParams();
        params.put("tType", tType);
        params.put("cId", cId);
        params.put("tNum", tNum);
        HttpRequests.post("http://api.example:88/api/shopTrolley/add?", params, RequestContext.tokenHeaders(token), callback);
    }

    //删除购物车
    public static void deleteShopTrolley(String token, String tId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // tId is put unconditionally as the only parameter.
        params.put("tId", tId);
        HttpRequests.post("http://api.example:88/api/shopTrolley/del?", params, RequestContext.tokenHeaders(token), callback);
    }

    //更新购物车
    public static void updateShopTrolley(String token, String tId, int tNum, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // tNum is sent as given, 0 included, with no range check.
        params.put("tId", tId);
        params.put("tNum", tNum);
        HttpRequests.post("http://api.example:88/api/shopTrolley/update?", params, RequestContext.tokenHeaders(token), callback);
    }

    //加入订单
    public static void orderShopTrolley(String token, String sId, int tType, JSONArray trolleys, HttpCallback<HttpResponse> callback) {
        // trolleys, a JSONArray, is always put and makes this a postJson call. sId and tType are
        // unconditional.
        Map<String, Object> params = RequestContext.newParams();
        params.put("sId", sId);
        params.put("tType", tType);
        params.put("trolleys", trolleys);
        HttpRequests.postJson("http://api.example:88/api/shopTrolley/order?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }

    //购物车列表
    public static void pageShopTrolleys(String token, int tType, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // tType is always sent; paging values below 1 are dropped.
        params.put("tType", tType);
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/shopTrolley/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    //app_order
    ///////////////////////////////////////////////////////////////////////////

    //分页订单信息
    public static void pageCurriculumOrders(String token, String clerkUserId, String pId, String supplierId, String oId, String sId, String sIds, String uId, String tId, String oName, int pStatus, int oStatus, String oStatuss, int openStatus, int classNum, String classNums, String cType, int assessStatus, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // Has the largest filter set: strings are skipped when empty, and ints count only above 0.
        // Single and list forms coexist (oStatus with oStatuss, classNum with classNums), and each
        // is tested on its own, so both of a pair can go out. Example: oStatus 2, oStatuss "",
        // classNum 0, classNums "1" sends oStatus=2 and classNums=1.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(clerkUserId)) {
            params.put("clerkUserId", clerkUserId);
        }
        if (!TextUtils.isEmpty(pId)) {
            params.put("pId", pId);
        }
        if (!TextUtils.isEmpty(supplierId)) {
            params.put("supplierId", supplierId);
        }
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        if (!TextUtils.isEmpty(sIds)) {
            params.put("sIds", sIds);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (!TextUtils.isEmpty(tId)) {
            params.put("tId", tId);
        }
        if (!TextUtils.isEmpty(oName)) {
            params.put("oName", oName);
        }
        if (pStatus > 0) {
            params.put("pStatus", pStatus);
        }
        if (oStatus > 0) {
            params.put("oStatus", oStatus);
        }
        if (!TextUtils.isEmpty(oStatuss)) {
            params.put("oStatuss", oStatuss);
        }
        if (openStatus > 0) {
            params.put("openStatus", openStatus);
        }
        if (classNum > 0) {
            params.put("classNum", classNum);
        }
        if (!TextUtils.isEmpty(classNums)) {
            params.put("classNums", classNums);
        }
        if (!TextUtils.isEmpty(cType)) {
            params.put("cType", cType);
        }
        if (assessStatus > 0) {
            params.put("assessStatus", assessStatus);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/curriculumOrder/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //根据学生分页信息
    public static void pageOrdersByStudent(String token, String sIds, int oStatus, int openStatus, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // sIds is optional, and oStatus and openStatus count only above 0.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(sIds)) {
            params.put("sIds", sIds);
        }
        if (oStatus > 0) {
            params.put("oStatus", oStatus);
        }
        if (openStatus > 0) {
            params.put("openStatus", openStatus);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/curriculumOrder/pagerByStudent?", params, RequestContext.tokenHeaders(token), callback);
    }

    //分页获取教研老师订单
    public static void pageTeacherOrders(String token, String uId, int oStatus, String supplierId, String oId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // Every filter is optional; oStatus counts only above 0.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (oStatus > 0) {
            params.put("oStatus", oStatus);
        }
        if (!TextUtils.isEmpty(supplierId)) {
            params.put("supplierId", supplierId);
        }
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/curriculumOrder/teacherPager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //根据班级老师获取列表
    public static void pageOrdersByClassTeacher(String token, String uId, String classId, int oStatus, int openStatus, int pStatus, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // Every filter is optional, and the three status ints each need > 0.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        if (oStatus > 0) {
            params.put("oStatus", oStatus);
        }
        if (openStatus > 0) {
            params.put("openStatus", openStatus);
        }
        if (pStatus > 0) {
            params.put("pStatus", pStatus);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/curriculumOrder/pagerByClassTeacher?", params, RequestContext.tokenHeaders(token), callback);
    }


    ///////////////////////////////////////////////////////////////////////////
    //app_purchase，admin/purchase_curriculum
    ///////////////////////////////////////////////////////////////////////////

    //所有采购包列表
    public static void pagePurchaseCurriculums(String token, String clerkUserId, String pId, String supplierId, String oId, String sId, String sIds, String uId, String pcName, int pStatus, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // pStatus is always sent, 0 included, while the other filters are optional. In
        // pageCurriculumOrders, by contrast, pStatus needs > 0.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(clerkUserId)) {
            params.put("clerkUserId", clerkUserId);
        }
        if (!TextUtils.isEmpty(pId)) {
            params.put("pId", pId);
        }
        if (!TextUtils.isEmpty(supplierId)) {
            params.put("supplierId", supplierId);
        }
        if (!TextUtils.isEmpty(oId)) {
            params.put("oId", oId);
        }
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        if (!TextUtils.isEmpty(sIds)) {
            params.put("sIds", sIds);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (!TextUtils.isEmpty(pcName)) {
            params.put("pcName", pcName);
        }
        params.put("pStatus", pStatus);
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/purchaseCurriculum/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    //删除采购包
    public static void deletePurchaseCurriculum(String token, String pcId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // pcId is put unconditionally as the only parameter.
        params.put("pcId", pcId);
        HttpRequests.post("http://api.example:88/api/purchaseCurriculum/del?", params, RequestContext.tokenHeaders(token), callback);
    }

    //修改采购包
    public static void editPurchaseCurriculum(String token, String pcId, String cId, double pcConcludePrice, int pcNum, String pId, HttpCallback<HttpResponse> callback) {
        // Every field is optional. pcConcludePrice and pcNum count only above 0, so a price of 0.0
        // is never sent through this method.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(pcId)) {
            params.put("pcId", pcId);
        }
        if (!TextUtils.isEmpty(cId)) {
            params.put("cId", cId);
        }
        if (pcConcludePrice > 0) {
            params.put("pcConcludePrice", pcConcludePrice);
        }
        if (pcNum > 0) {
            params.put("pcNum", pcNum);
        }
        if (!TextUtils.isEmpty(pId)) {
            params.put("pId", pId);
        }
        HttpRequests.post("http://api.example:88/api/purchaseCurriculum/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    //确认采购包
    public static void affirmPurchaseOrder(String token, String pId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // pId is put unconditionally. cancelPurchaseOrder takes the same single pId.
        params.put("pId", pId);
        HttpRequests.post("http://api.example:88/api/purchaseOrder/affirm?", params, RequestContext.tokenHeaders(token), callback);
    }

    //取消采购包
    public static void cancelPurchaseOrder(String token, String pId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        params.put("pId", pId);
        HttpRequests.post("http://api.example:88/api/purchaseOrder/cancel?", params, RequestContext.tokenHeaders(token), callback);
    }

    //修改采购包列表
    public static void redactPurchaseCurriculum(String token, String pId, JSONArray orderList, HttpCallback<HttpResponse> callback) {
        // orderList is put even when null, and this JSONArray makes the request go through
        // postJson.
        Map<String, Object> params = RequestContext.newParams();
        params.put("pId", pId);
        params.put("orderList", orderList);
        HttpRequests.postJson("http://api.example:88/api/purchaseCurriculum/redact?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }


    ///////////////////////////////////////////////////////////////////////////
    //app_curriculum＆ordered，admin/curriculum＆orderedCurriculum，api/curriculumOrder，（包含学校管理员，机构监管员，机构教师）
    ///////////////////////////////////////////////////////////////////////////

    //获取课程详细信息
    public static void getCurriculumInfo(String token, String cId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // cId is optional. With it empty, only newParams() content and the token header are sent.
        if (!TextUtils.isEmpty(cId)) {
            params.put("cId", cId);
        }
        HttpRequests.post("http://api.example:88/api/curriculum/info?", params, RequestContext.tokenHeaders(token), callback);
    }

    //获取订单详细信息
    public static void getCurriculumOrderInfo(String token, String coId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // coId is put unconditionally.
        params.put("coId", coId);
        HttpRequests.post("http://api.example:88/api/curriculumOrder/info?", params, RequestContext.tokenHeaders(token), callback);
    }

    //添加老师
    public static void addOrderTeacher(String token, String coId, String tIds, String tNames, HttpCallback<HttpResponse> callback) {
        // tIds and tNames are separate pre-joined strings sent as given, so any pairing between
        // their entries is the caller's concern.
        Map<String, Object> params = RequestContext.newParams();
        params.put("coId", coId);
        params.put("tIds", tIds);
        params.put("tNames", tNames);
        HttpRequests.post("http://api.example:88/api/curriculumOrder/addTeacher?", params, RequestContext.tokenHeaders(token), callback);
    }

    //确认订单排课
    public static void affirmCurriculumOrder(String token, String coId, String oAddress, String tIds, String tNames, String oStartTime, int oRegisterLimit, int oPeriod, String oWeeks, String oJoinStart, String oJoinTime, int oShuttle, int oAffirmNum, double oLongitude, double oLatitude, String oScope, JSONArray consumableList, HttpCallback<HttpResponse> callback) {
        // Every scalar is put unconditionally, including int 0 values and 0.0 coordinates. Only
        // consumableList is optional, and as a JSONArray it is why postJson is used.
        // editCurriculumOrder takes the same fields but filters them.
        Map<String, Object> params = RequestContext.newParams();
        params.put("coId", coId);
        params.put("oAddress", oAddress);
        params.put("tIds", tIds);
        params.put("tNames", tNames);
        params.put("oStartTime", oStartTime);
        params.put("oRegisterLimit", oRegisterLimit);
        params.put("oPeriod", oPeriod);
        params.put("oWeeks", oWeeks);
        params.put("oJoinStart", oJoinStart);
        params.put("oJoinTime", oJoinTime);
        params.put("oShuttle", oShuttle);
        params.put("oAffirmNum", oAffirmNum);
        params.put("oLongitude", oLongitude);
        params.put("oLatitude", oLatitude);
        params.put("oScope", oScope);
        if (consumableList != null) {
            params.put("consumableList", consumableList);
        }
        HttpRequests.postJson("http://api.example:88/api/curriculumOrder/affirm?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }

    //编辑订单
    public static void editCurriculumOrder(String token, String coId, String oAddress, String tIds, String tNames, String oStartTime, int oRegisterLimit, int oPeriod, String oWeeks, String oJoinStart, String oJoinTime, int oShuttle, int oAffirmNum, double oLongitude, double oLatitude, String oScope, HttpCallback<HttpResponse> callback) {
        // Works as a partial edit: coId is always sent, and strings only when non-empty.
        // oRegisterLimit, oShuttle and oAffirmNum need > 0, while oPeriod uses -1 as "not set", so
        // an oPeriod of 0 is sent.
        Map<String, Object> params = RequestContext.newParams();
        params.put("coId", coId);
        if (!TextUtils.isEmpty(oAddress)) {
            params.put("oAddress", oAddress);
        }
        if (!TextUtils.isEmpty(tIds)) {
            params.put("tIds", tIds);
        }
        if (!TextUtils.isEmpty(tNames)) {
            params.put("tNames", tNames);
        }
        if (!TextUtils.isEmpty(oStartTime)) {
            params.put("oStartTime", oStartTime);
        }
        if (oRegisterLimit > 0) {
            params.put("oRegisterLimit", oRegisterLimit);
        }
        if (oPeriod != -1) {
            params.put("oPeriod", oPeriod);
        }
        if (!TextUtils.isEmpty(oWeeks)) {
            params.put("oWeeks", oWeeks);
        }
        if (!TextUtils.isEmpty(oJoinStart)) {
            params.put("oJoinStart", oJoinStart);
        }
        if (!TextUtils.isEmpty(oJoinTime)) {
            params.put("oJoinTime", oJoinTime);
        }
        if (oShuttle > 0) {
            params.put("oShuttle", oShuttle);
        }
        if (oAffirmNum > 0) {
            params.put("oAffirmNum", oAffirmNum);
        }
        // The coordinates need to be above 0 to be sent, so 0.0 and any negative value are left
        // out. editOrganization, by contrast, skips only exactly -1.
        if (oLongitude > 0) {
            params.put("oLongitude", oLongitude);
        }
        if (oLatitude > 0) {
            params.put("oLatitude", oLatitude);
        }
        if (!TextUtils.isEmpty(oScope)) {
            params.put("oScope", oScope);
        }
        HttpRequests.post("http://api.example:88/api/curriculumOrder/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    //完成订单
    public static void finishCurriculumOrder(String token, String coId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // coId is the only parameter and is put unconditionally.
        params.put("coId", coId);
        HttpRequests.post("http://api.example:88/api/curriculumOrder/over", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @description: 分页获取老师学校
     * @param  sId        学校id
     * @param  uId        用户id
     * @param  coId       班级id
     * @param  pageNo     页码
     * @param  pageSize   数量
     */
    public static void pageTeacherSchools(String token, String sId, String uId, String coId, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // The coId argument goes out under the key classId. Every filter is optional, and paging
        // follows the > 0 rule.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (!TextUtils.isEmpty(coId)) {
            params.put("classId", coId);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/teacher/schoolPager?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @Description: 便捷添加学校学生
     */
    public static void addCurriculumStudents(String token, String coId, String sIds, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // coId and sIds are both put unconditionally, with sIds as one pre-joined string.
        // cancelCurriculumStudents and joinCurriculumStudents share this exact shape.
        params.put("coId", coId);
        params.put("sIds", sIds);
        HttpRequests.post("http://api.example:88/api/curriculumStudent/add?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 取消学生
     *
     * @param token  用户token
     * @param coId   订单ID
     * @param sIds   学生ID
     */
    public static void cancelCurriculumStudents(String token, String coId, String sIds, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // Takes the same two unconditional values as addCurriculumStudents and posts them to the
        // cancel endpoint.
        params.put("coId", coId);
        params.put("sIds", sIds);
        HttpRequests.post("http://api.example:88/api/curriculumStudent/cancel?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 报名学生
     *
     * @param token  用户token
     * @param coId   订单ID
     * @param sIds   学生ID
     */
    public static void joinCurriculumStudents(String token, String coId, String sIds, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // Takes the same two unconditional values as addCurriculumStudents and posts them to the
        // join endpoint.
        params.put("coId", coId);
        params.put("sIds", sIds);
        HttpRequests.post("http://api.example:88/api/curriculumStudent/join?", params, RequestContext.tokenHeaders(token), callback);
    }

    //课程内机构老师
    public static void listCurriculumUsers(String token, String cId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // cId is put unconditionally as the only parameter.
        params.put("cId", cId);
        HttpRequests.post("http://api.example:88/api/curriculum/userList?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * 分页报名学生信息
     *
     * @param token    Token
     * @param coId     订单ID
     * @param uId      用户ID
     * @param tId      老师ID
     * @param sId      学生ID
     * @param sStatus  学生状态
     * @param oStatus  订单状态
     * @param pageNo   第几页
     * @param pageSize 每页数量
     */
    public static void pageCurriculumStudents(String token, String coId, String uId, String tId, String sId, int sStatus, int oStatus, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // Every filter is optional, and sStatus and oStatus count only above 0.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(coId)) {
            params.put("coId", coId);
        }
        if (!TextUtils.isEmpty(tId)) {
            params.put("tId", tId);
        }
        if (!TextUtils.isEmpty(sId)) {
            params.put("sId", sId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (sStatus > 0) {
            params.put("sStatus", sStatus);
        }
        if (oStatus > 0) {
            params.put("oStatus", oStatus);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/curriculumStudent/pager?", params, RequestContext.tokenHeaders(token), callback);
    }


    ///////////////////////////////////////////////////////////////////////////
    // admin/curriculum
    ///////////////////////////////////////////////////////////////////////////

    //编辑课程
    public static void editCurriculum(String token, JSONObject curriculum, JSONArray lessonList, JSONArray details, HttpCallback<HttpResponse> callback) {
        // curriculum, a JSONObject, is always put, while lessonList and details are added only
        // when non-null. This is a postJson request.
        Map<String, Object> params = RequestContext.newParams();
        params.put("curriculum", curriculum);
        if (lessonList != null) {
            params.put("lessonList", lessonList);
        }
        if (details != null) {
            params.put("details", details);
        }
        HttpRequests.postJson("http://api.example:88/api/curriculum/edit?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }

    /**
     * 删除课程
     *
     * @param token Token
     * @param cId   课程ID(必填)
     */
    public static void deleteCurriculum(String token, String cId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // cId is put unconditionally, so an empty cId is still sent.
        params.put("cId", cId);
        HttpRequests.post("http://api.example:88/api/curriculum/del?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @description: 分页机构课程
     */
    public static void pageCurriculums(String token, String clerkUserId, String supplierId, String cId, String uId, String cName, int cStatus, int cCheck, int cLessonNum, String cType, String cType2, int classNum, int cReleaseStatus, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // Sentinels are mixed: cStatus, cLessonNum and classNum need > 0, while cCheck and
        // cReleaseStatus use != 0, so negative values of those two are sent.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(clerkUserId)) {
            params.put("clerkUserId", clerkUserId);
        }
        if (!TextUtils.isEmpty(supplierId)) {
            params.put("supplierId", supplierId);
        }
        if (!TextUtils.isEmpty(cId)) {
            params.put("oId", cId);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        if (!TextUtils.isEmpty(cName)) {
            params.put("cName", cName);
        }
        if (cStatus > 0) {
            params.put("cStatus", cStatus);
        }
        if (cCheck != 0) {
            params.put("cCheck", cCheck);
        }
        if (cLessonNum > 0) {
            params.put("cLessonNum", cLessonNum);
        }
        if (!TextUtils.isEmpty(cType)) {
            params.put("cType", cType);
        }
     if (!TextUtils.isEmpty(cType2)) {
            params.put("cType2", cType2);
        }
        if (classNum > 0) {
            params.put("classNum", classNum);
        }
        if (cReleaseStatus != 0) {
            params.put("cReleaseStatus", cReleaseStatus);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/curriculum/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @description: 课程分页加次数
     */
    public static void pageCurriculumsByOrderNum(String token, String clerkUserId, String supplierId, String cId, boolean isTeacher, String cName, int cStatus, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // isTeacher is a primitive boolean and is always put, so false goes out explicitly.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(clerkUserId)) {
            params.put("clerkUserId", clerkUserId);
        }
        if (!TextUtils.isEmpty(supplierId)) {
            params.put("supplierId", supplierId);
        }
        if (!TextUtils.isEmpty(cId)) {
            params.put("oId", cId);
        }
        params.put("isTeacher", isTeacher);
        if (!TextUtils.isEmpty(cName)) {
            params.put("cName", cName);
        }
        if (cStatus > 0) {
            params.put("cStatus", cStatus);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/curriculum/pagerOrderNum?", params, RequestContext.tokenHeaders(token), callback);
    }


    ///////////////////////////////////////////////////////////////////////////
    // admin/curriculumConsumable
    ///////////////////////////////////////////////////////////////////////////

    //课程耗材添加
    public static void confirmConsumables(String token, String cId, JSONArray consumables, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        params.put("coId", cId);
        // consumables is added only when non-null, but the request uses postJson either way.
        if (consumables != null) {
            params.put("consumableList", consumables);
        }
        HttpRequests.postJson("http://api.example:88/api/curriculumConsumable/confirm?", params, RequestContext.tokenHeaders(token), JsonBodyFactory.create(), callback);
    }

    //删除课程耗材
    public static void deleteConsumable(String token, String ccId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // ccId is put unconditionally as the only parameter.
        params.put("ccId", ccId);
        HttpRequests.post("http://api.example:88/api/curriculumConsumable/del?", params, RequestContext.tokenHeaders(token), callback);
    }


    ///////////////////////////////////////////////////////////////////////////
    // admin/school_class，api/schoolClass
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @description: 创建学校班级
     */
    public static void editSchoolClass(String token, String cId, String schoolId, String cGrade, String cClass, String uId, HttpCallback<HttpResponse> callback) {
        // Every field is optional, cId included, so the request is built with or without a cId.
        Map<String, Object> params = RequestContext.newParams();
        if (!TextUtils.isEmpty(cId)) {
            params.put("cId", cId);
        }
        if (!TextUtils.isEmpty(schoolId)) {
            params.put("schoolId", schoolId);
        }
        if (!TextUtils.isEmpty(cGrade)) {
            params.put("cGrade", cGrade);
        }
        if (!TextUtils.isEmpty(cClass)) {
            params.put("cClass", cClass);
        }
        if (!TextUtils.isEmpty(uId)) {
            params.put("uId", uId);
        }
        HttpRequests.post("http://api.example:88/api/schoolClass/edit?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @description:删除学校班级
     */
    public static void deleteSchoolClass(String token, String coId, Boolean forceDel, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        params.put("cId", coId);
        // forceDel is a boxed Boolean, so null leaves the key out, while Boolean.FALSE sends
        // forceDel=false.
        if (forceDel != null) {
            params.put("forceDel", forceDel);
        }
        HttpRequests.post("http://api.example:88/api/schoolClass/del?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @description:获取学校班级详情
     */
    public static void getSchoolClassInfo(String token, String cId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // cId is put unconditionally.
        params.put("cId", cId);
        HttpRequests.post("http://api.example:88/api/schoolClass/info?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @description: 获取学校年级列表
     */
    public static void listSchoolGrades(String token, String schoolId, HttpCallback<HttpResponse> callback) {
        Map<String, Object> params = RequestContext.newParams();
        // schoolId is put unconditionally.
        params.put("schoolId", schoolId);
        HttpRequests.post("http://api.example:88/api/schoolClass/gradeList?", params, RequestContext.tokenHeaders(token), callback);
    }

    /**
     * @description: 获取学校班级列表
     */
    public static void pageSchoolClasses(String token, String schoolId, String cGrade, int cStatus, int pageNo, int pageSize, HttpCallback<HttpResponse> callback) {
        // schoolId is always sent, cGrade is optional, and cStatus counts only above 0.
        Map<String, Object> params = RequestContext.newParams();
        params.put("schoolId", schoolId);
        if (!TextUtils.isEmpty(cGrade)) {
            params.put("cGrade", cGrade);
        }
        if (cStatus > 0) {
            params.put("cStatus", cStatus);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        HttpRequests.post("http://api.example:88/api/schoolClass/pager?", params, RequestContext.tokenHeaders(token), callback);
    }

}
