/*
 * Turns an HttpResponse into calls on a RequestCallback. readBody parses the text as a JSON
 * object, readSuccess checks its code field, and the parse methods then convert data, tips or the
 * whole body. For a non-null response, each path ends in one callback: onFailure for an
 * unparseable body or a failed conversion, onError with tips when code is not 200, and onSuccess
 * otherwise. The many named entry points are thin aliases over parseDataAs, parseBody, parseTips
 * and parseData.
 */
package app.privinix.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.DictionariesBean;
import com.privinix.xxkt.module.bean.FMemberEditResult;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.org.OrganizationDetail;
import com.privinix.xxkt.module.bean.org.OrganizationResult;

import java.lang.reflect.Type;
import java.util.List;

import app.mvp.RequestCallback;
import app.net.HttpResponse;

/**
 * 解析接口返回的 {code, tips, data}：code为200时成功，把data（或tips）交给onSuccess；
 * 其他code把tips交给onError；请求异常或响应无法解析时调用onFailure。
 */
public class ResponseParser {

    /**
     * The business code expected in the body's code field; readBody also compares the HTTP status
     * with it to choose its failure message.
     */
    public static final int CODE_SUCCESS = 200;

    /**
     * A single shared Gson; Gson instances are thread-safe, so parses on different threads can use
     * it at the same time.
     */
    public static final Gson gson = new Gson();

    /**
     * 读取响应体；不是JSON对象时回调onFailure并返回null
     */
    public static JsonObject readBody(HttpResponse response, RequestCallback<?, String> callback) {
        try {
            return JsonParser.parseString(response.getBody()).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            // With HTTP 200 the body itself was malformed, so a generic parse message is used;
            // otherwise the status explains the failure, so a 502 with message M gives "502 M".
            // JSON that is valid but not an object, such as an array, also ends up here.
            String message = response.getCode() == CODE_SUCCESS ? "数据解析异常" : response.getCode() + " " + response.getMessage();
            callback.onFailure(message, e);
            return null;
        }
    }

    /**
     * 业务成功时返回整个响应体，否则回调onError(tips)并返回null
     */
    public static JsonObject readSuccess(HttpResponse response, RequestCallback<?, String> callback) {
        JsonObject body = readBody(response, callback);
        if (body == null) {
            return null;
        }
        // A missing or non-numeric code reads as 0 and so counts as an error; onError then gets
        // tips, which is null when absent.
        if (getInt(body, "code") != CODE_SUCCESS) {
            callback.onError(getString(body, "tips"));
            return null;
        }
        return body;
    }

    public static int getInt(JsonObject object, String name) {
        JsonElement element = object.get(name);
        try {
            // A missing element or JSON null gives 0; a numeric string such as "200" parses to
            // 200, while text or an object throws and is caught, which also gives 0.
            return element == null || element.isJsonNull() ? 0 : element.getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getString(JsonObject object, String name) {
        JsonElement element = object == null ? null : object.get(name);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Primitives come back as their text, so 5 becomes "5"; objects and arrays come back as
        // their JSON source.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * 把data转换成type交给onSuccess
     */
    public static <T> void parseDataAs(HttpResponse response, RequestCallback<T, String> callback, Type type) {
        JsonObject body = readSuccess(response, callback);
        if (body == null) {
            return;
        }
        T data;
        try {
            // When data is missing or null, Gson returns null, and that null is passed to
            // onSuccess rather than treated as an error.
            data = gson.fromJson(body.get("data"), type);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("数据解析异常", e);
            return;
        }
        callback.onSuccess(data);
    }

    /**
     * 成功时把tips交给onSuccess
     */
    public static void parseTips(HttpResponse response, RequestCallback<String, String> callback) {
        JsonObject body = readSuccess(response, callback);
        if (body != null) {
            callback.onSuccess(getString(body, "tips"));
        }
    }

    /**
     * 成功时把整个响应体转换成type交给onSuccess
     */
    public static <T> void parseBody(HttpResponse response, RequestCallback<T, String> callback, Class<T> type) {
        JsonObject body = readSuccess(response, callback);
        if (body == null) {
            return;
        }
        T data;
        try {
            // The whole body, including code and tips, is mapped onto type, so the fields of type
            // bind to the top-level keys rather than to data.
            data = gson.fromJson(body, type);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("数据解析异常", e);
            return;
        }
        callback.onSuccess(data);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 请求异常
    ///////////////////////////////////////////////////////////////////////////

    public static void handleFailure(String code, Exception e, RequestCallback<?, String> callback) {
        // handleFailure, handleError and parseFailure all pass code to onFailure unchanged as the
        // message; their names do not change the behaviour.
        callback.onFailure(code, e);
    }

    public static void handleError(String code, Exception e, RequestCallback<?, String> callback) {
        callback.onFailure(code, e);
    }

    public static void parseFailure(String code, Exception e, RequestCallback<?, String> callback) {
        callback.onFailure(code, e);
    }

    ///////////////////////////////////////////////////////////////////////////
    // data 转换为实体
    ///////////////////////////////////////////////////////////////////////////

    public static <T> void parseBean(HttpResponse response, RequestCallback<T, String> callback, Class<T> clazz) {
        // parseBean, parseObject and handleObject all convert data into clazz in the same way.
        parseDataAs(response, callback, clazz);
    }

    public static <T> void parseObject(HttpResponse response, RequestCallback<T, String> callback, Class<T> clazz) {
        parseDataAs(response, callback, clazz);
    }

    public static <T> void handleObject(HttpResponse response, RequestCallback<T, String> callback, Class<T> clazz) {
        parseDataAs(response, callback, clazz);
    }

    public static <T> void parseList(HttpResponse response, RequestCallback<T, String> callback, TypeToken<T> typeToken) {
        // A TypeToken carries a generic type such as List<MyChildren> that a Class cannot express,
        // and getType passes that full type to Gson.
        parseDataAs(response, callback, typeToken.getType());
    }

    public static <T> void handleType(HttpResponse response, RequestCallback<T, String> callback, TypeToken<T> typeToken) {
        parseDataAs(response, callback, typeToken.getType());
    }

    public static <T> void parseType(HttpResponse response, RequestCallback<T, String> callback, TypeToken<T> typeToken) {
        parseDataAs(response, callback, typeToken.getType());
    }

    public static void parseDictionaries(HttpResponse response, RequestCallback<List<DictionariesBean>, String> callback) {
        // The anonymous TypeToken subclass keeps the List element type at runtime, which a plain
        // List.class would lose.
        parseDataAs(response, callback, new TypeToken<List<DictionariesBean>>() {}.getType());
    }

    public static void handleChild(HttpResponse response, RequestCallback<MyChildren, String> callback) {
        parseDataAs(response, callback, MyChildren.class);
    }

    public static void handleChildren(HttpResponse response, RequestCallback<List<MyChildren>, String> callback) {
        parseDataAs(response, callback, new TypeToken<List<MyChildren>>() {}.getType());
    }

    public static void handleOrganizationDetail(HttpResponse response, RequestCallback<OrganizationDetail, String> callback) {
        parseDataAs(response, callback, OrganizationDetail.class);
    }

    public static void handleOrganizationResult(HttpResponse response, RequestCallback<OrganizationResult, String> callback) {
        parseDataAs(response, callback, OrganizationResult.class);
    }

    /**
     * data转换为FMemberEditResult，并带上tips
     */
    public static void handleMemberEditResult(HttpResponse response, RequestCallback<FMemberEditResult, String> callback) {
        JsonObject body = readSuccess(response, callback);
        if (body == null) {
            return;
        }
        FMemberEditResult result;
        try {
            result = gson.fromJson(body.get("data"), FMemberEditResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("数据解析异常", e);
            return;
        }
        // When data is absent or null, Gson returns null; an empty result is created so the tips
        // can still be attached and onSuccess never gets null here.
        if (result == null) {
            result = new FMemberEditResult();
        }
        // tips is read from the top level of the body, not from data.
        result.setTips(getString(body, "tips"));
        callback.onSuccess(result);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 整个响应体为实体（用户信息）
    ///////////////////////////////////////////////////////////////////////////

    public static void parseUserInfo(HttpResponse response, RequestCallback<UserInfo, String> callback) {
        // Both user-info methods map the whole body, not data, through parseBody.
        parseBody(response, callback, UserInfo.class);
    }

    public static void parseUserInfoResponse(HttpResponse response, RequestCallback<UserInfo, String> callback) {
        parseBody(response, callback, UserInfo.class);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 字符串结果
    ///////////////////////////////////////////////////////////////////////////

    public static void handleString(HttpResponse response, RequestCallback<String, String> callback) {
        // These six string handlers all pass the top-level tips to onSuccess through parseTips.
        parseTips(response, callback);
    }

    public static void handleSuccess(HttpResponse response, RequestCallback<String, String> callback) {
        parseTips(response, callback);
    }

    public static void parseString(HttpResponse response, RequestCallback<String, String> callback) {
        parseTips(response, callback);
    }

    public static void parseMessage(HttpResponse response, RequestCallback<String, String> callback) {
        parseTips(response, callback);
    }

    public static void parseCaptchaResponse(HttpResponse response, RequestCallback<String, String> callback) {
        parseTips(response, callback);
    }

    public static void handleCaptchaSent(HttpResponse response, RequestCallback<String, String> callback) {
        parseTips(response, callback);
    }

    /**
     * 成功时把data（如token）作为字符串交给onSuccess
     */
    public static void parseData(HttpResponse response, RequestCallback<String, String> callback) {
        JsonObject body = readSuccess(response, callback);
        if (body != null) {
            // A string data is passed on as it is; an object or array data arrives as its JSON
            // text, and a missing one arrives as null.
            callback.onSuccess(getString(body, "data"));
        }
    }

    /**
     * 手机号登录：data为token
     */
    public static void handlePhoneAuth(HttpResponse response, RequestCallback<String, String> callback) {
        parseData(response, callback);
    }

    /**
     * 修改手机号：data为新的token
     */
    public static void parseRegisterResponse(HttpResponse response, RequestCallback<String, String> callback) {
        parseData(response, callback);
    }

    /**
     * 成功时把data中的一个字段交给onSuccess
     */
    public static void parseField(HttpResponse response, String field, RequestCallback<String, String> callback) {
        JsonObject body = readSuccess(response, callback);
        if (body == null) {
            return;
        }
        JsonElement data = body.get("data");
        // With data {"name":"A"} and field name, the result is A; when data is missing or is not
        // an object, onSuccess still runs, with null.
        callback.onSuccess(data != null && data.isJsonObject() ? getString(data.getAsJsonObject(), field) : null);
    }
}
