/*
 * Holds one dynamic entry as plain mutable state: the entry's own fields, the user's id, avatar
 * and name, a comment id, a like marker and count, and a list of attached files. Each getter
 * returns its stored field and each setter overwrites it with no validation, so values stay
 * exactly as a caller set them. toString renders the whole record, including the attachments.
 */
package com.privinix.xxkt.module.bean.dynamic;

import com.privinix.xxkt.module.bean.FileDetail;

import java.io.Serializable;
import java.util.List;

public class DynamicDetail implements Serializable {

    /**
     * cId : 评论ID
     * dAddress : 地址
     * dContent : 内容
     * dCreateTime : 动态创建时间
     * dHome : 是否展示主页 0：是 1：否
     * dId : 动态ID
     * dImgs : 图片 1,2,3
     * dLikeNum : 点赞数量
     * dVideos : 视频
     * lId : 当前动态被点赞
     * oId : 机构组织ID
     * tsId : 目标用户ID
     * uId : 用户ID
     * uImg : 用户头像
     * uRealname : 用户名
     */

    private String cId;
    private String dAddress;
    private String dContent;
    private String dCreateTime;
    /**
     * This is a primitive int, so an instance whose setDHome was never called reads 0. The flag
     * legend above reads 0 as shown on the home page, not as unset.
     */
    private int dHome;
    private String dId;
    /**
     * Images are kept as one raw string rather than a list. Nothing here splits or checks it, and
     * the separate files list is not derived from it.
     */
    private String dImgs;
    private int dLikeNum;
    private String dVideos;
    private String lId;
    private String oId;
    private String tsId;
    private String uId;
    private String uImg;
    private String uRealname;
    /**
     * Attachments as FileDetail objects. The field stays null until setFiles is called, so readers
     * must handle null as well as an empty list.
     */
    private List<FileDetail> files;

    /**
     * Accessor names capitalise the letter after the one-letter prefix. Under the JavaBeans
     * decapitalize rule, getCId gives the property CId, not cId, because its first two letters are
     * upper case.
     */
    public String getCId() {
        return cId;
    }

    public String getDAddress() {
        return dAddress;
    }

    public String getDContent() {
        return dContent;
    }

    public String getDCreateTime() {
        return dCreateTime;
    }

    public int getDHome() {
        return dHome;
    }

    public String getDId() {
        return dId;
    }

    public String getDImgs() {
        return dImgs;
    }

    public int getDLikeNum() {
        return dLikeNum;
    }

    public String getDVideos() {
        return dVideos;
    }

    public String getLId() {
        return lId;
    }

    public String getOId() {
        return oId;
    }

    public String getTsId() {
        return tsId;
    }

    public String getUId() {
        return uId;
    }

    public String getUImg() {
        return uImg;
    }

    public String getURealname() {
        return uRealname;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setDAddress(String dAddress) {
        this.dAddress = dAddress;
    }

    public void setDContent(String dContent) {
        this.dContent = dContent;
    }

    public void setDCreateTime(String dCreateTime) {
        this.dCreateTime = dCreateTime;
    }

    public void setDHome(int dHome) {
        this.dHome = dHome;
    }

    public void setDId(String dId) {
        this.dId = dId;
    }

    public void setDImgs(String dImgs) {
        this.dImgs = dImgs;
    }

    public void setDLikeNum(int dLikeNum) {
        this.dLikeNum = dLikeNum;
    }

    public void setDVideos(String dVideos) {
        this.dVideos = dVideos;
    }

    public void setLId(String lId) {
        this.lId = lId;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setTsId(String tsId) {
        this.tsId = tsId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setUImg(String uImg) {
        this.uImg = uImg;
    }

    public void setURealname(String uRealname) {
        this.uRealname = uRealname;
    }

    public List<FileDetail> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getFiles.
     */
    public void setFiles(List<FileDetail> files) {
        this.files = files;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null'. files is
        // appended through List.toString, which calls each FileDetail's own toString.
        return "DynamicDetail{" +
                "cId='" + cId + '\'' +
                ", dAddress='" + dAddress + '\'' +
                ", dContent='" + dContent + '\'' +
                ", dCreateTime='" + dCreateTime + '\'' +
                ", dHome=" + dHome +
                ", dId='" + dId + '\'' +
                ", dImgs='" + dImgs + '\'' +
                ", dLikeNum=" + dLikeNum +
                ", dVideos='" + dVideos + '\'' +
                ", lId='" + lId + '\'' +
                ", oId='" + oId + '\'' +
                ", tsId='" + tsId + '\'' +
                ", uId='" + uId + '\'' +
                ", uImg='" + uImg + '\'' +
                ", uRealname='" + uRealname + '\'' +
                ", files=" + files +
                '}';
    }
}
