package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Children, students, grades and classes: a parent adds and edits children (school info goes through the class
 * teacher's approval: the applied values wait in the former* fields while sCheck is 1), family members, teachers'
 * appraisals of a child, the school's grades and classes, class teachers, transfers and removals.
 */
final class ChildEndpoints {

    static void register(ApiServer server) throws java.io.IOException {
        Store store = server.store;
        store.load("/server/seed-children.json");

        server.on("/api/student/verifyNumber", r -> {
            store.session(r);
            checkNumber(store, r.get("sId"), r.need("sNumber"));
            return "学号可用";
        });
        server.on("/api/student/edit", r -> editStudent(store, store.session(r), r));
        server.on("/api/student/info", r -> {
            store.session(r);
            return StartEndpoints.child(store, store.need("students", "sId", r.need("sId")));
        });
        server.on("/api/student/relAdd", r -> addRelation(store, store.session(r), r));
        server.on("/api/student/pager", r -> {
            store.session(r);
            String classId = r.get("classId");
            String uId = r.get("uId");
            int check = r.getInt("sCheck", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : store.table("students")) {
                String inClass = Store.str(s, check == 1 ? "formerClassId" : "classId");
                JsonObject clazz = store.find("classes", "cId", inClass);
                if ((check == 0 || Store.num(s, "sCheck") == check)
                        && (classId == null || classId.equals(inClass))
                        && (uId == null || (clazz != null && uId.equals(Store.str(clazz, "uId"))))
                        && (r.get("schoolId") == null || r.get("schoolId").equals(Store.str(s, "schoolId")))
                        && (r.get("sNumber") == null || r.get("sNumber").equals(Store.str(s, "sNumber")))
                        && (r.get("sName") == null || String.valueOf(Store.str(s, "sName")).contains(r.get("sName")))) {
                    rows.add(StartEndpoints.child(store, s));
                }
            }
            return Store.page(rows, r);
        });
        server.on("/api/student/transfer", r -> {
            store.session(r);
            JsonObject clazz = store.need("classes", "cId", r.need("cId"));
            for (String sId : r.need("sIds").split(",")) {
                place(store.need("students", "sId", sId.trim()), clazz, "");
            }
            return "转班成功";
        });
        server.on("/api/student/addClassByNumber", r -> {
            Store.Session session = store.session(r);
            // A class teacher's page sends the school's id: the student joins the class of the caller's identity.
            JsonObject clazz = store.find("classes", "cId", r.need("classId"));
            clazz = clazz != null ? clazz : store.need("classes", "cId", session.classId);
            JsonObject student = store.find("students", "sNumber", r.need("sNumber"));
            if (student == null) {
                throw new ApiServer.Fail("该学号的学生不存在");
            }
            if (clazz.get("cId").equals(student.get("classId"))) {
                throw new ApiServer.Fail("该学生已在本班");
            }
            place(student, clazz, "");
            student.addProperty("sCheck", 2);
            return "添加成功";
        });
        server.on("/api/student/delClass", r -> {
            store.session(r);
            JsonObject student = store.need("students", "sId", r.need("sId"));
            for (String field : new String[] {"classId", "cGrade", "cClass"}) {
                student.addProperty(field, "");
            }
            student.addProperty("cGradeNum", 0);
            return "移除成功";
        });

        server.on("/api/studentAppraise/pager", r -> {
            store.session(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : store.where("studentAppraises", a -> r.get("sId") == null || r.get("sId").equals(Store.str(a, "sId")))) {
                JsonObject row = a.deepCopy();
                JsonObject schedule = store.find("schedules", "tsId", Store.str(a, "tsId"));
                JsonObject student = store.find("students", "sId", Store.str(a, "sId"));
                row.addProperty("tsNode", Store.num(schedule, "tsNode"));
                row.addProperty("oName", Store.str(store.find("courseOrders", "coId", Store.str(schedule, "coId")), "oName"));
                row.addProperty("sName", Store.str(student, "sName"));
                row.addProperty("sPhoto", Store.str(student, "sPhoto"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject a) -> String.valueOf(Store.str(a, "aCreateTime"))).reversed());
            return Store.page(rows, r);
        });

        server.on("/api/schoolClass/gradeList", r -> {
            store.session(r);
            Map<String, JsonObject> grades = new LinkedHashMap<>();
            for (JsonObject c : classesOf(store, r.need("schoolId"), null)) {
                JsonObject grade = grades.computeIfAbsent(Store.str(c, "cGrade"), g -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("cGrade", g);
                    row.addProperty("cGradeNum", Store.num(c, "cGradeNum"));
                    row.addProperty("schoolId", Store.str(c, "schoolId"));
                    return row;
                });
                grade.addProperty("classCount", Store.num(grade, "classCount") + 1);
                grade.addProperty("studentCount", Store.num(grade, "studentCount") + studentsIn(store, c).size());
            }
            return Endpoints.array(new ArrayList<>(grades.values()));
        });
        server.on("/api/schoolClass/pager", r -> {
            store.session(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : classesOf(store, r.need("schoolId"), r.get("cGrade"))) {
                if (r.get("cStatus") == null || Endpoints.sameValue(String.valueOf(Store.str(c, "cStatus")), r.get("cStatus"))) {
                    rows.add(classDetail(store, c, false));
                }
            }
            return Store.page(rows, r);
        });
        server.on("/api/schoolClass/info", r -> {
            store.session(r);
            return classDetail(store, store.need("classes", "cId", r.need("cId")), true);
        });
        server.on("/api/schoolClass/edit", r -> {
            store.session(r);
            String cId = r.get("cId");
            JsonObject clazz;
            if (cId == null) {
                String schoolId = r.need("schoolId");
                String grade = r.need("cGrade");
                List<JsonObject> same = classesOf(store, schoolId, grade);
                clazz = new JsonObject();
                clazz.addProperty("schoolId", schoolId);
                clazz.addProperty("schoolName", Store.str(store.find("organizations", "oId", schoolId), "oName"));
                clazz.addProperty("cGrade", grade);
                clazz.addProperty("cGradeNum", same.isEmpty() ? gradeNum(store, grade) : Store.num(same.get(0), "cGradeNum"));
                clazz.addProperty("cClass", r.get("cClass") != null ? r.get("cClass") : (same.size() + 1) + "班");
                clazz.addProperty("cStatus", 2);
                clazz.addProperty("uId", (String) null);
                store.insert("classes", "cId", clazz);
                clazz.addProperty("classId", Store.str(clazz, "cId"));
            } else {
                clazz = store.need("classes", "cId", cId);
                Store.apply(clazz, r.params, "cGrade", "cClass");
                if (r.get("uId") != null) {
                    clazz.addProperty("uId", r.get("uId"));
                    for (JsonObject role : store.where("roles", x -> r.get("uId").equals(Store.str(x, "uId"))
                            && Store.num(x, "uType") == 4 && Store.num(x, "uLevel") == 2)) {
                        role.addProperty("classId", cId);
                    }
                }
                for (JsonObject s : studentsIn(store, clazz)) {
                    place(s, clazz, "");
                }
            }
            return cId == null ? "添加成功" : "修改成功";
        });
        server.on("/api/schoolClass/del", r -> {
            store.session(r);
            JsonObject clazz = store.need("classes", "cId", r.need("cId"));
            List<JsonObject> students = studentsIn(store, clazz);
            if (!students.isEmpty() && !Boolean.parseBoolean(r.get("forceDel"))) {
                throw new ApiServer.Fail("班级内还有学生");
            }
            for (JsonObject s : students) {
                for (String field : new String[] {"classId", "cGrade", "cClass"}) {
                    s.addProperty(field, "");
                }
            }
            store.delete("classes", "cId", Store.str(clazz, "cId"));
            return "删除成功";
        });
    }

    /** A student number belongs to one student only. */
    static void checkNumber(Store store, String sId, String number) {
        for (JsonObject s : store.table("students")) {
            if (!Store.str(s, "sId").equals(sId) && (number.equals(Store.str(s, "sNumber")) || number.equals(Store.str(s, "formerNumber")))) {
                throw new ApiServer.Fail("该学号已被使用");
            }
        }
    }

    /**
     * Adds (no sId: a child of the caller, with the relation dId) or edits a student. former* are the school info
     * the parent applies for; sCheck 2 approves them (they become the student's), 3 rejects them.
     */
    static String editStudent(Store store, Store.Session session, ApiServer.Request r) {
        String sId = r.get("sId");
        JsonObject student = sId == null ? new JsonObject() : store.need("students", "sId", sId);
        String number = r.get("sNumber") != null ? r.get("sNumber") : r.get("formerNumber");
        if (number != null) {
            checkNumber(store, sId, number);
        }
        if (sId == null) {
            if (r.get("sName") == null || r.get("dId") == null) {
                throw new ApiServer.Fail("请填写孩子信息");
            }
            student.addProperty("sSex", 1);
            student.addProperty("sPhoto", "");
            student.addProperty("sNumber", "");
            student.addProperty("sCheck", 0);
            // no school yet
            for (String field : List.of("schoolId", "oName", "classId", "cGrade", "cClass")) {
                student.addProperty(field, "");
            }
            store.insert("students", "sId", student);
            JsonObject rel = new JsonObject();
            rel.addProperty("uId", session.uId);
            rel.addProperty("sId", Store.str(student, "sId"));
            store.insert("relations", "rId", rel);
        }
        Store.apply(student, r.params, "sName", "sNumber", "sPhoto", "sSex");
        if (r.get("classId") != null) {
            place(student, store.need("classes", "cId", r.get("classId")), "");
        }
        if (r.get("formerNumber") != null) {
            student.addProperty("formerNumber", r.get("formerNumber"));
        }
        if (r.get("formerClassId") != null) {
            place(student, store.need("classes", "cId", r.get("formerClassId")), "former");
        }
        int check = r.getInt("sCheck", 0);
        if (check == 2 && Store.str(student, "formerNumber") != null) {
            student.addProperty("sNumber", Store.str(student, "formerNumber"));
            JsonObject clazz = store.find("classes", "cId", Store.str(student, "formerClassId"));
            if (clazz != null) {
                place(student, clazz, "");
            }
            for (String field : new String[] {"formerNumber", "formerSchoolId", "formerSchool", "formerClassId", "formerGrade", "formerClass"}) {
                student.remove(field);
            }
        }
        if (check != 0) {
            student.addProperty("sCheck", check);
        }
        String dId = r.get("dId");
        if (dId != null) {
            JsonObject dictionary = store.need("dictionaries", "dId", dId);
            for (JsonObject rel : store.where("relations", x -> session.uId.equals(Store.str(x, "uId"))
                    && Store.str(student, "sId").equals(Store.str(x, "sId")))) {
                rel.addProperty("dId", dId);
                rel.addProperty("relName", Store.str(dictionary, "dValue"));
            }
        }
        return sId == null ? "添加成功，等待班主任审核" : "保存成功";
    }

    /** Binds a family member (found or registered by phone) to the student with the relation dId. */
    static JsonObject addRelation(Store store, Store.Session session, ApiServer.Request r) {
        String phone = r.need("uPhone");
        JsonObject student = store.need("students", "sId", r.need("sId"));
        JsonObject dictionary = store.need("dictionaries", "dId", r.need("dId"));
        boolean registered = store.find("users", "uPhone", phone) != null;
        JsonObject user = StartEndpoints.userByPhone(store, phone);
        if (!registered) {
            user.addProperty("uRealname", r.get("uRealname"));
        }
        String uId = Store.str(user, "uId");
        if (!store.where("relations", x -> uId.equals(Store.str(x, "uId")) && Store.str(student, "sId").equals(Store.str(x, "sId"))).isEmpty()) {
            throw new ApiServer.Fail("该家庭成员已添加");
        }
        JsonObject rel = new JsonObject();
        rel.addProperty("uId", uId);
        rel.addProperty("sId", Store.str(student, "sId"));
        rel.addProperty("dId", Store.str(dictionary, "dId"));
        rel.addProperty("relName", Store.str(dictionary, "dValue"));
        store.insert("relations", "rId", rel);
        JsonObject result = rel.deepCopy();
        result.addProperty("uPhone", phone);
        result.addProperty("uRealname", Store.str(user, "uRealname"));
        result.addProperty("tips", "添加成功");
        return result;
    }

    /** Puts the class (and its school) into the student's fields, or into the former* ones. */
    static void place(JsonObject student, JsonObject clazz, String prefix) {
        boolean former = !prefix.isEmpty();
        student.addProperty(former ? "formerSchoolId" : "schoolId", Store.str(clazz, "schoolId"));
        student.addProperty(former ? "formerSchool" : "oName", Store.str(clazz, "schoolName"));
        student.addProperty(former ? "formerClassId" : "classId", Store.str(clazz, "cId"));
        student.addProperty(former ? "formerGrade" : "cGrade", Store.str(clazz, "cGrade"));
        student.addProperty(former ? "formerClass" : "cClass", Store.str(clazz, "cClass"));
        if (!former) {
            student.addProperty("cGradeNum", Store.num(clazz, "cGradeNum"));
        }
    }

    static List<JsonObject> classesOf(Store store, String schoolId, String grade) {
        List<JsonObject> rows = store.where("classes", c -> schoolId.equals(Store.str(c, "schoolId"))
                && (grade == null || grade.equals(Store.str(c, "cGrade"))));
        rows.sort(Comparator.comparingInt((JsonObject c) -> Store.num(c, "cGradeNum")).thenComparing(c -> String.valueOf(Store.str(c, "cClass"))));
        return rows;
    }

    static List<JsonObject> studentsIn(Store store, JsonObject clazz) {
        return store.where("students", s -> Store.str(clazz, "cId").equals(Store.str(s, "classId")));
    }

    /** The grade's number from the grade dictionary (module school_grade), else 0. */
    static int gradeNum(Store store, String grade) {
        JsonObject d = store.find("dictionaries", "dValue", grade);
        return d == null ? 0 : Store.num(d, "dRank");
    }

    /** A class as SchoolClassDetail reads it: school name, head teacher, student count (and list). */
    static JsonObject classDetail(Store store, JsonObject clazz, boolean withStudents) {
        JsonObject detail = clazz.deepCopy();
        JsonObject teacher = store.find("users", "uId", Store.str(clazz, "uId"));
        detail.addProperty("sName", Store.str(clazz, "schoolName"));
        detail.addProperty("uRealname", Store.str(teacher, "uRealname"));
        detail.addProperty("uPhone", Store.str(teacher, "uPhone"));
        detail.addProperty("uImg", Store.str(teacher, "uImg"));
        List<JsonObject> students = studentsIn(store, clazz);
        detail.addProperty("studentCount", students.size());
        if (withStudents) {
            JsonArray list = new JsonArray();
            students.forEach(s -> list.add(StartEndpoints.child(store, s)));
            detail.add("studentList", list);
        }
        return detail;
    }
}
