/*
 * Wraps the course, course-order, student-roster and schedule requests of ApiRequests behind one
 * lazily created shared instance. Most request methods forward their arguments unchanged and in
 * the same order to a single ApiRequests call, with an anonymous HttpCallback that routes the
 * reply to ResponseParser. On success the response goes to parseBean with a result class, to
 * parseList with a TypeToken for list results, or to handleSuccess when the caller only needs a
 * String. On failure, errorType and the exception go to handleFailure. No request method reads or
 * writes instance state, so calls can come in any order, and each outcome reaches the caller only
 * through its RequestCallback.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.CourseStudentPagerResult;
import com.privinix.xxkt.module.bean.StudentCallListBean;
import com.privinix.xxkt.module.bean.UserInfoDTO;
import com.privinix.xxkt.module.bean.course.CourseDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderDetail;
import com.privinix.xxkt.module.bean.course.CourseOrderTotalPager;
import com.privinix.xxkt.module.bean.course.CourseOrders;
import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;
import com.privinix.xxkt.module.bean.course.CourseScheduleInfo;
import com.privinix.xxkt.module.bean.course.CourseSchedules;
import com.privinix.xxkt.module.bean.course.CoursesBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.HttpCallback;
import app.mvp.RequestCallback;
import app.privinix.api.ApiRequests;
import app.privinix.api.ResponseParser;
import app.net.HttpResponse;

public class CourseApi {

    /**
     * Shared instance, set by the first getInstance call that finds it null. It is public and not
     * final, so code outside the class can read or replace it directly.
     */
    public static CourseApi instance;
    /**
     * Double-checked lazy creation. The first null test skips the lock once an instance exists.
     * The second test, made while holding the CourseApi class lock, stops two threads that both
     * saw null from each constructing an instance.
     */
    public static CourseApi getInstance() {
        if (instance == null) {
            synchronized (CourseApi.class) {
                if (instance == null)
                    instance = new CourseApi();
            }
        }
        // Returns whatever the field holds at this point, including a value assigned from outside
        // through the public field.
        return instance;
    }

    /**
     * Paged course search. Filters and the paging pair are forwarded in the exact order
     * pageCurriculums takes them.
     */
    public void fetchCourseList(String token, String clerkUserId,
                                String supplierId, String oId, String uId,
                                String cName, int cStatus, int cCheck, int cLessonNum,
                                String cType, String cType2,
                                int classNum, int cReleaseStatus, int pageNo, int pageSize,
                                RequestCallback<CoursesBean, String> callback) {
        // Every filter and the paging pair go through by position. Several ints sit next to each
        // other (cStatus, cCheck, cLessonNum, and later classNum, cReleaseStatus, pageNo,
        // pageSize), so swapping two of them still compiles but changes the query that is sent.
        ApiRequests.pageCurriculums(token, clerkUserId, supplierId, oId, uId, cName, cStatus, cCheck, cLessonNum, cType, cType2, classNum, cReleaseStatus, pageNo, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // The CoursesBean.class token matches the callback's result type, so parseBean can
                // hand its parsed value straight to callback.
                ResponseParser.parseBean(response, callback, CoursesBean.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                // The failure is not inspected here. errorType and the exception go straight to
                // handleFailure together with the same callback that success would use.
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Alternative course list through pageCurriculumsByOrderNum. It takes fewer filters than
     * fetchCourseList, so callers cannot reuse one argument order for both.
     */
    public void fetchCourseListByFlag(String token, String clerkUserId,
                                      String supplierId, String oId,
                                      boolean isTeacher, String cName,
                                      int cStatus, int pageNo, int pageSize,
                                      RequestCallback<CoursesBean, String> callback) {
        // isTeacher is the only boolean argument among this class's course queries. It sits
        // between oId and cName and is passed on as is.
        ApiRequests.pageCurriculumsByOrderNum(token, clerkUserId, supplierId, oId, isTeacher, cName, cStatus, pageNo, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // Parses into the same CoursesBean type as fetchCourseList, so one callback type
                // can serve both course list queries.
                ResponseParser.parseBean(response, callback, CoursesBean.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Looks up one course by id through getCurriculumInfo. id is not checked here, so a null or
     * empty id reaches the request exactly as given.
     */
    public void fetchCourseDetail(String token, String id, RequestCallback<CourseDetail, String> callback) {
        ApiRequests.getCurriculumInfo(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseDetail.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Edits a course order through editCurriculumOrder. The caller only gets a String result, not a
     * parsed course.
     */
    public void editCourseOrder(String token,
                             String coId, String oAddress, String tIds, String tNames,
                             String oStartTime, int oRegisterLimit, int oPeriod,
                             String oWeeks, String oJoinStart, String oJoinTime,
                             int oShuttle, int oAffirmNum, double oLongitude, double oLatitude,
                             String oScope,
                             RequestCallback<String, String> callback) {
        // oLongitude and oLatitude are doubles in the middle of the argument list. They sit right
        // after the int counts, so their order must match the ApiRequests signature.
        ApiRequests.editCurriculumOrder(token, coId, oAddress, tIds, tNames, oStartTime, oRegisterLimit, oPeriod, oWeeks, oJoinStart, oJoinTime, oShuttle, oAffirmNum, oLongitude, oLatitude, oScope, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                // As in every method here, the caller's callback gets the failure through
                // handleFailure, whatever the endpoint.
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Same arguments as editCourseOrder plus the consumableList array, but sent to affirmCurriculumOrder
     * instead. The JSONArray is handed over as is, without being rebuilt here.
     */
    public void affirmCourseOrder(String token,
                                          String coId, String oAddress, String tIds, String tNames,
                                          String oStartTime, int oRegisterLimit, int oPeriod,
                                          String oWeeks, String oJoinStart, String oJoinTime,
                                          int oShuttle, int oAffirmNum, double oLongitude, double oLatitude,
                                          String oScope, JSONArray consumableList, RequestCallback<String, String> callback) {
        // The sixteen values from token through oScope follow the same order as the
        // editCourseOrder call. A caller can therefore build both requests from one argument list
        // and add consumableList at the end.
        ApiRequests.affirmCurriculumOrder(token, coId, oAddress, tIds, tNames, oStartTime, oRegisterLimit, oPeriod, oWeeks, oJoinStart, oJoinTime, oShuttle, oAffirmNum, oLongitude, oLatitude, oScope, consumableList, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Takes only the order id. The callback receives the String that handleSuccess produces, not a
     * parsed order.
     */
    public void finishCourseOrder(String token, String id, RequestCallback<String, String> callback) {
        ApiRequests.finishCurriculumOrder(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * The widest order query, exposing all the filters that pageCurriculumOrders accepts. Singular
     * and plural forms come in pairs (sId and sIds, oStatus and oStatuss, classNum and classNums),
     * and each is passed separately.
     */
    public void fetchCourseOrdersByFilter(String token, String clerkUserId,
                                      String pId, String supplierId, String oId,
                                      String sId, String sIds, String uId,
                                      String tId, String oName,
                                      int pStatus, int oStatus, String oStatuss,
                                      int openStatus, int classNum,
                                      String classNums, String cType,
                                      int assessStatus, int pageNo, int pageSize,
                                      RequestCallback<CourseOrders, String> callback) {
        // The arguments keep pageCurriculumOrders' order exactly. pStatus, oStatus, openStatus,
        // classNum, assessStatus, pageNo and pageSize are all ints, so a misplaced value is not
        // caught by the compiler.
        ApiRequests.pageCurriculumOrders(token, clerkUserId, pId, supplierId, oId, sId, sIds, uId, tId, oName, pStatus, oStatus, oStatuss, openStatus, classNum, classNums, cType, assessStatus, pageNo, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseOrders.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Fetches a single order by id and delivers it as CourseOrderDetail, not as the CourseOrders
     * page type the list queries use.
     */
    public void fetchCourseOrderDetail(String token, String id, RequestCallback<CourseOrderDetail, String> callback) {
        ApiRequests.getCurriculumOrderInfo(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseOrderDetail.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Narrow form of fetchCourseOrdersPage, with the same endpoint and the same CourseOrders
     * result. Only oId, tId, assessStatus and the paging pair come from the caller.
     */
    public void fetchCourseOrders(String token, String oId, String tId,
                                  int assessStatus, int pageNo, int pageSize,
                                  RequestCallback<CourseOrders, String> callback) {
        // 只按课程和供应商名筛选，其余条件留空（字符串为 null，数值为 -1）
        ApiRequests.pageCurriculumOrders(token, null, null, null, oId, null, null, null, tId, null, -1, -1, null, -1, -1, null, null, assessStatus, pageNo, pageSize, new HttpCallback<HttpResponse>() {
            // The request above fills only oId, tId, assessStatus and the paging pair. For
            // example, with pageNo 1 and pageSize 20 it sends null for clerkUserId, pId,
            // supplierId, sId, sIds, uId, oName, oStatuss, classNums and cType, and -1 for
            // pStatus, oStatus, openStatus and classNum.
            @Override
            public void onSuccess(HttpResponse response) {
                // Parses into CourseOrders, the same type fetchCourseOrdersByFilter returns from
                // pageCurriculumOrders, so both results can feed one list.
                ResponseParser.parseBean(response, callback, CourseOrders.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Settlement totals through pageClearingTotals, parsed into CourseOrderTotalPager.
     * fetchCourseOrderTotalByStudent and fetchCourseOrderPage fill the same type from other endpoints.
     */
    public void fetchCourseOrderTotal(String token, String supplierID,
                                      String clerkUserId, int pageNum, int pageSize,
                                      RequestCallback<CourseOrderTotalPager, String> callback) {
        // supplierID and clerkUserId take the same slots that fetchCourseOrderTotalByStudent uses
        // for pageOpenTotals, so the two totals queries differ only in the endpoint they call.
        ApiRequests.pageClearingTotals(token, supplierID, clerkUserId, pageNum, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseOrderTotalPager.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Order totals of one supplier through pageSupplierTotals. The result type is shared with the
     * settlement and open-course total queries.
     */
    public void fetchCourseOrderPage(String token, String sId,
                                               int pageNum, int pageSize,
                                               RequestCallback<CourseOrderTotalPager, String> callback) {
        // Needs only sId and the paging pair. Unlike the other two totals queries, it takes no
        // clerkUserId.
        ApiRequests.pageSupplierTotals(token, sId, pageNum, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseOrderTotalPager.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * One of several order queries that all parse into CourseOrders. oStatus and openStatus are
     * ints here.
     */
    public void fetchCourseOrdersByDate(String token, String sIds, int oStatus,
                                        int openStatus, int pageNum, int pageSize,
                                        RequestCallback<CourseOrders, String> callback) {
        // Selection uses the sIds String together with the oStatus and openStatus ints, all
        // forwarded to pageOrdersByStudent ahead of pageNum and pageSize.
        ApiRequests.pageOrdersByStudent(token, sIds, oStatus, openStatus, pageNum, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseOrders.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * pageNo and pageSize are passed on unchanged, right after oId.
     */
    public void fetchCourseOrdersByStatus(String token, String uId, int oStatus,
                                          String supplierId, String oId, int pageNo, int pageSize,
                                          RequestCallback<CourseOrders, String> callback) {
        // uId and oStatus come first, then supplierId and oId, matching the order of
        // pageTeacherOrders. The reply lands in the shared CourseOrders page type.
        ApiRequests.pageTeacherOrders(token, uId, oStatus, supplierId, oId, pageNo, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseOrders.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Filtered order page. oStatus, openStatus and pStatus are ints passed on as is,
     * just before the paging pair.
     */
    public void fetchCourseOrdersPage(String token, String uId, String classId,
                                          int oStatus, int openStatus, int pStatus,
                                          int pageNum, int pageSize,
                                          RequestCallback<CourseOrders, String> callback) {
        // classId sits between uId and the three status ints. Five ints in a row then reach
        // pageOrdersByClassTeacher, so their order must match its signature.
        ApiRequests.pageOrdersByClassTeacher(token, uId, classId, oStatus, openStatus, pStatus, pageNum, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseOrders.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Paged student list for one course, parsed into CourseStudentPagerResult. pageNo and
     * pageSize are forwarded as a pair.
     */
    public void fetchCourseStudentPage(String token, String coId,
                                       String uId, String tId, String sId,
                                       int sStatus, int oStatus,
                                       int pageNo, int pageSize,
                                       RequestCallback<CourseStudentPagerResult, String> callback) {
        // sStatus, oStatus, pageNo and pageSize are four adjacent ints, so a swap among them still
        // compiles and changes the request.
        ApiRequests.pageCurriculumStudents(token, coId, uId, tId, sId, sStatus, oStatus, pageNo, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseStudentPagerResult.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Returns a plain list of UserInfoDTO for one cId, with no paging wrapper and no page
     * arguments.
     */
    public void fetchCourseMembers(String token, String cId,
                                   RequestCallback<List<UserInfoDTO>, String> callback) {
        ApiRequests.listCurriculumUsers(token, cId, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // The empty anonymous TypeToken subclass keeps the full generic type
                // List<UserInfoDTO> at run time. Gson needs this because a bare List class loses
                // its element type to erasure.
                ResponseParser.parseList(response, callback, new TypeToken<List<UserInfoDTO>>() {
                });
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Only the list comes back, with no paging wrapper around it.
     */
    public void fetchCourseUsers(String token, String coId,
                                 String oStartTime, int oPeriod, int oNum,
                                 String oWeeks,
                                 RequestCallback<List<UserInfoDTO>, String> callback) {
        // The order's timing values (oStartTime, oPeriod, oNum, oWeeks) go to listOrderUsers
        // together with coId, in that order.
        ApiRequests.listOrderUsers(token, coId, oStartTime, oPeriod, oNum, oWeeks, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // Same TypeToken pattern as fetchCourseMembers, so both list methods deliver
                // List<UserInfoDTO> to callbacks of the same type.
                ResponseParser.parseList(response, callback, new TypeToken<List<UserInfoDTO>>() {
                });
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * sIds is a single String carrying the students for coId and is passed on as given. Only a
     * String result comes back, not the updated roster.
     */
    public void addCourseStudents(String token, String coId, String sIds,
                                    RequestCallback<String, String> callback) {
        ApiRequests.addCurriculumStudents(token, coId, sIds, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Mirrors addCourseStudents, with the same arguments in the same order. The endpoint,
     * cancelCurriculumStudents, is the only difference.
     */
    public void cancelCourseStudents(String token, String coId, String sIds,
                                   RequestCallback<String, String> callback) {
        ApiRequests.cancelCurriculumStudents(token, coId, sIds, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Takes the same coId and sIds as the two methods above.
     */
    public void joinCourseStudents(String token, String coId, String sIds,
                                    RequestCallback<String, String> callback) {
        // The reply goes to handleSuccess, so, as with add and cancel, no roster is returned. A
        // caller that wants the updated list has to fetch it separately, for example with
        // fetchCourseStudentPage.
        ApiRequests.joinCurriculumStudents(token, coId, sIds, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Open-course totals through pageOpenTotals, parsed into the same pager type as the
     * supplier and settlement totals.
     */
    public void fetchCourseOrderTotalByStudent(String token, String supplierId, String clerkUserId,
                                     int pageNum, int pageSize,
                                     RequestCallback<CourseOrderTotalPager, String> callback) {
        // Takes supplierId and clerkUserId, not a student id. The pair goes in the same positions
        // as in fetchCourseOrderTotal, followed by pageNum and pageSize.
        ApiRequests.pageOpenTotals(token, supplierId, clerkUserId, pageNum, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseOrderTotalPager.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Paged schedule query. tsStartTime is a String and tsStatus an int, both forwarded unchanged.
     */
    public void fetchCourseSchedules(String token, String sId,
                                     String uId, int tsStatus, String tsStartTime,
                                     int pageNum, int pageSize,
                                     RequestCallback<CourseSchedules, String> callback) {
        // tsStatus comes before tsStartTime in the call, after sId and uId and ahead of the paging
        // pair.
        ApiRequests.pageTeacherSchedules(token, sId, uId, tsStatus, tsStartTime, pageNum, pageSize, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseSchedules.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Reads the call records for one schedule tsId and parses them into StudentCallListBean.
     */
    public void fetchStudentCallRecord(String token, String tsId,
                                       RequestCallback<StudentCallListBean, String> callback) {
        ApiRequests.listStudentCalls(token, tsId, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, StudentCallListBean.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Unlike the other edit methods in this class, this one parses the reply into
     * StudentCallListBean instead of handling it as a String. After csStatus is set for sId, the
     * caller gets the call list back.
     */
    public void editStudentCall(String token, String tsId,
                                     String sId, int csStatus,
                                     RequestCallback<StudentCallListBean, String> callback) {
        ApiRequests.editStudentCall(token, tsId, sId, csStatus, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, StudentCallListBean.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Keyed by coId, whereas adjustCourseSchedule takes tsId. Both pass tsStartTime and cause as
     * Strings, in the same order.
     */
    public void delayCourseSchedule(String token, String coId,
                                    String tsStartTime, String cause,
                                    RequestCallback<String, String> callback) {
        ApiRequests.delayTeacherSchedule(token, coId, tsStartTime, cause, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    public void adjustCourseSchedule(String token, String tsId, String tsStartTime,
                                      String cause,
                                      RequestCallback<String, String> callback) {
        ApiRequests.adjustTeacherSchedule(token, tsId, tsStartTime, cause, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * tIds and tNames are sent as two separate Strings, the same pair that editCourseOrder sends
     * for coId.
     */
    public void addOrderTeacher(String token, String coId,
                                   String tIds, String tNames,
                                   RequestCallback<String, String> callback) {
        ApiRequests.addOrderTeacher(token, coId, tIds, tNames, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Deletes by id. The caller learns of success only through the String result of handleSuccess.
     */
    public void deleteCourse(String token, String id,
                              RequestCallback<String, String> callback) {
        ApiRequests.deleteCurriculum(token, id, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * The course goes as a JSONObject, with lessonList and details as JSONArrays. All three are
     * handed to editCurriculum as the same objects the caller passed in.
     */
    public void editCourse(String token, JSONObject curriculum,
                                       JSONArray lessonList,
                                       JSONArray details,
                                       RequestCallback<String, String> callback) {
        ApiRequests.editCurriculum(token, curriculum, lessonList, details, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Sends tsSignAddress with tsId to signTeacherSchedule and returns only a String.
     */
    public void signCourseSchedule(String token, String tsId,
                                     String tsSignAddress,
                                     RequestCallback<String, String> callback) {
        ApiRequests.signTeacherSchedule(token, tsId, tsSignAddress, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.handleSuccess(response, callback);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Lists the schedule details for one coId and sId. The TypeToken below keeps the
     * List<CourseScheduleDetail> type for parseList.
     */
    public void fetchCourseScheduleDetails(String token, String coId,
                                           String sId,
                                           RequestCallback<List<CourseScheduleDetail>, String> callback) {
        ApiRequests.listStudentSchedules(token, coId, sId, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseList(response, callback, new TypeToken<List<CourseScheduleDetail>>() {
                });
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Single schedule by tsId, parsed into CourseScheduleInfo.
     */
    public void fetchCourseSchedule(String token, String tsId,
                                    RequestCallback<CourseScheduleInfo, String> callback) {
        // Unlike fetchCourseScheduleDetails, this yields one object through parseBean rather than
        // a list.
        ApiRequests.getTeacherScheduleInfo(token, tsId, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CourseScheduleInfo.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }
}
