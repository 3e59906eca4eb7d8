package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The endpoints of members and their roles: staff and teacher lists, invitations, certification reviews, teacher and
 * organization details, league (franchise) applications, a supplier's schools and its staff's authorities. A role row
 * (table roles) is one person's identity in one organization: uType/uLevel as the app counts them, rCheck 1 pending,
 * 2 approved, 3 rejected.
 */
final class RoleEndpoints {

    static void register(ApiServer server) throws java.io.IOException {
        Store store = server.store;
        store.load("/server/seed-role.json");

        server.on("/api/organization/checkList", r -> {
            store.session(r);
            String uTypes = r.get("uTypes");
            return Endpoints.array(store.where("roles", role -> Store.num(role, "rCheck") == 1
                    && (r.get("oId") == null || r.get("oId").equals(Store.str(role, "oId")))
                    && (r.get("uType") == null || Endpoints.sameValue(Store.str(role, "uType"), r.get("uType")))
                    && (uTypes == null || List.of(uTypes.split(",")).contains(Store.str(role, "uType")))
                    && (r.get("uLevel") == null || Endpoints.sameValue(Store.str(role, "uLevel"), r.get("uLevel"))))
                    .stream().map(role -> audit(store, role)).collect(Collectors.toList()));
        });
        server.on("/api/organization/checkDetail", r -> {
            store.session(r);
            JsonObject role = store.need("roles", "rId", r.need("rId"));
            JsonObject detail = new JsonObject();
            detail.add("info", audit(store, role));
            detail.add("user", store.find("users", "uId", Store.str(role, "uId")));
            detail.add("files", role.has("files") ? role.get("files") : new JsonArray());
            return detail;
        });
        server.on("/api/organization/checkDo", r -> {
            store.session(r);
            int check = r.getInt("rCheck", 0);
            if (check != 2 && check != 3) {
                throw new ApiServer.Fail("审核状态不正确");
            }
            store.need("roles", "rId", r.need("rId")).addProperty("rCheck", check);
            return new ApiServer.Envelope(null).with("tips", check == 2 ? "审核已通过" : "已驳回");
        });
        server.on("/api/organization/staffPager", r -> {
            store.session(r);
            String oId = r.get("oId");
            // a supplier's staff of one type (uType given) includes those of its cooperating organizations
            return Store.page(store.where("roles", role -> (oId == null || oId.equals(Store.str(role, "oId")) || r.get("uType") != null
                            && oId.equals(Store.str(store.find("organizations", "oId", Store.str(role, "oId")), "supplierId")))
                    && (r.get("uType") == null || Endpoints.sameValue(Store.str(role, "uType"), r.get("uType")))
                    && (r.get("uLevel") == null || Endpoints.sameValue(Store.str(role, "uLevel"), r.get("uLevel")))
                    && (r.get("rCheck") == null || Endpoints.sameValue(Store.str(role, "rCheck"), r.get("rCheck"))))
                    .stream().map(role -> staff(store, role)).collect(Collectors.toList()), r);
        });
        server.on("/api/organization/classTeacherPager", r -> {
            store.session(r);
            return Store.page(store.where("roles", role -> Store.num(role, "uType") == 4 && Store.num(role, "uLevel") == 2
                    && (r.get("oId") == null || r.get("oId").equals(Store.str(role, "oId")))
                    && (r.get("rCheck") == null || Endpoints.sameValue(Store.str(role, "rCheck"), r.get("rCheck"))))
                    .stream().map(role -> staff(store, role)).collect(Collectors.toList()), r);
        });
        server.on("/api/organization/inviteRole", r -> {
            store.session(r);
            String oId = r.need("oId");
            JsonObject org = store.need("organizations", "oId", oId);
            String phone = r.need("uPhone");
            int type = r.getInt("uType", 0);
            int level = r.getInt("uLevel", 0);
            JsonObject user = StartEndpoints.userByPhone(store, phone);
            String uId = Store.str(user, "uId");
            JsonObject klass = null;
            if (type == 4 && level == 2) {
                klass = store.where("classes", c -> oId.equals(Store.str(c, "schoolId")) && (java.util.Objects.equals(Store.str(c, "classId"), r.get("cClass"))
                        || java.util.Objects.equals(Store.str(c, "cGrade"), r.get("cGrade")) && java.util.Objects.equals(Store.str(c, "cClass"), r.get("cClass")))).stream().findFirst().orElseThrow(() -> new ApiServer.Fail("班级不存在"));
            }
            if (!store.where("roles", role -> uId.equals(Store.str(role, "uId")) && oId.equals(Store.str(role, "oId"))
                    && Store.num(role, "uType") == type && Store.num(role, "uLevel") == level && Store.num(role, "rCheck") != 3).isEmpty()) {
                throw new ApiServer.Fail("该用户已拥有此身份");
            }
            JsonObject role = new JsonObject();
            role.addProperty("uId", uId);
            role.addProperty("uType", type);
            role.addProperty("uLevel", level);
            role.addProperty("oId", oId);
            role.addProperty("classId", Store.str(klass, "classId"));
            role.addProperty("rCheck", 2);
            role.addProperty("oName", Store.str(org, "oName"));
            store.insert("roles", "rId", role);
            if (klass != null) {
                klass.addProperty("uId", uId);
            }
            return new ApiServer.Envelope(null).with("tips", "邀请成功");
        });
        server.on("/api/userRelation/del", r -> {
            store.session(r);
            if (!store.delete("roles", "rId", r.need("rId"))) {
                throw new ApiServer.Fail("记录不存在");
            }
            return new ApiServer.Envelope(null).with("tips", "移除成功");
        });
        server.on("/api/organization/pager", r -> {
            store.session(r);
            String name = r.get("oName");
            return Store.page(store.where("organizations", org -> (r.get("oType") == null || Endpoints.sameValue(Store.str(org, "oType"), r.get("oType")))
                    && (r.get("supplierId") == null || r.get("supplierId").equals(Store.str(org, "supplierId")))
                    && (r.get("oCheck") == null || Store.str(org, "oCheck") == null || Endpoints.sameValue(Store.str(org, "oCheck"), r.get("oCheck")))
                    && (name == null || String.valueOf(Store.str(org, "oName")).contains(name)))
                    .stream().map(org -> organization(store, org)).collect(Collectors.toList()), r);
        });
        server.on("/api/organization/infoById", r -> {
            store.session(r);
            JsonObject org = organization(store, store.need("organizations", "oId", r.need("id")));
            String oId = Store.str(org, "oId");
            org.add("manageList", Endpoints.array(managers(store, oId).stream().map(role -> audit(store, role)).collect(Collectors.toList())));
            org.addProperty("curriculumCount", store.where("courses", c -> oId.equals(Store.str(c, "oId"))).size());
            org.addProperty("teacherCount", store.where("roles", role -> oId.equals(Store.str(role, "oId")) && Store.num(role, "uType") == 2
                    && Store.num(role, "uLevel") == 2 && Store.num(role, "rCheck") == 2).size());
            org.addProperty("orderCount", store.where("courseOrders", o -> oId.equals(Store.str(o, "oId")) || oId.equals(Store.str(o, "sId"))).size());
            org.addProperty("tourTeacherCount", store.where("roles", role -> oId.equals(Store.str(role, "oId")) && Store.num(role, "uType") == 4
                    && Store.num(role, "uLevel") == 3 && Store.num(role, "rCheck") == 2).size());
            org.addProperty("classCount", store.where("classes", c -> oId.equals(Store.str(c, "schoolId"))).size());
            return org;
        });

        server.on("/api/appAuthority/schoolList", r -> {
            store.session(r);
            String supplierId = r.need("supplierId");
            return Store.page(store.where("organizations", org -> Store.num(org, "oType") == 2 && (store.where("courseOrders",
                    o -> supplierId.equals(Store.str(o, "supplierId")) && Store.str(org, "oId").equals(Store.str(o, "sId"))).size() > 0
                    || store.where("accredits", a -> supplierId.equals(Store.str(a, "supplierId")) && Store.str(org, "oId").equals(Store.str(a, "oId"))).size() > 0))
                    .stream().map(org -> {
                        JsonObject school = org.deepCopy();
                        school.addProperty("supplierId", supplierId);
                        return school;
                    }).collect(Collectors.toList()), r);
        });

        // Authorities: the catalogue (authorityItems: groups and their codes), a staff member's grants (authorities,
        // aaType 1, under the supplier oId) with their schools (aaType 3, oId) or subjects (aaType 2, aaCode) beneath
        // (aaParentId), and the staff accredited for a code at a school (accredits).
        server.on("/api/appAuthority/list", r -> {
            Store.Session session = store.session(r);
            if (r.get("aaCode") != null) {
                return Endpoints.matching(store, "authorities", r);
            }
            return authorityTree(store, item -> {
                JsonObject grant = store.where("authorities", a -> Store.str(item, "aaCode").equals(Store.str(a, "aaCode"))
                        && r.need("uId").equals(Store.str(a, "uId")) && session.oId.equals(Store.str(a, "oId"))).stream().findFirst().orElse(null);
                item.addProperty("aaId", grant == null ? "0" : Store.str(grant, "aaId"));
                item.add("childList", Endpoints.array(grant == null ? List.of() : store.where("authorities", a -> Store.str(grant, "aaId").equals(Store.str(a, "aaParentId")))));
            });
        });
        server.on("/api/appAuthority/listBysId", r -> {
            store.session(r);
            return authorityTree(store, item -> item.addProperty("userCount", accredited(store, r.get("supplierId"), r.get("sId"), Store.str(item, "aaCode")).size()));
        });
        server.on("/api/appAuthority/listByParentId", r -> {
            store.session(r);
            return Endpoints.array(store.where("authorities", a -> r.need("aaParentId").equals(Store.str(a, "aaParentId"))));
        });
        server.on("/api/appAuthority/userList", r -> {
            store.session(r);
            return Endpoints.array(accredited(store, r.get("supplierId"), r.get("oId"), r.get("aaCode")).stream().map(a -> {
                JsonObject clerk = audit(store, a);
                clerk.addProperty("aaId", Store.str(a, "aaId"));
                return clerk;
            }).collect(Collectors.toList()));
        });
        server.on("/api/appAuthority/add", r -> {
            Store.Session session = store.session(r);
            int type = r.getInt("aaType", 1);
            JsonObject grant = new JsonObject();
            grant.addProperty("uId", r.need("uId"));
            grant.addProperty("aaType", type);
            if (type == 1) {
                grant.addProperty("oId", session.oId);
                grant.addProperty("aaCode", r.need("aaCode"));
                grant.addProperty("aaName", Store.str(store.need("authorityItems", "aaCode", r.get("aaCode")), "oName"));
            } else {
                grant.addProperty("aaParentId", store.need("authorities", "aaId", r.need("aaParentId")).get("aaId").getAsString());
                grant.addProperty("supplierId", session.oId);
                grant.addProperty("aaCode", r.get("aaCode"));
                grant.addProperty("oId", r.get("oId"));
                grant.addProperty("oName", type == 3 ? Store.str(store.need("organizations", "oId", r.need("oId")), "oName") : r.need("aaCode"));
            }
            return store.insert("authorities", "aaId", grant);
        });
        server.on("/api/appAuthority/del", r -> {
            store.session(r);
            String aaId = r.need("aaId");
            if (!store.delete("authorities", "aaId", aaId) && !store.delete("accredits", "aaId", aaId)) {
                throw new ApiServer.Fail("记录不存在");
            }
            store.table("authorities").removeIf(a -> aaId.equals(Store.str(a, "aaParentId")));
            return new ApiServer.Envelope(null).with("tips", "已删除");
        });
        server.on("/api/appAuthority/accredit", r -> {
            Store.Session session = store.session(r);
            if (!accredited(store, session.oId, r.need("oId"), r.need("aaCode")).stream().filter(a -> r.need("uId").equals(Store.str(a, "uId"))).findAny().isEmpty()) {
                throw new ApiServer.Fail("该职员已授权");
            }
            JsonObject accredit = new JsonObject();
            accredit.addProperty("supplierId", session.oId);
            accredit.addProperty("oId", r.get("oId"));
            accredit.addProperty("uId", r.get("uId"));
            accredit.addProperty("aaCode", r.get("aaCode"));
            return store.insert("accredits", "aaId", accredit);
        });

        server.on("/api/teacher/pager", r -> {
            store.session(r);
            String name = r.get("uRealname");
            String course = r.get("tBishopCourse");
            return Store.page(teachers(store, role -> (r.get("oId") == null || r.get("oId").equals(Store.str(role, "oId")))
                    && (r.get("supplierId") == null || r.get("supplierId").equals(Store.str(store.find("organizations", "oId", Store.str(role, "oId")), "supplierId"))))
                    .stream().filter(t -> (name == null || String.valueOf(Store.str(t, "uRealname")).contains(name))
                            && (course == null || String.valueOf(Store.str(t, "tBishopCourse")).contains(course))
                            && (r.get("tCheck") == null || Endpoints.sameValue(String.valueOf(Store.num(t, "tCheck")), r.get("tCheck"))))
                    .collect(Collectors.toList()), r);
        });
        server.on("/api/teacher/schoolPager", r -> {
            store.session(r);
            List<String> uIds = teacherIds(store, store.where("courseOrders", o -> (r.get("sId") == null || r.get("sId").equals(Store.str(o, "sId")))
                    && (r.get("classId") == null || store.where("curriculumStudents", cs -> Store.str(o, "coId").equals(Store.str(cs, "coId"))).stream()
                    .anyMatch(cs -> r.get("classId").equals(Store.str(store.find("students", "sId", Store.str(cs, "sId")), "classId"))))));
            return Store.page(teachers(store, role -> uIds.contains(Store.str(role, "uId"))), r);
        });
        server.on("/api/teacher/studentPager", r -> {
            store.session(r);
            List<String> sIds = r.get("sIds") == null ? List.of() : List.of(r.get("sIds").split(","));
            List<String> uIds = teacherIds(store, store.where("courseOrders", o -> store.where("curriculumStudents",
                    cs -> Store.str(o, "coId").equals(Store.str(cs, "coId")) && sIds.contains(Store.str(cs, "sId"))).size() > 0));
            return Store.page(teachers(store, role -> uIds.contains(Store.str(role, "uId"))), r);
        });
        server.on("/api/teacher/info", r -> {
            store.session(r);
            String uId = r.need("uId");
            List<JsonObject> found = teachers(store, role -> uId.equals(Store.str(role, "uId")));
            if (found.isEmpty()) {
                throw new ApiServer.Fail("老师不存在");
            }
            JsonObject teacher = found.get(0);
            teacher.add("curriculumList", Endpoints.array(store.where("courses", c -> List.of(String.valueOf(Store.str(c, "uIds")).split(",")).contains(uId))));
            return teacher;
        });

        server.on("/api/apply/pager", r -> {
            store.session(r);
            return Endpoints.pager(store, "applies", r, "aName");
        });
        server.on("/api/apply/info", r -> {
            store.session(r);
            JsonObject apply = store.need("applies", "aId", r.need("aId"));
            JsonObject org = store.find("organizations", "oId", Store.str(apply, "oId"));
            JsonObject supplier = store.find("organizations", "oId", Store.str(org, "supplierId"));
            JsonObject detail = new JsonObject();
            detail.add("apply", apply);
            detail.addProperty("orgId", Store.str(org, "oId"));
            detail.addProperty("orgName", Store.str(org, "oName"));
            detail.addProperty("supplierId", Store.str(supplier, "oId"));
            detail.addProperty("supplierName", Store.str(supplier, "oName"));
            return detail;
        });
        server.on("/api/apply/approve", r -> {
            store.session(r);
            JsonObject apply = store.need("applies", "aId", r.need("aId"));
            int contact = r.getInt("aContact", 0);
            if (contact == 2) {
                apply.addProperty("oId", store.need("organizations", "oId", r.need("orgId")).get("oId").getAsString());
            } else if (contact != 3) {
                throw new ApiServer.Fail("处理状态不正确");
            }
            apply.addProperty("aContact", contact);
            return new ApiServer.Envelope(null).with("tips", contact == 2 ? "已确认加盟" : "已忽略");
        });
    }

    /** The authority catalogue as groups (oName) with their items in childList, each item completed by fill. */
    static JsonArray authorityTree(Store store, java.util.function.Consumer<JsonObject> fill) {
        JsonArray groups = new JsonArray();
        for (JsonObject group : store.where("authorityItems", a -> Store.str(a, "aaParentCode") == null)) {
            JsonObject node = group.deepCopy();
            node.add("childList", Endpoints.array(store.where("authorityItems", a -> Store.str(group, "aaCode").equals(Store.str(a, "aaParentCode")))
                    .stream().map(item -> {
                        JsonObject copy = item.deepCopy();
                        fill.accept(copy);
                        return copy;
                    }).collect(Collectors.toList())));
            groups.add(node);
        }
        return groups;
    }

    /** The supplier's staff accredited for a code at a school. */
    static List<JsonObject> accredited(Store store, String supplierId, String schoolId, String code) {
        return store.where("accredits", a -> java.util.Objects.equals(supplierId, Store.str(a, "supplierId"))
                && java.util.Objects.equals(schoolId, Store.str(a, "oId")) && java.util.Objects.equals(code, Store.str(a, "aaCode")));
    }

    /** The approved level-1 roles (leaders, managers) of an organization. */
    static List<JsonObject> managers(Store store, String oId) {
        return store.where("roles", role -> oId.equals(Store.str(role, "oId")) && Store.num(role, "uLevel") == 1 && Store.num(role, "rCheck") == 2);
    }

    /** An organization as the app's OrganizationDetail reads it, with its managers' names (administrators). */
    static JsonObject organization(Store store, JsonObject org) {
        JsonObject detail = org.deepCopy();
        detail.addProperty("administrators", managers(store, Store.str(org, "oId")).stream()
                .map(role -> Store.str(store.find("users", "uId", Store.str(role, "uId")), "uRealname")).collect(Collectors.joining("、")));
        return detail;
    }

    /** A role as AuditCertificationInfo / OrganizationManagerDetail: the role with its user's and class's fields. */
    static JsonObject audit(Store store, JsonObject role) {
        JsonObject info = role.deepCopy();
        JsonObject user = store.find("users", "uId", Store.str(role, "uId"));
        for (String field : new String[] {"uRealname", "uPhone", "uImg"}) {
            info.addProperty(field, Store.str(user, field));
        }
        JsonObject klass = store.find("classes", "classId", Store.str(role, "classId"));
        info.addProperty("cGrade", Store.str(klass, "cGrade"));
        info.addProperty("cClass", Store.str(klass, "cClass"));
        info.addProperty("tBishopCourse", Store.str(store.find("teachers", "uId", Store.str(role, "uId")), "tBishopCourse"));
        return info;
    }

    /** A role as OrganizationStaffDetail: relation (rRelationType = uType, rRegulateType = uLevel), user and class. */
    static JsonObject staff(Store store, JsonObject role) {
        JsonObject staff = new JsonObject();
        JsonObject user = store.find("users", "uId", Store.str(role, "uId"));
        JsonObject org = store.find("organizations", "oId", Store.str(role, "oId"));
        JsonObject klass = store.find("classes", "classId", Store.str(role, "classId"));
        staff.addProperty("rId", Store.str(role, "rId"));
        staff.addProperty("rCheck", Store.num(role, "rCheck"));
        staff.addProperty("rRelationUserid", Store.str(role, "uId"));
        staff.addProperty("rRelationType", Store.num(role, "uType"));
        staff.addProperty("rRegulateType", Store.num(role, "uLevel"));
        staff.addProperty("rRegulateid", Store.str(role, "oId"));
        staff.addProperty("uType", Store.str(role, "uType"));
        staff.addProperty("oName", Store.str(org, "oName"));
        staff.addProperty("oLogo", Store.str(org, "oLogo"));
        staff.addProperty("uRealname", Store.str(user, "uRealname"));
        staff.addProperty("uPhone", Store.str(user, "uPhone"));
        staff.addProperty("uImg", Store.str(user, "uImg"));
        staff.addProperty("uSex", Store.num(user, "uSex"));
        if (klass != null) {
            String classId = Store.str(klass, "classId");
            staff.addProperty("cId", classId);
            staff.addProperty("cGrade", Store.str(klass, "cGrade"));
            staff.addProperty("cClass", Store.str(klass, "cClass"));
            staff.addProperty("sCount", store.where("students", s -> classId.equals(Store.str(s, "classId"))).size());
        }
        return staff;
    }

    /** The approved after-school teachers (roles 2/2) that pass the test, as TeacherInfo: role, user, teacher profile. */
    static List<JsonObject> teachers(Store store, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject role : store.where("roles", role -> Store.num(role, "uType") == 2 && Store.num(role, "uLevel") == 2
                && Store.num(role, "rCheck") == 2 && test.test(role))) {
            JsonObject profile = store.find("teachers", "uId", Store.str(role, "uId"));
            JsonObject teacher = profile == null ? new JsonObject() : profile.deepCopy();
            JsonObject user = store.find("users", "uId", Store.str(role, "uId"));
            for (String field : new String[] {"uId", "uRealname", "uPhone", "uImg"}) {
                teacher.addProperty(field, Store.str(user, field));
            }
            teacher.addProperty("rId", Store.str(role, "rId"));
            teacher.addProperty("oId", Store.str(role, "oId"));
            teacher.addProperty("oName", Store.str(role, "oName"));
            out.add(teacher);
        }
        return out;
    }

    /** The user ids of the teachers of these course orders (tIds, comma separated). */
    static List<String> teacherIds(Store store, List<JsonObject> orders) {
        List<String> ids = new ArrayList<>();
        for (JsonObject order : orders) {
            for (String id : String.valueOf(Store.str(order, "tIds")).split(",")) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }
}
