/*
 * Names the kinds of single-field edit, each tied to an int code from 0 to 20 that getValue
 * returns.
 */
package com.privinix.xxkt.module.bean.enums;

public enum AlterSingleDataType {
    /**
     * 0:修改姓名
     */
    REAL_NAME(0),

    /**
     * 1:修改名称
     */
    CHILD_REAL_NAME(1),

    /**
     * 2:修改学号
     */
    CHILD_STUDENT_NUMBER(2),

    /**
     * 3:修改自定义班级
     */
    CUSTOM_CLASS(3),

    /**
     * 4:编辑名师简介
     */
    ML_TEACHER_INTRO(4),

    /**
     * 5:编辑名师专长
     */
    ML_TEACHER_SKILL(5),

    /**
     * 6:编辑名师寄语
     */
    ML_TEACHER_LEAVE_WORDS(6),

    /**
     * 7:填写课程数量
     */
    FILL_IN_LESSON_NUM(7),

    /**
     * 8:填写课单价
     */
    FILL_IN_COURSE_UNIT_PRICE(8),

    /**
     * 9:编辑上课场地要求
     */
    ML_FILL_IN_SITE_REQUIRE(9),

    /**
     * 10:填写参加人数限制
     */
    FILL_IN_JOIN_LIMIT_COUNT(10),

    /**
     * 11:填写上课地点
     */
    FILL_IN_ATTEND_CLASS_SITE(11),

    /**
     * 12:填写活动地址
     */
    FILL_IN_ACTIVITIES_ADDRESS(12),

    /**
     * 13:填写活动限制人数
     */
    FILL_IN_ACTIVITIES_JOIN_LIMIT(13),

    /**
     * 14:编辑活动内容
     */
    ML_FILL_IN_ACTIVITIES_CONTENT(14),

    /**
     * 15:编辑活动目的
     */
    ML_FILL_IN_TEACHING_AIM(15),

    /**
     * 16:填写购买课时
     */
    FILL_IN_BUY_LESSON_NUM(16),

    /**
     * 17:学校班级添加学生
     */
    SCHOOL_CLASS_ADD_STUDENT(17),

    /**
     * 18:班级管理添加学生
     */
    CLASS_MANAGE_ADD_STUDENT(18),

    /**
     * 19:修改机构名称
     */
    EDIT_ORG_NAME(19),

    /**
     * 20:编辑机构简介
     */
    ML_EDIT_ORG_INTRO(20);

    /**
     * Codes run from 0 to 20 in declaration order, so for every constant the value equals
     * ordinal(). For example, CUSTOM_CLASS is 3 both ways. Inserting a constant in the middle
     * would break that match.
     */
    public int value;

    /**
     * Each constant passes its code here once, during class initialisation.
     */
    AlterSingleDataType(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }

}
