/*
 * Holds a user account summary as six String fields, each with a getter and setter and no
 * validation, and the class is Serializable. regTime and lastLoginTime are kept as raw strings, so
 * any date format comes from whoever sets them.
 */
package com.privinix.xxkt.module.bean.authority;

import java.io.Serializable;

/**
 * 权限结果
 */
public class AuthorityResult implements Serializable {

    private String uid;
    private String username;
    private String name;
    private String groupid;
    private String regTime;
    private String lastLoginTime;

    public String getGroupid() {
        return groupid;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getName() {
        return name;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order starting with uid, each in single quotes; unset
        // ones show as 'null'.
        return "AuthorityResult{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", groupid='" + groupid + '\'' +
                ", regTime='" + regTime + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                '}';
    }
}
