/*
 * Holds one row of a course timetable: an itemType chooses the row kind, and the rest is display
 * text (time, lesson, address, other), a CourseScheduleDetail, int states for sign-in, shuttle and
 * appraisal, and flags for sign-in availability and for today. Every field is set independently,
 * so the int states default to 0 and the flags to false until set.
 */
package com.privinix.xxkt.module.adapter.bean;

import com.privinix.xxkt.module.bean.course.CourseScheduleDetail;

/**课表条目*/
public class CourseScheduleItem {

    /**
     * 条目类型
     */
    private int itemType;

    //------------------------------//

    /**
     * 开始时间
     */
    private String time;

    /**
     * 课节
     */
    private String lesson;

    /**
     * 地点
     */
    private String address;

    /**
     * 其他信息
     */
    private String other;

    /**
     * 课节数据
     */
    private CourseScheduleDetail detail;

    /**
     * 签到状态
     */
    private int sign;

    /**是否可以签到签退*/
    private boolean signEnabled;

    /**
     * 校车状态
     */
    private int shuttle;

    /**
     * 评价状态
     */
    private int appraise;

    //是否是今天
    private boolean isToday;

    //---------------------------------//

    public String getAddress() {
        return address;
    }

    public int getAppraise() {
        return appraise;
    }

    public CourseScheduleDetail getDetail() {
        return detail;
    }

    /**
     * Returns the row kind set by the caller. It defaults to 0.
     */
    public int getItemType() {
        return itemType;
    }

    public String getLesson() {
        return lesson;
    }

    public String getOther() {
        return other;
    }

    public int getShuttle() {
        return shuttle;
    }

    /**
     * The sign-in state is an int separate from signEnabled. Whether signing is allowed is read
     * from isSignEnabled, not derived from this value.
     */
    public int getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    /**
     * Defaults to false, so sign-in and sign-out are off unless the caller enables them.
     */
    public boolean isSignEnabled() {
        return signEnabled;
    }

    /**
     * The getter is isToday, while the setter is setToday.
     */
    public boolean isToday() {
        return isToday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppraise(int appraise) {
        this.appraise = appraise;
    }

    public void setDetail(CourseScheduleDetail detail) {
        this.detail = detail;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setShuttle(int shuttle) {
        this.shuttle = shuttle;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setSignEnabled(boolean signEnabled) {
        this.signEnabled = signEnabled;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Marks the row as today's. It defaults to false.
     */
    public void setToday(boolean today) {
        isToday = today;
    }

    @Override
    public String toString() {
        // The string output lists every field, including the nested detail.
        return "CourseScheduleItem{" +
                "itemType=" + itemType +
                ", time='" + time + '\'' +
                ", lesson='" + lesson + '\'' +
                ", address='" + address + '\'' +
                ", other='" + other + '\'' +
                ", detail=" + detail +
                ", sign=" + sign +
                ", signEnabled=" + signEnabled +
                ", shuttle=" + shuttle +
                ", appraise=" + appraise +
                ", isToday=" + isToday +
                '}';
    }
}
