/*
 * Carries one row of a form for adding staff to an administrative class: the user's type and level
 * codes, ids for the user, role and class, grade and class names, a status code, display text and
 * hint, an item type, and selected, enable and editable flags. Nothing here checks the codes, so
 * any int can be stored in status, userType, userLevel or itemType, and every string starts null.
 * enable starts true, while selected and editable start false.
 */
package com.privinix.xxkt.module.adapter.bean;

/**
 * 行政班级 - 添加教职工bean
 */
public class IdentityDetail {
    //一级 类型
    private int userType;

    // 二级 类型  0:行政 职务 1:行政
    private int userLevel;
    //记录oID.本地包含
    private String oId;
    //记录oName.本地包含
    private String oName;
    //新建时时为空
    private String userId;

    //新建也需要传回
    private String rId;

    //没有为空
    private String classId;

    //班级
    private String cClass;
    //年级
    private String cGrade;

    //当前状态 -1:未添加 0:可添加 1:已添加 2:已担任其他角色 3:不可选
    private int status;
    //添加文本
    private String content;

    //提示 文本
    private String hint;
    //item 类型
    private int itemType;

    //是否 选中
    private boolean selected;

    //该item是否可以点击
    private boolean enable=true;

    //该item是否可编辑
    private boolean editable;

    /**
     * Accessor names use an upper-case letter after the prefix, so field cClass is read by
     * getCClass and oId by getOId; keep that pairing when renaming.
     */
    public String getCClass() {
        return cClass;
    }

    public String getCGrade() {
        return cGrade;
    }

    public String getClassId() {
        return classId;
    }

    public String getContent() {
        return content;
    }

    public String getHint() {
        return hint;
    }

    public int getItemType() {
        return itemType;
    }

    public String getOId() {
        return oId;
    }

    public String getOName() {
        return oName;
    }

    public String getRId() {
        return rId;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCClass(String cClass) {
        this.cClass = cClass;
    }

    public void setCGrade(String cGrade) {
        this.cGrade = cGrade;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Only changes the flag; selected is not cleared when an item is disabled, so a caller that
     * disables a selected row must clear it as well.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public void setOName(String oName) {
        this.oName = oName;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Stores the code as given, with no check against the listed values -1 to 3; a value outside
     * that range is kept unchanged.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Lists all sixteen fields on one line and quotes the string values, so a null string prints
     * as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "IdentityDetail{" +
                "userType=" + userType +
                ", userLevel=" + userLevel +
                ", oId='" + oId + '\'' +
                ", oName='" + oName + '\'' +
                ", userId='" + userId + '\'' +
                ", rId='" + rId + '\'' +
                ", classId='" + classId + '\'' +
                ", cGrade='" + cGrade + '\'' +
                ", cClass='" + cClass + '\'' +
                ", status=" + status +
                ", content='" + content + '\'' +
                ", hint='" + hint + '\'' +
                ", itemType=" + itemType +
                ", selected=" + selected +
                ", enable=" + enable +
                ", editable=" + editable +
                '}';
    }
}
