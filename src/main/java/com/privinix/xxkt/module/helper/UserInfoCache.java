/*
 * Caches the signed-in user's profile, organisation and role in a SharedPreferences store named
 * USER_INFO, and mirrors many values in public fields. saveUserInfo copies a UserInfo and its
 * nested DTO into the store through the setters, and a null argument wipes the store instead.
 * Getters return the field when it holds a value; otherwise they load it from the store, treating
 * an empty string, null, 0 or -1 as not loaded. The teacher and type list are kept as JSON. Role
 * checks combine currentType with a level whose meaning depends on the type, and clear() drops the
 * shared instance.
 */
package com.privinix.xxkt.module.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.privinix.xxkt.module.bean.TeacherInfo;
import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.module.bean.UserInfoDTO;

import app.common.JsonUtil;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfoCache {
    public static UserInfoCache instance;

    /**
     * Same double-checked creation as in SystemConfig: the lock is only taken while the instance
     * is still null.
     */
    public static UserInfoCache getInstance() {
        if (instance == null) {
            synchronized (UserInfoCache.class) {
                if (instance == null) {
                    instance = new UserInfoCache();
                }
            }
        }
        return instance;
    }

    public SPUtils prefs;

    public final SPUtils getPrefs() {
        if (prefs == null) {
            prefs = SPUtils.getInstance("USER_INFO");
        }
        return prefs;
    }

    /**
     * DTO fields and top-level fields are saved independently, so a UserInfo whose data is null
     * still stores description, org, teacher, authority count, class id and jg password. The token
     * is not part of this copy.
     */
    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null) {

            UserInfoDTO userInfoDto = userInfo.getData();
            if (userInfoDto != null) {
                setCity(userInfoDto.getUCity());
                setCountry(userInfoDto.getUCountry());
                setCreateTime(userInfoDto.getUCreateTime());
                setId(userInfoDto.getUId());
                setImg(userInfoDto.getUImg());
                setLevel(userInfoDto.getULevel());
                setNickname(userInfoDto.getUNickname());
                setPassword(userInfoDto.getUPassword());
                setPhone(userInfoDto.getUPhone());
                setProvince(userInfoDto.getUProvince());
                setRealName(userInfoDto.getURealname());
                setRegion(userInfoDto.getURegion());
                setSex(userInfoDto.getUSex());
                setType(userInfoDto.getUType());
                setTypeList(userInfoDto.getTypeList());
                setUnionId(userInfoDto.getUUnionId());
                setUpdateTime(userInfoDto.getUUpdateTime());
                setWechat(userInfoDto.getUWechat());
                setWxOpenId(userInfoDto.getUWxOpenId());
                setCurrentType(userInfoDto.getCurrentType());
                setHasComplete(userInfoDto.getHasCompleteis());
                setHasTime(userInfoDto.isHasTime());
            }

            setDescription(userInfo.getDescription());
            setOrgId(userInfo.getOrgId());
            setOrgName(userInfo.getOrgName());
            setTeacher(userInfo.getTeacher());
            setAppAuthorityCount(userInfo.getAppAuthorityCount());
            setClassId(userInfo.getClassId());
            setJgPassword(userInfo.getJgPassword());
        } else {
            // Removes every key in the store, token included, but leaves the in-memory fields as
            // they were; clear() pairs this with dropping the instance so those fields go too.
            getPrefs().clear();
        }
    }

    /**
     * Prefs-only setter with no matching field; this class has no getter for this key, and the
     * same holds for country, createTime, hasTime, jgPassword, nickname, region, type, unionId,
     * updateTime, wechat and wxOpenId.
     */
    public void setAppAuthorityCount(int appAuthorityCount) {
        getPrefs().put("appAuthorityCount", appAuthorityCount);
    }

    /**
     * Writes the field and the store together, so getCity returns the new value without reloading
     * it.
     */
    public void setCity(String city) {
        this.city = city;
        getPrefs().put("city", city);

    }

    public void setClassId(String classId) {
        this.classId = classId;
        getPrefs().put("classId", classId);

    }

    public void setCountry(String country) {
        getPrefs().put("country", country);
    }

    public void setCreateTime(String createTime) {
        getPrefs().put("createTime", createTime);
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
        getPrefs().put("currentType", currentType);
    }

    public void setDescription(String description) {
        this.description = description;
        getPrefs().put("description", description);
    }

    /**
     * Stored under the key hasCompleteis, which getHasComplete reads back.
     */
    public void setHasComplete(int hasComplete) {
        this.hasComplete = hasComplete;
        getPrefs().put("hasCompleteis", hasComplete);
    }

    public void setHasTime(boolean hasTime) {
        getPrefs().put("hasTime", hasTime);
    }

    public void setId(String id) {
        this.id = id;
        getPrefs().put("id", id);
    }

    public void setImg(String img) {
        this.img = img;
        getPrefs().put("img", img);
    }

    public void setJgPassword(String jgPassword) {
        getPrefs().put("jgPassword", jgPassword);
    }

    public void setLevel(int level) {
        this.level = level;
        getPrefs().put("level", level);
    }

    public void setNickname(String nickname) {
        getPrefs().put("nickname", nickname);
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
        getPrefs().put("orgId", orgId);
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
        getPrefs().put("orgName", orgName);
    }

    /**
     * The argument is not stored: the call only removes any saved password entry.
     */
    public void setPassword(String password) {
        getPrefs().remove("password");
    }

    public void setPhone(String phone) {
        this.phone = phone;
        getPrefs().put("phone", phone);
    }

    /**
     * Wipes the store, then nulls the shared instance, so the next getInstance builds a fresh
     * object whose fields all start unloaded. A reference taken earlier still holds the old
     * fields, so callers must fetch again through getInstance.
     */
    public void clear() {
        saveUserInfo(null);
        instance = null;
    }

    public void setProvince(String province) {
        this.province = province;
        getPrefs().put("province", province);
    }

    public void setRealName(String realName) {
        this.realName = realName;
        getPrefs().put("realName", realName);
    }

    public void setRegion(String region) {
        getPrefs().put("region", region);
    }

    public void setSex(int sex) {
        this.sex = sex;
        getPrefs().put("sex", sex);
    }

    /**
     * 0 means not loaded: the first call reads the store and uses 1 when nothing was saved. A
     * stored 0 matches the sentinel, so it is read again on every call.
     */
    public int getCurrentType() {
        if (currentType == 0) {
            currentType = getPrefs().getInt("currentType", 1);
        }
        return currentType;
    }

    /**
     * A null teacher is stored as an empty string, which getTeacher treats as absent.
     */
    public void setTeacher(TeacherInfo teacher) {
        this.teacher = teacher;
        if (teacher == null) {
            getPrefs().put("teacher", "");
        } else {
            getPrefs().put("teacher", JsonUtil.toJson(teacher));
        }
    }

    public String description;

    /**
     * An empty value counts as not loaded, so an empty description is read from the store again on
     * every call; the other String getters behave the same way.
     */
    public String getDescription() {
        if (TextUtils.isEmpty(description)) {
            description = getPrefs().getString("description", "");
        }
        return description;
    }

    /**
     * saveUserInfo never calls this, so the token survives a profile save but not a wipe by
     * saveUserInfo(null).
     */
    public void setToken(String token) {
        this.token = token;
        getPrefs().put("token", token);
    }

    public int hasComplete;

    /**
     * Uses the same sentinel scheme as getCurrentType: 0 triggers a load from key hasCompleteis,
     * with default 1.
     */
    public int getHasComplete() {
        if (hasComplete == 0) {
            hasComplete = getPrefs().getInt("hasCompleteis", 1);
        }
        return hasComplete;
    }

    public void setType(String type) {
        getPrefs().put("type", type);
    }

    public String id;

    public String getId() {
        if (TextUtils.isEmpty(id)) {
            id = getPrefs().getString("id", "");
        }
        return id;
    }

    public String img;

    public List<UserInfoDTO.TypeListDTO> typeList;

    /**
     * Null is stored as an empty string, for which loadTypeList returns null.
     */
    public void setTypeList(List<UserInfoDTO.TypeListDTO> typeList) {
        this.typeList = typeList;
        if (typeList == null) {
            getPrefs().put("typeList", "");
        } else {
            getPrefs().put("typeList", JsonUtil.toJson(typeList));
        }
    }

    public String getImg() {
        if (TextUtils.isEmpty(img)) {
            img = getPrefs().getString("img", "");
        }
        return img;
    }

    public void setUnionId(String unionId) {
        getPrefs().put("unionId", unionId);
    }

    public void setUpdateTime(String updateTime) {
        getPrefs().put("updateTime", updateTime);
    }

    /**
     * -1 marks the level as not loaded; getLevel replaces it with the stored value, or 0.
     */
    public int level = -1;
    /**
     * 身份权限类型
     * 1、管理员工
     * 2、普通员工
     */
    public static final int LEVEL_ORG_ADMIN = 1;
    public static final int LEVEL_ORG_USER = 2;
    /**
     * 学校领导
     */
    public static final int LEVEL_SCHOOL_LEADER = 1;
    /**
     * 班主任
     */
    public static final int LEVEL_SCHOOL_TEACHER = 2;
    /**
     * 巡课老师
     */
    public static final int LEVEL_SCHOOL_PATROL_TEACHER = 3;
    /**
     * 超级管理员
     */
    public static final int LEVEL_SUPER_ADMIN = 1;
    /**
     * 业务管理员
     */
    public static final int LEVEL_BUSINESS_ADMIN = 2;

    /**
     * Level values repeat across groups (1 and 2 each appear in three groups), so a level only has
     * meaning together with currentType, as the role checks and getRoleName pair them.
     */
    public int getLevel() {
        if (level == -1) {
            level = getPrefs().getInt("level", 0);
        }
        return level;
    }

    public void setWechat(String wechat) {
        getPrefs().put("wechat", wechat);
    }

    /**
     * A null result is not cached, so while nothing is stored each call reads the store again.
     */
    public List<UserInfoDTO.TypeListDTO> getTypeList() {
        if (typeList == null) {
            typeList = loadTypeList();
        }
        return typeList;
    }

    /**
     * Returns null when the stored JSON is empty; otherwise it parses with a TypeToken so the
     * element type of the list is kept through generic erasure.
     */
    public final List<UserInfoDTO.TypeListDTO> loadTypeList() {
        List<UserInfoDTO.TypeListDTO> list = null;
        String json = getPrefs().getString("typeList");
        if (!TextUtils.isEmpty(json)) {
            list = JsonUtil.fromJsonType(json, new TypeToken<List<UserInfoDTO.TypeListDTO>>() {

            });
        }
        return list;
    }

    public void setWxOpenId(String wxOpenId) {
        getPrefs().put("wxOpenId", wxOpenId);
    }

    public String city;

    public String getCity() {
        if (TextUtils.isEmpty(city)) {
            city = getPrefs().getString("city", "");
        }
        return city;
    }

    public String orgId;

    public String getOrgId() {
        if (TextUtils.isEmpty(orgId)) {
            orgId = getPrefs().getString("orgId", "");
        }
        return orgId;
    }

    public TeacherInfo teacher;

    /**
     * Parses the stored JSON the first time it is needed and caches the result; while nothing is
     * stored it stays null and is checked again on every call.
     */
    public TeacherInfo getTeacher() {
        if (teacher == null) {
            String teacherJson = getPrefs().getString("teacher", "");
            if (!TextUtils.isEmpty(teacherJson)) {
                teacher = JsonUtil.fromJson(teacherJson, TeacherInfo.class);
            }
        }
        return teacher;
    }

    /**
     * True whenever hasComplete is anything other than 2. A complete after-school teacher still
     * needs setup until the teacher record has a non-empty bishop course, and any other complete
     * user needs none. The result equals getTeacherStatus() != -1.
     */
    public boolean needsTeacherSetup() {
        if (getHasComplete() != 2) {
            return true;
        }
        if (isAfterSchoolTeacher()) {
            TeacherInfo teacher = getTeacher();
            boolean isHasCourse = teacher != null && !TextUtils.isEmpty(teacher.getTBishopCourse());
            return !isHasCourse;
        } else {
            return false;
        }
    }

    /**
     * After-school teacher here means currentType 2 with level 2, the same pair getRoleName labels
     * 课后老师; type 3 (TYPE_AFTER_TEACHER) is not checked.
     */
    public boolean isAfterSchoolTeacher() {
        return getCurrentType() == 2 && getLevel() == 2;
    }

    public boolean isClassTeacher() {
        return getCurrentType() == 4 && getLevel() == 2;
    }

    public boolean isBusinessAdmin() {
        return getCurrentType() == 5 && getLevel() == 2;
    }

    public boolean isOrgAdmin() {
        return getCurrentType() == 2 && getLevel() == 1;
    }

    /**
     * Only the type is checked; any level counts.
     */
    public boolean isParent() {
        return getCurrentType() == 1;
    }

    public boolean isPatrolTeacher() {
        return getCurrentType() == 4 && getLevel() == 3;
    }

    public boolean isPlatformAdmin() {
        return getCurrentType() == 6 && getLevel() == 1;
    }

    public boolean isSchoolLeader() {
        return getCurrentType() == 4 && getLevel() == 1;
    }

    public boolean isSuperAdmin() {
        return getCurrentType() == 5 && getLevel() == 1;
    }

    /**
     * Encodes needsTeacherSetup as three states: 0 when the profile is incomplete, 1 for a
     * complete after-school teacher without a bishop course, and -1 when nothing is pending.
     * Example: hasComplete 2, currentType 2, level 2 and an empty course give 1.
     */
    public int getTeacherStatus() {
        if (getHasComplete() != 2) {
            return 0;
        }
        if (isAfterSchoolTeacher()) {
            TeacherInfo teacher = getTeacher();
            boolean isHasCourse = teacher != null && !TextUtils.isEmpty(teacher.getTBishopCourse());
            return isHasCourse ? -1 : 1;
        } else {
            return -1;
        }
    }

    /**
     * 0 is the not-loaded sentinel for getCurrentType. Type 1 (parent) has no constant, and
     * isParent compares against 1 directly.
     */
    public int currentType = 0;
    /**
     * 1、家长
     * 2、机构管理
     * 3、课后老师
     * 4、学校教职工
     * 5、公司员工
     * 6、平台
     */
    public static final int TYPE_ORG_ADMIN = 2;
    public static final int TYPE_AFTER_TEACHER = 3;
    public static final int TYPE_SCHOOL_WORKER = 4;
    public static final int TYPE_COMPANY_WORKER = 5;
    public static final int TYPE_PLATFORM_WORKER = 6;
    public String classId;

    public String getClassId() {
        if (TextUtils.isEmpty(classId)) {
            classId = getPrefs().getString("classId", "");
        }
        return classId;
    }

    public String orgName;

    public String getOrgName() {
        if (TextUtils.isEmpty(orgName)) {
            orgName = getPrefs().getString("orgName", "");
        }
        return orgName;
    }

    public String phone;

    public String getPhone() {
        if (TextUtils.isEmpty(phone)) {
            phone = getPrefs().getString("phone", "");
        }
        return phone;
    }

    public String province;

    public String getProvince() {
        if (TextUtils.isEmpty(province)) {
            province = getPrefs().getString("province", "");
        }
        return province;
    }

    public String realName;

    public String getRealName() {
        if (TextUtils.isEmpty(realName)) {
            realName = getPrefs().getString("realName", "");
        }
        return realName;
    }

    public int sex = -1;

    /**
     * -1 is the sentinel; the first call loads the stored sex, or 1 when nothing is stored.
     */
    public int getSex() {
        if (sex == -1) {
            sex = getPrefs().getInt("sex", 1);
        }
        return sex;
    }

    public String token;

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = getPrefs().getString("token", "");
        }
        return token;
    }

    /**
     * Works from its arguments, not the cached fields: it picks a group from the type, then a
     * label from the level within it. A level with no match in its group breaks out to the final
     * return. Example: (4, 3) gives 巡课老师, while (2, 3), type 1 and any unknown type give 家长.
     */
    public String getRoleName(int currentType, int type) {
        switch (currentType) {
            case UserInfoCache.TYPE_ORG_ADMIN:
                if (type == UserInfoCache.LEVEL_ORG_ADMIN) {
                    return "机构管理";
                } else if (type == UserInfoCache.LEVEL_ORG_USER) {//机构下普通员工
                    return "课后老师";
                }
                break;
            case UserInfoCache.TYPE_SCHOOL_WORKER:
                //学校教职工
                if (type == UserInfoCache.LEVEL_SCHOOL_LEADER) {
                    return "学校领导";
                } else if (type == UserInfoCache.LEVEL_SCHOOL_TEACHER) {
                    return "班主任";
                } else if (type == UserInfoCache.LEVEL_SCHOOL_PATROL_TEACHER) {
                    return "巡课老师";
                }
                break;
            case UserInfoCache.TYPE_AFTER_TEACHER:
                return "课后老师";
            case UserInfoCache.TYPE_COMPANY_WORKER:
                //公司员工
                if (type == UserInfoCache.LEVEL_SUPER_ADMIN) {
                    return "超级管理";
                } else if (type == UserInfoCache.LEVEL_BUSINESS_ADMIN) {
                    return "业务管理";
                }

                break;
            case TYPE_PLATFORM_WORKER:
                //平台
                return "平台管理";
        }
        return "家长";
    }

    public interface RoleCallback {
        void onPlatformAdmin();

        void onSuperAdmin();

        void onOrgUser();

        void onParent();

        void onSchoolUser();
    }

    /**
     * Routes on type alone, ignoring level: type 5 calls onSuperAdmin for business admins too, and
     * type 1, type 3 and any unlisted value go to onParent. With a null callback nothing is
     * invoked, although getCurrentType may still read the store.
     */
    public void dispatchRole(RoleCallback callback) {
        switch (getCurrentType()) {
            case TYPE_ORG_ADMIN:
                //机构管理员工
                if (callback != null) {
                    callback.onOrgUser();
                }
                break;
            case TYPE_SCHOOL_WORKER:
                //学校教职工
                if (callback != null) {
                    callback.onSchoolUser();
                }
                break;
            case TYPE_PLATFORM_WORKER:
                //平台
                if (callback != null) {
                    callback.onPlatformAdmin();
                }
                break;
            case TYPE_COMPANY_WORKER:
                //公司员工
                if (callback != null) {
                    callback.onSuperAdmin();
                }
                break;
            default:
                //家长
                //课后老师
                if (callback != null) {
                    callback.onParent();
                }
                break;

        }
    }

}
