/*
 * Wraps the student and child requests from ApiRequests behind one shared instance that is created
 * on first use, and keeps a cached list of children in step with edits. Every request method
 * passes its arguments straight to one ApiRequests call with an anonymous HttpCallback. On success
 * the reply goes to a ResponseParser handler chosen by the result type, and on failure the code
 * and exception go to ResponseParser.handleFailure, so the caller's RequestCallback receives the
 * outcome either way. updateCachedChild uses only local state: it reads the current user id from
 * UserInfoCache and rewrites that user's list in MyChildrenCache.
 */
package app.api;

import com.privinix.xxkt.module.bean.FMemberEditResult;
import com.privinix.xxkt.module.bean.MyChildren;
import com.privinix.xxkt.module.bean.StudentPagerResult;
import com.privinix.xxkt.module.helper.MyChildrenCache;
import com.privinix.xxkt.module.helper.UserInfoCache;

import java.util.List;

import app.callback.HttpCallback;
import app.net.HttpResponse;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;

public class FamilyApi {

    /**
     * Holds the shared instance, which is set by the first getInstance call. The field is public,
     * so code outside this class can read or assign it directly.
     */
    public static FamilyApi instance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test, made while holding the class lock, stops two threads that both saw null from
     * each creating an instance.
     */
    public static FamilyApi getInstance() {
        if (instance == null) {
            synchronized (FamilyApi.class) {
                if (instance == null) {
                    instance = new FamilyApi();
                }
            }
        }
        return instance;
    }

    /**
     * Sends addStudentClassByNumber with sNumber and reads the reply as a plain string.
     */
    public void addStudent(String token, String classId, String sNumber, RequestCallback<String, String> callback) {
        ApiRequests.addStudentClassByNumber(token, classId, sNumber, new HttpCallback<HttpResponse>() {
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
     * Sends deleteStudentClass for the given id, and handleString reads the reply, so the caller
     * gets a String result rather than a parsed bean.
     */
    public void deleteStudentClass(String token, String id, RequestCallback<String, String> callback) {
        ApiRequests.deleteStudentClass(token, id, new HttpCallback<HttpResponse>() {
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
     * Forwards the token and twelve student fields, including the former number, school and class,
     * to ApiRequests.editStudent in the same order. Most of them are Strings, so swapping two
     * neighbours still compiles. MyChildrenCache is not touched here; updateCachedChild is the
     * method in this class that rewrites it.
     */
    public void editStudent(String token, String sId, String sName, String sNumber,
                                String sPhoto, int sSex, String schoolId, String classId, String dId,
                                String formerNumber, String formerSchoolId, String formerClassId, int sCheck, RequestCallback<String, String> callback) {
        ApiRequests.editStudent(token, sId, sName, sNumber, sPhoto, sSex, schoolId,
                classId, dId, formerNumber, formerSchoolId, formerClassId, sCheck, new HttpCallback<HttpResponse>() {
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
     * Requests one student by id through getStudentInfo and passes the reply to handleChild, whose
     * callback is typed for a single MyChildren.
     */
    public void getChildDetail(String token, String id, RequestCallback<MyChildren, String> callback) {
        ApiRequests.getStudentInfo(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleChild(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Fetches the children list through getMyChildren and passes the reply to handleChildren with
     * a callback typed List<MyChildren>. This method does not write MyChildrenCache itself.
     */
    public void listChildren(String token, RequestCallback<List<MyChildren>, String> callback) {
        ApiRequests.getMyChildren(token, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleChildren(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Forwards the search filters and the page and size values unchanged to pageStudents, then
     * parses the reply into StudentPagerResult through handleObject with the class literal.
     */
    public void getStudentPage(String token, String sName, String sNumber, String schoolId, String uId, String classId,
                               int sCheck, int page, int size, RequestCallback<StudentPagerResult, String> callback) {
        ApiRequests.pageStudents(token, sName, sNumber, schoolId, uId, classId, sCheck, page, size, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleObject(response, callback, StudentPagerResult.class);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Sends the relative's real name and phone, together with sId and dId, to addStudentRelation.
     * handleMemberEditResult reads the reply and delivers an FMemberEditResult to the callback.
     */
    public void addStudentRelation(String token, String uRealname, String uPhone, String sId, String dId,
                                 RequestCallback<FMemberEditResult, String> callback) {
        ApiRequests.addStudentRelation(token, uRealname, uPhone, sId, dId, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleMemberEditResult(response, callback);
            }
            @Override
            public void onFailure(String code, Exception e) {
                ResponseParser.handleFailure(code, e, callback);
            }
        });
    }
    /**
     * Sends transferStudents with sIds and cId and reads the reply as a plain string.
     */
    public void transferStudents(String token, String sIds, String cId, RequestCallback<String, String> callback) {
        ApiRequests.transferStudents(token, sIds, cId, new HttpCallback<HttpResponse>() {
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
     * Sends verifyStudentNumber with sNumber as a String.
     */
    public void verifyStudentNumber(String token, String sId, String sNumber, RequestCallback<String, String> callback) {
        ApiRequests.verifyStudentNumber(token, sId, sNumber, new HttpCallback<HttpResponse>() {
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
    // Replaces the cached child with the same student id by the given one.
    public void updateCachedChild(String token, MyChildren child) {
        if(child == null) return;
        // Any exception from the caches or from the list operations is caught and only printed, so
        // the caller never learns that the update failed.
        try {
            // The cached list is keyed by the current user's id from UserInfoCache, and the same
            // id is used again when the list is saved below.
            String parentId = UserInfoCache.getInstance().getId();
            List<MyChildren> children = MyChildrenCache.getInstance().getChildren(parentId);
            // When the list is missing or empty there is nothing to replace, so the method returns
            // without saving. A child that is not already in the cache is never added.
            if(children == null || children.isEmpty()) return;
            int count = children.size();
            int index = -1;
            // A linear search finds the first entry whose getSId() equals the new child's; if ids
            // repeat, only that first match is replaced. The cached entry's id is the receiver of
            // equals, so an entry with a null id throws, and the catch below absorbs the
            // exception.
            for (int i = 0; i < count; i++) {
                MyChildren tmp = children.get(i);
                if(tmp.getSId().equals(child.getSId())) {
                    index = i;
                    break;
                }
            }
            // Removing and then inserting at the same index keeps the child's position: with ids
            // A, B, C and a new B, the list becomes A, new B, C. The list is saved back only when
            // a match was found.
            if(index != -1) {
                children.remove(index);
                children.add(index, child);
                MyChildrenCache.getInstance().saveChildren(parentId, children);
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }

}
