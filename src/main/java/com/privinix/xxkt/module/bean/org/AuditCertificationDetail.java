/*
 * Groups an AuditCertificationInfo, a UserInfoDTO and a list of FileDetail into one object. Each
 * part is passed in and out by reference through setters and getters, without copying.
 */
package com.privinix.xxkt.module.bean.org;

import com.privinix.xxkt.module.bean.FileDetail;
import com.privinix.xxkt.module.bean.UserInfoDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Writing this with Java serialization also writes user and every files element. If any of them,
 * or the list implementation, is not serializable at runtime, writeObject throws
 * NotSerializableException.
 */
public class AuditCertificationDetail implements Serializable {

    private AuditCertificationInfo info;
    private UserInfoDTO user;
    private List<FileDetail> files;

    public List<FileDetail> getFiles() {
        return files;
    }

    public AuditCertificationInfo getInfo() {
        return info;
    }

    public UserInfoDTO getUser() {
        return user;
    }

    public void setFiles(List<FileDetail> files) {
        this.files = files;
    }

    public void setInfo(AuditCertificationInfo info) {
        this.info = info;
    }

    public void setUser(UserInfoDTO user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "AuditCertificationDetail{" +
                "info=" + info +
                ", user=" + user +
                ", files=" + files +
                '}';
    }

}
