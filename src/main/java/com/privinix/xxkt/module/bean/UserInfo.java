/*
 * Groups an int code, the tips and description strings, organisation and class strings, an
 * authority count, a TeacherInfo and a UserInfoDTO into one object with plain accessors. Nothing
 * here relates code to the other fields or checks that teacher or data is present. A consumer must
 * therefore handle null for every reference field and 0 for the ints.
 */
package com.privinix.xxkt.module.bean;

public class UserInfo {

    private int code;
    private String tips;
    private String description;
    private String orgId;
    private String orgName;
    /**
     * teacher and data are stored by reference. toString expands teacher through
     * TeacherInfo.toString, including its course and file lists, and expands data through
     * UserInfoDTO's own toString.
     */
    private TeacherInfo teacher;
    private UserInfoDTO data;
    private int appAuthorityCount;
    private String classId;
    private String jgPassword;

    public int getAppAuthorityCount() {
        return appAuthorityCount;
    }

    public String getClassId() {
        return classId;
    }

    public int getCode() {
        return code;
    }

    public UserInfoDTO getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getJgPassword() {
        return jgPassword;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public TeacherInfo getTeacher() {
        return teacher;
    }

    public String getTips() {
        return tips;
    }

    public void setAppAuthorityCount(int appAuthorityCount) {
        this.appAuthorityCount = appAuthorityCount;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UserInfoDTO data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJgPassword(String jgPassword) {
        this.jgPassword = jgPassword;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setTeacher(TeacherInfo teacher) {
        this.teacher = teacher;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Every field appears in the output. The String fields are quoted, so a null one prints as
     * tips='null', while code, appAuthorityCount and the two objects print unquoted.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "code=" + code +
                ", tips='" + tips + '\'' +
                ", description='" + description + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgName='" + orgName + '\'' +
                ", teacher=" + teacher +
                ", data=" + data +
                ", appAuthorityCount=" + appAuthorityCount +
                ", classId='" + classId + '\'' +
                ", jgPassword='" + jgPassword + '\'' +
                '}';
    }
}
