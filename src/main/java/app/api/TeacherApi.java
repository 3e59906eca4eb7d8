/*
 * Exposes the teacher endpoints of ApiRequests with typed callbacks. Each method forwards its
 * arguments and sends a failed call to ResponseParser.handleError. A successful call goes to
 * parseObject with the bean class to build, except editTeacher, which reads a plain message with
 * parseMessage. editTeacher first turns its file list into a JSON array through buildFilesArray.
 * Callers reach the class through the instance that getInstance creates lazily.
 */
package app.api;

import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;
import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.TeacherAssesses;
import com.privinix.xxkt.module.bean.TeacherInfo;
import com.privinix.xxkt.module.bean.TeacherInfoListEntity;
import com.privinix.xxkt.module.network.bean.FilesParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import app.callback.HttpCallback;
import app.common.JsonUtil;

public class TeacherApi {
    public static TeacherApi instance;

    /**
     * The second null check runs under the class lock, so threads that raced past the first check
     * still construct only one instance.
     */
    public static TeacherApi getInstance() {
        if (instance == null) {
            synchronized (TeacherApi.class) {
                if (instance == null) {
                    instance = new TeacherApi();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches one page of assessments for oId and parses the result as TeacherAssesses.
     */
    public void getTeacherAssesses(String token, String oId, int page, int pageSize, RequestCallback<TeacherAssesses, String> callback) {
        ApiRequests.pageTeacherAssess(token, oId, page, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseObject(t, callback, TeacherAssesses.class);
            }
        });
    }

    /**
     * Loads one teacher's profile by uId and parses the body into TeacherInfo.
     */
    public void getTeacherInfo(String token, String uId, RequestCallback<TeacherInfo, String> callback) {
        ApiRequests.getTeacherInfo(token, uId, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseObject(t, callback, TeacherInfo.class);
            }
        });
    }

    /**
     * Pages through pageTeacherSchools. uId and classId are forwarded as given.
     */
    public void getTeacherInfoPageBySchool(String token, String sId, String uId, String classId, int page, int pageSize, RequestCallback<TeacherInfoListEntity, String> callback) {
        ApiRequests.pageTeacherSchools(token, sId, uId, classId, page, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseObject(t, callback, TeacherInfoListEntity.class);
            }
        });
    }

    /**
     * Returns the same list bean as the school query but filters only by sIds, which is passed as
     * a single String.
     */
    public void getTeacherInfoPage(String token, String sIds, int page, int pageSize, RequestCallback<TeacherInfoListEntity, String> callback) {
        ApiRequests.pageTeacherStudents(token, sIds, page, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseObject(t, callback, TeacherInfoListEntity.class);
            }
        });
    }

    /**
     * files goes through buildFilesArray, so a null or empty list reaches ApiRequests.editTeacher
     * as null rather than an empty array. The reply is read with parseMessage, which gives a
     * String result.
     */
    public void editTeacher(String token, String tId, String tBishopCourse, String tAbout,
                           String tSkill, String tLeaveWords, List<FileDetail> files,
                           String tWorkWeeks, String tWorkStart, String tWorkEnd,
                           RequestCallback<String, String> callback) {
        ApiRequests.editTeacher(token, tId, tBishopCourse, tAbout, tSkill, tLeaveWords,
                buildFilesArray(files), tWorkWeeks, tWorkStart, tWorkEnd, new HttpCallback<HttpResponse>() {
                    public void onFailure(String message, Exception e1) {
                        ResponseParser.handleError(message, e1, callback);
                    }

                    public void onSuccess(HttpResponse response) {
                        ResponseParser.parseMessage(response, callback);
                    }
                });
    }

    /**
     * Pages through pageTeachers. tCheck and the String filters are forwarded unchanged.
     */
    public void getTeacherInfoByFilter(String token, String oId, String oName, String uRealname, int tCheck, String tBishopCourse, String supplierId, int page, int pageSize, RequestCallback<TeacherInfoListEntity, String> callback) {
        ApiRequests.pageTeachers(token, oId, oName, uRealname, tCheck, tBishopCourse, supplierId, page, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(String message, Exception e) {
                ResponseParser.handleError(message, e, callback);
            }

            @Override
            public void onSuccess(HttpResponse t) {
                ResponseParser.parseObject(t, callback, TeacherInfoListEntity.class);
            }
        });
    }

    /**
     * Builds one FilesParam per FileDetail, in the same order, carrying only the file URL with a
     * blank name. For example, two files give a two-element array. Returns null in three cases:
     * the list is null, the list is empty, or the serialized JSON cannot be parsed back.
     */
    public final JSONArray buildFilesArray(List<FileDetail> files) {
        if (files != null && !files.isEmpty()) {
            int size = files.size();
            List<FilesParam> fileList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String fUrl = files.get(i).getFUrl();
                FilesParam fileParam = new FilesParam();
                fileParam.setfName("");
                fileParam.setfUrl(fUrl);
                fileList.add(fileParam);
            }
            // Serializes with JsonUtil, then parses the text again into an org.json JSONArray, the
            // type this method returns to editTeacher.
            try {
                return new JSONArray(JsonUtil.toJson(fileList));
            } catch (JSONException e) {
                // The exception is only printed. editTeacher still sends its request, with a null
                // files array.
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
