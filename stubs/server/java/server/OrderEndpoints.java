package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The endpoints of buying and settling courses: the school's course cart (shopTrolley), purchase orders
 * (purchaseOrder, their courses purchaseCurriculum), the course orders a dealt purchase order is split into, the
 * per-counterpart totals, the teachers free to give a course order being opened, settlement bills (clearingBill,
 * clearingDetail), consumable statistics and the teachers' assessment overview. Prices: a course's cPrice is per
 * lesson; a set holds cLessonNum lessons. Every amount and count answered is computed here from the stored rows.
 * Seeded from server/seed-orders.json.
 */
final class OrderEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ApiServer server) throws java.io.IOException {
        Store store = server.store;
        store.load("/server/seed-orders.json");

        server.on("/api/shopTrolley/add", r -> {
            Store.Session s = store.session(r);
            JsonObject course = store.need("courses", "cId", r.need("cId"));
            int tType = r.getInt("tType", 1);
            JsonObject row = first(store.where("trolleys", t -> s.uId.equals(Store.str(t, "uId"))
                    && Store.str(course, "cId").equals(Store.str(t, "cId")) && Store.num(t, "tType") == tType));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uId", s.uId);
                row.addProperty("sId", s.oId);
                row.addProperty("cId", Store.str(course, "cId"));
                row.addProperty("tType", tType);
                row.addProperty("tNum", 0);
                row.addProperty("tCreateTime", now());
                store.insert("trolleys", "tId", row);
            }
            row.addProperty("tNum", Math.min(9999, Store.num(row, "tNum") + Math.max(1, r.getInt("tNum", 1))));
            return null;
        });
        server.on("/api/shopTrolley/del", r -> {
            ownTrolley(store, r);
            store.delete("trolleys", "tId", r.need("tId"));
            return null;
        });
        server.on("/api/shopTrolley/update", r -> {
            JsonObject row = ownTrolley(store, r);
            int tNum = r.getInt("tNum", 0);
            if (tNum < 1 || tNum > 9999) {
                throw new ApiServer.Fail("数量须在1到9999之间");
            }
            row.addProperty("tNum", tNum);
            return trolley(store, row);
        });
        server.on("/api/shopTrolley/pager", r -> {
            Store.Session s = store.session(r);
            return Store.page(store.where("trolleys", t -> s.uId.equals(Store.str(t, "uId"))
                    && (r.get("tType") == null || Endpoints.sameValue(Store.str(t, "tType"), r.get("tType"))))
                    .stream().map(t -> trolley(store, t)).collect(Collectors.toList()), r);
        });
        server.on("/api/shopTrolley/order", r -> {
            Store.Session s = store.session(r);
            JsonArray chosen = JsonParser.parseString(r.need("trolleys")).getAsJsonArray();
            if (chosen.size() == 0) {
                throw new ApiServer.Fail("请选择课程");
            }
            // one purchase order per supplier of the chosen courses
            Map<String, JsonObject> orders = new LinkedHashMap<>();
            for (JsonElement e : chosen) {
                JsonObject pick = e.getAsJsonObject();
                JsonObject row = store.need("trolleys", "tId", Store.str(pick, "tId"));
                if (!s.uId.equals(Store.str(row, "uId"))) {
                    throw new ApiServer.Fail("记录不存在");
                }
                JsonObject course = store.need("courses", "cId", Store.str(row, "cId"));
                JsonObject order = orders.computeIfAbsent(Store.str(course, "supplierId"), supplierId -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("pId", store.newId());
                    o.addProperty("pSerial", "P" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.get("pId").getAsString());
                    o.addProperty("sId", r.get("sId") != null ? r.get("sId") : s.oId);
                    o.addProperty("supplierId", supplierId);
                    o.addProperty("uId", s.uId);
                    o.addProperty("pType", r.getInt("tType", 1));
                    o.addProperty("pStatus", 1);
                    o.addProperty("pCreateTime", now());
                    return store.insert("purchaseOrders", "pId", o);
                });
                int num = Store.num(pick, "tNum") > 0 ? Store.num(pick, "tNum") : Store.num(row, "tNum");
                addCourse(store, Store.str(order, "pId"), course, num, Double.parseDouble(Store.str(course, "cPrice")));
                store.delete("trolleys", "tId", Store.str(row, "tId"));
            }
            return null;
        });

        server.on("/api/purchaseCurriculum/pager", r -> {
            store.session(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : store.table("purchaseOrders")) {
                for (JsonObject pc : store.where("purchaseCurriculums", pc -> Store.str(order, "pId").equals(Store.str(pc, "pId")))) {
                    rows.add(purchaseCourse(store, order, pc));
                }
            }
            rows.sort((a, b) -> Store.str(b, "pCreateTime").compareTo(Store.str(a, "pCreateTime")));
            return Store.page(filter(rows, r, "pId", "supplierId", "oId", "sId", "uId", "pStatus"), r);
        });
        server.on("/api/purchaseCurriculum/edit", r -> {
            JsonObject pc = r.get("pcId") == null ? null : store.need("purchaseCurriculums", "pcId", r.get("pcId"));
            JsonObject order = editable(store, r, pc != null ? Store.str(pc, "pId") : r.need("pId"));
            if (pc == null) {
                JsonObject course = store.need("courses", "cId", r.need("cId"));
                double price = r.get("pcConcludePrice") != null ? Double.parseDouble(r.get("pcConcludePrice")) : Double.parseDouble(Store.str(course, "cPrice"));
                pc = addCourse(store, Store.str(order, "pId"), course, Math.max(1, r.getInt("pcNum", 1)), price);
            } else {
                if (r.getInt("pcNum", 0) > 0) {
                    pc.addProperty("pcNum", r.getInt("pcNum", 0));
                }
                if (r.get("pcConcludePrice") != null) {
                    pc.addProperty("pcConcludePrice", Double.parseDouble(r.get("pcConcludePrice")));
                }
            }
            return purchaseCourse(store, order, pc);
        });
        server.on("/api/purchaseCurriculum/del", r -> {
            JsonObject pc = store.need("purchaseCurriculums", "pcId", r.need("pcId"));
            JsonObject order = editable(store, r, Store.str(pc, "pId"));
            store.delete("purchaseCurriculums", "pcId", Store.str(pc, "pcId"));
            if (store.find("purchaseCurriculums", "pId", Store.str(order, "pId")) == null) {
                store.delete("purchaseOrders", "pId", Store.str(order, "pId"));
            }
            return null;
        });
        server.on("/api/purchaseCurriculum/redact", r -> {
            JsonObject order = editable(store, r, r.need("pId"));
            for (JsonElement e : JsonParser.parseString(r.need("orderList")).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject pc = store.find("purchaseCurriculums", "pcId", Store.str(item, "pcId"));
                if (pc != null && Store.str(order, "pId").equals(Store.str(pc, "pId"))) {
                    pc.addProperty("pcNum", Math.max(1, Store.num(item, "pcNum")));
                } else if (pc == null) {
                    JsonObject course = store.need("courses", "cId", Store.str(item, "cId"));
                    addCourse(store, Store.str(order, "pId"), course, Math.max(1, Store.num(item, "pcNum")), Double.parseDouble(Store.str(course, "cPrice")));
                }
            }
            return null;
        });
        server.on("/api/purchaseOrder/cancel", r -> {
            JsonObject order = store.need("purchaseOrders", "pId", r.need("pId"));
            if (!String.valueOf(store.session(r).oId).equals(Store.str(order, "sId")) || Store.num(order, "pStatus") != 1) {
                throw new ApiServer.Fail("该订单不能取消");
            }
            order.addProperty("pStatus", 3);
            return null;
        });
        server.on("/api/purchaseOrder/affirm", r -> {
            JsonObject order = store.need("purchaseOrders", "pId", r.need("pId"));
            if (!String.valueOf(store.session(r).oId).equals(Store.str(order, "supplierId")) || Store.num(order, "pStatus") != 1) {
                throw new ApiServer.Fail("该订单不能成交");
            }
            order.addProperty("pStatus", 2);
            // the dealt order is split into one course order per course, waiting to be opened
            for (JsonObject pc : store.where("purchaseCurriculums", pc -> Store.str(order, "pId").equals(Store.str(pc, "pId")))) {
                JsonObject line = purchaseCourse(store, order, pc);
                JsonObject course = store.need("courses", "cId", Store.str(pc, "cId"));
                JsonObject co = new JsonObject();
                for (String field : List.of("cId", "cType", "cScope", "cLessonMin", "oId")) {
                    co.add(field, course.get(field));
                }
                co.addProperty("oName", Store.str(course, "cName"));
                co.addProperty("oImg", Store.str(course, "cImg"));
                co.add("oScope", course.get("cScope"));
                co.add("oScopeStart", course.get("cScopeStart"));
                co.add("oScopeEnd", course.get("cScopeEnd"));
                co.addProperty("orgName", Store.str(store.find("organizations", "oId", Store.str(course, "oId")), "oName"));
                for (String field : List.of("sId", "sName", "sLogo", "supplierId", "pId", "pSerial", "pStatus", "pcId", "uId")) {
                    co.add(field, line.get(field));
                }
                co.addProperty("oStatus", 1);
                co.addProperty("openStatus", 1);
                co.addProperty("oNum", Store.num(pc, "pcNum"));
                co.addProperty("classNum", Store.num(pc, "pcNum"));
                co.add("oPrice", pc.get("pcConcludePrice"));
                co.add("oMoney", line.get("pcConcludeMoney"));
                co.addProperty("oOverNum", 0);
                co.addProperty("oOverMoney", 0.0);
                co.addProperty("tIds", "");
                co.addProperty("tNames", "");
                co.addProperty("assessStatus", 0);
                co.addProperty("oCreateTime", now());
                store.insert("courseOrders", "coId", co);
            }
            return null;
        });

        // totals per counterpart: the school's per supplier, the supplier's per school
        server.on("/api/curriculumOrder/supplierTotalPager", r -> totals(store, r, "sId", "supplierId"));
        server.on("/api/curriculumOrder/openTotalPager", r -> totals(store, r, "supplierId", "sId"));
        server.on("/api/curriculumOrder/clearTotalPager", r -> totals(store, r, "supplierId", "sId"));

        server.on("/api/clearingDetail/pager", r -> {
            store.session(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bill : store.table("clearingBills")) {
                for (JsonObject cd : store.where("clearingDetails", cd -> Store.str(bill, "cbId").equals(Store.str(cd, "cbId")))) {
                    JsonObject row = cd.deepCopy();
                    bill.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                    JsonObject order = store.find("courseOrders", "coId", Store.str(cd, "coId"));
                    for (String field : List.of("oName", "oImg", "oScope")) {
                        row.add(field, order == null ? null : order.get(field));
                    }
                    row.add("consumableList", Endpoints.array(store.where("consumables", c -> Store.str(cd, "coId").equals(Store.str(c, "coId")))));
                    counterparts(store, row);
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Store.str(b, "cbCreateTime").compareTo(Store.str(a, "cbCreateTime")));
            return Store.page(filter(rows, r, "supplierId", "sId", "cbStatus"), r);
        });
        server.on("/api/clearingBill/submit", r -> {
            Store.Session s = store.session(r);
            String supplierId = r.need("supplierId");
            String sId = r.need("sId");
            if (!supplierId.equals(s.oId) && !sId.equals(s.oId)) {
                throw new ApiServer.Fail("无权提交该结算");
            }
            List<JsonObject> orders = new ArrayList<>();
            for (String coId : CourseRunEndpoints.split(r.need("coIds"))) {
                JsonObject order = store.need("courseOrders", "coId", coId);
                if (Store.num(order, "oStatus") != 5 || !supplierId.equals(Store.str(order, "supplierId")) || !sId.equals(Store.str(order, "sId"))) {
                    throw new ApiServer.Fail("订单" + Store.str(order, "oName") + "不能结算");
                }
                orders.add(order);
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("cbId", store.newId());
            bill.addProperty("cbSerial", "CB" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + Store.str(bill, "cbId"));
            bill.addProperty("supplierId", supplierId);
            bill.addProperty("sId", sId);
            bill.addProperty("uId", s.uId);
            bill.addProperty("cbStatus", 1);
            bill.addProperty("cbCreateTime", now());
            BigDecimal curriculum = BigDecimal.ZERO;
            BigDecimal consumable = BigDecimal.ZERO;
            for (JsonObject order : orders) {
                BigDecimal orderMoney = BigDecimal.valueOf(number(order, "oOverMoney"));
                BigDecimal orderConsumable = BigDecimal.ZERO;
                for (JsonObject c : store.where("consumables", c -> Store.str(order, "coId").equals(Store.str(c, "coId")))) {
                    orderConsumable = orderConsumable.add(BigDecimal.valueOf(number(c, "ccMoney")));
                }
                JsonObject cd = new JsonObject();
                cd.addProperty("cbId", Store.str(bill, "cbId"));
                cd.addProperty("coId", Store.str(order, "coId"));
                cd.addProperty("cdNum", Store.num(order, "oOverNum"));
                cd.addProperty("cdPrice", number(order, "oPrice"));
                cd.addProperty("cdCurriculumMoney", orderMoney.doubleValue());
                cd.addProperty("cdConsumableMoney", orderConsumable.doubleValue());
                cd.addProperty("cdMoney", orderMoney.add(orderConsumable).doubleValue());
                store.insert("clearingDetails", "cdId", cd);
                curriculum = curriculum.add(orderMoney);
                consumable = consumable.add(orderConsumable);
                order.addProperty("oStatus", 6);
            }
            bill.addProperty("cbCurriculumMoney", curriculum.doubleValue());
            bill.addProperty("cbConsumableMoney", consumable.doubleValue());
            bill.addProperty("cbMoney", curriculum.add(consumable).doubleValue());
            store.insert("clearingBills", "cbId", bill);
            return null;
        });
        server.on("/api/clearingBill/confirm", r -> {
            Store.Session s = store.session(r);
            JsonObject bill = store.need("clearingBills", "cbId", r.need("cbId"));
            if (!String.valueOf(s.oId).equals(Store.str(bill, "supplierId")) || Store.num(bill, "cbStatus") != 1) {
                throw new ApiServer.Fail("该结算单不能确认");
            }
            bill.addProperty("cbStatus", 2);
            bill.addProperty("cbConfirmTime", now());
            bill.addProperty("cbConfirmUser", s.uId);
            for (JsonObject cd : store.where("clearingDetails", cd -> r.get("cbId").equals(Store.str(cd, "cbId")))) {
                store.need("courseOrders", "coId", Store.str(cd, "coId")).addProperty("oStatus", 7);
            }
            return null;
        });

        server.on("/api/curriculumOrder/userList", r -> {
            // the course's teachers, with their wishes (work days and hours) and whether they are free (hasTime) at every
            // lesson the planned schedule gives
            store.session(r);
            JsonObject course = store.need("courses", "cId", r.need("cId"));
            int minutes = minutes(course);
            List<LocalDateTime> planned = lessons(r.need("oStartTime"), r.get("oWeeks"), r.getInt("oPeriod", 0), r.getInt("oNum", 1));
            List<JsonObject> out = new ArrayList<>();
            for (String uId : CourseRunEndpoints.split(Store.str(course, "uIds"))) {
                JsonObject user = store.find("users", "uId", uId);
                if (user != null) {
                    JsonObject teacher = user.deepCopy();
                    JsonObject profile = store.find("teachers", "uId", uId);
                    for (String field : List.of("tWorkWeeks", "tWorkStart", "tWorkEnd")) {
                        teacher.addProperty(field, Store.str(profile, field));
                    }
                    teacher.addProperty("hasTime", store.where("schedules", ts -> CourseRunEndpoints.split(Store.str(ts, "uIds")).contains(uId)
                            && planned.stream().anyMatch(l -> l.isBefore(CourseRunEndpoints.time(Store.str(ts, "tsEndTime")))
                            && CourseRunEndpoints.time(Store.str(ts, "tsStartTime")).isBefore(l.plusMinutes(minutes)))).isEmpty());
                    out.add(teacher);
                }
            }
            return out;
        });

        server.on("/api/curriculumConsumable/confirm", r -> {
            store.session(r);
            JsonObject order = store.need("courseOrders", "coId", r.need("coId"));
            String coId = Store.str(order, "coId");
            List<JsonObject> kept = new ArrayList<>();
            JsonArray list = r.get("consumableList") == null ? new JsonArray() : JsonParser.parseString(r.get("consumableList")).getAsJsonArray();
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject();
                JsonObject c = store.find("consumables", "ccId", Store.str(item, "ccId"));
                if (c == null) {
                    c = store.insert("consumables", "ccId", new JsonObject());
                    c.addProperty("coId", coId);
                }
                c.addProperty("ccName", Store.str(item, "ccName"));
                c.addProperty("ccNum", Store.num(item, "ccNum"));
                c.addProperty("ccPrice", number(item, "ccPrice"));
                c.addProperty("ccMoney", BigDecimal.valueOf(number(item, "ccPrice")).multiply(BigDecimal.valueOf(Store.num(item, "ccNum"))).doubleValue());
                kept.add(c);
            }
            store.table("consumables").removeIf(c -> coId.equals(Store.str(c, "coId")) && kept.stream().noneMatch(k -> k == c));
            if (Store.num(order, "oStatus") == 3) {
                order.addProperty("oStatus", 5);
            }
            return null;
        });
        server.on("/api/curriculumConsumable/del", r -> {
            store.session(r);
            store.need("consumables", "ccId", r.need("ccId"));
            store.delete("consumables", "ccId", r.get("ccId"));
            return null;
        });

        server.on("/api/teacher/assessPager", r -> {
            store.session(r);
            return Store.page(RoleEndpoints.teachers(store, role -> r.get("oId") == null || r.get("oId").equals(Store.str(role, "oId")))
                    .stream().peek(t -> {
                        t.addProperty("assess", averageAssess(store.where("courseOrders",
                                o -> CourseRunEndpoints.split(Store.str(o, "tIds")).contains(Store.str(t, "uId")))));
                    }).collect(Collectors.toList()), r);
        });
    }

    /**
     * The lessons of a course opening at start: count of them, on the weekdays (1 Monday .. 7 Sunday; the start's own
     * when none), in every (period + 1)th week counted from the start's week.
     */
    static List<LocalDateTime> lessons(String start, String weeks, int period, int count) {
        LocalDateTime first = CourseRunEndpoints.time(start);
        List<String> days = weeks == null ? List.of(String.valueOf(first.getDayOfWeek().getValue())) : CourseRunEndpoints.split(weeks);
        if (days.stream().noneMatch(d -> d.matches("[1-7]"))) {
            throw new ApiServer.Fail("请选择上课星期");
        }
        LocalDate monday = first.toLocalDate().minusDays(first.getDayOfWeek().getValue() - 1);
        List<LocalDateTime> out = new ArrayList<>();
        for (LocalDateTime day = first; out.size() < Math.max(1, count); day = day.plusDays(1)) {
            if (ChronoUnit.WEEKS.between(monday, day.toLocalDate()) % (Math.max(0, period) + 1) == 0
                    && days.contains(String.valueOf(day.getDayOfWeek().getValue()))) {
                out.add(day);
            }
        }
        return out;
    }

    /** The length of a course's lesson in minutes (cLessonMin, "60" or "60分钟"). */
    static int minutes(JsonObject course) {
        return Integer.parseInt(String.valueOf(Store.str(course, "cLessonMin")).replaceAll("\\D", ""));
    }

    /** The purchase-hub counts of /api/user/getCount for the current identity, counted from the stored rows. */
    static void counts(Store store, Store.Session s, JsonObject c) {
        boolean school = s.type == 4;
        Predicate<JsonObject> mine = o -> String.valueOf(s.oId).equals(Store.str(o, school ? "sId" : "supplierId"));
        c.addProperty("shopCurriculumCount", store.where("trolleys", t -> s.uId.equals(Store.str(t, "uId")) && Store.num(t, "tType") == 1).size());
        c.addProperty("shopCommodityCount", store.where("trolleys", t -> s.uId.equals(Store.str(t, "uId")) && Store.num(t, "tType") == 2).size());
        c.addProperty("orderSubmitCount", store.where("purchaseOrders", o -> mine.test(o) && Store.num(o, "pStatus") == 1 && Store.num(o, "pType") != 2).size());
        c.addProperty("orderSubmitCommodityCount", store.where("purchaseOrders", o -> mine.test(o) && Store.num(o, "pStatus") == 1 && Store.num(o, "pType") == 2).size());
        c.addProperty("orderNoOpenCount", store.where("courseOrders", o -> mine.test(o) && Store.num(o, "oStatus") == 1).size());
        c.addProperty("orderNoSendCount", 0);
    }

    /** A page of course orders with the average audit score of the assessed ones among all the orders asked for (params.avgAssess). */
    static JsonObject withAverageAssess(JsonObject page, List<JsonObject> orders) {
        JsonObject params = new JsonObject();
        params.addProperty("avgAssess", averageAssess(orders));
        page.add("params", params);
        return page;
    }

    private static String averageAssess(List<JsonObject> orders) {
        return String.format(java.util.Locale.ROOT, "%.1f", orders.stream().filter(o -> Store.num(o, "assessStatus") == 2)
                .mapToDouble(o -> number(o, "oAssess")).average().orElse(0));
    }

    /** The course orders of the asking side (own) grouped per counterpart, with the count of each status. */
    private static JsonObject totals(Store store, ApiServer.Request r, String own, String other) {
        store.session(r);
        String ownId = r.need(own);
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject order : store.where("courseOrders", o -> ownId.equals(Store.str(o, own)) && Store.num(o, "pStatus") == 2)) {
            JsonObject row = rows.computeIfAbsent(Store.str(order, other), id -> {
                JsonObject t = new JsonObject();
                t.addProperty("sId", Store.str(order, "sId"));
                t.addProperty("supplierId", Store.str(order, "supplierId"));
                JsonObject org = store.find("organizations", "oId", id);
                t.addProperty("oName", Store.str(org, "oName"));
                t.addProperty("oLogo", Store.str(org, "oLogo"));
                for (String count : List.of("noOpenCount", "openCount", "statCount", "noClearCount", "noPayCount", "clearCount")) {
                    t.addProperty(count, 0);
                }
                return t;
            });
            String count = List.of("", "noOpenCount", "openCount", "statCount", "", "noClearCount", "noPayCount", "clearCount")
                    .get(Math.min(7, Math.max(0, Store.num(order, "oStatus"))));
            if (!count.isEmpty()) {
                row.addProperty(count, Store.num(row, count) + 1);
            }
        }
        return Store.page(new ArrayList<>(rows.values()), r);
    }

    /** A cart row as ShoppingTrolleyDetail reads it: the course, its supplier as the shop, the set price and amount. */
    private static JsonObject trolley(Store store, JsonObject row) {
        JsonObject out = row.deepCopy();
        JsonObject course = store.need("courses", "cId", Store.str(row, "cId"));
        for (String field : List.of("cName", "cImg", "cLessonNum", "cPrice", "cStatus")) {
            out.add(field, course.get(field));
        }
        JsonObject supplier = store.find("organizations", "oId", Store.str(course, "supplierId"));
        out.addProperty("oId", Store.str(course, "supplierId"));
        out.addProperty("oName", Store.str(supplier, "oName"));
        out.addProperty("oLogo", Store.str(supplier, "oLogo"));
        BigDecimal setPrice = BigDecimal.valueOf(number(course, "cPrice")).multiply(BigDecimal.valueOf(Store.num(course, "cLessonNum")));
        out.addProperty("tPrice", setPrice.doubleValue());
        out.addProperty("tMoney", setPrice.multiply(BigDecimal.valueOf(Store.num(row, "tNum"))).doubleValue());
        return out;
    }

    /** One course of a purchase order as PurchaseCourseDetail reads it, with its order's fields and totals. */
    private static JsonObject purchaseCourse(Store store, JsonObject order, JsonObject pc) {
        JsonObject out = order.deepCopy();
        pc.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal concluded = BigDecimal.ZERO;
        for (JsonObject line : store.where("purchaseCurriculums", p -> Store.str(order, "pId").equals(Store.str(p, "pId")))) {
            JsonObject course = store.need("courses", "cId", Store.str(line, "cId"));
            BigDecimal lessons = BigDecimal.valueOf((long) Store.num(course, "cLessonNum") * Store.num(line, "pcNum"));
            BigDecimal lineMoney = BigDecimal.valueOf(number(course, "cPrice")).multiply(lessons);
            BigDecimal lineConcluded = BigDecimal.valueOf(number(line, "pcConcludePrice")).multiply(lessons);
            if (line == pc) {
                out.addProperty("pcName", Store.str(course, "cName"));
                out.addProperty("pcImg", Store.str(course, "cImg"));
                out.addProperty("pcLesson", lessons.intValue());
                out.add("pcPrice", course.get("cPrice"));
                out.addProperty("pcMoney", lineMoney.doubleValue());
                out.addProperty("pcConcludeMoney", lineConcluded.doubleValue());
                out.addProperty("oId", Store.str(course, "oId"));
                out.addProperty("orgName", Store.str(store.find("organizations", "oId", Store.str(course, "oId")), "oName"));
            }
            money = money.add(lineMoney);
            concluded = concluded.add(lineConcluded);
        }
        out.addProperty("pMoney", money.doubleValue());
        out.addProperty("pConcludeMoney", concluded.doubleValue());
        counterparts(store, out);
        return out;
    }

    /** Adds the school's (sName, sLogo) and the supplier's (orgName, oLogo) names to a row holding sId and supplierId. */
    private static void counterparts(Store store, JsonObject row) {
        JsonObject school = store.find("organizations", "oId", Store.str(row, "sId"));
        JsonObject supplier = store.find("organizations", "oId", Store.str(row, "supplierId"));
        row.addProperty("sName", Store.str(school, "oName"));
        row.addProperty("sLogo", Store.str(school, "oLogo"));
        if (!row.has("orgName")) {
            row.addProperty("orgName", Store.str(supplier, "oName"));
        }
        row.addProperty("oLogo", Store.str(supplier, "oLogo"));
    }

    private static JsonObject addCourse(Store store, String pId, JsonObject course, int num, double price) {
        JsonObject pc = new JsonObject();
        pc.addProperty("pId", pId);
        pc.addProperty("cId", Store.str(course, "cId"));
        pc.addProperty("pcNum", num);
        pc.addProperty("pcConcludePrice", price);
        pc.addProperty("pcCreateTime", now());
        return store.insert("purchaseCurriculums", "pcId", pc);
    }

    /** A purchase order the asking side may still change: the school's or the supplier's, not yet dealt. */
    private static JsonObject editable(Store store, ApiServer.Request r, String pId) {
        String oId = String.valueOf(store.session(r).oId);
        JsonObject order = store.need("purchaseOrders", "pId", pId);
        if (!oId.equals(Store.str(order, "sId")) && !oId.equals(Store.str(order, "supplierId"))) {
            throw new ApiServer.Fail("记录不存在");
        }
        if (Store.num(order, "pStatus") != 1) {
            throw new ApiServer.Fail("订单已成交或已取消，不能修改");
        }
        return order;
    }

    private static JsonObject ownTrolley(Store store, ApiServer.Request r) {
        JsonObject row = store.need("trolleys", "tId", r.need("tId"));
        if (!store.session(r).uId.equals(Store.str(row, "uId"))) {
            throw new ApiServer.Fail("记录不存在");
        }
        return row;
    }

    /** The rows whose named fields equal the request's values for them (where asked). */
    private static List<JsonObject> filter(List<JsonObject> rows, ApiServer.Request r, String... fields) {
        return rows.stream().filter(row -> {
            for (String field : fields) {
                String asked = r.get(field);
                if (asked != null && (Store.str(row, field) == null || !Endpoints.sameValue(Store.str(row, field), asked))) {
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
    }

    private static double number(JsonObject row, String field) {
        String value = Store.str(row, field);
        return value == null ? 0 : Double.parseDouble(value);
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
