package com.privinix.xxkt.module.event;

/**
 * 课程结课
 * */
public class CourseOverEvent {
}
