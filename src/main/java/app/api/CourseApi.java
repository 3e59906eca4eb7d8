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

/**
 * Thin wrapper over the course endpoints in ApiRequests. Every method passes its arguments
 * straight through, then sends the HttpResponse to ResponseParser. Typed results go through
 * parseBean or parseList. Calls that only report an outcome use handleSuccess with a String
 * result. Transport failures go to handleFailure.
 */
public class CourseApi {

    public static CourseApi instance;
    /**
     * Creates the shared instance on first use. The outer null check skips the lock once the
     * instance exists. The inner check stops a thread that was waiting on the lock from building a
     * second instance.
     */
    public static CourseApi getInstance() {
        if (instance == null) {
            synchronized (CourseApi.class) {
                if (instance == null)
                    instance = new CourseApi();
            }
        }
        return instance;
    }

    /**
     * Paged course search. Filters and the min/max price and daily bounds are forwarded in the
     * exact order pageCurriculums takes them.
     */
    public void fetchCourseList(String token, String name,
                                String categoryId, String gradeId, String subjectId,
                                String materialId, int type, int pageNum, int pageSize,
                                String ppurId, String state,
                                int minPrice, int maxPrice, int minDaily, int maxDaily,
                                RequestCallback<CoursesBean, String> callback) {
        // Arguments are positional, and neighbours often share a type, such as the String ids or
        // the int bounds. A swapped pair still compiles, so keep this order matched to
        // pageCurriculums when adding or moving a parameter.
        ApiRequests.pageCurriculums(token, name, categoryId, gradeId, subjectId, materialId, type, pageNum, pageSize, ppurId, state, minPrice, maxPrice, minDaily, maxDaily, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // The body is parsed into CoursesBean; the same bean type is used by
                // fetchCourseListByFlag.
                ResponseParser.parseBean(response, callback, CoursesBean.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                // Errors are not handled here; the error type and exception reach the callback
                // through ResponseParser, the same as in every method below.
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    /**
     * Alternative course list through pageCurriculumsByOrderNum. Here type comes after the paging
     * pair, while in fetchCourseList it comes before pageNum, so callers cannot reuse one argument
     * order for both.
     */
    public void fetchCourseListByFlag(String token, String name,
                                      String categoryId, String gradeId,
                                      boolean flag, String state,
                                      int pageNum, int pageSize, int type,
                                      RequestCallback<CoursesBean, String> callback) {
        ApiRequests.pageCurriculumsByOrderNum(token, name, categoryId, gradeId, flag, state, pageNum, pageSize, type, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseParser.parseBean(response, callback, CoursesBean.class);
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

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
                             String name, String typeId, String categoryId, String gradeId,
                             String materialId, int yzpurid, int lastDayPunch,
                             String state, String skuList, String remark,
                             int minCount, int maxCount, double latitude, double longitude,
                             String images,
                             RequestCallback<String, String> callback) {
        // latitude and longitude are doubles in the middle of the argument list. They sit right
        // after the int counts, so their order must match the ApiRequests signature.
        ApiRequests.editCurriculumOrder(token, name, typeId, categoryId, gradeId, materialId, yzpurid, lastDayPunch, state, skuList, remark, minCount, maxCount, latitude, longitude, images, new HttpCallback<HttpResponse>() {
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
     * Same arguments as editCourseOrder plus the materials array, but sent to affirmCurriculumOrder
     * instead. The JSONArray is handed over as is, without being rebuilt here.
     */
    public void affirmCourseOrder(String token,
                                          String name, String typeId, String categoryId, String gradeId,
                                          String materialId, int yzpurid, int lastDayPunch,
                                          String state, String skuList, String remark,
                                          int minCount, int maxCount, double latitude, double longitude,
                                          String images, JSONArray materials, RequestCallback<String, String> callback) {
        ApiRequests.affirmCurriculumOrder(token, name, typeId, categoryId, gradeId, materialId, yzpurid, lastDayPunch, state, skuList, remark, minCount, maxCount, latitude, longitude, images, materials, new HttpCallback<HttpResponse>() {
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
     * Full filter form of the paged order query. fetchCourseOrders calls the same endpoint with
     * most filters unset, so a signature change to pageCurriculumOrders must be made in both
     * places.
     */
    public void fetchCourseOrdersByFilter(String token, String supplierID,
                                      String ppurId, String custId, String crseId,
                                      String name, String sku, String orderNum,
                                      String supplierName, String custName,
                                      int orderStatus, int recType, String orderSource,
                                      int ppurType, int startLesson,
                                      String startDateStart, String startDateEnd,
                                      int pageNum, int pageSize, int beDisterd,
                                      RequestCallback<CourseOrders, String> callback) {
        // There are twenty positional arguments with runs of adjacent Strings and ints. The order
        // here decides which filter each value lands in.
        ApiRequests.pageCurriculumOrders(token, supplierID, ppurId, custId, crseId, name, sku, orderNum, supplierName, custName, orderStatus, recType, orderSource, ppurType, startLesson, startDateStart, startDateEnd, pageNum, pageSize, beDisterd, new HttpCallback<HttpResponse>() {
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
     * result. Only course id, supplier name, paging and beDisterd come from the caller.
     */
    public void fetchCourseOrders(String token, String crseId, String supplierName,
                                  int pageNum, int pageSize, int beDisterd,
                                  RequestCallback<CourseOrders, String> callback) {
        // 只按课程和供应商名筛选，其余条件留空（字符串为 null，数值为 -1）
        ApiRequests.pageCurriculumOrders(token, null, null, null, crseId, null, null, null, supplierName, null, -1, -1, null, -1, -1, null, null, pageNum, pageSize, beDisterd, new HttpCallback<HttpResponse>() {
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
     * Settlement totals through pageClearingTotals, parsed into CourseOrderTotalPager.
     * fetchCourseOrderTotalByStudent and fetchCourseOrderPage fill the same type from other endpoints.
     */
    public void fetchCourseOrderTotal(String token, String supplierID,
                                      String ppurId, int pageNum, int pageSize,
                                      RequestCallback<CourseOrderTotalPager, String> callback) {
        ApiRequests.pageClearingTotals(token, supplierID, ppurId, pageNum, pageSize, new HttpCallback<HttpResponse>() {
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
    public void fetchCourseOrderPage(String token, String crseId,
                                               int pageNum, int pageSize,
                                               RequestCallback<CourseOrderTotalPager, String> callback) {
        ApiRequests.pageSupplierTotals(token, crseId, pageNum, pageSize, new HttpCallback<HttpResponse>() {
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
     * One of several order queries that all parse into CourseOrders. yzpurId and yzorId are ints
     * here, while related calls take these ids as Strings.
     */
    public void fetchCourseOrdersByDate(String token, String crseId, int yzpurId,
                                        int yzorId, int pageNum, int pageSize,
                                        RequestCallback<CourseOrders, String> callback) {
        ApiRequests.pageOrdersByStudent(token, crseId, yzpurId, yzorId, pageNum, pageSize, new HttpCallback<HttpResponse>() {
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
     * m and n are passed on unchanged, right after sku.
     */
    public void fetchCourseOrdersByStatus(String token, String crseId, int yzpurId,
                                          String name, String sku, int m, int n,
                                          RequestCallback<CourseOrders, String> callback) {
        ApiRequests.pageTeacherOrders(token, crseId, yzpurId, name, sku, m, n, new HttpCallback<HttpResponse>() {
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
     * Filtered order page. startLesson, sourceType and isWaitEvaluate are ints passed on as is,
     * just before the paging pair.
     */
    public void fetchCourseOrdersPage(String token, String ppurId, String custId,
                                          int startLesson, int sourceType, int isWaitEvaluate,
                                          int pageNum, int pageSize,
                                          RequestCallback<CourseOrders, String> callback) {
        ApiRequests.pageOrdersByClassTeacher(token, ppurId, custId, startLesson, sourceType, isWaitEvaluate, pageNum, pageSize, new HttpCallback<HttpResponse>() {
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
     * Paged student list for one course, parsed into CourseStudentPagerResult. The begin and end
     * limits are forwarded as a pair.
     */
    public void fetchCourseStudentPage(String token, String yzpurId,
                                       String ppurName, String ppurSku, String custName,
                                       int ypurOrderPng, int ypurDayEndDateOrderCount,
                                       int curriculumBeginLimit, int curriculumEndLimit,
                                       RequestCallback<CourseStudentPagerResult, String> callback) {
        ApiRequests.pageCurriculumStudents(token, yzpurId, ppurName, ppurSku, custName, ypurOrderPng, ypurDayEndDateOrderCount, curriculumBeginLimit, curriculumEndLimit, new HttpCallback<HttpResponse>() {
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
     * Returns a plain list, with no paging wrapper around it.
     */
    public void fetchCourseMembers(String token, String ppurid,
                                   RequestCallback<List<UserInfoDTO>, String> callback) {
        ApiRequests.listCurriculumUsers(token, ppurid, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // The empty anonymous subclass is needed. It keeps List<UserInfoDTO> as the real
                // generic type for Gson, so the elements are not left untyped by erasure.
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
     * Paged on the server, but only the list comes back. pageNum and pageSize pick the slice, and
     * no total count reaches the caller.
     */
    public void fetchCourseUsers(String token, String yplId,
                                 String yzupId, int pageNum, int pageSize,
                                 String nickName,
                                 RequestCallback<List<UserInfoDTO>, String> callback) {
        ApiRequests.listOrderUsers(token, yplId, yzupId, pageNum, pageSize, nickName, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // Same TypeToken pattern as fetchCourseMembers. The braces create the subclass
                // that carries the element type.
                ResponseParser.parseList(response, callback, new TypeToken<List<UserInfoDTO>>() {
                });
            }

            @Override
            public void onFailure(String errorType, Exception e) {
                ResponseParser.handleFailure(errorType, e, callback);
            }
        });
    }

    public void addCourseStudents(String token, String crseId, String opId,
                                    RequestCallback<String, String> callback) {
        ApiRequests.addCurriculumStudents(token, crseId, opId, new HttpCallback<HttpResponse>() {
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

    public void cancelCourseStudents(String token, String crseId, String opId,
                                   RequestCallback<String, String> callback) {
        ApiRequests.cancelCurriculumStudents(token, crseId, opId, new HttpCallback<HttpResponse>() {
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
     * Takes ops as a single String, while the two methods above take one opId each.
     */
    public void joinCourseStudents(String token, String crseId, String ops,
                                    RequestCallback<String, String> callback) {
        ApiRequests.joinCurriculumStudents(token, crseId, ops, new HttpCallback<HttpResponse>() {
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
    public void fetchCourseOrderTotalByStudent(String token, String ppurId, String ypurId,
                                     int pageNum, int pageSize,
                                     RequestCallback<CourseOrderTotalPager, String> callback) {
        ApiRequests.pageOpenTotals(token, ppurId, ypurId, pageNum, pageSize, new HttpCallback<HttpResponse>() {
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
     * Paged schedule query. dateStr is a String and status an int, both forwarded unchanged.
     */
    public void fetchCourseSchedules(String token, String yzporId,
                                     String dateStr, int status, String organizationId,
                                     int pageNum, int pageSize,
                                     RequestCallback<CourseSchedules, String> callback) {
        ApiRequests.pageTeacherSchedules(token, yzporId, dateStr, status, organizationId, pageNum, pageSize, new HttpCallback<HttpResponse>() {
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
     * The id list travels as a single String, passed through without being split or checked here.
     */
    public void fetchStudentCallRecord(String token, String yuObjectIdList,
                                       RequestCallback<StudentCallListBean, String> callback) {
        ApiRequests.listStudentCalls(token, yuObjectIdList, new HttpCallback<HttpResponse>() {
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

    public void editStudentCall(String token, String yuObjectId,
                                     String yuObjectName, int objectPageList,
                                     RequestCallback<StudentCallListBean, String> callback) {
        ApiRequests.editStudentCall(token, yuObjectId, yuObjectName, objectPageList, new HttpCallback<HttpResponse>() {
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

    public void delayCourseSchedule(String token, String userId,
                                    String orderId, String objectObjectName,
                                    RequestCallback<String, String> callback) {
        ApiRequests.delayTeacherSchedule(token, userId, orderId, objectObjectName, new HttpCallback<HttpResponse>() {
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

    public void adjustCourseSchedule(String token, String userId, String orderId,
                                      String value,
                                      RequestCallback<String, String> callback) {
        ApiRequests.adjustTeacherSchedule(token, userId, orderId, value, new HttpCallback<HttpResponse>() {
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

    public void addOrderTeacher(String token, String yzpurId,
                                   String ypuOrderIdList, String objectObjectName,
                                   RequestCallback<String, String> callback) {
        ApiRequests.addOrderTeacher(token, yzpurId, ypuOrderIdList, objectObjectName, new HttpCallback<HttpResponse>() {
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
     * The JSONObject and both JSONArrays are passed as is. Changes the caller makes to them before
     * the request is built can affect what is sent.
     */
    public void editCourse(String token, JSONObject objectObject,
                                       JSONArray objectFileListList,
                                       JSONArray navigationComponentContainerObjectList,
                                       RequestCallback<String, String> callback) {
        ApiRequests.editCurriculum(token, objectObject, objectFileListList, navigationComponentContainerObjectList, new HttpCallback<HttpResponse>() {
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

    public void signCourseSchedule(String token, String yzpurId,
                                     String ypuOrderIdList,
                                     RequestCallback<String, String> callback) {
        ApiRequests.signTeacherSchedule(token, yzpurId, ypuOrderIdList, new HttpCallback<HttpResponse>() {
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
     * A list of schedule details, parsed with a TypeToken for the same erasure reason as
     * fetchCourseMembers.
     */
    public void fetchCourseScheduleDetails(String token, String yprId,
                                           String yzorId,
                                           RequestCallback<List<CourseScheduleDetail>, String> callback) {
        ApiRequests.listStudentSchedules(token, yprId, yzorId, new HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // The braces are required so the element type CourseScheduleDetail survives at
                // runtime.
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
     * Single schedule by yzorId, parsed into CourseScheduleInfo.
     */
    public void fetchCourseSchedule(String token, String yzorId,
                                    RequestCallback<CourseScheduleInfo, String> callback) {
        ApiRequests.getTeacherScheduleInfo(token, yzorId, new HttpCallback<HttpResponse>() {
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
