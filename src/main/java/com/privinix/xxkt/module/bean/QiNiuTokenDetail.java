/*
 * Pairs an upload token string with a list of file names, both stored and returned exactly as
 * given; unlike the other beans in this package, it does not implement Serializable.
 */
package com.privinix.xxkt.module.bean;

import java.util.List;

public class QiNiuTokenDetail {
    private String qiNiuUploadToken;
    private List<String> fileNames;

    public List<String> getFileNames() {
        return fileNames;
    }

    public String getQiNiuUploadToken() {
        return qiNiuUploadToken;
    }

    public void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }

    public void setQiNiuUploadToken(String qiNiuUploadToken) {
        this.qiNiuUploadToken = qiNiuUploadToken;
    }

    @Override
    public String toString() {
        return "QiNiuTokenDetail{" +
                "qiNiuUploadToken='" + qiNiuUploadToken + '\'' +
                ", fileNames=" + fileNames +
                '}';
    }
}
